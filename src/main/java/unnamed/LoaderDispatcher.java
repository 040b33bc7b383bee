/*
 * Runs a tiered ad waterfall for one slot. Entry calls such as enqueueLoader post messages to a
 * main-thread Handler, which either drops them while an ad is marked busy or turns them into
 * scheduleRequest calls. scheduleRequest lets only one runLoadTask run at a time through the
 * loading flag; requests that arrive meanwhile set retryPending, and one follow-up run is posted
 * when the current run finishes. runLoadTask picks an inclusive level range with computeLoadRange,
 * and loadInRange starts the candidates in it and arms a delayed timeout for each. Load successes
 * and timeouts both end in dispatchNext, which picks a finished, successful candidate level by
 * level, sets busy and removes non-idle loaders from the host chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves one AdLoaderChain host: it reads the host's timeout, destroyed flag,
 * placement counter and loader chain, and calls back into the host to request or process loads.
 */
public class LoaderDispatcher implements AdManager2 {
    // 消息类型：分发加载请求（含模式和层级）
    private static final int MSG_LOAD = 2;
    // 消息类型：开始加载
    private static final int MSG_RETRY = 3;
    // 消息类型：加载超时处理
    private static final int MSG_TIMEOUT = 4;
    // 请求模式：普通请求
    private static final int MODE_NORMAL = 1;
    // 请求模式：强制请求
    private static final int MODE_FORCED = 2;
    // 无特定层级的标记
    private static final int NO_LEVEL = -1;
    // 持有 AdLoaderChain 的强引用
    private final AdLoaderChain host;
    // 使用 AtomicBoolean 标记是否正在加载
    private final AtomicBoolean loading;
    // 使用 AtomicBoolean 标记是否有广告正在被播放
    private final AtomicBoolean busy;
    /**
     * Collapses any number of requests that arrive during a running load into a single follow-up;
     * runLoadTask consumes it with compareAndSet(true, false).
     */
    public final AtomicBoolean retryPending = new AtomicBoolean(false); // 标记是否有加载请求等待执行
    // 使用 HashSet 存储已入队的广告Key
    public final Set<String> loadedKeys;
    // 定义主线程 Handler 用于处理消息
    public final Handler handler;
    // 媒体标识
    private String mediaId;
    // 定义广告位 ID
    private String slotId;
    // 定义报告日志标签
    private String reportTag;
    // 定义调试日志标签
    private String debugTag;
    // 维护 AdCandidate 列表
    public List<AdCandidate> loaders;
    // 持有 AdSourceResolver 实例
    private final AdSourceResolver strategyRouter;

