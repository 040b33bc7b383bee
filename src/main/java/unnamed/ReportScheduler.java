/*
 * Schedules recurring reports: start arms a first run after five minutes and then one every 25
 * minutes. It uses a java.util.Timer when both the app's targetSdkVersion and the device are at
 * API 31 or above, and otherwise an AlarmScheduler alarm of type 4. Timer and scheduler are
 * static, so calling start again replaces the earlier schedule. Each report initializes all ad
 * tasks, sends an event with an empty JSON object and logs a timestamped line.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 定时上报调度；targetSdk 与系统版本均 ≥31 时使用 Timer，否则使用 AlarmScheduler。
 */
public class ReportScheduler {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Timer timer;
    private static AlarmScheduler scheduler;
    /**
     * 25 * 60 * 1000 = 1,500,000 ms between reports; the initial delay is 5 * 60 * 1000 = 300,000
     * ms.
     */
    private static final int REPORT_INTERVAL = 25 * 60 * 1000;
    private static final int INITIAL_DELAY = 5 * 60 * 1000;

    public static void start() {
        String currentTime = timestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        log(currentTime);
        if (AppContext2.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Cancelling the earlier Timer before creating a new one keeps repeated start calls
            // from leaving two timers reporting in parallel.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    report();
                }
            }, INITIAL_DELAY, REPORT_INTERVAL);
        } else {
            // The scheduler is fetched once and kept; later calls only cancel alarm type 4 before
            // it is armed again below.
            if (scheduler != null) {
                scheduler.cancel(4);
            } else {
                scheduler = AlarmSchedulerCache.getInstance(AppContext2.getApplication()).getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            scheduler.scheduleRepeating(4, INITIAL_DELAY, REPORT_INTERVAL, true, new AlarmScheduler.AlarmCallback() {
                @Override
                public void onAlarm(int reportType) {
                    // The reportType argument is ignored; every alarm firing runs the same report.
                    report();
                }
            });
        }
    }

    public static String timestamp() {
        Date date = new Date();
        // A formatter is built per call, so the timer thread and other callers never share one
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(date);
    }

    /**
     * 实际上报入口。
     */
    public static void report() {
        Application application = AppContext2.getApplication();
        // Without an application, only the timestamp log below runs; task initialization and the
        // event are skipped.
        if (application != null) {
            AdTaskRunner.getInstance().initAll();
            JSONObject extra = new JSONObject();
            EventReporter2.sendObject(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            prepareReport(application);
        }
        String currentDate = ReportScheduler.timestamp();
        String message = currentDate + StringDecoder.decode(new byte[]{}, new byte[]{});
        log(message);
    }

    private static void prepareReport(Context context) {
    }

    /**
     * debug/日志开关打印。
     */
    private static void log(String message) {
        if (AppContext2.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        // A null log config counts as disabled; Logcat output and the logger are gated separately,
        // so one message can go to both.
        if (AppContext2.getLogConfig() != null ? AppContext2.getLogConfig().isEnabled() : false) {
            Logger2.createLogger(TAG).appendLog(message);
        }
    }
}
