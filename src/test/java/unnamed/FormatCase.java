package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * One ad format of a platform, as the platform's loader factory makes it for an ad type: the adapter class, the events
 * its load and show report, and whether the shown ad puts its view in the page's ad container.
 */
final class FormatCase {
    final String format;
    final int adType;
    final Class<? extends AdLoader> adapter;
    final String events;
    final boolean inContainer;

    FormatCase(String format, int adType, Class<? extends AdLoader> adapter, String events, boolean inContainer) {
        this.format = format;
        this.adType = adType;
        this.adapter = adapter;
        this.events = events;
        this.inContainer = inContainer;
    }

    /** A waterfall (priced) source of the given ad type. */
    static PositionConfigBean.PositionConfigItem pricedItem(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setThirdEcpm(12.0);
        return item;
    }

    /** A shown ad leaves its page rules in the tracker singleton: later tests start with a fresh one. */
    static void forgetShownPages() throws Exception {
        java.lang.reflect.Field tracker = AdActivityTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
    }

    private AdLoader create(AdLoaderFactory3 factory, BaseAdListener platform, AdListener2 listener, ViewStateStore box) {
        PositionConfigBean.PositionConfigItem item = pricedItem("6001", adType);
        AdLoader loader = factory.createLoader(RuntimeEnvironment.getApplication(), platform, item, listener, box, "pos-" + format);
        assertEquals(format, adapter, loader.getClass());
        return loader;
    }

    /** Loads the format's adapter, shows it on a page with an ad container, and checks what it reported. */
    void loadAndShow(AdLoaderFactory3 factory, BaseAdListener platform) {
        RecordingAdListener listener = new RecordingAdListener();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout container = new FrameLayout(page.get());
        page.get().setContentView(container);
        ViewStateStore box = new ViewStateStore();
        box.setContainer(container);

        AdLoader loader = create(factory, platform, listener, box);
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertEquals(format, "[loaded]", listener.events.toString());

        loader.show(page.get(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(format, events, listener.events.toString());
        assertEquals(format, inContainer, container.getChildCount() > 0);
        assertTrue(format, loader.isShown());
        page.destroy();
    }

    /** With the platform answering no fill, the adapter's load ends failed and reports no ad. */
    void noFill(AdLoaderFactory3 factory, BaseAdListener platform) {
        RecordingAdListener listener = new RecordingAdListener();
        ViewStateStore box = new ViewStateStore();
        box.setContainer(new FrameLayout(RuntimeEnvironment.getApplication()));
        AdLoader loader = create(factory, platform, listener, box);
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(format, loader.isFailed());
        assertEquals(format, "[]", listener.events.toString());
    }
}
