/*
 * Fans ad events out to a fixed chain of report listeners that the constructor installs: a
 * call-frequency limiter first, then a daily dedup filter. A single shared instance comes from
 * getInstance, which uses double-checked locking on a volatile field. Record, failure and config
 * calls visit each listener in order. queryFirstPositive stops at the first listener that returns
 * a positive code, so listener order decides which result wins. Each method times itself in
 * wall-clock milliseconds and prints the figure only when it is above a fixed threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdEventDispatcher {
    /**
     * Filled once by the constructor and only iterated afterwards, so the unsynchronized list is
     * never modified while a loop walks it.
     */
    private ArrayList<AdReportListener> handlers = new ArrayList<>();
    /**
     * Volatile so that a thread which sees a non-null reference outside the lock also sees a fully
     * constructed dispatcher.
     */
    private static volatile AdEventDispatcher instance;

    /**
     * Sends the message to Logger2.logInfo with the tag prefixed by a decoded constant.
     */
    public void logEvent(String tag, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed milliseconds are printed only when they are above this fixed threshold; every
        // method below repeats this pattern.
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the full record to each listener in insertion order; an exception from one listener
     * ends the loop, so later listeners do not receive the event.
     */
    public void dispatchRecord(String event, String positionId, String platform, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            iterator.next().reportEvent(event, positionId, platform, code, message);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Insertion order is consultation order: queryFirstPositive asks the limiter before the dedup
     * filter.
     */
    public AdEventDispatcher() {
        this.handlers.add(new CallFrequencyLimiter());
        this.handlers.add(new DailyDedupFilter());
    }

    /**
     * Reports a failure to each listener with only event, position and platform, without a code or
     * message.
     */
    public void dispatchEvent(String event, String positionId, String platform) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            iterator.next().reportFailure(event, positionId, platform);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first positive code in listener order. For example, if the limiter returns 0 and
     * the filter returns 3, the result is 3. If both return 0 or a negative value, the result is
     * 0. The timing print runs on both exit paths.
     */
    public int queryFirstPositive(String event, String positionId, String platform, boolean bidding, boolean last) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            int reportEvent = iterator.next().resolveCode(event, positionId, platform, bidding, last);
            if (reportEvent > 0) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1708589847344L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return reportEvent;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1708589847344L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Routes settings by concrete type: the window and call cap go to the limiter, and the percent
     * and whitelist go to the dedup filter. Listeners of any other type are skipped.
     */
    public void dispatchConfig(int windowSeconds, int maxCalls, int percent, List<String> whitelist) {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator<AdReportListener> iterator = this.handlers.iterator();
        while (iterator.hasNext()) {
            AdReportListener next = iterator.next();
            if (next instanceof CallFrequencyLimiter) {
                ((CallFrequencyLimiter) next).configure(windowSeconds, maxCalls);
            } else if (next instanceof DailyDedupFilter) {
                ((DailyDedupFilter) next).configure(percent, whitelist);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The unlocked null test avoids taking the lock after the first call. The second test inside
     * the lock stops two racing threads from both constructing.
     */
    public static AdEventDispatcher getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (AdEventDispatcher.class) {
                    if (instance == null) {
                        instance = new AdEventDispatcher();
                    }
                }
            } catch (Throwable e) {
                // Timing report is also emitted when the instance cannot be created
                long failedMillis = System.currentTimeMillis() - currentTimeMillis;
                if (failedMillis > 1708589847344L) {
                    System.out.println(failedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The original throwable is rethrown unchanged and instance stays null, so a later
                // call tries construction again.
                throw e;
            }
        }
        // The volatile field is read once into a local, and that reference is the one returned.
        AdEventDispatcher adEventDispatcher = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847344L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventDispatcher;
    }
}
