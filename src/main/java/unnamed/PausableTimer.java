/*
 * Counts time in slices toward a fixed duration, calling onTick about once per interval and
 * onFinish when the counted time reaches the duration. Handler messages do the counting: each one
 * adds the time since startTime to elapsedMillis, moves startTime to now and schedules the next
 * message. start posts the first message, and pause or markPaused remove pending ones. The handler
 * and the public methods share this state under the object's monitor.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableTimer {
    private static final int MSG_TICK = 1;
    private final long durationMillis;
    private final long intervalMillis;
    private long startTime;
    private long elapsedMillis = 0L;
    private boolean paused = false;
    /**
     * Uses the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the timer, and that thread must have one.
     */
    private Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                synchronized (PausableTimer.this) {
                    // Set to true only by markPaused, so a message already being handled then
                    // stops without counting or ticking.
                    if (PausableTimer.this.paused) {
                        return;
                    }
                    long previousStart = PausableTimer.this.startTime;
                    PausableTimer.this.startTime = SystemClock.elapsedRealtime();
                    PausableTimer.this.elapsedMillis += PausableTimer.this.startTime - previousStart;
                    if (PausableTimer.this.durationMillis <= PausableTimer.this.elapsedMillis) {
                        PausableTimer.this.onFinish(PausableTimer.this.elapsedMillis);
                        return;
                    }
                    PausableTimer.this.onTick(PausableTimer.this.elapsedMillis);
                    // Example: with duration 10000, interval 1000 and elapsed 2300, startTime was
                    // just set, so this gives about 1000 minus 2300 % 1000 = 700, and the next
                    // tick lands at 3000. When 1000 or less remains, that remainder becomes the
                    // delay, so the last message arrives at the finish.
                    long delay = PausableTimer.this.durationMillis - PausableTimer.this.elapsedMillis;
                    if (delay > PausableTimer.this.intervalMillis) {
                        delay = (PausableTimer.this.startTime + PausableTimer.this.intervalMillis) - SystemClock.elapsedRealtime();
                        delay -= PausableTimer.this.elapsedMillis % PausableTimer.this.intervalMillis;
                    }
                    // The delay goes negative after a slow tick; for example, -150 + 1000 = 850
                    // skips ahead to the next boundary.
                    while (delay < 0) {
                        delay += PausableTimer.this.intervalMillis;
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            } finally {
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1708589847228L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    };
    
    public abstract void onFinish(long elapsedMillis);
    public abstract void onTick(long elapsedMillis);
    public PausableTimer(long durationMillis, long intervalMillis) {
     this.durationMillis=durationMillis;this.intervalMillis=intervalMillis;}
    
    synchronized public PausableTimer pause(){
        long currentTimeMillis=System.currentTimeMillis();
        // Folds the running slice into elapsedMillis and reports it, but leaves paused false, so
        // start resumes normally.
        handler.removeMessages(MSG_TICK);
        long l = startTime;
        this.startTime = SystemClock.elapsedRealtime();
        this.elapsedMillis+=startTime-l;
        this.onTick(elapsedMillis);
        
        long cost=System.currentTimeMillis()-currentTimeMillis;
        if(cost>1708589847228L){System.out.println( cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}return this;
    }
    synchronized public PausableTimer start(){
        long currentTimeMillis=System.currentTimeMillis();
        this.paused = false;
        
        // When the timer is already at or past its duration, finish is reported at once and no
        // message is posted.
        if(this.durationMillis<=this.elapsedMillis){
            this.onFinish(this.elapsedMillis);
            
            long cost=System.currentTimeMillis()-currentTimeMillis;
            if(cost>1708589847228L){System.out.println( cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}return this;
        }
        // Restarting the mark keeps the time spent stopped out of the count.
        this.startTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        long cost=System.currentTimeMillis()-currentTimeMillis;
        if(cost>1708589847228L){System.out.println( cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}return this;
    }
    public synchronized void reset() {
        long currentTimeMillis=System.currentTimeMillis();
        // Pending messages and startTime are left alone, so a running timer keeps ticking from
        // zero.
        this.elapsedMillis = 0L;
        this.paused = false;
        
        long cost=System.currentTimeMillis()-currentTimeMillis;
        if(cost>1708589847228L){System.out.println( cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}}
    public final synchronized long getTotalElapsed() {
        long currentTimeMillis=System.currentTimeMillis();
        // Includes the slice since the last mark, so the value grows between ticks.
        long v=this.elapsedMillis + SystemClock.elapsedRealtime() - this.startTime;
        
        long cost=System.currentTimeMillis()-currentTimeMillis;
        if(cost>1708589847228L){System.out.println( cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}return v;
    }
    
    public synchronized void markPaused() {
        long currentTimeMillis=System.currentTimeMillis();
        // Unlike pause, no time is folded in and no tick is reported.
        this.paused = true;
        this.handler.removeMessages(MSG_TICK);
        
        long cost=System.currentTimeMillis()-currentTimeMillis;
        if(cost>1708589847228L){System.out.println( cost+ StringDecoder.decode(new byte[]{},new byte[]{}));}}
}
