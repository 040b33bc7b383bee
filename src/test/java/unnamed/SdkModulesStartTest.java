/*
 * Checks that ModuleRegistry already maps three interfaces to their expected classes without the
 * test registering anything, and that the AdConfig4 module's fetchConfig answers false when its
 * server request fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job: the start registers the SDK's modules (ClassRegistrar); the strategy module asks the server for its switch. */
@RunWith(RobolectricTestRunner.class)
public class SdkModulesStartTest {
    @Test
    public void startRegistersTheModulesAndAFailedStrategyFetchAnswersOff() throws InterruptedException {
        assertTrue(ModuleRegistry.getInstance(LoginHandler.class) instanceof AlipayAuthManager);
        assertTrue(ModuleRegistry.getInstance(InnerBuyKeys.class) instanceof BuyServiceProxy);
        AdConfig4 strategy = ModuleRegistry.getInstance(AdConfig4.class);
        assertTrue(strategy instanceof ModuleInitializer);

        AtomicReference<Boolean> on = new AtomicReference<>();
        // The answer may come through the main looper, so the loop below idles it while waiting up
        // to about five seconds.
        strategy.fetchConfig(on::set);
        for (int i = 0; i < 100 && on.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // False rather than null: a failed fetch still answers, with the switch off.
        assertEquals(Boolean.FALSE, on.get());
    }
}
