/*
 * Schedules one-shot and repeating alarms through AlarmManager, each keyed by an integer request
 * code, and calls an AlarmCallback when they fire. Each scheduling call builds a broadcast Intent
 * for the scheduler's action that carries the request code as an extra. It wraps that Intent in a
 * PendingIntent, hands it to AlarmManager and records an AlarmTask under the same code. The
 * receiver registered in the constructor reads the code back from the broadcast and looks up the
 * task. It re-arms repeating tasks or drops one-shot ones, then invokes the callback. The
 * alarmTasks map is the state that the scheduling methods, cancel, isScheduled and the receiver
 * share.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Default that getIntExtra returns in the receiver when a broadcast has no request-code extra;
     * unless a task was stored under -1, the lookup then finds nothing and the broadcast is
     * ignored.
     */
    public static final int NO_KEY = -1;

    /**
     * Key under which the request code travels in the broadcast Intent; the receiver reads it back
     * with its own decode call, so the two must yield the same key.
     */
    private static final String EXTRA_REQUEST_CODE =
            StringDecoder.decode(new byte[]{},
                    new byte[]{});

    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live tasks keyed by request code; isScheduled reports whether an entry is present, and the
     * receiver acts only when it finds one.
     */
    private SparseArray<AlarmTask> alarmTasks = new SparseArray<>();
    private String action;

    /**
     * The receiver is registered at once, so broadcasts for the action are handled from
     * construction onward.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        this.receiver = new AlarmScheduler.AlarmReceiver();
        this.action = action;
        registerReceiver(); // 注册广播接收器
    }

    /**
     * 注册 BroadcastReceiver，用于接收 Alarm 到期后的事件
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Only broadcasts with this action reach the receiver, and onReceive checks the action
        // again before acting.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 定时任务，在指定间隔内循环执行
     *
     * @param requestCode 定时任务的请求码
     * @param delay       首次触发的延迟时间
     * @param interval    定时任务的间隔时间
     * @param wake        是否唤醒 CPU，仅记录在任务中
     * @param callback    定时任务到期后的回调
     */
    public void scheduleRepeating(int requestCode, long delay, long interval, boolean wake,
                                  AlarmScheduler.AlarmCallback callback) {
        // A null callback is rejected before any alarm is set, because the receiver calls the
        // stored callback whenever a task is found.
        if (callback == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        try {
            // 创建定时任务的 PendingIntent
            Intent i = new Intent(action);
            // The request code rides in the Intent so that the receiver can find the matching
            // AlarmTask.
            i.putExtra(EXTRA_REQUEST_CODE, requestCode);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Using requestCode as the PendingIntent request code with FLAG_UPDATE_CURRENT makes a
            // repeat call with the same code update the same PendingIntent, so AlarmManager
            // replaces the earlier alarm and the map entry is overwritten.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Wall-clock trigger: for example, a delay of 5000 ms at now = 1000000 gives 1005000.
            long triggerTime = System.currentTimeMillis() + delay;

            // 根据 wake 参数和系统版本不同，设置不同的定时任务类型
            int type = wake ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // On M and later the alarm fires only once, and repetition comes from the receiver
            // re-arming it at now plus task.interval after each firing; the KitKat branch passes
            // interval as the window length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android 6.0 及以上版本，设置精确的定时任务
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime,
                        pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Android 4.4 及以上版本，设置 Window 类型的定时任务
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, interval,
                        pendingIntent);
            } else {
                // Below KitKat AlarmManager itself repeats every interval ms, and the receiver has
                // no re-arm branch for these versions.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval,
                        pendingIntent);
            }
            // The entry is written only after the alarm is set, so the receiver can later re-arm
            // using the stored PendingIntent and interval.
            alarmTasks.put(requestCode, new AlarmScheduler.AlarmTask(pendingIntent, callback, true, type, interval));
        } catch (Exception e) {
            // Failures are only printed; because put is the last step, a failed call records no
            // task, and any earlier entry for the same code stays.
            e.printStackTrace();
        }
    }

    /**
     * 取消一个定时任务
     *
     * @param requestCode 定时任务的请求码
     */
    public void cancel(int requestCode) {
        // Cancelling needs the stored PendingIntent, which matches the one given to AlarmManager;
        // an unknown code does nothing.
        AlarmScheduler.AlarmTask task = alarmTasks.get(requestCode);
        if (task != null) {
            alarmManager.cancel(task.pendingIntent);
            alarmTasks.remove(requestCode);
        }
    }

    /**
     * 启动一个一次性的定时任务
     *
     * @param requestCode 定时任务的请求码
     * @param delay       定时任务的延迟时间
     * @param wake        定时任务是否唤醒 CPU
     * @param callback    定时任务到期后的回调
     */
    public void scheduleOnce(int requestCode, long delay, boolean wake,
                             AlarmScheduler.AlarmCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        try {
            Intent i = new Intent(action);
            i.putExtra(EXTRA_REQUEST_CODE, requestCode);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + delay;

            // 根据 wake 参数设置定时任务类型
            int type = wake ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // 设置 Alarm 定时器，指定到期时间和回调的 PendingIntent
            alarmManager.set(type, triggerTime, pendingIntent);
            // One-shot tasks store type and interval as 0, since the receiver removes them on
            // firing instead of re-arming them.
            alarmTasks.put(requestCode, new AlarmScheduler.AlarmTask(pendingIntent, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from a successful schedule until cancel, or for a one-shot task until its alarm fires.
     */
    public boolean isScheduled(int requestCode) {
        return alarmTasks.get(requestCode) != null;
    }

    /**
     * Walks the SparseArray by index and cancels each stored PendingIntent with AlarmManager.
     */
    public void cancelAll() {
        for (int i = 0; i < alarmTasks.size(); i++) {
            AlarmTask task = alarmTasks.valueAt(i);
            alarmManager.cancel(task.pendingIntent);
        }
    }

    /**
     * 定时器回调接口，用于处理 Alarm 到期后的事件
     */
    public interface AlarmCallback {

        /**
         * 定时器到期时回调此方法
         *
         * @param requestCode 定时器的请求码
         */
        void onAlarm(int requestCode);
    }

    /**
     * 封装 Alarm 的广播接收器
     */
    public class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // The scheduler's action is compared first, so broadcasts for other actions are
            // ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                int requestCode = intent.getIntExtra(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), NO_KEY);

                AlarmTask task = alarmTasks.get(requestCode);
                if (task != null) {
                    // Repeating tasks are re-armed before the callback runs, timed from delivery;
                    // an interval of 60000 handled at time t gives the next alarm at t + 60000, so
                    // delivery delays add up.
                    if (task.repeating) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + task.interval,
                                        task.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + task.interval, task.interval,
                                        task.pendingIntent);
                            }
                        } catch (Throwable t) {
                            //ignore
                        }
                    } else {
                        // A one-shot task is removed before the callback, so a callback that
                        // schedules the same code again keeps its new entry.
                        alarmTasks.remove(requestCode);
                    }
                    // Runs after the map has been updated, on the thread that delivers the
                    // broadcast, which for this registration is the main thread.
                    task.callback.onAlarm(requestCode);
                }
            }
        }
    }

    /**
     * 封装 Alarm 任务的类
     */
    public class AlarmTask {
        public PendingIntent pendingIntent;
        public boolean repeating;
        public AlarmScheduler.AlarmCallback callback;
        /**
         * The receiver reads interval to re-arm repeating tasks; one-shot tasks store 0.
         */
        public long interval;
        public int type;

        public AlarmTask(PendingIntent pendingIntent, AlarmScheduler.AlarmCallback callback,
                         boolean repeating, int type, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }
    }
}
