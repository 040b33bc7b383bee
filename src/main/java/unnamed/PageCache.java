/*
 * Merges ad requests that share a key so one load serves all of them, using one waiting list per
 * key in a concurrent map owned by a lazily created singleton. The first addRequest for a key
 * finds an empty list, queues its own entry flagged as loading, attaches a LoadListener and
 * returns false; later requests for that key join the list and get true. When the starter's load
 * ends, the listener takes the list through pollRequests, which drops the starter's entry, then
 * shares the loader with every waiter or reports the failure to each, and removes the key.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告请求缓存工具类，用于合并同一key下的广告请求，并管理等待中的广告请求。
 * 该类通过线程安全的方式来缓存广告请求，并在广告加载成功或失败时通知所有的等待方。
 */
public class PageCache {  // 定义页面缓存管理类

    // 定义一个私有的ConcurrentHashMap，用于缓存广告请求，键为场景key，值为对应的等待队列
    private final Map<String, CopyOnWriteArrayList<PendingEntry>> cache = new ConcurrentHashMap<>();

    /**
     * 检查该请求是否需要加载广告。
     *
     * @param request 广告请求管理器，包含场景key等信息。
     * @return 如果没有场景key、没有缓存的广告加载器、加载器已失效，或加载器既未在加载也未加载完成，则返回true；否则返回false。
     */
    public boolean isLoadable(AdSlotManager request) {  // 定义isLoadable方法
        long startTime = currentTimeMillis(); // 记录开始时间
        // A null request is handled like a request without a scene key and is reported as
        // loadable.
        String sceneKey = request != null ? request.getSceneKey() : null;  // 获取场景key
        if (sceneKey == null) {  // 如果场景key为空，直接返回true
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return true;
        }
        AdLoader loader = request.getCachedLoader();  // 获取缓存的广告加载器
        // Validity is checked before the loading and loaded flags, so a loader whose cache is no
        // longer valid makes the request loadable even while it is still loading.
        if (loader == null ||   // 如果广告加载器为空，直接返回true
                !loader.isCacheValid()) {  // 如果广告加载器已失效，直接返回true
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return true;
        }
        if (loader.isLoading()) {  // 如果广告加载器正在加载广告
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return false;  // 返回false
        }
        if (loader.isLoaded()) {  // 如果广告加载器已加载完成，直接返回false
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return false;  // 返回false
        }
        // Reached for a valid loader that is neither loading nor loaded, which allows a new load.
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
        return true;  // 返回true
    }

