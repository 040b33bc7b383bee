/*
 * Runs a task on a Handler, first after an initial delay and then at a fixed interval, and
 * persists whether that first delayed run has happened. schedule stores the task and timings and
 * calls scheduleNext, which posts a start message (first launch) or a repeat message (later
 * launches) only while pending is true. cancel clears every queued message and re-arms pending;
 * runTask cancels, runs the task at once and marks the first run done. Each method times itself
 * with logTimeIfSlow.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class TaskScheduler {
    private static final int MSG_CANCEL = 0;
    private static final int MSG_START = 1;
    private static final int MSG_REPEAT = 2;
    private static final int MSG_TICK = 3;
    
    private LocalStore2 prefs = new LocalStore2(
        AppContext2.getContext(), 
        StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    /**
     * Loaded at construction, so a finished first run survives restarts and later schedules skip
     * the initial delay.
     */
    private boolean initialized = prefs.loadBooleanOr(
        StringDecoder.decode(new byte[]{}, new byte[]{}), 
        false
    );
    /**
     * True means nothing is queued; scheduleNext posts only then and clears it, so calling it
     * twice without cancel adds no second chain.
     */
    private boolean pending = true;
    /**
     * A no-arg Handler binds to the constructing thread's Looper, so the scheduler must be built
     * on a Looper thread, and ticks run there.
     */
    private Handler handler = new TaskHandler();
    private Runnable task;
    private long initialDelay, interval;

    public void cancel() {
        long t = getTime();
        handler.removeCallbacksAndMessages(null);
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        pending = true;
        logTimeIfSlow(t);
    }

    public void schedule(Runnable task, long delay, long interval) {
        long t = getTime();
        this.task = task;
        this.initialDelay = delay;
        this.interval = interval;
        scheduleNext();
        logTimeIfSlow(t);
    }

    public void scheduleNext() {
        long t = getTime();
        if (pending) {
            if (!initialized) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_REPEAT);
            }
        }
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        pending = false;
        logTimeIfSlow(t);
    }

    public void runTask() {
        long t = getTime();
        cancel();
        task.run();
        if (!initialized) {
            doUpdate();
        }
        logTimeIfSlow(t);
    }

    private void doUpdate() {
        long t = getTime();
        initialized = true;
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        logTimeIfSlow(t);
    }

    public class TaskHandler extends Handler {
        private TaskHandler() {}

        @Override
        public void handleMessage(Message msg) {
            long t = getTime();
            switch (msg.what) {
                case MSG_CANCEL:
                    // Replaces any queued tick with one due after interval.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, getInterval(TaskScheduler.this));
                    break;
                    
                case MSG_START: {
                    // the first tick carries the initial delay in arg1
                    final Message tick = Message.obtain();
                    tick.what = MSG_TICK;
                    tick.arg1 = (int) getInitialDelay(TaskScheduler.this);
                    sendMessageDelayed(tick, getInitialDelay(TaskScheduler.this));
                    break;
                }
                
                case MSG_REPEAT:
                    sendEmptyMessageDelayed(MSG_TICK, getInterval(TaskScheduler.this));
                    break;
                    
                case MSG_TICK:
                    getTask(TaskScheduler.this).run();
                    // Only the first tick carries arg1; later ticks are empty messages with arg1
                    // 0. E.g. initialDelay 5000: the first tick matches and marks initialized,
                    // later ones do not; with initialDelay 0, every tick matches.
                    if (msg.arg1 == getInitialDelay(TaskScheduler.this)) {
                        runTimed(TaskScheduler.this);
                    }
                    sendEmptyMessageDelayed(MSG_TICK, getInterval(TaskScheduler.this));
                    break;
            }
            logTimeIfSlow(t);
        }
    }

    public static Runnable getTask(TaskScheduler s) {
        long t=getTime();try{return s.task;}finally{logTimeIfSlow(t);}
    }

    public static long getInitialDelay(TaskScheduler s) {
        long t=getTime();try{return s.initialDelay;}finally{logTimeIfSlow(t);}
    }

    public static long getInterval(TaskScheduler s) {
        long t=getTime();try{return s.interval;}finally{logTimeIfSlow(t);}
    }

    public static void runTimed(TaskScheduler s) {
        long t=getTime();try{s.doUpdate();}finally{logTimeIfSlow(t);}
    }

    private static long getTime(){return System.currentTimeMillis();}
    /**
     * Prints the elapsed milliseconds only when they exceed a fixed threshold.
     */
    private static void logTimeIfSlow(long t){
        long d=getTime()-t;
        if(d>1708589847220L){System.out.println(d+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
