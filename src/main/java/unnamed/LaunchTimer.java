/*
 * Records launch milestones as SystemClock.elapsedRealtime() readings, one long field per
 * milestone, each written by a matching mark method. It derives durations by subtracting one
 * reading from another. Every duration getter clamps at zero with Math.max: if the later milestone
 * was never marked (still 0) the result is 0, and if only the earlier one is unmarked the result
 * is the later raw reading. Marks may come in any order, and a repeated call overwrites the
 * earlier reading. Every method times its own body with System.currentTimeMillis() and prints the
 * elapsed count with a decoded suffix only when it exceeds a fixed constant.
 */
package unnamed;

import android.os.SystemClock;

public class LaunchTimer {
    /**
     * Readings are milliseconds since device boot, taken from elapsedRealtime, which keeps
     * counting through deep sleep. A value of 0 means the matching mark method has not run.
     */
    private long bootTime;
    private long appCreateTime;
    private long attachTime;
    private long mainStartTime;
    private long mainEndTime;
    private long loginStartTime;
    private long splashStartTime;
    private long splashEndTime;
    /**
     * This is not a clock reading. It holds whatever setOffset stores and is read back only
     * through getOffset; the duration getters do not apply it.
     */
    private long offset;

    /**
     * getMainDelay pairs this reading with loginStartTime, not with mainStartTime.
     */
    public void markMainEnd() {
        long _stm = System.currentTimeMillis();
        mainEndTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns appCreateTime minus attachTime. For example, attach at 500 and app create at 620
     * gives 120, while an app create that precedes attach gives 0.
     */
    public long getAttachDelay() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, appCreateTime - attachTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void markAttach() {
        long _stm = System.currentTimeMillis();
        attachTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw boot reading, which is 0 if markBootTime has not run.
     */
    public long getBootTime() {
        long _stm = System.currentTimeMillis();
        long _result = bootTime;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void markMainStart() {
        long _stm = System.currentTimeMillis();
        mainStartTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns mainStartTime minus firstFrameTime, clamped at 0. With firstFrameTime still 0, this
     * returns mainStartTime itself.
     */
    public long getMainStartDelay() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, mainStartTime - firstFrameTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void markLoginStart() {
        long _stm = System.currentTimeMillis();
        loginStartTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns mainEndTime minus loginStartTime. For example, login start 2000 and main end 2750
     * gives 750; if markMainEnd has not run, the result is 0.
     */
    public long getMainDelay() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, mainEndTime - loginStartTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * getAdShowDelay subtracts this reading from resumeTime.
     */
    public void markAdShow() {
        long _stm = System.currentTimeMillis();
        adShowTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getHomeDelay uses this reading as its end point, with homeTime as its start.
     */
    public void markAdLoad() {
        long _stm = System.currentTimeMillis();
        adLoadTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adLoadTime minus homeTime. For example, home at 4000 and ad load at 4300 gives 300.
     */
    public long getHomeDelay() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, adLoadTime - homeTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Further milestone readings follow the same rule: 0 means unmarked.
     */
    private long loginEndTime;
    private long homeStartTime;
    private long homeTime;
    private long resumeTime;
    private long adShowTime;
    private long adLoadTime;
    private long firstFrameTime;
    private long interactiveTime;
    private long loginFinishTime;
    private long pendingTime;

    public void markAppCreate() {
        long _stm = System.currentTimeMillis();
        appCreateTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markResume() {
        long _stm = System.currentTimeMillis();
        resumeTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns resumeTime minus adShowTime. For example, ad shown at 5000 and resume at 5400 gives
     * 400; a resume recorded before the ad show gives 0.
     */
    public long getAdShowDelay() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, resumeTime - adShowTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void setOffset(long offset) {
        long _stm = System.currentTimeMillis();
        this.offset = offset;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSplashEnd() {
        long _stm = System.currentTimeMillis();
        splashEndTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from bootTime to interactiveTime, or to loginFinishTime when that first difference
     * is not positive, which also covers an interactive mark taken before boot. For example, boot
     * 1000 with interactive unmarked gives 0 and falls back: login finish 3500 gives 2500.
     */
    public long getTotalDuration() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, interactiveTime - bootTime);
        // 未记录可交互时间时退回到登录完成时间
        if (_result <= 0) {
            _result = Math.max(0, loginFinishTime - bootTime);
        }
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public long getOffset() {
        long _stm = System.currentTimeMillis();
        long _result = offset;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Returns a raw reading, not a difference: interactiveTime when it is non-zero, otherwise
     * loginFinishTime. The result is 0 when neither has been marked.
     */
    public long getInteractiveOrLoginTime() {
        long _stm = System.currentTimeMillis();
        if (interactiveTime != 0) {
            long _result = interactiveTime;
            long _cost = System.currentTimeMillis() - _stm;
            if (_cost > (long) 1708589847958L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _result;
        }
        long _result = loginFinishTime;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void markHome() {
        long _stm = System.currentTimeMillis();
        homeTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLoginEnd() {
        long _stm = System.currentTimeMillis();
        loginEndTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is the base for getTotalDuration. If it is never called, bootTime stays 0 and that
     * getter returns the raw interactive or login-finish reading.
     */
    public void markBootTime() {
        long _stm = System.currentTimeMillis();
        bootTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns splashEndTime minus splashStartTime. For example, start 1200 and end 1850 gives 650,
     * while an unmarked end gives 0.
     */
    public long getSplashDuration() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, splashEndTime - splashStartTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public void markFirstFrame() {
        long _stm = System.currentTimeMillis();
        firstFrameTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-zero reading here makes getTotalDuration and getInteractiveOrLoginTime use it in place
     * of loginFinishTime.
     */
    public void markInteractive() {
        long _stm = System.currentTimeMillis();
        interactiveTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markHomeStart() {
        long _stm = System.currentTimeMillis();
        homeStartTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns loginEndTime minus loginStartTime, clamped at 0, so the result is 0 until
     * markLoginEnd runs after markLoginStart.
     */
    public long getLoginDuration() {
        long _stm = System.currentTimeMillis();
        long _result = Math.max(0, loginEndTime - loginStartTime);
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * This is the fallback end point for getTotalDuration and getInteractiveOrLoginTime when
     * markInteractive has not run.
     */
    public void markLoginFinish() {
        long _stm = System.currentTimeMillis();
        loginFinishTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markSplashStart() {
        long _stm = System.currentTimeMillis();
        splashStartTime = SystemClock.elapsedRealtime();
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847958L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