    /**
     * 将广告请求添加到缓存中。
     *
     * @param sdkVersion 缓存key。
     * @param request    广告请求管理器。
     * @return 如果请求被加入已有的等待队列，则返回true；key为空、请求重复或由本请求发起加载时返回false。
     */
    public boolean addRequest(String sdkVersion, AdSlotManager request) { // 定义addRequest方法，用于将广告请求添加到缓存中
        long startTime = currentTimeMillis(); // 记录开始时间
        // The list is stored under sdkVersion, but the listener and failRequests look it up by
        // request.getSceneKey(), so callers must pass the request's scene key here for waiters to
        // be released.
        if (TextUtils.isEmpty(sdkVersion)) {  // 如果key为空，直接返回false
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return false;
        }
        CopyOnWriteArrayList<PendingEntry> queue;
        if (cache.containsKey(sdkVersion)) {  // 如果缓存中包含该key的等待队列，获取该队列
            queue = cache.get(sdkVersion);
            if (queue == null) {
                queue = new CopyOnWriteArrayList<>();
            } // 如果队列为空，创建一个新的等待队列
        } else {  // 如果缓存中不包含该key的等待队列
            queue = new CopyOnWriteArrayList<>();  // 创建一个新的等待队列
            // Registering the empty list first makes this request take the starter branch below.
            cache.put(sdkVersion, queue);  // 将新的等待队列添加到缓存中
        }
        // Entries compare by their request's equals, so this probe matches a stored entry for an
        // equal request whatever that entry's loading flag is.
        PendingEntry pendingRequest = new PendingEntry();  // 创建一个新的PendingEntry对象
        PendingEntry.setRequest(pendingRequest, request);  // 设置广告请求
        // With key K, request A finds the list empty, starts the load and gets false; B then finds
        // no equal entry, is appended and gets true; A calling again matches its own entry and
        // gets false.
        if (!queue.isEmpty()) {  // 如果等待队列不为空
            if (queue.contains(pendingRequest)) {  // 如果等待队列中已经包含该请求
                PendingEntry pending = queue.get(queue.indexOf(pendingRequest)); // 获取等待队列中已经包含的请求
                AdSlotManager adController = PendingEntry.getRequest(pending);  // 获取等待队列中已经包含的请求对应的广告请求
                // Identity decides this case; an equal but distinct request goes on to the loading
                // check.
                if (adController == request) {  // 如果等待队列中已经包含的请求对应的广告请求和当前请求是同一个，直接返回false
                    if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                        System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                    }
                    return false;  // 返回false
                }
                // Only the starter's entry is flagged loading, so an equal request matching the
                // starter is turned away, while one matching a waiting entry is appended again.
                if (PendingEntry.isLoading(pending)) {  // 如果等待队列中已经包含的请求正在加载
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                    if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                        System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                    }
                    return false;  // 返回false
                }
            }
            queue.add(pendingRequest);  // 将新的请求添加到等待队列中
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return true;  // 返回true
        }

        // 如果队列为空，由本请求发起加载，并将请求添加到等待队列中
        PendingEntry.setLoading(pendingRequest, true);  // 设置请求为正在加载状态
        // 监听广告加载状态
        request.addObserver(new LoadListener(request) { // 创建一个新的LoadListener对象
            @Override
            public void onAdLoaded() { // 广告加载成功
                long startTime = currentTimeMillis(); // 记录开始时间
                // 从缓存中取出等待中的请求
                List<PendingEntry> requests = pollRequests(PageCache.this, this.request); // 从缓存中取出等待中的请求
                if (requests == null) { // 如果请求列表为空
                    if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                        System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                    }
                    return; // 返回
                }
                // 获取当前广告加载器
                AdLoader currentLoader = this.request.getCachedLoader(); // 获取当前广告加载器
                // 如果当前广告加载器不为空
                if (currentLoader != null) {
                    // One beginShare per successful load and one incrementShareCount per waiter:
                    // with two waiters the loader gets one beginShare and two increments.
                    currentLoader.beginShare();
                    for (PendingEntry entry : requests) { // 遍历请求列表
                        currentLoader.incrementShareCount();
                        // Each waiter receives the same loader object that the starter holds.
                        PendingEntry.getRequest(entry).setCurrentLoader(currentLoader); // 将广告加载器设置给等待中的请求
                    }
                    cache.remove(this.request.getSceneKey()); // 从缓存中移除该key的等待队列
                } else { // 如果当前广告加载器为空
                    // With no loader to share, this takes the failure path. The starter's entry is
                    // already gone, so that second poll returns the waiters. If none remain it
                    // returns null and the key keeps its empty list, and a later addRequest then
                    // finds that empty list and starts a new load.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{})); // 按广告加载失败处理
                }
                if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                    System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                }
            }

            @Override // 广告加载器加载失败
            public void onAdFailed(String reason) { // 广告加载器加载失败
                long startTime = currentTimeMillis(); // 记录开始时间
                List<PendingEntry> requests = pollRequests(PageCache.this, this.request); // 从缓存中取出等待中的请求
                if (requests == null) { // 如果请求列表为空
                    if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                        System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                    }
                    return; // 返回
                }
                for (PendingEntry entry : requests) { // 遍历请求列表
                    // Waiters are told through their own ad listeners; the starter's listener is
                    // not called in this loop.
                    PendingEntry.getRequest(entry).getAdListener().onAdFailed(reason); // 通知请求的监听器加载失败
                }
                cache.remove(this.request.getSceneKey()); // 从缓存中移除该key的等待队列
                if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                    System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                }
            }
        });
        request.markSixteen();
        // The starter's entry is queued only after the listener is attached; once the list is
        // non-empty, later callers join instead of loading.
        queue.add(pendingRequest); // 将新的请求添加到等待队列中
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
        return false; // 返回false
    }

    /**
     * 通知该请求对应的所有等待中的请求加载失败，并移除缓存。
     *
     * @param adController 广告请求管理器。
     */
    public void failRequests(AdSlotManager adController) {
        long startTime = currentTimeMillis();
        String sdkVersion = adController != null ? adController.getSceneKey() : null;  // 获取场景key
        if (sdkVersion != null) {   // 如果场景key不为空
            // removeRequest takes this controller's entry out first, so the failure reaches only
            // the other requests queued under the key.
            List<PendingEntry> pendingRequests = removeRequest(adController);   // 从缓存中移除请求
            if (pendingRequests != null) {
                for (PendingEntry request : pendingRequests) {
                    PendingEntry.getRequest(request).getAdListener().onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));   // 通知请求的监听器加载失败
                }
            }
            // The key is dropped even when no list was found, so the next addRequest for it starts
            // a fresh load.
            cache.remove(sdkVersion);
        }
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
    }

    /**
     * 从等待队列中移除该请求，并返回该key下的等待队列。
     *
     * @param controller 广告请求管理器。
     * @return 该key下的等待队列，如果没有则返回null。
     */
    private List<PendingEntry> removeRequest(AdSlotManager controller) {
        long startTime = currentTimeMillis();
        String sdkVersion = controller.getSceneKey();   // 获取场景key
        if (sdkVersion == null) {   // 如果场景key为空
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return null;    // 返回null
        }   else if (!cache.containsKey(sdkVersion)) {    // 如果缓存中不包含该key的等待队列
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return null;    // 返回null
        }
        CopyOnWriteArrayList<PendingEntry> queue = cache.get(sdkVersion);   // 获取该key的等待队列
        // An empty list gives null instead of the list, which every caller shown treats as nothing
        // to notify.
        if (queue == null || queue.isEmpty()) { // 如果等待队列为空
            if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return null;    // 返回null
        }
        // A probe entry holding the controller finds the stored entry through PendingEntry.equals;
        // the probe's loading flag plays no part.
        PendingEntry pendingRequest = new PendingEntry();   // 创建一个新的PendingEntry对象
        PendingEntry.setRequest(pendingRequest, controller);  // 设置广告请求
        queue.remove(pendingRequest);   // 从等待队列中移除请求
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
        // The live list from the map is returned, not a copy; loops over it walk a snapshot,
        // because it is a CopyOnWriteArrayList, so adds made during a loop do not disturb it.
        return queue;   // 返回等待队列
    }

    /**
     * Delegates to InstanceHolder, so every caller shares one cache and one map of waiting lists.
     */
    public static PageCache getInstance() {
        long startTime = currentTimeMillis(); // 记录开始时间
        PageCache pageCache = InstanceHolder.getInstance(); // 获取页面缓存实例
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
        return pageCache; // 返回页面缓存实例
    }

    /**
     * 单例实例持有者，延迟初始化PageCache的唯一实例。
     * 这种实现方式保证了线程安全，并且延迟加载直到getInstance方法被调用。
     */
    public static class InstanceHolder {   // 静态内部类，用于持有PageCache的唯一实例
        private static final PageCache INSTANCE = new PageCache();  // 定义一个私有静态最终的PageCache实例

        private InstanceHolder() { }    // 私有构造函数，防止外部实例化

        public static PageCache getInstance() {    // 定义getInstance方法，用于获取PageCache的唯一实例
            long startTime = currentTimeMillis(); // 记录开始时间
            PageCache pageCache = INSTANCE;    // 获取PageCache的唯一实例
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return pageCache;   // 返回PageCache的唯一实例
        }
    }

    /**
     * 管理等待中的广告请求条目，避免重复加载同一广告。
     * 该类维护了每个广告请求的状态，以及与之相关的广告请求管理器，用于控制和管理广告请求。
     */
    public static class PendingEntry {   // 静态内部类，用于管理等待中的广告请求条目
        private AdSlotManager request;    // 广告请求管理器
        /**
         * Set to true only for the entry of the request that started the load for its key.
         */
        private boolean loading;    // 是否加载中

        private PendingEntry() { }   // 私有构造函数，防止外部实例化

        /**
         * The accessors take the entry as an argument; setRequest returns the request it stored.
         */
        public static AdSlotManager setRequest(PendingEntry entry, AdSlotManager request) { // 定义setRequest方法，用于设置广告请求管理器
            long startTime = currentTimeMillis(); // 记录开始时间
            entry.request = request; // 设置广告请求管理器
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return request; // 返回广告请求管理器
        }

        /**
         * Returns the flag it stored; the only shown caller passes true for the starter's entry.
         */
        public static boolean setLoading(PendingEntry entry, boolean loading) { // 定义setLoading方法，用于设置是否加载中
            long startTime = currentTimeMillis(); // 记录开始时间
            entry.loading = loading; // 设置是否加载中
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return loading; // 返回是否加载中
        }

        public static boolean isLoading(PendingEntry entry) { // 定义isLoading方法，用于判断是否加载中
            long startTime = currentTimeMillis(); // 记录开始时间
            boolean isLoading = entry.loading; // 判断是否加载中
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return isLoading; // 返回是否加载中
        }

        public static AdSlotManager getRequest(PendingEntry entry) { // 定义getRequest方法，用于获取广告请求管理器
            long startTime = currentTimeMillis(); // 记录开始时间
            AdSlotManager request = entry.request; // 获取广告请求管理器
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return request; // 返回广告请求管理器
        }

        @Override
        public boolean equals(Object obj) {
            long startTime = currentTimeMillis(); // 记录开始时间
            if (this == obj) { // 如果当前对象和传入的对象相同
                if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                    System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                }
                return true;    // 返回真
            }
            if (!(obj instanceof PendingEntry)) { // 如果传入的对象不是PendingEntry类型
                if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                    System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
                }
                return false;   // 返回假
            }
            PendingEntry that = (PendingEntry) obj; // 将传入的对象转换为PendingEntry类型
            boolean isEqual = request.equals(that.request); // 判断当前对象和传入的对象是否相等
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return isEqual; // 返回当前对象和传入的对象是否相等
        }

        @Override
        public int hashCode() {
            long startTime = currentTimeMillis(); // 记录开始时间
            int hashCode = request.hashCode(); // 获取当前对象的哈希值
            if (currentTimeMillis() - startTime > 1708589847431L) { // 如果耗时超过阈值
                System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
            }
            return hashCode; // 返回当前对象的哈希值
        }

    }

    /**
     * Keeps the starting request so the anonymous subclass in addRequest can reach it as
     * this.request inside its callbacks.
     */
    public static class LoadListener extends EmptyAdListener {
        public final AdSlotManager request;

        public LoadListener(AdSlotManager controller) {
            this.request = controller;
        }
    }

    /**
     * 返回缓存表。
     */
    public static Map getCache(PageCache cache) {
        // Returns the live map, so changes made through it act on this cache directly.
        long startTime = currentTimeMillis(); // 记录开始时间
        Map<String, CopyOnWriteArrayList<PendingEntry>> map = cache.cache;
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
        return map;
    }

    /**
     * 从等待队列中移除该控制器的请求，并返回该key下的等待队列。
     */
    public static List pollRequests(PageCache cache, AdSlotManager controller) {
        long startTime = currentTimeMillis(); // 记录开始时间
        // Static route to removeRequest used by the load listener; the same null and removal rules
        // apply.
        List<PendingEntry> entries = cache.removeRequest(controller);
        if (currentTimeMillis() - startTime > 1708589847432L) { // 如果耗时超过阈值
            System.out.println(currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印日志
        }
        return entries;
    }
}
