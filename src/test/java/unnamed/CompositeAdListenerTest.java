/*
 * Plain JUnit without Robolectric: dynamic proxies record every listener call into one shared log,
 * so the order of calls across listeners can be asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The listener the native adapters hand their ads: every event reaches the loader's listener and the extra ones. */
public class CompositeAdListenerTest {
    private static <T> T recorder(Class<T> type, String name, List<String> log) {
        // Each call is logged as "name.method", followed by the arguments when the call has any.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> log.add(name + "." + method.getName() + (args == null ? "" : Arrays.toString(args)))));
    }

    @Test
    public void forwardsToPrimaryThenEachListenerSkippingNulls() {
        List<String> log = new ArrayList<>();
        // The extra list mixes an AdListener2, a null and a plain AdListener; the null is skipped
        // without error.
        CompositeAdListener composite = new CompositeAdListener(recorder(AdListener2.class, "loader", log),
                Arrays.asList(recorder(AdListener2.class, "a", log), null, recorder(AdListener.class, "b", log)));
        composite.onAdShowed();
        composite.onAdRewarded("coins");
        composite.onAdFailed("no fill");
        // This call is logged only by "b", the plain AdListener; the loader and "a", both
        // AdListener2, are not called for it.
        composite.dispatchEvent(null);
        assertEquals(Arrays.asList("loader.onAdShowed", "a.onAdShowed", "b.onAdShowed",
                "loader.onAdRewarded[coins]", "a.onAdRewarded[coins]", "b.onAdRewarded[coins]",
                "loader.onAdFailed[no fill]", "a.onAdFailed[no fill]", "b.onAdFailed[no fill]",
                "b.dispatchEvent[null]"), log);
    }
}
