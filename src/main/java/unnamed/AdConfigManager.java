/*
 * Keeps the app's ad configuration in one shared instance and answers display, pricing and
 * id-mapping questions from it. Config arrives from RemoteDataRepository through fetchConfig, or
 * from AdPositionCache through loadWithCache or a failed fetch, and in each case passes through
 * applyConfig, which copies values into fields and posts a ViewStateWrapper on EventBus. A second
 * request path, requestConfig into AdStrategyManager2, is gated by the atomic loading flag and
 * timed by lastRequestTime, and refreshIfExpired, loadIfNeeded and requestPosition decide when it
 * runs. Product-to-position ids live in a remote map and a local fallback map that share
 * cacheLock. Several getters reread ConfigData from AdPositionCache on every call instead of using
 * fields.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Only SingletonHolder builds an instance, because the constructor is private. The two id maps are
 * read under cacheLock's read lock and written under its write lock by the asset loader and the
 * product callback. Config fields are replaced wholesale by each applyConfig.
 */
public class AdConfigManager {

    // 已触发过配置请求的广告位，避免重复请求
    private static final Set<String> pendingPositions = new HashSet<>();

    /**
     * Set from ConfigData.projectId in applyConfig and stays null until applyConfig receives
     * non-null data.
     */
    private String configVersion;
    // 原子标志，用于标记配置是否正在加载，防止并发重复请求
    private final AtomicBoolean loading = new AtomicBoolean(false);
    // 原子标志，用于标记初始化状态
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * 5 分钟，单位：毫秒
     */
    private static final long FIVE_MINUTES_MILLIS = 300000L;
    /**
     * 配置刷新间隔，单位：毫秒。
     * 为 12 小时.(60*60*1000 = 60min = 1h)
     */
    private static final long refreshIntervalMillis = 60 * 60 * 1000 * 12L;
    /**
     * 缓存锁
     **/
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * 远程广告产品映射：productId -> positionId
     */
    private final Map<String, String> remoteIdMap = new HashMap<>();
    /**
     * 本地广告产品映射：productId -> positionId（备用）
     */
    private final Map<String, String> localIdMap = new HashMap<>();
    /**
     * 广告源配置映射：sourceId -> AdConfig
     */
    private final Map<Integer, ConfigData.AdConfig> sourceItemMap = new HashMap<>();
    /**
     * 上次拉取配置的时间（elapsedRealtime），-1 表示尚未拉取
     */
    private long lastFetchTime = -1;
    /**
     * 上次请求配置的时间（elapsedRealtime），0 表示上次请求失败
     */
    private long lastRequestTime = -1;
    /**
     * 广告展示百分比（0-100），控制广告展示概率
     **/
    public int percentage = 100;
    /**
     * 最大重试次数
     **/
    public int maxRetry = 3;
    /**
     * 始终展示广告的广告位ID列表
     */
    public List<String> positionIds;
    /**
     * 广告位白名单
     */
    private List<String> whiteList;
    /**
     * 为 true 时 isBlocked() 直接返回 true
     */
    private boolean switchOn;
    /**
     * 是否启用上报
     */
    private boolean reportEnabled;
    /**
     * 价格系数
     */
    private BigDecimal priceCoefficient;
    /**
     * ECPM 阈值
     */
    private BigDecimal ecpmThreshold;
    /**
     * 竞价类型
     */
    private Integer bidType;
    /**
     * 待刷新标记
     */
    private boolean pendingRefresh = false;

    /**
     * Private so the instance in SingletonHolder is the only one. Every field starts at the
     * defaults declared above.
     */
    private AdConfigManager() {
    }

    /**
     * Delegates to SingletonHolder, whose class initialization creates the instance once, on first
     * access.
     */
    public static AdConfigManager getInstance() {
        long start = System.currentTimeMillis();
        AdConfigManager manager = SingletonHolder.getInstance();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return manager;
    }