    /**
     * 构造函数，接收 AdLoaderChain 实例
     *
     * @param host 广告加载链
     */
    public LoaderDispatcher(AdLoaderChain host) {
        this.host = host;
        this.loading = new AtomicBoolean(false);
        this.busy = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<>();
        // Bound to the main looper, so the message cases below, and the timeout handling in loadAd
        // and dispatchNext, run one at a time on the main thread.
        this.handler = new Handler(Looper.getMainLooper()) { // 初始化主线程 Handler
            @Override
            public void handleMessage(@NonNull Message msg) {
                long start = System.currentTimeMillis();
                switch (msg.what) {
                    case MSG_LOAD:
                        // 检查消息模式是否为强制请求
                        boolean isForced = msg.arg1 == MODE_FORCED;
                        // 如果是强制请求，获取层级；否则为 -1
                        int level = isForced ? msg.arg2 : NO_LEVEL;
                        // 获取消息中的来源标识
                        String mediaOrSlotId = (String) msg.obj;
                        // While an ad is marked busy, no new load is started; the request is only
                        // logged, and the host may still be asked to continue.
                        if (busy.get()) {
                            // 广告正在播放，不再加载，只检查是否有后续请求
                            String type = isForced
                                    ? StringDecoder.decode(new byte[]{-56, -112, -103, -48, -77, -68, -46, -67, -95, -47, -89, -82}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{-56, -112, -103, -48, -77, -68, -47, -111, -128, -36, -103, -108}, new byte[]{});
                            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaOrSlotId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type;
                            Logger2.logInfo(reportTag, slotId + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Does not start a load here: it asks the host to request a load only
                            // if the host reports that it is still loading.
                            notifyNextIfReady();
                        } else {
                            // Re-posts the request as MSG_RETRY instead of calling scheduleRequest
                            // directly, so it runs after messages already queued. A forced request
                            // from a priority-5 loader becomes arg1 = 5; a normal request becomes
                            // arg1 = -1.
                            obtainMessage(MSG_RETRY, level, 0, mediaOrSlotId).sendToTarget();
                        }
                        break;
                    case MSG_RETRY:
                        String target = msg.obj == null ? null : (String) msg.obj;
                        int targetLevel = msg.arg1;
                        // Requests that reach the queue after the host is destroyed are dropped
                        // here rather than reaching scheduleRequest.
                        if (!host.destroyed) {
                            scheduleRequest(target, targetLevel);
                        }
                        break;
                    case MSG_TIMEOUT:
                        // A timeout that fires means the loader was neither cancelled by
                        // onLoadSuccess nor removed by reset() or destroy() first.
                        AdLoader loader = (AdLoader) msg.obj;
                        loadAd(loader);
                        break;
                }
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.strategyRouter = new AdSourceResolver();
    }

    /**
     * 判断广告加载器是否已入队（防止重复添加）
     */
    public boolean isQueued(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The lookup uses only the cache key, so this answers whether the key was seen since the
        // last reset, not whether this exact object was enqueued.
        boolean result = loadedKeys.contains(loader.getCacheKey());
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将广告加载器入队（支持强制加载）
     */
    public void enqueueLoader(AdLoader loader, boolean forceLoad) {
        long start = System.currentTimeMillis();
        // A duplicate key makes the whole call a no-op: the strategy is not touched and no
        // MSG_LOAD is posted.
        if (isQueued(loader)) {//已经存在不处理
            long end = System.currentTimeMillis();
            if (end - start > 1708589847385L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The key is recorded before the message is posted, so a second enqueue of the same key
        // that arrives before the message is handled is already ignored.
        loadedKeys.add(loader.getCacheKey());
        getLoaderStrategy(loader).remove(loader, forceLoad);
        int whatType = forceLoad ? MODE_FORCED : MODE_NORMAL;
        // arg2 is the loader's priority; the MSG_LOAD case uses it as the level only when the
        // request is forced.
        handler.obtainMessage(MSG_LOAD, whatType, loader.priority, loader.getSourceId()).sendToTarget();
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在应用前后台切换时释放资源
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        if (handler != null) {
            // Removes every pending message, including armed timeouts, so no timeout fires for
            // loaders started before destroy.
            handler.removeCallbacksAndMessages(null);
        }
        this.loadedKeys.clear();
        // With loaders null, dispatchNext returns true at once; the other loops over loaders need
        // setLoaders to be called before they run again.
        this.loaders = null;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告加载失败的日志
     */
    @Override
    public void onLoaderFailed(AdLoader loader, int errorCode) {
        long start = System.currentTimeMillis();
        boolean loadFinished = loader.loadFinished;
        // Only logs the failure. The loader's pending timeout is not cancelled and no new load is
        // scheduled here.
        Logger2.logError(reportTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 描述广告加载器状态（用于日志记录）
     */
    @Override
    public String describeLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The used marker is a prefix, joined to one state text chosen from loadFinished,
        // loadSucceeded, isLoading() and isIdle().
        String isLoadedDesc = loader.isUsed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        String loaderDesc;
        // Finished loaders are split into succeeded, still reporting loading, or failed;
        // unfinished ones into idle or in progress, giving five possible state texts.
        if (loader.loadFinished) {
            if (loader.loadSucceeded) {
                loaderDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (loader.isLoading()) {
                loaderDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                loaderDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (loader.isIdle()) {
                loaderDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                loaderDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        String result = isLoadedDesc + loaderDesc;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setTags(String reportTag, String slotId, String debugTag) {
        long start = System.currentTimeMillis();
        // These tags prefix the log lines and are null until this is called.
        this.slotId = slotId;
        this.debugTag = debugTag;
        this.reportTag = reportTag;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告是否正在播放
     *
     * @return 是否正在播放
     */
    @Override
    public boolean isBusy() {
        long start = System.currentTimeMillis();
        boolean result = busy.get();
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 标记广告正在播放
     */
    @Override
    public void markBusy() {
        long start = System.currentTimeMillis();
        busy.set(true);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleRequest(String source, int level) {
        long start = System.currentTimeMillis();
        // 检查是否未在加载，若未加载则开始加载
        if (loading.compareAndSet(false, true)) {
            // An empty or null source, as sent by requestNext and by the follow-up run, suppresses
            // this log line but not the load.
            if (Logger2.isLogEnabled() && !TextUtils.isEmpty(source)) {
                String levelStr = level > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logInfo(reportTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelStr);
            }
            // runLoadTask is handed to ThreadUtils2.runTask, and loading stays true until that
            // task's finally block resets it.
            ThreadUtils2.runTask(() -> runLoadTask(source, level));
        } else {
            // 已在加载中，标记为待执行
            if (Logger2.isLogEnabled() && !TextUtils.isEmpty(source)) {
                String levelStr = level > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logInfo(reportTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelStr);
            }
            // Any number of requests made while a load runs set this same flag, so together they
            // cause at most one extra run.
            retryPending.set(true);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    public int[] computeLoadRange() {
        long start = System.currentTimeMillis();
        // Holds the inclusive [startLevel, endLevel] pair for loadInRange; null is returned
        // instead when nothing remains to load.
        int[] range = new int[2];
        int readyLevel = findReadyLevel();
        AdCandidate nextAdLoader = this.findNextLoader(readyLevel);
        if (nextAdLoader == null) {
            if (Logger2.isLogEnabled()) {
                String readyLevelDesc;
                if (readyLevel == NO_LEVEL) {
                    // With no ready level, the log reports the last candidate's level; this line
                    // reads loaders.get(size - 1) and therefore requires a non-empty list.
                    readyLevelDesc = String.valueOf(this.loaders.get(this.loaders.size() - 1).level);
                } else {
                    readyLevelDesc = String.valueOf(readyLevel);
                }
                String readyLevelMsg = readyLevel > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + readyLevelDesc + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logWarn(reportTag, slotId + readyLevelMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long end = System.currentTimeMillis();
            if (end - start > 1708589847385L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // When an ad is already loaded, loading stops at its level. For example, a ready ad at
        // level 3 and the next open candidate at level 1 give the range [1, 3].
        if (readyLevel > 0) {
            range[0] = nextAdLoader.level;
            range[1] = readyLevel;
            long end = System.currentTimeMillis();
            if (end - start > 1708589847385L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return range;
        }
        int nextReadyLevel = nextAdLoader.level;
        // Up to this many levels past the next open one are loaded when no ad is ready;
        // waterfallDropNum from the cached config replaces the value 3 when a config is present.
        int additionalLevels = 3; // 默认值
        ConfigData configData = AdPositionCache.loadAdSourceList();
        if (configData != null) {
            additionalLevels = configData.waterfallDropNum;
        }
        // For example, next open level 2 with waterfallDropNum 3 gives a maximum of 5; if the last
        // candidate is at level 4, the range is capped to [2, 4].
        int maxLevel = nextReadyLevel + additionalLevels;
        int lastLoaderPosition = this.loaders.get(this.loaders.size() - 1).level;
        int endRange = Math.min(lastLoaderPosition, maxLevel);
        if (Logger2.isLogEnabled()) {
            Logger2.logDebug(reportTag, slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextAdLoader.loader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextAdLoader.loader.getAdSource()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextReadyLevel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + additionalLevels
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextReadyLevel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + endRange
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        range[0] = nextReadyLevel;
        range[1] = endRange;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return range;
    }

    /**
     * 加载指定层级范围内的广告
     */
    public void loadInRange(int startLevel, int endLevel) {
        long start = System.currentTimeMillis();
        for (AdCandidate candidate : this.loaders) {
            // Both bounds are inclusive; if startLevel is above endLevel, every candidate is
            // skipped.
            if (candidate.level < startLevel || candidate.level > endLevel) {
                continue;
            }
            // 已经请求过的跳过
            if (candidate.requested.get()) {
                if (Logger2.isLogEnabled()) {
                    String describe = this.describeLoader(candidate.loader);
                    Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.level
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + describe
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                continue;
            }
            // 获取加载器策略
            AdSource strategy = this.getLoaderStrategy(candidate.loader);
            // 尝试加载，成功则标记已请求并启动超时计时
            if (strategy.add(candidate.loader)) {
                // The host's placement counter goes up once per accepted request.
                this.host.placement.incrementCount(this.host.placementId);
                candidate.requested.set(true);
                // Arms a MSG_TIMEOUT that loadAd handles after host.timeout milliseconds unless
                // onLoadSuccess or reset() removes it first.
                scheduleTimeout(candidate.loader);
                Logger2.logInfo(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.level
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getChannelName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logDebug(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.level
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getChannelName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoaders(List<AdCandidate> loaders) {
        long start = System.currentTimeMillis();
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // are seen by every loop here.
        this.loaders = loaders;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态
     */
    @Override
    public void reset() {
        long start = System.currentTimeMillis();
        // Unlike destroy(), keeps the loaders list, so candidates already marked requested stay
        // requested. Pending timeouts are dropped as well.
        this.loadedKeys.clear();
        handler.removeCallbacksAndMessages(null);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找下一个需要加载的广告候选
     */
    public AdCandidate findNextLoader(int readyLevel) {
        long start = System.currentTimeMillis();
        for (AdCandidate candidate : this.loaders) {
            // The first candidate in list order that was never requested is returned at once.
            if (!candidate.requested.get()) {//未被请求
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate;
            }
            // A candidate that was requested but has not finished is also returned; both checks
            // come before the level cutoff below.
            if (!candidate.loader.loadFinished) {//已请求但尚未结束
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate;
            }
            // Finished candidates are passed over; when a ready level exists, the first finished
            // candidate above it ends the search with null. For example, with ready level 2 and
            // finished candidates at levels 1, 2 and 3, the search stops at 3.
            if (readyLevel <= 0 || candidate.level <= readyLevel) {
                continue;
            }
            // 已超出就绪层级
            Logger2.logInfo(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            break;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 返回第一个加载成功且未被使用的候选的层级，没有则返回 -1
     */
    private int findReadyLevel() {
        long start = System.currentTimeMillis();
        for (AdCandidate candidate : this.loaders) {
            // A candidate counts as ready only if it finished, succeeded and has not been used;
            // the first one in list order decides the level.
            if (candidate.loader.loadFinished && candidate.loader.loadSucceeded && !candidate.loader.isUsed()) {
                Logger2.logDebug(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getAdSource()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.level
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                int result = candidate.level;
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NO_LEVEL;
    }

    /**
     * 加载超时处理
     */
    private void loadAd(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        Logger2.logWarn(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The loader is marked as timed out before anything else here reads its state.
        adLoader.markTimeout();
        // Re-enqueues with forceLoad false; if its cache key is still in loadedKeys, this call
        // does nothing.
        enqueueLoader(adLoader, false);
        // Another candidate may have loaded while this one hung, so dispatchNext is given the
        // chance to select it.
        dispatchNext(adLoader);
        Logger2.logDebug(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The host then continues its own processing for the timed-out loader.
        this.host.scheduleProcess(adLoader);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否开启日志
     *
     * @return 是否开启日志
     */
    private boolean isLogEnabled() {
        long start = System.currentTimeMillis();
        boolean result = Logger2.isLogEnabled();
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 在后台线程中执行的加载任务
     */
    private void runLoadTask(String source, int level) {
        long start = System.currentTimeMillis();
        try {
            // Checked again on this task because busy may have been set after the request was
            // queued.
            if (busy.get()) {
                // 还有广告在播放，本次加载推迟
                if (Logger2.isLogEnabled()) {
                    String levelSuffix = level > 0
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelSuffix;
                    Logger2.logInfo(reportTag, slotId + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 计算加载范围
            int[] range = computeLoadRange();
            if (range == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The range is computed and applied within one task, while loading is held true, so
            // two runs cannot start the same candidate.
            loadInRange(range[0], range[1]);
            Logger2.logInfo(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 标记加载完成
            loading.compareAndSet(true, false);
        }
        // 检查是否有待处理的加载请求
        boolean shouldRetry = retryPending.compareAndSet(true, false);
        if (shouldRetry) {
            // 优先判断是否在播放
            if (busy.get()) {
                long end = System.currentTimeMillis();
                if (end - start > 1708589847385L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Logger2.logInfo(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 立即触发加载
            this.handler.obtainMessage(MSG_RETRY, NO_LEVEL, 0, null).sendToTarget();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置媒体标识
     */
    @Override
    public void setMediaId(String mediaId) {
        long start = System.currentTimeMillis();
        // Used only in the log line written when dispatchNext selects an ad.
        this.mediaId = mediaId;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求加载下一批广告
     */
    @Override
    public void requestNext() {
        long start = System.currentTimeMillis();
        // A null source and NO_LEVEL make this a plain, unforced request with no request log line.
        scheduleRequest(null, NO_LEVEL);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取 Handler 实例
     */
    private Handler getHandler() {
        long start = System.currentTimeMillis();
        Handler result = this.handler;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 启动超时处理：延迟触发超时消息
     */
    private void scheduleTimeout(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        Handler handler = getHandler();
        // Binding the loader as the message obj is what lets cancelTimeout remove this loader's
        // timeout alone.
        Message msg = handler.obtainMessage(MSG_TIMEOUT, adLoader);
        // host.timeout is the delay in milliseconds before loadAd runs for this loader.
        handler.sendMessageDelayed(msg, host.timeout);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消超时处理：移除延迟触发的超时消息
     */
    private void cancelTimeout(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Handler.removeMessages matches obj by reference, so the same AdLoader instance given to
        // scheduleTimeout must be passed here.
        getHandler().removeMessages(MSG_TIMEOUT, adLoader);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按层级遍历候选，找到已加载成功的广告则标记为播放中并取消其余加载器
     *
     * @return 是否选中了可播放的广告；列表为空或正在播放时返回 true
     */
    @Override
    public boolean dispatchNext(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // A null adLoader is accepted; it only changes the source id shown in the logs.
        String loaderKey = adLoader != null ? adLoader.getSourceId() : "";
        if (isLogEnabled()) {
            Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true without selecting anything when there are no candidates or an ad is already
        // marked busy, so callers cannot tell these cases apart from a selection.
        if (this.loaders == null || this.loaders.size() == 0 || this.busy.get()) {
            if (isLogEnabled()) {
                Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long end = System.currentTimeMillis();
            if (end - start > 1708589847385L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Acts as a 0/1 flag: 1 means some candidate at the level just scanned is either
        // unrequested or still loading.
        int previousLevelValidCount = 0;
        int previousLevel = 0;
        AdCandidate selectedAdLoader = null;
        Iterator<AdCandidate> iterator = this.loaders.iterator();
        while (iterator.hasNext()) {
            AdCandidate candidate = iterator.next();
            int currentLevel = candidate.level;
            // 上一层级还有未完成的候选时，不进入下一层级
            if (previousLevelValidCount != 0) {
                if (isLogEnabled()) {
                    Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + previousLevel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (previousLevel != currentLevel) {
                    if (isLogEnabled()) {
                        Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + previousLevel
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
            }
            if (!candidate.requested.get()) {
                if (isLogEnabled()) {
                    Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLevel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                previousLevelValidCount = 1;
            } else if (candidate.loader.loadFinished) {
                if (candidate.loader.loadSucceeded) {
                    selectedAdLoader = candidate;
                    if (isLogEnabled()) {
                        String loaderState = describeLoader(candidate.loader);
                        Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLevel
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderState
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
                if (isLogEnabled()) {
                    String loaderState = describeLoader(candidate.loader);
                    Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLevel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderState);
                }
            } else {
                if (isLogEnabled()) {
                    Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLevel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                previousLevelValidCount = 1;
            }
            // Recorded after each candidate, so the level check above compares each entry with the
            // one just before it.
            previousLevel = currentLevel;
        }
        if (selectedAdLoader != null) {
            AdLoader adLoaderToPlay = selectedAdLoader.loader;
            // Setting busy here makes later MSG_LOAD messages and load tasks skip loading.
            this.busy.set(true);
            Logger2.logDebug(reportTag,
                    this.slotId + this.mediaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderToPlay.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderToPlay.priority
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderToPlay.getDescription()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 遍历加载链，取消其余加载器
            AdLoader loader = host.head;
            while (loader != null) {
                AdLoader next = loader.getNextLoader();
                // Each loader that is not idle is removed with the flag true, and no check is made
                // against the loader chosen for play.
                if (!loader.isIdle()) {
                    host.removeFromChain(loader, true);
                    if (isLogEnabled()) {
                        Logger2.logDebug(this.debugTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.priority
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                loader = next;
            }
        }
        // True only when a candidate was selected during this call.
        boolean result = (selectedAdLoader != null);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将广告加载器入队
     */
    @Override
    public void addLoader(AdLoader loader, boolean forceLoad) {
        long start = System.currentTimeMillis();
        // Delegates to enqueueLoader, so duplicate cache keys are ignored here as well.
        enqueueLoader(loader, forceLoad);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载成功：取消超时，检查是否可以播放
     */
    @Override
    public void onLoadSuccess(AdLoader adLoader, boolean isLoadStart) {
        long start = System.currentTimeMillis();
        // The timeout is cancelled first so it cannot later re-enqueue a loader that has already
        // loaded.
        cancelTimeout(adLoader);
        // The success may complete a level, so dispatchNext checks whether an ad can now be
        // selected.
        dispatchNext(adLoader);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否有更多广告请求，若有则触发加载
     */
    public void notifyNextIfReady() {
        long start = System.currentTimeMillis();
        // The host is asked for another load only while it reports that it is loading.
        if (this.host.isLoading()) {
            Logger2.logDebug(reportTag, this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.host.requestLoad();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 比较两个广告加载器的优先级：先比较优先级值，相同时比较在列表中的位置
     */
    @Override
    public boolean isHigherPriority(AdLoader parentLoader, AdLoader replaceNativeLoader) {
        long start = System.currentTimeMillis();
        // Equal priorities are ordered by list position, counted from 1. If parentLoader is 3rd
        // and the other is 1st, 3 > 2 is not needed: 3 > 1 gives true. A loader that is not in the
        // list keeps position 0.
        if (parentLoader.priority == replaceNativeLoader.priority) {
            int position = 0;
            int priority1 = 0;
            int priority2 = 0;
            Iterator iterator = this.loaders.iterator();
            while (iterator.hasNext()) {
                AdCandidate candidate = (AdCandidate) iterator.next();
                ++position;
                if (candidate.loader == parentLoader) {
                    priority1 = position;
                } else if (candidate.loader == replaceNativeLoader) {
                    priority2 = position;
                }
                // The scan stops once both positions are known; if either loader is missing, it
                // runs to the end of the list.
                if (priority1 > 0 && priority2 > 0) {
                    break;
                }
            }
            boolean result = priority1 > priority2;
            long end = System.currentTimeMillis();
            if (end - start > 1708589847385L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Otherwise the larger priority value counts as higher.
        boolean result = parentLoader.priority > replaceNativeLoader.priority;
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据广告加载器获取对应加载策略
     */
    public AdSource getLoaderStrategy(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The resolved source is the same one enqueueLoader removes from and loadInRange adds to,
        // so both sides use one routing rule.
        AdSource result = strategyRouter.resolve(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1708589847385L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
