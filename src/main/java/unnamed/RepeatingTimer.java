/*
 * Runs a PausableTimer round after round. When a round ends, onFinish restarts it through reset
 * then start until the count in remaining is used up, or forever when that count is UNLIMITED. The
 * timedRun flag records whether a round is running: start returns at once while it is set, and
 * pause, reset, markPaused and finishCycle clear it so the next start takes effect. activateTimed
 * and deactivateTimed are thin wrappers over start and pause, and updateRemaining is a hook that
 * receives the count after each round.
 */
package unnamed;

/**
 * 可重复的倒计时器，每轮倒计时结束后自动重置并重新开始，直到循环次数用完。
 */
public class RepeatingTimer extends PausableTimer {
    /**
     * Sentinel round count; remaining is never decremented while it holds this value, so passing
     * Integer.MAX_VALUE as times also means endless.
     */
    public static final int UNLIMITED = Integer.MAX_VALUE;

    // 开始运行标志位
    private boolean timedRun = false;
    /**
     * Rounds still to run, counted down in onFinish unless it equals UNLIMITED.
     */
    private int remaining;

    /**
     * 无限循环的定时器
     */
    public RepeatingTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, UNLIMITED);
    }

    /**
     * 重置后重新开始计时
     */
    private void refreshTimed() {
        // reset must come first: it clears timedRun, which is still set when a round finishes, and
        // without it start would return without restarting.
        long time = System.currentTimeMillis();
        reset();
        start();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized PausableTimer pause() {
        long time = System.currentTimeMillis();
        // Cleared before the base pause so a later start is not skipped by the guard.
        timedRun = false;
        PausableTimer timer = super.pause();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    @Override
    final public void onFinish(long id) {
        long time = System.currentTimeMillis();
        if (remaining == UNLIMITED) {
            refreshTimed();
            updateRemaining(remaining);
        } else {
            // The pre-decrement counts the round just finished. With times 3, the first two
            // finishes leave 2 and 1 and restart, and the third leaves 0 and stops, so three
            // rounds run. A times value of 0 or negative still runs one round, since the decrement
            // leaves the count at or below -1.
            if(--remaining > 0){
                refreshTimed();
                updateRemaining(remaining);
            }else{
                // updateRemaining(0) reports the end before finishCycle clears the running flag.
                updateRemaining(0);
                finishCycle();
            }
        }
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消激活定时器，调用该方法即代表关闭定时器
     */
    public void deactivateTimed() {
        long time = System.currentTimeMillis();
        pause();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long time = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新剩余循环次数，可在此处展示
     *
     * @param remainingCount 剩余循环次数
     */
    public void updateRemaining(int remainingCount) {
        long time = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动定时器，已在运行时直接返回
     */
    @Override
    public final synchronized PausableTimer start() {
        long time = System.currentTimeMillis();
        // A second start while a round runs is ignored and returns this timer instead of the base
        // class result.
        if (timedRun) {
            long timeCost = System.currentTimeMillis() - time;
            if (timeCost > 1708589847229L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        timedRun = true;
        PausableTimer timer = super.start();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    @Override
    public final synchronized void reset() {
        long time = System.currentTimeMillis();
        super.reset();
        timedRun = false;
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 循环次数用完时调用，清除运行标志
     */
    public void finishCycle() {
        long time = System.currentTimeMillis();
        timedRun = false;
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized void markPaused() {
        long time = System.currentTimeMillis();
        super.markPaused();
        timedRun = false;
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 激活定时器，调用该方法代表开启定时器
     */
    public void activateTimed() {
        long time = System.currentTimeMillis();
        start();
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1708589847229L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param totalTimeMills    每轮总时长
     * @param countdownInterval 间隔
     * @param times             循环次数
     */
    public RepeatingTimer(long totalTimeMills, long countdownInterval, int times) {
        // times is stored as given with no range check; 0 or negative behaves like 1, as traced in
        // onFinish.
        super(totalTimeMills, countdownInterval);
        remaining = times;
    }
}
