/*
 * Runs one waterfall config request for an ad placement. It gathers the best price per ad source
 * from the loader chain, posts a timeout, and asks PositionConfigLoader for the position config,
 * with itself as the listener. A usable result is stored on the AdPositionBase container and
 * followed by reset(), which refreshes the container. An empty result, a wrong container type or
 * the timeout goes through onFailure, which reports a session event and also calls reset(); reset
 * then gives up and hands control back to the AdLoadController. startLoad can be reached from
 * finish() or from the timeout task, and loadingFlag lets only the first call send a request.
 */
package unnamed;

import com.blankj.utilcode.util.NetworkUtils;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位配置请求任务：汇总已加载广告源的价格，请求位置配置并处理结果
 */
public class AdWaterfallTask implements AdConfig6, AdLoaderListener {

    /**
     * 配置请求的超时毫秒数
     */
    public static final int RETRY_DELAY_MS = 5000;

    private final String logTag;
    /**
     * Shared load state owned by the controller. This task writes its finished, completed, loaded,
     * loading and isExhausted flags and posts to its mainHandler.
     */
    private final AdLoadController state;
    /**
     * The controller's placement. When it is null, onFailure returns without reporting or
     * resetting.
     */
    private final AdSlotManager adSlot;

    // 发送配置请求的时间
    private long requestStartTime;

    /**
     * Assigned from state.placementId in canLoad and used only as a log prefix. Until canLoad runs
     * it is null, so log lines print "null".
     */
    private String adPosId;
    /**
     * Becomes true on the first startLoad and is never cleared here, so one task instance sends at
     * most one config request.
     */
    private final AtomicBoolean loadingFlag;
    /**
     * Set only after a usable config has been stored. reset() uses it to choose between refreshing
     * the container and giving up.
     */
    private volatile boolean resultReady;
    /**
     * Set after the timeout fires. From then on onConfigLoaded and onFailure return early, so a
     * late response can neither apply a config nor report a second time.
     */
    private volatile boolean stopped;
    /**
     * Stored once because Handler.removeCallbacks matches by identity. A new method reference on
     * each call would never cancel the posted timeout.
     */
    private final Runnable timeoutRunnable;

    /**
     * 创建一个 AdWaterfallTask 实例
     *
     * @param loadController {@link AdLoadController}
     */
    public AdWaterfallTask(AdLoadController loadController) {
        this.state = loadController;
        this.logTag = loadController.logTag;
        this.adSlot = loadController.placement;
        this.loadingFlag = new AtomicBoolean(false);
        this.stopped = false;
        this.timeoutRunnable = this::onDelayElapsed;
    }

