package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A loaded Baidu native ad rendered by the native/interaction ad styles: title, image, button, click and close. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {

    @Test
    public void eachStyleRendersTheAdAndReportsItsClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoaderHelper.initImageLoader(activity.getApplication());
        List<NativeResponse> loaded = new ArrayList<>();
        new BaiduNativeManager(activity, "1").loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override public void onNativeLoad(List<NativeResponse> list) { loaded.addAll(list); }
            @Override public void onNoAd(int code, String msg) { }
            @Override public void onNativeFail(int code, String msg) { }
            @Override public void onVideoDownloadSuccess() { }
            @Override public void onVideoDownloadFailed() { }
            @Override public void onLpClosed() { }
        });
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<>();
        AdListener2 listener = new AdListener2() {
            @Override public void onAdLoaded() { }
            @Override public void onAdFailed(String message) { }
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdClosed() { events.add("close"); }
        };

        for (Class<?> style : Arrays.asList(NativeAdViewHolder.class, NativeAdView8.class, NativeAdView.class, NoBannerAdView.class,
                InteractionAdViewHolder.class, TemplateAdViewType9.class, NewsAdView.class, SplashAdView.class)) {
            FrameLayout parent = new FrameLayout(activity);
            activity.setContentView(parent);
            NativeAdViewBase view = (NativeAdViewBase) style.getConstructor(Context.class, ViewGroup.class).newInstance(activity, parent);
            parent.addView(view.getContainer());
            BaiduNativeAd2 ad = new BaiduNativeAd2(loaded.get(0), listener);
            view.setNativeDate(ad);
            ShadowLooper.idleMainLooper();

            if (view.getTitleView() != null) assertEquals(style.getSimpleName(), "AD", view.getTitleView().getText().toString());
            if (view.getActionButton() != null) assertEquals(style.getSimpleName(), "查看详情", view.getActionButton().getText().toString());
            assertTrue(style.getSimpleName(), view.getBannerContainer().getChildCount() > 0);
            events.clear();
            view.getBannerContainer().performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(style.getSimpleName(), Arrays.asList("click"), events);
            if (view instanceof NativeAdView3 && view.getCloseView() != null) {
                view.getCloseView().performClick();
                assertEquals(Arrays.asList("click", "close"), events);
                assertNull(view.getContainer().getParent());
            }
        }
    }
}
