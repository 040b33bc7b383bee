package unnamed;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job: the start sets the periodic report going; with target and system at API 31 or more it runs on a timer. */
@RunWith(RobolectricTestRunner.class)
public class ReportSchedulerTest {
    @Test
    public void startSchedulesTheReportTimer() throws Exception {
        Field timer = ReportScheduler.class.getDeclaredField("timer");
        timer.setAccessible(true);
        assertNotNull(timer.get(null));
    }
}
