/*
 * Limits how often a guarded event may be allowed within a sliding time window. reportFailure
 * marks a placement id and ad flag pair as pending, and a later reportEvent for the same pair
 * moves it out of the pending set and records a timestamp from the monotonic clock. resolveCode
 * first drops timestamps older than the window, then counts the remaining timestamps plus the
 * pending pairs, and returns 6 once that total reaches maxCalls, otherwise 0. configure must be
 * called with a positive window and a positive maxCalls first; until then every callback returns
 * early and resolveCode returns 0.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class CallFrequencyLimiter implements AdReportListener {
    // 配置：窗口时间内最多允许调用次数
    private int windowSeconds = 0;
    /**
     * Upper bound on timestamps plus pending keys; resolveCode blocks once the total is equal or
     * greater.
     */
    private int maxCalls = 0;

    /**
     * Being a set, adding the same key twice keeps one entry, so each placement and flag pair
     * counts at most once while pending.
     */
    private Set pendingKeys = new HashSet(); // 等待中的 placementId+adFlag
    /**
     * Entries are appended at the tail with SystemClock.elapsedRealtime, which does not go
     * backwards, so the list stays in ascending order and the oldest entry is always at the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>(); // 监听成功的时间戳
    /**
     * True only after configure received a window and maxCalls that are both greater than zero.
     */
    private boolean configured = false;


    /**
     * Joins placement id, a decoded separator and ad flag by string concatenation; a null argument
     * becomes the text "null" instead of throwing.
     */
    private String buildKey(String paramPlacementId, String paramAdFlag) {
        long startTime = System.currentTimeMillis();
        String key = paramPlacementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAdFlag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847344L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }


    /**
     * Removes timestamps from the head until the head is still inside the window or the list is
     * empty; because the list is ordered, it can stop at the first entry still in the window.
     */
    private void evictExpired() {
        long startTime = System.currentTimeMillis();
        while (true) {
            Long head = this.timestamps.peekFirst();
            if (head == null) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1708589847344L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return; // 空了提前退出避免空指针异常
            }
            // Example: window 60 s, head 10,000 ms, now 75,000 ms gives 65,000 ≥ 60,000, so the
            // head is removed. The product is computed in int, so windowSeconds must stay below
            // 2,147,484 for the limit to remain positive.
            if (SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) { // 已过期则移除
                this.timestamps.poll();
                continue;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 未过期的元素直接退出循环
        }
    }

    /**
     * Only acts when configured and the event type equals one decoded constant; any other type is
     * ignored.
     */
    @Override
    public void reportEvent(String placementId, String adFlag, String eventType, int resultCode, String message) {
        long startTime = System.currentTimeMillis();
        if (!this.configured) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String key = buildKey(placementId, adFlag);
        // A timestamp is recorded only if the key was pending, so an event without an earlier
        // reportFailure for the same pair adds nothing to the window.
        boolean removed = pendingKeys.remove(key);
        if (removed) {
            long now = SystemClock.elapsedRealtime();
            timestamps.offer(now);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847344L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can be called again at any time; it replaces both limits but keeps the pending keys and
     * timestamps already collected.
     */
    public void configure(int windowSeconds, int maxCalls) {
        long startTime = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCalls = maxCalls;
        // Zero or negative for either value disables the limiter, so all three callbacks return
        // early.
        this.configured = (windowSeconds > 0 && maxCalls > 0);

        // Logs the new window and maxCalls, followed by one of two decoded status words chosen by
        // whether the limiter is now enabled.
        AdEventDispatcher.getInstance().logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCalls + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (this.configured
                                ? StringDecoder.decode(new byte[]{-56, -115, -78, -48, -90, -106}, new byte[]{})
                                : StringDecoder.decode(new byte[]{-56, -76, -127, -36, -95, -108}, new byte[]{})) +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847344L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the pair as pending, but only when the limiter is configured and the event type
     * matches the same decoded constant used by the other callbacks.
     */
    @Override
    public void reportFailure(String placementId, String adFlag, String eventType) {
        long startTime = System.currentTimeMillis();
        if (!this.configured) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String key = buildKey(placementId, adFlag);
        pendingKeys.add(key);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847344L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 6 to block and 0 to allow. supplierId and flagValue do not affect the result.
     */
    @Override
    public int resolveCode(String placementId, String eventType, String supplierId, boolean hasError, boolean flagValue) {
        long startTime = System.currentTimeMillis();
        if (!this.configured) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // A call that already has an error is allowed through without counting or logging.
        if (hasError) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Expired timestamps must be removed before counting, or events from outside the window
        // would still count toward the limit.
        evictExpired();
        // Pending keys count in full, so with maxCalls 3, two recent timestamps plus one pending
        // key give 3 ≥ 3, and the call is blocked.
        int inWindow = timestamps.size() + pendingKeys.size();

        // The log line holds the placement id, the timestamp count and the pending count, each
        // with decoded labels.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(placementId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (inWindow >= maxCalls) {
            // append returns the same buffer, so limitMessage is sb with the blocking suffix
            // added.
            StringBuffer limitMessage = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdEventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), limitMessage.toString());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847344L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }

        // Allowed calls are also logged with the same counts, but without the blocking suffix.
        AdEventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847344L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
