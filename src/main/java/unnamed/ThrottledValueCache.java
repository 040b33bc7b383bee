/*
 * Keeps one long value in a LocalStore2 and a copy of it in memory. getValue treats the cached
 * value as a timestamp: it reloads from the store only when the current time is more than
 * timeoutMillis past it. setValue writes the store and then the memory copy.
 */
package unnamed;

//带有缓存和超时时间的本地存取工具
public class ThrottledValueCache {

    /**
     * Width of the reuse window: 30000 ms, that is 30 seconds.
     */
    private final static int timeoutMillis = 30000;
    private final LocalStore2 store;
    /**
     * Holds the last loaded or set value and is compared against the clock. It starts at 0, so the
     * first getValue reads the store.
     */
    private long lastUpdateTime = 0L;

    /**
     * Opens the store through AppContext2.getAppContext(), so the app context must be available
     * when this is constructed.
     */
    public ThrottledValueCache() {
        store = new LocalStore2(AppContext2.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * If the cached value is 0 and the clock reads 100000, then 100000 − 0 > 30000 and the value
     * is reloaded. After setValue(100000), calls up to clock 130000 return the memory copy without
     * reading the store.
     */
    public long getValue() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() - lastUpdateTime > timeoutMillis) {
            lastUpdateTime = store.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long temp = lastUpdateTime;
        long t2 = System.currentTimeMillis();
        if (t2-t1 > 1708589847551L) {
            System.out.println(t2-t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Exposes the 30000 ms window so callers can compare against the same limit.
     */
    public long getTimeoutMillis() {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if (t2-t1 > 1708589847551L) {
            System.out.println(t2-t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeoutMillis;
    }

    /**
     * Saves to the store before updating memory. Setting the current time keeps getValue from
     * reading the store for the next 30 seconds.
     */
    public void setValue(long value) {
        long t1 = System.currentTimeMillis();
        store.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        lastUpdateTime = value;
        long t2 = System.currentTimeMillis();
        if (t2-t1 > 1708589847551L) {
            System.out.println(t2-t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