    /**
     * Exposes the live localIdMap rather than a copy. The product callback clears it through this
     * accessor while holding the write lock from getCacheLock.
     */
    public static Map getLocalIdMap(AdConfigManager manager) {
        long start = System.currentTimeMillis();
        Map retval = manager.localIdMap;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    /**
     * Hands out the same lock that containsId and getPositionId read under, so anonymous callbacks
     * can take the write lock on this instance.
     */
    public static ReadWriteLock getCacheLock(AdConfigManager manager) {
        long start = System.currentTimeMillis();
        ReadWriteLock retval = manager.cacheLock;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    /**
     * Static bridge that lets the anonymous callbacks in fetchConfig reach the private
     * applyConfig.
     */
    public static void applyConfigTo(AdConfigManager manager, ConfigData configData) {
        long start = System.currentTimeMillis();
        manager.applyConfig(configData);
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the value and returns it unchanged. fetchConfig passes elapsedRealtime on success and
     * 0 on failure, and shouldShowAd compares the stored value against the 12-hour interval.
     */
    public static long setLastFetchTime(AdConfigManager manager, long lastFetchTime) {
        long start = System.currentTimeMillis();
        manager.lastFetchTime = lastFetchTime;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return lastFetchTime;
    }

    /**
     * With null input, only positionIds, set to empty, and percentage, set to 100, are reset, and
     * every other field keeps its previous value. The EventBus post at the end runs for null and
     * non-null input alike.
     */
    private void applyConfig(ConfigData configData) {
        long start = System.currentTimeMillis();
        if (configData != null) {
            // Replaces the always-show list used by shouldShowAd. It may become null if the config
            // omits it, and shouldShowAd checks for that.
            positionIds = configData.uploadMissPositionList;
            // Drives the random gate in shouldShowAd, so 0 blocks every position not on the
            // always-show list, and 100 allows every one.
            percentage = configData.uploadRate;
            // Without reqFreqConfig, whiteList and reportEnabled keep their previous values
            // instead of being cleared.
            if (configData.reqFreqConfig != null) {
                whiteList = configData.reqFreqConfig.unusedSharePoolPositionList;
                reportEnabled = configData.reqFreqConfig.clientBid == 1;
            }
            // Each BigDecimal constructor throws on null or non-numeric input. If wiPrice parses
            // but faPrice fails, priceCoefficient is updated and ecpmThreshold keeps its old
            // value.
            try {
                priceCoefficient = new BigDecimal(configData.wiPrice);
                ecpmThreshold = new BigDecimal(configData.faPrice);
            } catch (Exception ignored) {
            }
            // configVersion is assigned even when the encoded source config is empty.
            String encodedConfig = configData.appSourceConfig;
            configVersion = configData.projectId;
            // Only a non-empty encoded config triggers the chain: store it, clear the parsed
            // source cache, rebuild sources from the stored value, then reread bidType. Any
            // exception stops the chain silently, so bidType can stay at its earlier value.
            if (!TextUtils.isEmpty(encodedConfig)) {
                AdPositionCache.saveEncodedValue(encodedConfig);
                AdSourceConfigCache.clear();
                try {
                    //加载数据
                    AdSourceManager.requireInstance().loadAllSources();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }
            // Entries are keyed by adType and only added or overwritten, never removed, so an
            // adType dropped from a newer config keeps its old entry.
            if (configData.positionAdTypeConfigs != null && !configData.positionAdTypeConfigs.isEmpty()) {
                for (ConfigData.AdConfig adConfig : configData.positionAdTypeConfigs)
                    sourceItemMap.put(adConfig.adType, adConfig);
            }
            AdLoadCache.loadConfig(configData);
            // Copied without bounds checking. getMaxRetry turns values below 1 into 3.
            maxRetry = configData.bidCacheLimit;
        } else {
            positionIds = new ArrayList<>();
            percentage = 100;
        }
        // Subscribers receive the raw ConfigData, which can be null when a failed fetch found no
        // cached copy.
        EventBus.getDefault().post(new ViewStateWrapper(configData));
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on AsyncExecutor from loadProductMap when no persisted map exists. When the same
     * productID appears more than once, the last entry in the array wins.
     */
    private void loadLocalProductMap() {
        long start = System.currentTimeMillis();
        // A null asset string skips parsing and leaves localIdMap unchanged.
        String jsonContent = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != jsonContent) {
            List<AdProdID2PosAdIDBean> adList = null;
            try {
                // A parse failure is only printed. adList stays null and the map is left as it
                // was.
                adList = JSON.parseArray(jsonContent, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adList != null) {
                try {
                    // The write lock keeps containsId and getPositionId from reading localIdMap
                    // while the loop fills it.
                    cacheLock.writeLock().lock();
                    for (int index = 0; index < adList.size(); index++) {
                        AdProdID2PosAdIDBean product = adList.get(index);
                        localIdMap.put(product.productID, product.positionId);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Prefers the map that fetchRemoteProducts persisted to AdPositionCache, so after one
     * successful remote load the bundled asset is no longer read at startup.
     */
    private void loadProductMap() {
        long start = System.currentTimeMillis();
        Map<String, String> cachedMap = AdPositionCache.loadSourceIdMap();
        if (cachedMap != null && !cachedMap.isEmpty()) {
            // Merges the persisted entries into localIdMap on the calling thread. They stay the
            // fallback until remoteIdMap gains entries.
            localIdMap.putAll(cachedMap);
        } else {
            // The asset read and parse happen off the calling thread, so lookups made right after
            // init can still see an empty map.
            AsyncExecutor.execute(() -> loadLocalProductMap());
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查特性功能是否启用
     *
     * @return 特性功能状态（true=启用, false=禁用）
     */
    public static boolean isFeatureEnabled() {
        // Reads the cached ConfigData on each call. Returns true only when
        // reqFreqConfig.shareStatus equals 1, and false when the config or reqFreqConfig is
        // missing.
        long start = System.currentTimeMillis();
        ConfigData configData = AdPositionCache.loadAdSourceList();
        if (configData != null && configData.reqFreqConfig != null) {
            boolean result = configData.reqFreqConfig.shareStatus == 1;
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 获取配置中的价格系数
     *
     * @return 价格系数（Double），配置不存在时返回 null
     */
    public static Double getPriceFactor() {
        // Reads the cached config each call. The result can still be null when reqFreqConfig
        // exists but shareEcpm is unset.
        long start = System.currentTimeMillis();
        ConfigData configData = AdPositionCache.loadAdSourceList();
        if (configData != null && configData.reqFreqConfig != null) {
            Double result = configData.reqFreqConfig.shareEcpm;
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Looks up one fixed source entry in AdSourceConfigCache. A null lookup leaves bidType as it
     * was, so getBidType retries on its next call.
     */
    private void loadBidType() {
        long start = System.currentTimeMillis();
        AdSourceIDConfig adConfig = AdSourceConfigCache.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adConfig != null) bidType = adConfig.bidType;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Live remoteIdMap, written by the product callback under the write lock taken through
     * getCacheLock.
     */
    public static Map getRemoteIdMap(AdConfigManager manager) {
        long start = System.currentTimeMillis();
        Map retval = manager.remoteIdMap;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retval;
    }

    /**
     * Completion handler for requestConfig. It clears loading first, so a new requestConfig can
     * start even while the result is being saved.
     */
    private void onLoadSuccess(Inventory strategyData) {
        long start = System.currentTimeMillis();
        if (Logger2.isLogEnabled())
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + StrategyFileParser.serialize(strategyData));
        loading.set(false);
        AdPositionCache.saveAdConfig(strategyData);
        // A positive lastRequestTime starts the 12-hour window that refreshIfExpired measures.
        lastRequestTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requests the productId-to-positionId list. The shared RecordData captures start and end
     * uptime, so EventReporter2 can report the duration for both outcomes.
     */
    private void fetchRemoteProducts() {
        long start = System.currentTimeMillis();
        RecordData record = new RecordData();
        record.setLastLoadMillis(SystemClock.uptimeMillis());
        PositionConfigLoader.getInstance(AppContext2.getContext()).fetchProdIdMappings(new ResultCallback4() {

            public void onProductsLoaded(List<AdProdID2PosAdIDBean> productList) {
                long start = System.currentTimeMillis();
                // An empty list returns before reporting, which leaves the record unreported and
                // both maps unchanged.
                if (productList.isEmpty()) {
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                record.setExpireTimeMillis(SystemClock.uptimeMillis());
                // Success is tagged with level 0 and failure with level -1 before measureElapsed.
                record.setLevel2(0);
                EventReporter2.measureElapsed(record);
                try {
                    getCacheLock(AdConfigManager.this).writeLock().lock();
                    // New pairs are merged into remoteIdMap. Keys from earlier loads that are
                    // missing from this list remain.
                    for (int index = 0; index < productList.size(); index++) {
                        AdProdID2PosAdIDBean product = productList.get(index);
                        getRemoteIdMap(AdConfigManager.this).put(product.productID, product.positionId);
                    }
                    // Once remote ids exist, the local fallback is cleared and the remote map is
                    // persisted, so loadProductMap restores these pairs as localIdMap at the next
                    // startup.
                    if (!getRemoteIdMap(AdConfigManager.this).isEmpty()) {
                        getLocalIdMap(AdConfigManager.this).clear();
                        AdPositionCache.saveSourceMap(getRemoteIdMap(AdConfigManager.this));
                    }
                } finally {
                    getCacheLock(AdConfigManager.this).writeLock().unlock();
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                long start = System.currentTimeMillis();
                // Failure only records timing. Both maps keep their current contents.
                record.setLevel2(-1);
                record.setExpireTimeMillis(SystemClock.uptimeMillis());
                EventReporter2.measureElapsed(record);
                long end = System.currentTimeMillis();
                if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSuccess(Object result) {
                // The untyped result is cast to List and handed to onProductsLoaded, which holds
                // the map logic.
                long start = System.currentTimeMillis();
                onProductsLoaded((List) result);
                long end = System.currentTimeMillis();
                if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static bridge used by runPendingRefresh's Runnable to start the private product fetch.
     */
    public static void fetchFromServer(AdConfigManager manager) {
        long start = System.currentTimeMillis();
        manager.fetchRemoteProducts();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求失败（lastRequestTime 为 0）或距上次请求超过刷新间隔时重新请求配置
     */
    private void refreshIfExpired() {
        // lastRequestTime is -1 before any request, so nothing happens. It is 0 after onLoadError,
        // so the request is retried at once. A positive value retries only after more than
        // 43,200,000 ms: with a success at 1,000,000 ms, the next request waits until
        // elapsedRealtime exceeds 44,200,000.
        long start = System.currentTimeMillis();
        long requestTime = this.lastRequestTime;
        if (requestTime == 0L || requestTime > 0L && SystemClock.elapsedRealtime() - this.lastRequestTime > refreshIntervalMillis) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestConfig();
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取指定广告源ID的广告源配置项信息
     *
     * @param sourceId 广告源ID，用于查找对应的广告源配置
     * @return 返回对应的AdConfig对象，未命中时通过 getDefault() 获取
     */
    public ConfigData.AdConfig getSourceItem(int sourceId) {
        // Returns the entry that applyConfig stored for this adType. A key mapped to null returns
        // null, and a missing key falls back to getDefault.
        long start = System.currentTimeMillis();
        if (sourceItemMap.containsKey(sourceId)) {
            ConfigData.AdConfig retval = sourceItemMap.get(sourceId);
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return retval;
        }
        ConfigData.AdConfig result = ((ConfigData.AdConfig) null).getDefault();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 检查广告位是否在白名单中
     *
     * @param positionId 广告位ID
     * @return true表示在白名单中，false表示不在白名单中、无白名单或参数为空
     */
    public boolean isInWhiteList(String positionId) {
        // Empty or null ids and a missing or empty whiteList all give false. The list is replaced
        // on each applyConfig that carries reqFreqConfig.
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(positionId)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (whiteList != null && whiteList.size() > 0) {
            boolean result = whiteList.contains(positionId);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + result);
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 获取价格底线（Floor）
     *
     * @return 返回配置中的价格系数，如果未设置则返回1
     */
    public BigDecimal getPriceFloor() {
        // The default of 1 is written into the field. A later applyConfig with a parseable wiPrice
        // replaces it.
        long start = System.currentTimeMillis();
        if (priceCoefficient == null) priceCoefficient = BigDecimal.valueOf(1);
        BigDecimal result = priceCoefficient;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 检查是否启用上报功能
     *
     * @return true-启用上报，false-禁用上报
     */
    /**
     * 穿山甲请求是否带上加载顺序标记（primeRit/adloadSeq）：配置里没有这一项，不带
     */
    public boolean isPrimeRitEnabled() {
        // Constant false, independent of any loaded config.
        return false;
    }

    /**
     * Reflects clientBid == 1 from the last applyConfig that carried reqFreqConfig, and is false
     * before any config.
     */
    public boolean isReportEnabled() {
        long start = System.currentTimeMillis();
        boolean result = reportEnabled;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 获取场景ID
     *
     * @return 返回场景ID，如果配置不存在则返回空字符串
     * @description 从广告位缓存中加载广告配置数据，并提取其中的场景ID
     * 若配置数据不存在，则返回空字符串作为默认值
     */
    public String getSceneId() {
        // Returns "" only when no cached config exists. A cached config without ksMediaId yields
        // null.
        long start = System.currentTimeMillis();
        String result;
        ConfigData configData = AdPositionCache.loadAdSourceList();
        result = configData != null ? configData.ksMediaId : "";
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 从服务器获取配置数据
     *
     * @description
     * 该方法通过RemoteDataRepository向服务器请求配置数据，
     * 成功时应用配置到当前实例，同时保存到本地缓存，
     * 并记录最后一次拉取时间；失败时则加载本地缓存中的配置。
     */
    public void fetchConfig() {
        // Nothing here guards against overlap, so each call issues a new request. Success applies
        // and persists the config; failure applies whatever AdPositionCache holds.
        long start = System.currentTimeMillis();
        RemoteDataRepository.getInstance(AppContext2.getContext()).requestData(new ResultCallback4() {
            /**
             * 当配置数据加载成功时的回调方法
             * @param configData 配置数据对象
             * 1. 应用配置数据到当前AdConfigManager实例
             * 2. 将配置数据保存到本地缓存
             * 3. 更新最后一次拉取时间
             * 4. 设置缓存定时推送事件
             */
            public void onConfigLoaded(ConfigData configData) {
                // Applies the config before saving it, then stamps lastFetchTime, which restarts
                // shouldShowAd's 12-hour refetch timer.
                long start = System.currentTimeMillis();
                applyConfigTo(AdConfigManager.this, configData);
                AdPositionCache.saveAdSourceList(configData);
                setLastFetchTime(AdConfigManager.this, SystemClock.elapsedRealtime());
                if (configData.reqFreqConfig != null) {
                    // Forwards frequency settings to AdCacheTimer. freqTime is narrowed to int by
                    // the cast.
                    AdCacheTimer.pushTimed(configData.reqFreqConfig.freqAdIdCeil,
                            (int) configData.reqFreqConfig.freqTime,
                            configData.reqFreqConfig.fillSkipRate,
                            configData.reqFreqConfig.fillAudienceList);
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 当配置加载失败时调用此方法
             * @param errorMsg 错误信息
             * 该方法会执行以下操作：
             * 1. 应用本地缓存中的广告配置
             * 2. 将最后拉取时间设置为0
             */
            @Override
            public void onFailure(String errorMsg) {
                // The cached config may be null, in which case applyConfig resets positionIds to
                // empty and percentage to 100.
                long start = System.currentTimeMillis();
                final ConfigData configData = AdPositionCache.loadAdSourceList();
                applyConfigTo(AdConfigManager.this, configData);
                // A value of 0 still passes shouldShowAd's lastFetchTime >= 0 test, so the next
                // refetch comes once elapsedRealtime itself exceeds 12 hours.
                setLastFetchTime(AdConfigManager.this, 0L);
                long end = System.currentTimeMillis();
                if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSuccess(Object result) {
                // The untyped result is cast to ConfigData and routed to onConfigLoaded.
                long start = System.currentTimeMillis();
                onConfigLoaded((ConfigData) result);
                long end = System.currentTimeMillis();
                if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 如果需要，请求配置数据
     *
     * @description
     * 配置已就绪且未拒绝隐私协议时：
     * 1. 若处于凌晨0点0-10分且设备匹配，则跳过本次请求，只记录请求时间
     * 2. 若距上次记录的时间不足2小时，则跳过本次请求，只记录请求时间
     * 其余情况调用请求方法获取最新配置数据
     */
    public void loadIfNeeded() {
        // Without a ready config, or with privacy denied, it requests right away. Otherwise it
        // skips in two cases: on a matching manufacturer during 00:00–00:10 local time, and when
        // the stored timestamp is under 7,200,000 ms old. Example: stored at 10:00 and now 11:30
        // gives 5,400,000 ms, so it skips.
        long start = System.currentTimeMillis();
        if (!AdPositionCache.isConfigReady() || AppContext2.isPrivacyDenied()) {
            requestConfig();
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (DeviceInfo4.isManufacturerMatch() && hour == 0 && minute <= 10 && minute >= 0) {
            Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A skip still stamps lastRequestTime, which pushes refreshIfExpired's next attempt 12
            // hours out.
            lastRequestTime = SystemClock.elapsedRealtime();
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The timestamp is wall-clock milliseconds read from MMKV. A missing or zero value fails
        // the ts > 0 test and falls through to requestConfig.
        long ts = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (ts > 0L && System.currentTimeMillis() - ts < 2 * 60 * 60 * 1000L) {
            Logger2.logDebug(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastRequestTime = SystemClock.elapsedRealtime();
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        requestConfig();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求广告位数据
     *
     * @param positionId 广告位ID，用于指定要请求的广告位
     */
    public synchronized void requestPosition(String positionId) {
        // Synchronized, so the checks and the add to pendingPositions happen as one step per
        // caller. One fixed id is ignored outright.
        long start = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(positionId)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // pendingPositions is static, and nothing in this class removes entries, so each position
        // triggers at most one request while the process lives.
        if (pendingPositions.contains(positionId)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A strategy request is already in flight, so this call is dropped without marking the
        // position.
        if (loading.get()) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Without network the position is not recorded, which lets a later call retry it.
        if (!DeviceInfo4.isNetworkConnected(AppContext2.getContext())) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The position is marked before requestConfig, so a position whose request fails is not
        // requested again through this method.
        pendingPositions.add(positionId);
        requestConfig();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 无操作
    public void reset() {
        // Does nothing, whatever state the manager is in.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断是否应该展示广告
     *
     * @param positionId 广告位ID
     * @return 如果应该展示广告返回true，否则返回false
     */
    public boolean shouldShowAd(String positionId) {
        // Before deciding, this may trigger two refreshes: fetchConfig when lastFetchTime is over
        // 12 hours old, and requestConfig through refreshIfExpired. Positions on the always-show
        // list return true without the random gate.
        long start = System.currentTimeMillis();
        // lastFetchTime stays -1 until the first apply, which skips the check. It changes only
        // when a fetch completes, so calls made before then meet the same condition again.
        if (lastFetchTime >= 0) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastFetchTime > refreshIntervalMillis) fetchConfig();
        }
        refreshIfExpired();
        if (positionIds != null && positionIds.contains(positionId)) {
            Logger2.logDebug(EventReporter2.logTag,
                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // nextInt(99) yields 0–98. With percentage 100 every draw passes, with 0 none passes, and
        // with 50 the 50 values 0–49 pass out of 99.
        int randomValue = new Random().nextInt(99);
        System.out.println(randomValue);
        Logger2.logDebug(EventReporter2.logTag,
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + percentage);
        if (randomValue < percentage) {
            Logger2.logDebug(EventReporter2.logTag,
                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        Logger2.logDebug(EventReporter2.logTag,
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 加载缓存数据
     *
     * @description
     * 优先从本地缓存加载配置，如果缓存数据存在且未超过30分钟，
     * 则直接应用缓存数据，避免重复请求服务器；
     * 否则，发起远程请求获取最新配置数据。
     */
    public void loadWithCache() {
        // Uses the cached config when one exists, privacy is not denied, and the last update is
        // under 1,800,000 ms old. An update 20 minutes ago is applied directly; 40 minutes ago
        // goes to fetchConfig.
        long start = System.currentTimeMillis();
        initialized.set(true);
        final ConfigData configData = AdPositionCache.loadAdSourceList();
        if (configData != null && !AppContext2.isPrivacyDenied()) {
            long lastUpdateTime = AdPositionCache.loadLastUpdateTime();
            if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < 30 * 60 * 1000L) {
                initialized.set(false);
                // The cached path neither persists the config again nor calls
                // AdCacheTimer.pushTimed, both of which onConfigLoaded does.
                applyConfig(configData);
                // Starts shouldShowAd's 12-hour refetch window from now, even though the data
                // itself may be up to 30 minutes old.
                lastFetchTime = SystemClock.elapsedRealtime();
                Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        initialized.set(false);
        fetchConfig();
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取预加载开关状态
     *
     * @return 返回预加载开关的状态，true表示开启，false表示关闭
     */
    public boolean isPreloadOn() {
        // Rereads the cached config. True only when reqFreqConfig.mergeStatus equals 1.
        long start = System.currentTimeMillis();
        ConfigData configData = AdPositionCache.loadAdSourceList();
        if (configData != null && configData.reqFreqConfig != null) {
            boolean result = configData.reqFreqConfig.mergeStatus == 1;
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 检查是否被阻止
     *
     * @return 如果被阻止返回true，否则返回false
     */
    public boolean isBlocked() {
        // switchOn is set only by setSwitchOn and never cleared here, so once set this always
        // returns true. Otherwise the result follows bidCacheStatus == 1 in the cached config.
        long start = System.currentTimeMillis();
        if (switchOn) {
            Logger2.logInfo(EventReporter2.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        ConfigData configData = AdPositionCache.loadAdSourceList();
        if (configData != null && configData.reqFreqConfig != null) {
            boolean result = configData.reqFreqConfig.bidCacheStatus == 1;
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 初始化方法，用于执行系统初始化操作
     * 该方法会依次执行以下操作：
     * 1. 重新加载广告资源配置缓存
     * 2. 加载产品映射关系
     * 3. 检查并准备刷新操作（如果启用了启动页且满足条件）
     */
    public void init() {
        // Reloads source configs, then restores the id map, then handles the product fetch. With
        // splash disabled, no product fetch is scheduled or deferred.
        long start = System.currentTimeMillis();
        AdSourceConfigCache.reload();
        loadProductMap();
        if (AppContext2.getAppConfig().isSplashEnabled()) {
            // In the background, or when refresh is blocked, the fetch is deferred to
            // runPendingRefresh. In the foreground it is posted to the main thread after 3000 ms.
            if (!AppContext2.isForeground() || AppContext2.getAppConfig().isRefreshBlocked()) {
                pendingRefresh = true;
            } else {
                AdConfigManager self = this;
                ThreadUtils2.postMainDelayed(() -> self.fetchRemoteProducts(), 3000);
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取竞价类型
     *
     * @return 配置中的竞价类型，未配置时返回1
     */
    public int getBidType() {
        // Retries loadBidType on each call while bidType is null, and returns 1 while the lookup
        // keeps missing.
        long start = System.currentTimeMillis();
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        }
        int result = bidType;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 检查是否包含指定ID
     *
     * @param positionId 需要检查的ID
     * @return 远程ID映射非空时在其中查找，否则在本地ID映射中查找；存在返回true，否则返回false
     */
    public boolean containsId(String positionId) {
        // remoteIdMap takes over as soon as it has any entry, and localIdMap is consulted only
        // while it is empty. The lookup is by key, and the loaders use productID as the key.
        long start = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> idMap = localIdMap;
            if (remoteIdMap != null && !remoteIdMap.isEmpty()) {
                idMap = remoteIdMap;
            }
            if (idMap == null) return false;
            return idMap.containsKey(positionId);
        } finally {
            cacheLock.readLock().unlock();
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取最大重试次数
     *
     * @return 最大重试次数，如果最大重试次数小于1，则返回默认值3
     */
    public int getMaxRetry() {
        // Values below 1 fall back to 3. bidCacheLimit 0 returns 3, and 5 returns 5.
        long start = System.currentTimeMillis();
        int result = maxRetry;
        if (result < 1) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 3;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 获取配置中的 RiskShowData
     *
     * @return 配置数据为空时返回null
     */
    public ConfigData.RiskShowData getSettings() {
        // Rereads the cached config each call, and returns null when none exists or riskShowEcpm
        // is unset.
        long start = System.currentTimeMillis();
        ConfigData configData = AdPositionCache.loadAdSourceList();
        ConfigData.RiskShowData result = configData != null ? configData.riskShowEcpm : null;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 执行待处理的刷新操作
     */
    public void runPendingRefresh() {
        // The flag is cleared before posting, so a second call does nothing until init sets it
        // again.
        long start = System.currentTimeMillis();
        if (pendingRefresh) {
            pendingRefresh = false;
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    fetchFromServer(AdConfigManager.this);
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1708589847404L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取场景名称
     *
     * @return 场景名称字符串，如果配置数据为空则返回空字符串
     */
    public String getSceneName() {
        // Returns the config's ip field, or "" when no cached config exists.
        long start = System.currentTimeMillis();
        String result;
        final ConfigData configData = AdPositionCache.loadAdSourceList();
        result = configData != null ? configData.ip : "";
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * compareAndSet lets only one strategy request run. loading is reset in onLoadSuccess or
     * onLoadError, and until one of them runs, requestConfig and requestPosition do nothing.
     */
    public void requestConfig() {
        long start = System.currentTimeMillis();
        if (loading.compareAndSet(false, true)) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdStrategyManager2.getInstance().loadFromProto((s) -> onLoadSuccess(s), (volleyError) -> onLoadError(volleyError));
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Setting lastRequestTime to 0 makes refreshIfExpired request again on the next shouldShowAd
     * call.
     */
    private void onLoadError(VolleyError volleyError) {
        long start = System.currentTimeMillis();
        Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
        loading.set(false);
        lastRequestTime = 0;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * One-way switch with no matching reset in this class. It makes isBlocked return true from
     * then on.
     */
    public void setSwitchOn() {
        long start = System.currentTimeMillis();
        switchOn = true;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取 ECPM 阈值
     *
     * @return 配置中的 ECPM 阈值，如果未设置则返回1
     */
    public BigDecimal getEcpmThreshold() {
        // Like getPriceFloor, it stores 1 as the default, which stays until applyConfig parses a
        // faPrice.
        long start = System.currentTimeMillis();
        if (ecpmThreshold == null) ecpmThreshold = BigDecimal.valueOf(1);
        BigDecimal result = ecpmThreshold;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 获取产品ID对应的广告位ID
     *
     * @param productId 产品ID
     * @return 映射到的广告位ID；没有映射或映射为空时返回 productId 本身
     */
    public String getPositionId(String productId) {
        // Chooses the map as containsId does and returns the mapped id when it is non-empty, else
        // the input. With remote {"p1":"pos9"}, "p1" gives "pos9", "p2" gives "p2", and a mapping
        // to "" gives the input back.
        long start = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> idMap = localIdMap;
            if (remoteIdMap != null && !remoteIdMap.isEmpty()) {
                idMap = remoteIdMap;
            }
            if (idMap != null && idMap.containsKey(productId)) {
                String positionId = idMap.get(productId);
                if (!TextUtils.isEmpty(positionId)) return positionId;
            }
            return productId;
        } finally {
            cacheLock.readLock().unlock();
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until applyConfig receives a non-null config, and otherwise the projectId from that
     * config.
     */
    public String getConfigVersion() {
        long start = System.currentTimeMillis();
        String result = configVersion;
        long end = System.currentTimeMillis();
        if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Holder-class singleton: INSTANCE is created when this class initializes, which happens on
     * the first getInstance call, and JVM class initialization runs it once.
     */
    public static class SingletonHolder {

        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private SingletonHolder() {
        }

        /**
         * Always returns the same INSTANCE.
         */
        public static AdConfigManager getInstance() {
            long start = System.currentTimeMillis();
            AdConfigManager result = INSTANCE;
            long end = System.currentTimeMillis();
            if ((end - start) > 1708589847405L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }
}
