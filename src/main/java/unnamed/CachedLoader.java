/*
 * Wraps an AdLoader together with the time it was cached, and uses that time to order loaders and
 * to decide when the cache entry has expired. The constructor writes the cache time back into the
 * loader through setCachedAt, so isLoaderExpired can later rebuild a wrapper from getCachedAt
 * alone. Loaders are ordered in four steps: identity first, then eCPM when both loaders bid, then
 * priority and weight when neither is ready, and eCPM otherwise. Every method measures its own
 * wall-clock cost and prints it when the cost exceeds THRESHOLD_TIME.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * Raw Comparable, so compareTo casts its argument to CachedLoader and throws ClassCastException
 * for any other type.
 */
public class CachedLoader implements Comparable {
    // 耗时打印阈值
    private static final long THRESHOLD_TIME = 1708589847401L;

    public final AdLoader loader;
    /**
     * Time the loader was cached. It must use the SystemClock.elapsedRealtime base, because
     * isExpired and getRemainingTime subtract it from elapsedRealtime to get the age.
     */
    private final long loadTime;
    private final String tag;
    /**
     * Only written by setLoaded and read by isLoaded. No logic in this class depends on it.
     */
    private boolean loaded;


    /**
     * Private, so instances come only from create, createNow or isLoaderExpired.
     */
    private CachedLoader(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // Stores the cache time on the loader so a later isLoaderExpired call can recover it.
        loader.setCachedAt(loadTime);
        this.loaded = false;
        // Prefix joined with the position id, used as the Logger2 tag for every debug line from
        // isExpired.
        this.tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }

    /**
     * Checks the argument rather than the field. It returns true only for a non-null loader whose
     * priority is exactly 0.
     */
    private boolean isReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean ret = loader != null && loader.getPriority() == 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * The loadTime passed in must be in the elapsedRealtime base, as the clock comparisons in
     * isExpired require.
     */
    public static CachedLoader create(AdLoader loader, long loadTime) {
        long start = System.currentTimeMillis();
        CachedLoader cachedLoader = new CachedLoader(loader, loadTime);
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedLoader;
    }


    public static CachedLoader createNow(AdLoader loader) {

        long start = System.currentTimeMillis();
        // Stamps the loader with the current elapsedRealtime, so its age starts at zero.
        CachedLoader cachedLoader = create(loader, android.os.SystemClock.elapsedRealtime());
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedLoader;

    }


