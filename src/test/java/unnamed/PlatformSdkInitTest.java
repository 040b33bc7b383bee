/*
 * Checks four platform SDK adapters through their common BaseAdListener type: doLoad with a
 * non-empty app id leaves each ready, an empty app id leaves each not ready, and
 * GdtSdkAdapter.loadAd without an app id reports failure to its callback. The config is a dynamic
 * proxy, so no AdSdkConfig implementation is needed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Each platform's SDK adapter starts its SDK from the host's SDK config and is then ready; without an app id it stays not ready. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSdkInitTest {
    /**
     * Answers every String getter of AdSdkConfig with appId, boolean getters with false, int
     * getters with 0 and anything else with null; with "5001" every String field, not only the app
     * id, reads "5001".
     */
    private static AdSdkConfig config(String appId) {
        return (AdSdkConfig) Proxy.newProxyInstance(AdSdkConfig.class.getClassLoader(), new Class<?>[]{AdSdkConfig.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? appId
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? 0 : null);
    }

    @Test
    public void eachPlatformSdkStartsOnlyWithAnAppId() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the whole set once with an id and once with the empty string; the adapters are made
        // inside this loop, so each pass starts with fresh instances.
        for (String appId : Arrays.asList("5001", "")) {
            List<BaseAdListener> platforms = Arrays.asList(new AdSdkManager2(), new GdtSdkAdapter(), new KsSdkAdapter(), new AdSdkInitializer2());
            for (BaseAdListener platform : platforms) {
                platform.doLoad(app, config(appId));
                // Runs what the adapter posted to the main looper before isReady is read.
                ShadowLooper.idleMainLooper();
                // The message joins the adapter's class name and the app id, so a failure shows
                // which platform and which pass broke.
                assertEquals(platform.getClass().getSimpleName() + " " + appId, !appId.isEmpty(), platform.isReady());
            }
        }
    }

    @Test
    public void aPlatformLoadWithoutAnAppIdReportsFailure() {
        // A one-slot array lets the lambda store the result; no looper is idled, so the callback
        // must run before loadAd returns, and if it never runs, unboxing the null slot throws.
        Boolean[] result = new Boolean[1];
        new GdtSdkAdapter().loadAd(RuntimeEnvironment.getApplication(), config(""), (success, msg) -> result[0] = success);
        assertFalse(result[0]);
    }
}
