/*
 * Keeps a process-wide cache of ad loaders keyed by placement id and limits how many loads run at
 * once. A request goes through loadAdInternal. It is skipped if its placement already has a fresh
 * loader or a pending request, queued once five loads are pending, and otherwise started on an
 * AdSlotManager whose listener stores the result. Each finished load, whether it succeeded or
 * failed, clears its pending entry, starts the next queued request and then may run a refresh
 * pass. Cached entries expire after expiryMillis, counted from the time stored in loadTimes on
 * success.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 均匀轻量加载
 * ***/

public class AdPreloadManager {
    private static final String TAG = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Finished loaders by placement id; callers get an entry only while its loadTimes entry is
     * younger than expiryMillis.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Success time in milliseconds for each placement, written in onAdLoaded; a placement with no
     * entry counts as expired.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Requests currently loading. Add, remove and lookup take lock, and entries match by raw value
     * rather than by object identity.
     */
    private volatile Set<ValueHolder> pendingRequests = new HashSet<>();
    private static volatile AdPreloadManager instance;
    /**
     * Time of the last refresh pass. It starts at zero, so the first refreshLoaders call that
     * finds nothing pending and nothing queued passes the time check.
     */
    private volatile long lastCheckTime;
    // 设置过期时间为 45 分钟
    private static long expiryMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Limit on pendingRequests; a request that arrives while this many are loading goes to
     * waitingQueue instead of starting.
     */
    private static final int MAX_PENDING = 5;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Unbounded FIFO of requests deferred by MAX_PENDING, drained one entry per finished load by
     * loadNextFromQueue.
     */
    private Queue<ValueHolder> waitingQueue = new LinkedBlockingQueue<>();  // 这里使用 Queue 接口来声明 waitingQueue 变量
    /**
     * Private so that instances come only from getInstance.
     */
    private AdPreloadManager() {
    }
    // 判断缓存池中是否包含指定ValueHolder
    private boolean containsRequest(ValueHolder request) {
        long start = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            // Linear scan comparing raw values, so a different ValueHolder object for the same
            // placement still counts as pending.
            for (ValueHolder pending : pendingRequests) {
                if (pending.getRawValue().equals(request.getRawValue())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            // Elapsed time is printed only above this fixed threshold; most methods here end with
            // the same check.
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 刷新Loaders（过期刷新，即预加载）
    private void refreshLoaders() {

        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis(); // 长整型
        // Runs only when a full expiry interval has passed since the last pass and no load is
        // pending or queued, so a refresh never competes with loads in flight. Example: with the
        // 45-minute default, a load finishing 30 minutes after the last pass does nothing here.
        if (now - lastCheckTime >= expiryMillis && pendingRequests.size() == 0 && waitingQueue.size() == 0) {

            Logger2.logInfo(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // Stamped before any reload starts, so a nested refresh from a callback within this
            // interval returns at the time check.
            lastCheckTime = now;
            for (String placement : loaders.keySet()) {
                AdLoader currLoader = loaders.get(placement);
                // Each expired placement is reloaded with the ValueHolder its cached loader
                // carries. Reloading needs a current Activity; without one the placement is
                // skipped until a later pass.
                if (currLoader == null || isExpired(placement)) {
                    Activity currActivity = AppContextHolder2.getCurrentActivity();
                    if (currActivity != null) {
                        AdLoader loaderByCurrentPlacement = loaders.get(placement);
                        if (loaderByCurrentPlacement != null) {
                            // loadAdInternal sees the entry as expired and starts a new load;
                            // reloads beyond MAX_PENDING go to waitingQueue.
                            loadAd(currActivity, loaderByCurrentPlacement.getValueHolder());
                        }
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point the load callbacks use to run refreshLoaders on the given manager.
     */
    public static void refresh(AdPreloadManager manager) {
        long start = System.currentTimeMillis();
        manager.refreshLoaders();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The write lock keeps the HashSet consistent with concurrent scans in containsRequest and
     * removePendingByPlacement.
     */
    private void addPending(ValueHolder request) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Returns the manager's own map rather than a copy, so changes made by the caller alter expiry
     * decisions.
     */
    public static ConcurrentMap getLoadTimes(AdPreloadManager manager) {
        long start = System.currentTimeMillis();
        ConcurrentMap<String, Long> result = manager.loadTimes;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 入队
     *
     * @param request 加载请求
     */
    private void enqueue(ValueHolder request) {
        //方法计时
        long start = System.currentTimeMillis();
        //实现入队
        /*当广告id加载请求过多,排到总申请广告列表中最新位置*/
        waitingQueue.add(request);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *    判断是否过期
     * @param placement loadTimes中对应的key
     * @return 是否已过期（无加载时间也视为过期）
     */
    
    private boolean isExpired(String placement) {
        long start = System.currentTimeMillis();
        Long loadTime = loadTimes.get(placement);
        // Expiry is inclusive: with expiryMillis at 2,700,000 (45 minutes), a load stored at time
        // T is expired from T + 2,700,000 onward.
        boolean tag = loadTime == null || (System.currentTimeMillis() - loadTime) >= expiryMillis;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Static entry point the callbacks use to start the next queued request.
     */
    public static void loadNext(AdPreloadManager manager) {
        long start = System.currentTimeMillis();
        manager.loadNextFromQueue();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static AdPreloadManager getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking. The volatile instance field lets the unsynchronized first check
        // skip the lock once the manager exists, and the second check inside the lock stops two
        // threads from both constructing it.
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {

                    instance = new AdPreloadManager();
                }
            }
        }
        AdPreloadManager result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载队列中下一条广告
     */
    private void loadNextFromQueue() {
        long start = System.currentTimeMillis();
        Activity activity = AppContextHolder2.getCurrentActivity();
        // With no current Activity nothing is polled, so queued requests wait for a later finished
        // load.
        if (activity != null) {
            ValueHolder next = waitingQueue.poll();
            // A polled request with an empty raw value is dropped. A valid one may be queued again
            // by loadAdInternal if MAX_PENDING loads are still running.
            if (next != null && !TextUtils.isEmpty(next.getRawValue())) {
                loadAd(activity, next);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point the callbacks use to clear the finished placement from pendingRequests.
     */
    public static void removePending(AdPreloadManager manager, String placement) {
        long start = System.currentTimeMillis();
        manager.removePendingByPlacement(placement);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live loaders map, not a copy.
     */
    public static ConcurrentMap getLoaders(AdPreloadManager manager) {
        long start = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> result = manager.loaders;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void removePendingByPlacement(String placement) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from a
            // HashSet during for-each iteration throws ConcurrentModificationException. Every
            // pending entry with this raw value is removed.
            List<ValueHolder> toRemove = new ArrayList<>();
            for (ValueHolder pending : pendingRequests) {
                if (pending.getRawValue().equals(placement)) {
                    toRemove.add(pending);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }

    }


    /**
     *  移除广告对象
     * @param placement loaders中对应的key
     * @param loader 广告加载器实例
     */
    public void removeLoader(String placement, AdLoader loader) {

        long start = System.currentTimeMillis();
        // Identity comparison: the entry is removed only if it is still this exact loader, so a
        // newer loader cached under the same placement is kept.
        if (loaders.get(placement) == loader) {
            loaders.remove(placement);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getLoader(String placement) {
        long start = System.currentTimeMillis();
        // Returns the cached loader only while it is fresh; an expired entry stays in the map, but
        // null is returned.
        AdLoader loader = loaders.get(placement);
        /*从加载过的广告对象中拿取指定id的广告对象*/
        if (loader != null && !isExpired(placement)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param activity 传入该方法的当前活跃状态Activity
     * @param placements 广告位id列表
     */
    public void loadAds(Activity activity, List<String> placements) {
        long start = System.currentTimeMillis();
        // A null or empty list does nothing.
        if (placements == null || placements.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (String placement : placements) {
            // Each id is wrapped in a new ValueHolder. With seven new ids and nothing pending, the
            // first five start loading and the last two wait in waitingQueue.
            loadAd(activity, new ValueHolder(placement));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader pollLoader(String placement) {
        long start = System.currentTimeMillis();
        if (placement == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Hands a fresh loader to the caller and removes it from the cache so it is not returned
        // twice; its loadTimes entry is left in place.
        if (getLoader(placement) != null) {
            AdLoader adLoader = loaders.remove(placement);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;


    }

    /**
     * 加载广告信息
     *
     * @param activity 当前活跃状态Activity
     * @param request  加载请求
     * @param modifyOnClicked 传给ViewStateStore的开关
     */
    public void loadAdInternal(Activity activity, ValueHolder request, boolean modifyOnClicked) {
        long start = System.currentTimeMillis();
        // Without an Activity and application context no slot is created, and the request is
        // neither pending nor queued.
        if (activity == null || activity.getApplicationContext() == null) {
            Logger2.logWarn(null, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final String key = request.getRawValue();
        /*全局各个唯一的广告id*/

        if (loaders.get(key) != null && !isExpired(key)) {
            // A fresh cached loader makes the request a no-op.
            Logger2.logVerbose(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A second request for a placement that is already loading is dropped, not queued.
        if (containsRequest(request)) {
            Logger2.logVerbose(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }


        // At the cap the request is queued; it starts when a pending load finishes and
        // loadNextFromQueue polls it.
        if (pendingRequests.size() >= MAX_PENDING) {
            enqueue(request);
            Logger2.logVerbose(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847221L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger2.logVerbose(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);
        ViewStateStore viewStateStore = new ViewStateStore();
        viewStateStore.setEnabled(true);
        // The flag reaches the slot only through setClickable; loadAd always passes false.
        viewStateStore.setClickable(modifyOnClicked);
        AdSlotManager slot = new AdSlotManager(activity, request, viewStateStore);


        //加载状态监听
        slot.attachListener(new EmptyAdListener() {
            // On success the slot's cached loader is fetched, and its getAdData result is stored
            // under the key along with the current time that isExpired measures from. The pending
            // entry is cleared before loadNext, so the freed slot counts against MAX_PENDING.
            // Refresh runs last, when the pending set and the queue may both be empty.
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AdLoader cached = slot.getCachedLoader();

                // If the slot has no cached loader, the placement stays uncached but its pending
                // entry is still cleared.
                if (cached != null) {
                    loaders.put(key, cached.getAdData());
                    loadTimes.put(key, System.currentTimeMillis());
                    Logger2.logVerbose(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);
                }
                removePending(AdPreloadManager.this, key);
                loadNext(AdPreloadManager.this);

                refresh(AdPreloadManager.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847221L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // A failure stores nothing, so the placement keeps any earlier cached loader and
            // loadTimes entry; the pending entry is cleared and the queue advanced as on success.
            @Override
            public void onAdFailed(String error) {
                long start = System.currentTimeMillis();
                removePending(AdPreloadManager.this, key);
                loadNext(AdPreloadManager.this);
                Logger2.logError(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);
                refresh(AdPreloadManager.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847221L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Marked pending after the listener is attached and before restart, so a callback
        // delivered during restart finds the entry to remove instead of leaving it pending for
        // good.
        addPending(request);
        slot.restart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告信息
     *
     * @param activity 传入该方法的当前活跃状态Activity
     * @param request  加载请求
     */
    public void loadAd(Activity activity, ValueHolder request) {
        //方法计时
        
        long start = System.currentTimeMillis();
        loadAdInternal(activity, request, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies to every later check, including loaders already cached, because isExpired reads
     * expiryMillis each time; zero makes every entry expired.
     */
    public void setExpiryMinutes(int minutes) {

        long start = System.currentTimeMillis();
        expiryMillis = TimeUnit.MINUTES.toMillis(minutes);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847221L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
