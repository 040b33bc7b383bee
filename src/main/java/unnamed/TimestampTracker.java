/*
 * Records the wall-clock time at which named points were reached and returns it later, through a
 * lazily created singleton. markTimestamp stores System.currentTimeMillis() under a key, replacing
 * any earlier value, and getTimestamp returns it, or 0 for a null or unknown key. Each method
 * times itself and prints the elapsed milliseconds only when they exceed a fixed bound.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampTracker {
    private static volatile TimestampTracker instance;
    /**
     * ConcurrentHashMap rejects null keys, which is why both methods screen out a null point
     * before touching the map.
     */
    private Map<String, Long> timestamps = new ConcurrentHashMap<String, Long>();

    public static TimestampTracker getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (TimestampTracker.class) {
                    if (instance == null) {
                        instance = new TimestampTracker();
                    }
                }
            }
            return instance;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            // Printing happens only above this fixed bound; the try/finally makes the timing cover
            // the early returns too.
            if (executionTime > 1708589847230L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getTimestamp(String point) {
        long startTime = System.currentTimeMillis();
        try {
            if (point == null) {
                return 0;
            }
            Long timestamp = timestamps.get(point);
            if (timestamp != null) {
                return timestamp.longValue();
            }
            return 0;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1708589847230L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void markTimestamp(String point) {
        long startTime = System.currentTimeMillis();
        try {
            if (point != null) {
                timestamps.put(point, System.currentTimeMillis());
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1708589847230L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
