/*
 * Ad strategy base that builds its cache key and position loader at construction and, before
 * loading, may defer until ad configuration is available. shouldSkipLoad asks requestAdWithTimeout
 * whether to wait. When it must wait, a zero-priced placeholder is stored in pendingResult and the
 * load is skipped, and recordElapsed later puts that placeholder into the placement. Once
 * configuration is known, either synchronously or through a one-shot delayed callback registered
 * with AdStrategyManager2, onPreloaded sets placement visibility, passes a zero-price platform map
 * to updateResults and sets loaded. Every method prints its elapsed time only above a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 持有广告位配置的抽象广告策略基类。
 * 提供：配置就绪等待、占位结果上报、各平台初始价格映射
 */
public abstract class BaseAdPreloader extends BaseAdStrategy {

    // ==================== 缓存 key ====================

    /** 缓存 key，格式为「前缀 + poolKey」 */
    public final String cacheKey;

    // ==================== 广告位配置 ====================

    /** 广告位配置数据 */
    public final PositionConfigBean positionConfig;

    // ==================== 请求结果 ====================

    /** 等待配置时生成的占位结果，由 recordElapsed 上报 */
    public AdSelector.AdResult pendingResult;

    /**
     * 构造函数，初始化缓存 key、广告位 ID 与广告位加载器
     *
     * @param sessionConfig 会话配置
     * @param config        广告位配置数据
     */
    public BaseAdPreloader(
            final SessionConfig sessionConfig,
            final PositionConfigBean config
    ) {
        // The superclass must run first, because poolKey, manager, mode and the other inherited
        // fields read below come from it.
        super(sessionConfig, config);
        // getLogTag returns this key.
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{})
                + poolKey;
        // positionId must be assigned before it is handed to manager.setMediaId on the next line.
        this.positionId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.manager.setMediaId(positionId);
        this.positionConfig = config;
        // isConfigured() is evaluated once here, so the position loader gets the value from
        // construction time.
        this.listLoader = new PositionAdManager(
                this, config, sessionConfig, isConfigured()
        );
    }

    // ==================== 加载流程 ====================

    /** 配置尚未就绪、需异步等待结果时返回 true，其余情况返回 false */
    public boolean requestAdWithTimeout() {
        long requestStartTime = System.currentTimeMillis();
        // Returns false at once while observers exist, so no waiting callback is registered.
        if (hasObservers()) {
            long requestEndTime = System.currentTimeMillis();
            if (requestEndTime - requestStartTime > 1708589847357L) {
                System.out.println((requestEndTime - requestStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Deferral only applies in mode 1 before the first load. After onPreloaded sets loaded,
        // later calls return false.
        if (mode != 1 || loaded) {
            long requestEndTime = System.currentTimeMillis();
            if (requestEndTime - requestStartTime > 1708589847357L) {
                System.out.println((requestEndTime - requestStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Logger2.logDebug(
                logTag,
                logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // Every path funnels into onPreloaded through this listener.
        BooleanCallback<Boolean> listener = this::onPreloaded; // 使用Lambda表达式传递回调逻辑
        // A null config combined with a manager that has not finished loading is the only case
        // that defers and returns true.
        Inventory ads = AdPositionCache.loadAdConfig();
        // 配置为空且管理器尚未加载完成 → 注册回调等待结果
        if (ads == null && !AdStrategyManager2.getInstance().isLoaded()) {
            // 收到结果后回调并刷新，默认结果为 false
            BooleanCallback<Boolean> onceListener = onceResult -> notifyResult(listener, onceResult);
            // The chain runs from DelayedResultCallback (arguments 60 and default false) to
            // OnceResultCallback, then to notifyResult, then to onPreloaded followed by refresh.
            // The once wrapper keeps onPreloaded from running more than once through this chain.
            OnceResultCallback<Boolean> once =
                    new OnceResultCallback<>(onceListener);
            DelayedResultCallback<Boolean> cb =
                    new DelayedResultCallback<>(once, 60, false);
            // Unregisters the callback from the manager when it finishes, so it is not kept after
            // delivering.
            cb.setOnFinished(() -> {
                long postDelayStartTime = System.currentTimeMillis();
                AdStrategyManager2.getInstance().removeCallback(cb);
                long postDelayEndTime = System.currentTimeMillis();
                if (postDelayEndTime - postDelayStartTime > 1708589847357L) {
                    System.out.println((postDelayEndTime - postDelayStartTime) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            AdStrategyManager2.getInstance().addCallback(cb);
            long requestEndTime = System.currentTimeMillis();
            if (requestEndTime - requestStartTime > 1708589847357L) {
                System.out.println((requestEndTime - requestStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            // 否则直接同步回调，配置为空时回调 false
            listener.onResult(ads != null);
        }
        long requestEndTime = System.currentTimeMillis();
        if (requestEndTime - requestStartTime > 1708589847357L) {
            System.out.println((requestEndTime - requestStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 通知结果并在之后执行刷新
     */
    private void notifyResult(BooleanCallback<Boolean> callback,
                              Boolean basicAdConfig) {
        // The callback runs before refresh, so refresh sees updated results and loaded set to
        // true. Only the deferred path goes through here; the synchronous branch of
        // requestAdWithTimeout does not call refresh.
        long notifyStartTime = System.currentTimeMillis();
        callback.onResult(basicAdConfig);
        refresh();
        long notifyEndTime = System.currentTimeMillis();
        if (notifyEndTime - notifyStartTime > 1708589847357L) {
            System.out.println((notifyEndTime - notifyStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 通知广告位可见性，仅在 placement 非空时触发 */
    private void notifyVisibility(boolean visible) {
        long notifyStartTime = System.currentTimeMillis();
        // Does nothing when there is no placement.
        if (getPlacement() != null) {
            getPlacement().setEnabledFor(placementId, visible);
        }
        long notifyEndTime = System.currentTimeMillis();
        if (notifyEndTime - notifyStartTime > 1708589847357L) {
            System.out.println((notifyEndTime - notifyStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 回调：通知可见性、以初始价格映射更新结果并标记已加载 */
    private void onPreloaded(Boolean ads) {
        long callbackStartTime = System.currentTimeMillis();
        // Visibility comes from whether AdSelector has strategies for this adType, unitId and
        // position.
        notifyVisibility(
                AdSelector.hasAdStrategies(adType, unitId, getPosition()));
        // ① 按配置的各平台生成初始价格映射
        Map<String, Double> priceMap = buildPriceMap();
        // ② 以价格映射更新结果
        updateResults(priceMap, this);
        // ③ 标记已加载
        loaded = true;
        long callbackEndTime = System.currentTimeMillis();
        if (callbackEndTime - callbackStartTime > 1708589847357L) {
            System.out.println(
                    (callbackEndTime - callbackStartTime) +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从广告位配置构建 platform → price 的价格映射，价格均为 0.0
     */
    private Map<String, Double> buildPriceMap() {
        long buildStartTime = System.currentTimeMillis();
        // Returns an empty map when the config or its ad config list is null.
        Map<String, Double> priceMap = new HashMap<>();
        if (positionConfig == null
                || positionConfig.getAdConfig() == null) {
            long buildEndTime = System.currentTimeMillis();
            if (buildEndTime - buildStartTime > 1708589847357L) {
                System.out.println((buildEndTime - buildStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priceMap;

        }

        // 遍历所有广告平台配置，录入初始价格（0.0）
        for (PositionConfigBean.PositionConfigItem config : positionConfig.getAdConfig()) {
            // Duplicate platforms collapse into one key. For example, platforms [a, b, a] give {a:
            // 0.0, b: 0.0}.
            priceMap.put(config.getAdPlatform(), 0.0);
        }
        long buildEndTime = System.currentTimeMillis();
        if (buildEndTime - buildStartTime > 1708589847357L) {
            System.out.println((buildEndTime - buildStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceMap;
    }

    @Override
    public void recordElapsed() {
        long recordStartTime = System.currentTimeMillis();
        // pendingResult is only assigned by shouldSkipLoad when it defers, so without a deferral
        // the stored value is whatever the field held, null by default.
        if (getPlacement() != null) {
            getPlacement().putResult(
                    placementId,
                    pendingResult
            );
        }
        long recordEndTime = System.currentTimeMillis();
        if (recordEndTime - recordStartTime > 1708589847357L) {
            System.out.println((recordEndTime - recordStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldSkipLoad() {
        long skipStartTime = System.currentTimeMillis();
        // On deferral, this returns true without consulting super.shouldSkipLoad. The placeholder
        // carries unitId and zero values.
        if (requestAdWithTimeout()) {
            // 等待配置期间以价格为 0 的占位结果代替
            pendingResult = AdSelector.AdResult.create(
                    unitId,
                    0.0,
                    0.0,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long skipEndTime = System.currentTimeMillis();
            if (skipEndTime - skipStartTime > 1708589847357L) {
                System.out.println((skipEndTime - skipStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = super.shouldSkipLoad();
        long skipEndTime = System.currentTimeMillis();
        if (skipEndTime - skipStartTime > 1708589847357L) {
            System.out.println((skipEndTime - skipStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void refresh() {
        long refreshStartTime = System.currentTimeMillis();
        // Delegates to the base refresh; this override adds only the timing check.
        super.refresh();
        long refreshEndTime = System.currentTimeMillis();
        if (refreshEndTime - refreshStartTime > 1708589847357L) {
            System.out.println((refreshEndTime - refreshStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long cacheStartTime = System.currentTimeMillis();
        // The log tag is the cache key built in the constructor.
        String result = cacheKey;
        long cacheEndTime = System.currentTimeMillis();
        if (cacheEndTime - cacheStartTime > 1708589847357L) {
            System.out.println((cacheEndTime - cacheStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean needsRetry() {
        long retryStartTime = System.currentTimeMillis();
        // A null or empty result map always asks for a retry.
        if (adResults == null || adResults.size() == 0) {
            long retryEndTime = System.currentTimeMillis();
            if (retryEndTime - retryStartTime > 1708589847357L) {
                System.out.println((retryEndTime - retryStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean noValid = true;
        // A retry is needed only when every stored result is null, and that case is also logged as
        // a warning. For example, {x: null, y: r} returns false.
        for (AdSelector.AdResult result : adResults.values()) {
            if (result != null) {
                noValid = false;
                break;
            }
        }
        if (noValid) {
            Logger2.logWarn(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        long retryEndTime = System.currentTimeMillis();
        if (retryEndTime - retryStartTime > 1708589847357L) {
            System.out.println((retryEndTime - retryStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return noValid;
    }

    @Override
    public void destroy() {
        long destroyStartTime = System.currentTimeMillis();
        // Delegates teardown to the base class; this override adds only the timing check.
        super.destroy();
        long destroyEndTime = System.currentTimeMillis();
        if (destroyEndTime - destroyStartTime > 1708589847357L) {
            System.out.println((destroyEndTime - destroyStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
