/*
 * Keeps a capped set of ad loaders guarded by a read-write lock and serves as the AdSource base
 * for subclasses that supply getChannelName. add compares the current count with limit before
 * inserting, schedules markCached on the loader, inserts under the write lock and logs the outcome
 * through logEvent. remove takes the write lock and, when the exact instance is not in the set,
 * falls back to removeMatching, which compares ad type and position id. logEvent shares one tag
 * across all loaders, built from the first loader it logs for.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderPool implements AdSource {
    /**
     * Tag used by logEvent. It stays unset until logEvent first fills it, after which the first
     * loader's source name is kept for every later message.
     */
    public String logTag;

    /**
     * Maximum number of loaders that add accepts. As an int field it starts at 0, so every add is
     * rejected until setLimit raises it.
     */
    public int limit;

    /**
     * Membership uses AdLoader's equals and hashCode, so adding an equal loader again leaves the
     * size unchanged, though add still returns true.
     */
    public Set<AdLoader> loaders = new HashSet<>();

    /**
     * Guards loaders in remove, size and the insertion step of add. count reads the set without
     * taking it, and removeMatching relies on the write lock already held by its caller, remove.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();


    // Used when the given instance is not in the set: removes the first loader with the same source and position id.
    private void removeMatching(AdLoader loader) {
        long l = System.currentTimeMillis();
        // Stops after the first match, so if several loaders share the same type and position id,
        // only one is removed per call. getPositionId is dereferenced on each stored loader, so
        // stored loaders need a non-null position id.
        for (Iterator<AdLoader> iterator = this.loaders.iterator(); iterator.hasNext(); ) {
            AdLoader next = iterator.next();
            if (next.getAdType() == loader.getAdType() && next.getPositionId().equals(loader.getPositionId())) {
                iterator.remove();
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the set size without taking the lock, unlike size(). add uses it for its capacity
     * check.
     */
    public int count() {
        long l = System.currentTimeMillis();
        int size = this.loaders.size();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    /**
     * HashSet.remove matches by equals first. Only when that finds nothing does it scan for a
     * loader with the same ad type and position id, all while the write lock is held. The finally
     * block releases the lock even if the scan throws.
     */
    @Override
    public void remove(AdLoader loader, boolean force) {
        long l = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            if (!this.loaders.remove(loader)) {
                removeMatching(loader);
            }
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1708589847413L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so the first call in either state
     * builds the tag from a decoded prefix plus this loader's source name. Later loaders reuse
     * that tag even if their source differs.
     */
    public void logEvent(AdLoader loader, String message) {
        long l = System.currentTimeMillis();
        if (TextUtils.isEmpty(this.logTag)) {
            this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName();
        }
        Logger2.logDebug(this.logTag, message);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain write with no lock. A new limit only affects later add calls, and loaders already held
     * are not trimmed when it is lowered.
     */
    @Override
    public void setLimit(int limit) {
        long l = System.currentTimeMillis();
        this.limit = limit;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same value as count(), but read under the read lock so it does not overlap a write in add or
     * remove.
     */
    @Override
    public int size() {
        long l = System.currentTimeMillis();
        this.lock.readLock().lock();
        try {
            return this.loaders.size();
        } finally {
            this.lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1708589847413L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns false without touching the set when count() is at or above limit. With limit 3 and 3
     * loaders held, the call is rejected and logged; with 2 held, it proceeds. The count captured
     * here is also the one logged on success, so a successful add logs the size before insertion.
     */
    @Override
    public boolean add(AdLoader adLoader) {
        long l = System.currentTimeMillis();
        int count = count();
        if (count >= this.limit) {
            logEvent(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1708589847413L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // markCached is handed to ThreadUtils2 for the main thread before the loader is inserted.
        // Insertion below does not wait on anything from that runnable.
        ThreadUtils2.runOnMainThreadNow(new Runnable() {
            @Override
            public void run() {
                adLoader.markCached();
            }
        });
        // The catch releases the lock and rethrows, while the normal path releases it after the
        // try, so the lock is freed on both paths before the success log is written.
        this.lock.writeLock().lock();
        try {
            this.loaders.add(adLoader);
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1708589847413L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        this.lock.writeLock().unlock();
        logEvent(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847413L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
