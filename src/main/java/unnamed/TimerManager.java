/*
 * Keeps a static registry of Timer2 objects keyed by string and forwards each command to the timer
 * stored under the given key. createTimer is the only method that adds entries, and it reads the
 * duration from a token inside the key itself. Every other method looks the key up and does
 * nothing when no timer is registered, so commands take effect only after createTimer. No method
 * removes an entry, so timers stay reachable after destroy, close or cancelAll.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerManager {

    // 存储定时器实例
    private static Map<String, Timer2> timers = new HashMap<>();

    /*
     * 暂停定时器
     */
    public static void pauseTimer(String key) {
        // Unknown keys are ignored silently; each command below uses the same lookup-then-forward
        // pattern.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.pause();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 恢复定时器
     */
    public static void resumeTimer(String key) {
        // The lookup uses String equality, so the key must match the one given to createTimer
        // character for character.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.resume();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 取消定时器
     */
    public static void cancelTimer(String key) {
        // The timer is cancelled but stays in the map, so later commands on this key still reach
        // it.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 开始定时器
     */
    public static void startTimer(String key) {
        // Does not create a timer; without an earlier createTimer for this key, nothing starts.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.start();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 停止定时器
     */
    public static void stopTimer(String key) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.stop();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 销毁定时器
     */
    public static void destroyTimer(String key) {
        // destroy is forwarded, but getTimer still returns this instance afterwards.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.destroy();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public static Timer2 getTimer(String name) {
        long callStart = System.currentTimeMillis();
        // Returns null for any key never stored, including null, because createTimer cannot store
        // a null key: StringTokenizer throws on it.
        Timer2 timer = timers.get(name);
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
        return timer;
    }

    /*
     * 完成定时器
     */
    public static void finishTimer(String key) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.finish();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 跳过当前定时
     */
    public static void skipTimer(String key) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.skip();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 重置定时器
     */
    public static void resetTimer(String key) {
        // The key is not parsed again here; only createTimer derives a duration from it.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.reset();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 锁定定时器
     */
    public static void lockTimer(String key) {
        // Lock state lives in the Timer2 instance, so calling createTimer again with this key
        // yields a fresh timer that has not been locked.
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.lock();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public static void unlockTimer(String key) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.unlock();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public static void dismissTimer(String name) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.dismiss();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    public static void hideTimer(String name) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.hide();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * hide, show and dismiss change only the Timer2 object; the registry keeps no visibility
     * state.
     */
    public static void showTimer(String name) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.show();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /*
     * 创建定时器
     */
    public static void createTimer(String key) {
        long callStart = System.currentTimeMillis();
        // A new Timer2 is built on every call and replaces any earlier timer under the same key;
        // no method is called on the old one.
        Timer2 timer = new Timer2();
        // Stays 0 when no token carries the prefix.
        long time = 0;
        // returnDelims is false, so delimiters are never returned as tokens and empty segments are
        // skipped.
        StringTokenizer st = new StringTokenizer(key, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
        // only the first token with the prefix is parsed; anything unparsable yields 0
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            if (t != null && t.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                try {
                    // Every occurrence of the prefix is removed, not only the leading one. For
                    // example, the prefix followed by 1500 gives 1500, the prefix followed by -5
                    // gives -5, and the prefix followed by 15s throws and falls back to 0.
                    time = Long.parseLong(t.replace(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), ""));
                } catch (Exception e) {
                    time = 0;
                }
                break;
            }
        }
        timer.setDuration(time);
        // The map key is the whole string, duration token included, so other commands must pass
        // the identical string.
        timers.put(key, timer);
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * clear is forwarded, and the entry stays in the map.
     */
    public static void clearTimer(String key) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(key);
        if (timer != null) {
            timer.clear();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * Acts only on the one timer under this name, forwarding cancelAll to it alone.
     */
    public static void cancelAll(String name) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.cancelAll();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

    /**
     * Like every other command here, close neither creates nor removes an entry.
     */
    public static void closeTimer(String name) {
        long callStart = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.close();
        }
        long costTm = System.currentTimeMillis() - callStart;
        if (costTm > 1708589847958L) { System.out.println(costTm + StringDecryptor.decrypt(new byte[]{}, new byte[]{})); }
    }

}
