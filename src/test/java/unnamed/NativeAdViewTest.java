/*
 * Robolectric tests that render loaded native ads through AdViewFactory. The first test loads one
 * Baidu feed ad and runs it through every listed style number, checking title, button text, click
 * reporting, and for NativeAdView3 that close removes the container. The GDT tests load one
 * unified ad through NativeUnifiedAD, check one style's rendering and click, and check that an
 * empty click-view list adds nothing. One test checks that ImageContainerLoader resizes its
 * container when the video gets a height only after the first layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A loaded Baidu native ad rendered by each native/interaction ad style AdViewFactory picks: title, image, button, click and close;
 * a video's container sized to the video once the video is measured.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {

    @Test
    public void eachStyleRendersTheAdAndReportsItsClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ImageLoaderHelper is initialized with the application before any view binds the ad's
        // images.
        ImageLoaderHelper.initImageLoader(activity.getApplication());
        List<NativeResponse> loaded = new ArrayList<>();
        // Only onNativeLoad collects results; the other callbacks are left empty, so a failed load
        // shows up as an error at loaded.get(0).
        new BaiduNativeManager(activity, "1").loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override public void onNativeLoad(List<NativeResponse> list) { loaded.addAll(list); }
            @Override public void onNoAd(int code, String msg) { }
            @Override public void onNativeFail(int code, String msg) { }
            @Override public void onVideoDownloadSuccess() { }
            @Override public void onVideoDownloadFailed() { }
            @Override public void onLpClosed() { }
        });
        // Runs the load's posted callback so that loaded holds at least one response before it is
        // used.
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<>();
        AdListener2 listener = recording(events);

        // Interaction styles go through createAdView and native styles through
        // createStyledNativeView. Both lists end with 0, so each factory is also called with style
        // 0.
        List<Integer> interaction = Arrays.asList(6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33, 50, 0);
        List<Integer> nativeStyles = Arrays.asList(1, 3, 4, 10, 11, 13, 14, 15, 21, 22, 23, 24, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43,
                44, 45, 46, 47, 48, 49, 55, 56, 57, 0);
        List<Integer> styles = new ArrayList<>(interaction);
        styles.addAll(nativeStyles);
        // The index picks the factory: the first 14 indices, interaction.size(), use createAdView.
        // For example, i = 14 is native style 1, built by createStyledNativeView.
        for (int i = 0; i < styles.size(); i++) {
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            // A fresh BaiduNativeAd2 is built per style over the same loaded response, and all of
            // them share one listener.
            BaiduNativeAd2 ad = new BaiduNativeAd2(loaded.get(0), listener);
            NativeAdViewBase view = (NativeAdViewBase) (i < interaction.size()
                    ? AdViewFactory.createAdView(styles.get(i), activity, parent, ad, false)
                    : AdViewFactory.createStyledNativeView(styles.get(i), activity, parent, ad, false));
            // Every assertion message names the style number and the view class, so a failure
            // points at one style.
            String style = styles.get(i) + " " + view.getClass().getSimpleName();
            if (view.getBannerContainer() == null) continue; // style 36 is an icon without an ad container
            parent.addView(view.getContainer());
            // Binds the ad to the view; idling lets posted work such as image loading finish
            // before the checks.
            view.setNativeDate(ad);
            ShadowLooper.idleMainLooper();

            // Title and button are checked only for styles that have them.
            if (view.getTitleView() != null) assertEquals(style, "AD", view.getTitleView().getText().toString());
            if (view.getActionButton() != null) assertEquals(style, "查看详情", view.getActionButton().getText().toString());
            // Cleared before each click, so the list holds only this style's events.
            events.clear();
            view.getBannerContainer().performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(style, Arrays.asList("click"), events);
            // Only NativeAdView3 views with a close view are checked: the close click must add
            // close after click and detach the container from its parent.
            if (view instanceof NativeAdView3 && view.getCloseView() != null) {
                view.getCloseView().performClick();
                assertEquals(Arrays.asList("click", "close"), events);
                assertNull(view.getContainer().getParent());
            }
        }
    }

    @Test
    public void gdtNativeAdRendersInAStyleAndReportsItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoaderHelper.initImageLoader(activity.getApplication());
        List<String> events = new ArrayList<>();
        AdListener2 listener = recording(events);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // A single GDT unified ad is wrapped with the slot, id and key arguments passed as they
        // are.
        GdtNativeAd2 ad = new GdtNativeAd2(loadGdtNativeAd(activity), "slot", "1", "key", listener);
        NativeAdViewBase view = (NativeAdViewBase) AdViewFactory.createStyledNativeView(11, activity, parent, ad, false);
        parent.addView(view.getContainer());
        view.setNativeDate(ad);
        ShadowLooper.idleMainLooper();

        assertEquals("AD", view.getTitleView().getText().toString());
        // Here the click goes on the container itself, not on a banner container.
        view.getContainer().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("click"), events);
    }

    private static NativeUnifiedADData loadGdtNativeAd(Activity activity) {
        List<NativeUnifiedADData> loaded = new ArrayList<>();
        new NativeUnifiedAD(activity, "1", new NativeADUnifiedListener() {
            @Override public void onADLoaded(List<NativeUnifiedADData> list) { loaded.addAll(list); }
            @Override public void onNoAD(AdError error) { }
        }).loadData(1);
        ShadowLooper.idleMainLooper();
        return loaded.get(0);
    }

    private static AdListener2 recording(List<String> events) {
        return new AdListener2() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailed(String message) { }
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdClosed() { events.add("close"); }
        };
    }

    @Test
    public void aVideoMeasuredOnlyAfterItsFirstLayoutStillSizesItsContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The content is 400 by 300 pixels, so a container height of 300 would show that no resize
        // happened.
        activity.setContentView(container, new ViewGroup.LayoutParams(400, 300));
        View video = new View(activity);
        // The video starts with height 0, so the first layout sees no video size.
        container.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        new ImageContainerLoader(container).fitHeightToLayout(video);
        // The existing comment notes the first layout; fitHeightToLayout must keep listening after
        // it, since the height only arrives later.
        ShadowLooper.idleMainLooper(); // its first layout: the video has no height yet

        video.getLayoutParams().height = 200; // then the player knows its 2:1 size
        video.requestLayout();
        ShadowLooper.idleMainLooper();

        // The container takes the video's later 200, not the 0 from the first layout or the 300 it
        // was given.
        assertEquals(200, container.getLayoutParams().height);
    }

    @Test
    public void gdtNativeAdGivenNoClickViewsBindsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // With an empty click-view list, registerClickViews must add no child to the parent.
        new GdtNativeAd2(loadGdtNativeAd(activity), "slot", "1", "key", recording(new ArrayList<>())).registerClickViews(parent, new ArrayList<>());
        assertEquals(0, parent.getChildCount());
    }
}
