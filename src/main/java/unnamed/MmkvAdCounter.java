/*
 * Keeps a count of ad loads in an int field and persists it to an MMKV store, so the count
 * survives restarts. The constructor reads the starting value from the store once. After that,
 * executeWithLoader is the only method that changes the count. It skips a null loader, and it
 * skips a loader whose status is neither 6 nor 4. Otherwise, under one write lock, it raises the
 * count, passes the new value to the callback as a string and writes the value back to the store.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @desc 基于MMKV持久化的广告计数
 */
public class MmkvAdCounter implements AdCounter {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * In-memory copy of the stored count; after construction it changes only while the write lock
     * of lock is held.
     */
    private int count;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public MmkvAdCounter() {
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void execute(AdHandlerCallback callback) {
        long startTime = currentTimeMillis();
        if (currentTimeMillis() - startTime > 1708589847450L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void executeWithLoader(AdLoader loader, AdHandlerCallback callback) {
        // Counting happens only here; execute takes no loader and leaves the count as it is.
        long startTime = currentTimeMillis();
        if (loader == null) {
            if (currentTimeMillis() - startTime > 1708589847450L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        int loadState = loader.getStatus();
        // Any other status returns without counting, so a loader in status 5 leaves the count
        // unchanged.
        if (loadState != 6 && loadState != 4) {
            if (currentTimeMillis() - startTime > 1708589847450L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The write lock makes increment, callback and store write one step, so two threads cannot
        // both start from the same old count.
        lock.writeLock().lock();
        try {
            count += 1;
            String key = loader.getCacheKey();
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback runs under the lock and before the store write; if it throws, the catch
            // releases the lock and rethrows, and the raised count stays in memory without being
            // saved.
            callback.onResult(String.valueOf(count));
            store.encode(COUNT_KEY, count);
        } catch (Throwable t) {
            lock.writeLock().unlock();
            if (currentTimeMillis() - startTime > 1708589847450L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw t;
        }
        lock.writeLock().unlock();
        if (currentTimeMillis() - startTime > 1708589847450L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getId() {
        long startTime = currentTimeMillis();
        if (currentTimeMillis() - startTime > 1708589847450L) System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fixed identifier for this counter type.
        return 5;
    }
}