    /**
     * A null loader, or one whose cache time is 0, never counts as expired here. Otherwise a
     * wrapper is rebuilt from getCachedAt, which sets the same value back on the loader, and its
     * isExpired result is returned.
     */
    public static boolean isLoaderExpired(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null || loader.getCacheTime() == 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > THRESHOLD_TIME) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            boolean isExpired = create(loader, loader.getCachedAt()).isExpired();
            long cost = System.currentTimeMillis() - start;
            if (cost > THRESHOLD_TIME) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isExpired;
        }
    }


    public void setLoaded(boolean loaded) {
        long start = System.currentTimeMillis();
        this.loaded = loaded;
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Delegates to comparePriority. A negative result sorts this loader first.
     */
    @Override
    public int compareTo(Object obj) {
        long start = System.currentTimeMillis();
        int ret = comparePriority((CachedLoader) obj);
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Returns 0 only when both wrappers hold the same loader instance. Every other tie is broken
     * by loadTime or by the loaders' hashCode.
     */
    public int comparePriority(CachedLoader other) {
        long start = System.currentTimeMillis();
        if (loader == other.loader) {
            long cost = System.currentTimeMillis() - start;
            if (cost > THRESHOLD_TIME) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // 同类型时 ecpm 高的靠前，相同则按加载时间
        if ((loader.isBidding()
                && other.loader.isBidding())
                || (loader.isBidding()
                && other.loader.isBidding()
        ) || (loader.isBidding() && other.loader.isBidding())) {
            // Both loaders bid, so the higher eCPM sorts first. For example, 5 against 3 returns
            // -1.
            if (loader.getEcpm() > other.loader.getEcpm()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > THRESHOLD_TIME) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getEcpm() < other.loader.getEcpm()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > THRESHOLD_TIME) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                long cost = System.currentTimeMillis() - start;
                if (cost > THRESHOLD_TIME) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // On equal eCPM, the earlier cache time sorts first. For example, loadTime 1000
                // against 2000 returns -1. Equal times fall back to hashCode order.
                return loadTime != other.getLoadTime() ? (loadTime > other.getLoadTime() ? 1 : -1) : Integer.compare(loader.hashCode(), other.loader.hashCode());
            }
        }

        // Readiness here means priority 0, as defined by isReady.
        boolean thisLoaderReady = isReady(loader);
        boolean otherLoaderReady = isReady(other.loader);

        // 两者都未就绪时，依次按优先级、权重比较，数值小的靠前
        if (!thisLoaderReady && !otherLoaderReady) {
            // For example, priority 1 against 2 returns -1, so this loader comes first.
            if (loader.getPriority() < other.loader.getPriority()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > THRESHOLD_TIME) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getPriority() > other.loader.getPriority()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > THRESHOLD_TIME) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {


                if (loader.getWeight() < other.loader.getWeight()) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > THRESHOLD_TIME) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (loader.getWeight() > other.loader.getWeight()) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > THRESHOLD_TIME) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                } else {
                    // 其余情况无优先级要求，按 hashCode 比较
                    int cost = Integer.compare(loader.hashCode(), other.loader.hashCode());
                    long cost1 = System.currentTimeMillis() - start;
                    if (cost1 > THRESHOLD_TIME) {
                        System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Holds the hashCode comparison result, despite the variable's name.
                    return cost;
                }
            }
        } else {
            // 任一就绪时，ecpm 高的靠前
            long cost = System.currentTimeMillis() - start;
            if (cost > THRESHOLD_TIME) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // At least one loader is ready, so only eCPM counts, whatever the priority or weight.
            // For example, 2 against 8 returns 1, and the other loader sorts first.
            return loader.getEcpm() != other.loader.getEcpm() ? (loader.getEcpm() < other.loader.getEcpm() ? 1 : -1) : Integer.compare(loader.hashCode(), other.loader.hashCode());
        }

    }


    /**
     * The expiry age is in minutes and the loader's age is in milliseconds. A ready loader can be
     * checked a second time against its own cache time.
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        boolean isReady = isReady(loader);
        int expireAge;
        // A ready loader uses the source list's bidCacheTime while the config reports blocked. If
        // that list is null, it falls back to the loader's own cache time.
        if (isReady && AdConfigManager.getInstance().isBlocked()) {
            if (AdPositionCache.loadAdSourceList() != null) {
                expireAge = (int) AdPositionCache.loadAdSourceList().bidCacheTime;
            } else {
                expireAge = loader.getCacheTime();
            }
        } else {
            expireAge = loader.getCacheTime();
        }
        long now = SystemClock.elapsedRealtime();
        long diff = now - loadTime;
        // For example, loadTime 100000 and now 400000 give a diff of 300000 ms. With expireAge 5,
        // the limit is 300000, and because the test is >=, the loader counts as expired.
        boolean isExpired = diff >= TimeUnit.MINUTES.toMillis(expireAge);


        // Logs the position id, source name, wrapper identity hash, readiness, age in seconds and
        // expireAge.
        Logger2.logDebug(tag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + Integer.toHexString(hashCode()) +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + isReady +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (diff / 1000)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + expireAge + StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdSlotManager slotManager = loader.getSlotManager();
        // Runs only for a ready loader that already counts as expired. Both branches set hasSlot
        // to true only when a slot manager exists and does not report the loader invalid; the
        // branches differ only in which message they log.
        if (isExpired && isReady) {
            boolean hasSlot;
            if (slotManager == null || (slotManager.isReady() || slotManager.isRetryEnabled()
                    || slotManager.isFlag512Set() || slotManager.isFlag4Set() || slotManager.isBlocked()
                    || slotManager.isFlag2048Set())) {
                hasSlot = loader.getSlotManager() != null && !loader.getSlotManager().isLoaderInvalid(null, loader);
                Logger2.logDebug(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + hasSlot);
            } else {
                AdSlotManager am = loader.getSlotManager() != null ? loader.getSlotManager() : loader.getSlotManager();
                hasSlot = am != null && !am.isLoaderInvalid(null, loader);
                Logger2.logDebug(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + hasSlot);

            }

            if (hasSlot) {
                int cachedLoadDuration = loader.getCacheTime();
                // Recomputes expiry against the loader's own cache time instead of bidCacheTime.
                // For example, with bidCacheTime 5, cache time 30 and an age of 10 minutes, the
                // first test expires the loader but this one does not.
                isExpired = diff >= TimeUnit.MINUTES.toMillis(cachedLoadDuration);
                Logger2.logDebug(tag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoadDuration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExpired);
            } else {
                // Without a usable slot, the expired result from the first test stands.
                Logger2.logDebug(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireAge
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else if (isExpired) {
            // Not ready, so there is no second check. It only logs, and the loader stays expired.
            Logger2.logDebug(
                    tag, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + expireAge
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }


    /**
     * Always uses getCacheTime, even where isExpired used bidCacheTime.
     */
    public long getRemainingTime() {
        long start = System.currentTimeMillis();
        // Holds the elapsed age, not the time remaining.
        long remainingTime = SystemClock.elapsedRealtime() - loadTime;
        // The 60L widens the multiplication to long. For example, a cache time of 10 and an age of
        // 4 minutes give 360000 ms, and an overdue loader gives 0.
        long ret = Math.max(0L, loader.getCacheTime() * 60L * 1000L - remainingTime);
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    public long getLoadTime() {
        long start = System.currentTimeMillis();
        long ret = loadTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    public boolean isLoaded() {
        long start = System.currentTimeMillis();
        boolean ret = loaded;
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Calls getAdSource().getAdSourceName() without a null check. The slot manager's request
        // key is replaced by an empty string when there is no slot manager.
        String ret = StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSourceId()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPriority()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getWeight()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getAdSourceName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getEcpm()
                + '}' + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (loader.getSlotManager() == null ? "" : loader.getSlotManager().buildRequestKey())
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > THRESHOLD_TIME) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
