package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm scheduler as the report scheduler starts it: the alarm service's name is hidden, so no alarm is set. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void schedulingWithoutTheAlarmServiceKeepsNothingScheduled() {
        AlarmScheduler scheduler = new AlarmScheduler(RuntimeEnvironment.getApplication(), "com.dratatra.pgfx.alarm");
        scheduler.scheduleOnce(7, 1000L, true, requestCode -> { });
        scheduler.scheduleRepeating(8, 1000L, 60_000L, true, requestCode -> { });
        assertFalse(scheduler.isScheduled(7));
        assertFalse(scheduler.isScheduled(8));
    }
}