    /**
     * 是否已读取到有效配置
     *
     * @return 已读取则返回 true，否则返回 false
     */
    private boolean checkResultReady() {
        long startTime = System.currentTimeMillis();
        // Reads the volatile flag once, so the answer reflects a write made by onConfigLoaded on
        // another thread.
        boolean result = resultReady;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 处理超时情况
     */
    private void markTimedOut() {
        long startTime = System.currentTimeMillis();
        // Marks the controller exhausted and then starts the request with prices from loaders that
        // have succeeded or are cached at this moment. If startLoad already ran, the loadingFlag
        // check turns this call into a no-op.
        state.isExhausted = true;
        Logger2.logInfo(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 标记当前任务为完成状态
     */
    private void markFinished() {
        long startTime = System.currentTimeMillis();
        // Sets both completion flags together. It is called from canLoad and from the give-up path
        // of reset.
        state.finished = true;
        state.completed = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置请求超时后的回调
     * 上报失败并标记为已停止
     */
    private void onDelayElapsed() {
        long startTime = System.currentTimeMillis();
        // onFailure runs before stopped is set, so the timeout itself is still reported and reset.
        // Only callbacks that arrive afterwards are ignored.
        onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 汇总各广告源的最高价格，并上报最优价格
     *
     * @return 收集到的广告价格
     */
    private Map<String, Double> collectPrices() {
        long startTime = System.currentTimeMillis();

        Map<String, Double> priceMap = new HashMap<>();
        // Starts at 0, so only a positive price can become the best. If no loader has one,
        // reportBest receives 0 and the initial source name.
        double maxPrice = 0;
        String bestAdSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoader worker = state.head;
        while (worker != null) {
            // Loaders that neither loaded nor hold a cached ad are skipped and add no entry.
            if (!worker.isLoadSucceeded() && !worker.isCached()) {
                worker = worker.getNextLoader();
                continue;
            }
            String adSource = worker.getAdSource().getAdSourceName();
            // A loader that is not bidding and has no known price counts as -1, so it never beats
            // a real price. Example: source x loads twice with 3.0 and -1, and source y once with
            // 5.0. The map ends as {x=3.0, y=5.0}, and y at 5.0 is reported as the best.
            double currentPrice = (worker.isBidding() || worker.hasPrice) ?
                    worker.getEcpm() : -1.0;
            // Keeps the highest price per ad source, because several loaders can share one source.
            if (!priceMap.containsKey(adSource)) {
                priceMap.put(adSource, currentPrice);
            } else {
                Double existingPrice = priceMap.get(adSource);
                if (existingPrice == null) existingPrice = -1.0;
                if (currentPrice > existingPrice) {
                    priceMap.put(adSource, currentPrice);
                }
            }
            // 更新最优价格
            if (currentPrice > maxPrice) {
                bestAdSource = adSource;
                maxPrice = currentPrice;
            }

            worker = worker.getNextLoader();
        }

        reportBest(maxPrice, bestAdSource, state.slotKey);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceMap;
    }

    /**
     * 将价格集合序列化为JSON字符串
     *
     * @param priceMap 可能为null的数值型集合
     * @return 若传入非空集合且开启日志则返回JSON字符串，否则返回空串
     */
    private String serializePrices(Map<?, ?> priceMap) {
        long startTime = System.currentTimeMillis();
        // JSON is built only when logging is enabled. A null map also yields an empty string.
        if (priceMap != null && Logger2.isLogEnabled()) {
            String result = JSON.toJSONString(priceMap) ;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847381L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private void reportBest(double maxPrice, String bestAdSource, String platform) {
        long startTime = System.currentTimeMillis();
        // A new StatsReporter wraps adSlot on each call and receives the best price, its source
        // and the slot key as one update.
        new AdSlotManager.StatsReporter(adSlot).updatePrice(maxPrice, bestAdSource, platform);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求广告配置信息。
     *
     * @param priceMap     广告价格映射
     * @param taskListener 任务监听器，用于监听配置加载结果
     */
    public void sendRequest(Map<String, Double> priceMap, AdLoaderListener taskListener) {
        long startTime = System.currentTimeMillis();
        // The price map is serialized only in debug builds, through serializePrices.
        if (AppContext2.isDebug()) {
            Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + serializePrices(priceMap));
        }

        // The request carries the placement's ecpm, request key and priority, status 1, the
        // collected prices and the listener that will receive onConfigLoaded or onFailure.
        ScoreRecord config = ScoreRecord.builder()
                .withLabel(state.placementId)
                .withRatio(state.placement.getEcpm())
                .withName(state.slotKey)
                .withTitle(state.placement.buildRequestKey())
                .withCount(state.placement.getPriority())
                .withStatus(1)
                .withScores(priceMap)
                .withDetail(taskListener)
                .build();

        // Taken on the uptime clock just before the load call. onConfigLoaded subtracts it to get
        // the round-trip time, and onFailure reports it as the last load time.
        requestStartTime = SystemClock.uptimeMillis();
        PositionConfigLoader.getInstance(state.context).loadPosition(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        // adPosId is assigned here, so log lines from other methods show the placement only after
        // canLoad has run.
        this.adPosId = state.placementId;
        // With no container to deliver a config to, the controller is marked finished before the
        // isFinished check below.
        if (state.adContainer == null) {
            markFinished();
        }
        Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the controller is finished, reset() either refreshes the container or hands control
        // back to the controller, and canLoad returns false.
        if (state.isFinished()) {
            Logger2.logInfo(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markFinished();
            reset();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        // state.loading guards against repeated finish calls. startLoad has its own once-only
        // flag, which also covers the timeout path.
        if (!state.loading) {
            state.loading = true;
            Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取超时任务
     * 该任务执行 {@code markTimedOut()}
     *
     * @return 超时任务
     */
    @Override
    public Runnable getTimeoutTask() {
        long startTime = System.currentTimeMillis();
        // Returns a fresh reference on each call, so a caller that wants to cancel it must keep
        // the instance it posted.
        Runnable timeoutTask = this::markTimedOut;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeoutTask;
    }

    /**
     * 更新加载器状态
     */
    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();
        // loaded records whether any loader can serve an ad. When none can, the loaders are
        // cleared before the controller continues in the background.
        state.loaded = null != state.findBestLoader();
        if (!state.loaded) {
            state.clearLoaders(true);
        }
        state.runInBackground();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * PositionConfigLoader 执行结果回调
     *
     * @param result 配置加载结果
     */
    @Override
    public void onConfigLoaded(PositionConfigBean result) {
        long startTime = System.currentTimeMillis();
        Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timeout is cancelled first, whatever the outcome, so it cannot fire after a response
        // has arrived.
        state.mainHandler.removeCallbacks(timeoutRunnable);
        // A response that arrives after the timeout is dropped, because onDelayElapsed has already
        // reported and reset.
        if (stopped) {
            Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null result, a null config list or an empty one is treated as a failure with code
        // -500.
        if (result == null || null == result.getAdConfig() || result.getAdConfig().size() == 0) {
            Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailure(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The config can be stored only on an AdPositionBase container. Any other type,
            // including null, fails with -500.
            if (!(state.adContainer instanceof AdPositionBase)) {
                Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onFailure(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Set before reset() so that reset takes its refresh branch.
                resultReady = true;
                // Round trip from sendRequest to this callback. For example, a request sent at
                // uptime 10000 and answered at 10350 gives 350, which is passed to setCacheExpire.
                long elapsed = SystemClock.uptimeMillis() - requestStartTime;
                ((AdPositionBase) state.adContainer).setCacheExpire(elapsed);
                ((AdPositionBase) state.adContainer).setPositionConfig(result);
                reset();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset() {
        long startTime = System.currentTimeMillis();
        // With a container and a stored config, the container is refreshed. Otherwise the task
        // gives up: loaded is cleared, the task is marked finished, and the controller either
        // continues in the background or schedules another load.
        if (state.adContainer != null && checkResultReady()) {
            Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            state.adContainer.refresh();
        } else {
            if (!checkResultReady()) {
                Logger2.logInfo(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfo(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            state.loaded = false;
            markFinished();
            // The choice follows state.bidding: bidding flows continue through runInBackground,
            // and all others through scheduleLoad.
            if (state.bidding) {
                state.runInBackground();
            } else {
                state.scheduleLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailure(int code, String info) {
        long startTime = System.currentTimeMillis();
        Logger2.logDebug(logTag, adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
        // Cancels the pending timeout so that a failure from the loader is not followed by a
        // second one from onDelayElapsed.
        state.mainHandler.removeCallbacks(timeoutRunnable);
        // Nothing is reported or reset after a stop, when there is no ad slot, or when the slot is
        // frequency limited.
        if (stopped || adSlot == null || adSlot.isFrequencyLimited()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The report spans from requestStartTime to now on the uptime clock. For a timeout this is
        // about RETRY_DELAY_MS, 5000 ms.
        long nowTime = SystemClock.uptimeMillis();
        RecordData report = new RecordData();
        report.setIndex(adSlot.hashCode());
        report.setSlotKey(state.slotKey);
        report.setSlotState(adSlot.describeState());
        report.setLastLoadMillis(requestStartTime);
        report.setExpireTimeMillis(nowTime);
        report.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
        report.setLevel2(code);
        report.setTag2(info);
        report.setPath2(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Records whether the device was connected when the failure happened, alongside the code
        // and info.
        report.setNetworkAvailable(NetworkUtils.isConnected());
        report.setPriority(4);
        EventReporter2.reportSession(report);
        // resultReady is still false here unless a config was stored earlier, so reset normally
        // takes its give-up branch.
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动加载
     */
    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // 保证只启动一次加载
        if (!loadingFlag.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847380L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Prices are collected and the best one is reported before the request is sent. The
        // placement's StatsReporter observers are then cleared.
        Map<String, Double> priceMap = collectPrices();
        new AdSlotManager.StatsReporter(state.placement).clearObservers();
        // The timeout is posted before sending, so even an immediate failure can cancel it. If
        // nothing answers within RETRY_DELAY_MS, onDelayElapsed reports code 500.
        state.mainHandler.postDelayed(timeoutRunnable, RETRY_DELAY_MS);
        sendRequest(priceMap, this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
