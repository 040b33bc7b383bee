/*
 * Keeps the state of one load and one show for a single source: volatile loading, loadFinished and
 * loadSucceeded flags, an optional price and a cache level. startLoad clears the previous result
 * and then calls loadAd; the subclass answers through onLoadSuccess or an onLoadFailed form, which
 * set the flags and, only when a chain is attached, pass the loader to it. The wrapped listener
 * turns a zero-argument onAdLoaded into onLoadSuccess while a chain is attached. A loader can be
 * shown only once, since nothing clears the shown flag, and many accessors are aliases over the
 * same few fields.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.global.AdSourceType;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import unnamed.AdConfig2;
import unnamed.AdListener;
import unnamed.AdListener2;
import unnamed.AdSelector;
import unnamed.AdSlotManager;
import unnamed.BaseAdChain;
import unnamed.BaseAdListener;
import unnamed.CachedLoader;
import unnamed.Inventory;
import unnamed.Logger2;
import unnamed.RecordData;
import unnamed.ValueHolder;
import unnamed.ViewStateStore;

/**
 * 广告加载器基类：一个广告源（平台 + 代码位）在一个广告位上的一次加载和展示。
 * <p>
 * 加载链（{@link BaseAdChain}）启动各加载器（{@link #startLoad()}），平台加载器实现 {@link #loadAd()} 和
 * {@link #showAd(Activity)}，拿到结果后调用 {@link #onLoadSuccess()} 或 {@link #onLoadFailed(String)}。
 * 成功的加载器交给链去比较（瀑布流先到先得、竞价比价格），失败的交给链去启动下一个。
 */
public abstract class AdLoader {

    /**
     * Replaced by createLoader when a cached loader is handed to another position.
     */
    public Context context;
    /** 广告源（平台） */
    public final BaseAdListener adSource;
    /** 本加载器的广告源配置 */
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    /**
     * Wrapped by loadHook in the constructor; destroy sets it to null, and createLoader puts in a
     * listener as given, without the wrapper.
     */
    public AdListener2 listener;
    /**
     * Final, so it keeps the constructor's value even when createLoader rebinds the loader.
     */
    public final ViewStateStore adContainer;
    /** 广告位ID */
    public final String positionId;
    /** 平台代码位ID */
    public String codeId;
    /** 广告源ID */
    public String sourceId;
    /**
     * Starts as positionId; logState writes under it.
     */
    public String logTag;
    public int priority;
    public int level;
    public int rank;
    /** 价格（元），未出价时为 null */
    public Double ecpm;
    /**
     * True only after setEcpm or setBidPrice gets a non-null price; the constructor sets ecpm from
     * thirdEcpm directly and leaves this false.
     */
    public boolean hasPrice;
    /**
     * Volatile, like loadSucceeded and loading, so a thread other than the writer sees the latest
     * value.
     */
    public volatile boolean loadFinished;
    public volatile boolean loadSucceeded;
    public boolean rejected;
    public boolean handled;
    public boolean reusable;
    public boolean reported;
    public boolean cacheValid = true;
    public boolean fallback;
    public boolean preloaded;
    public String requestId;

    /**
     * Neighbour links; destroyChain follows only next, and setting one link does not set the
     * matching link on the other loader.
     */
    private AdLoader next;
    private AdLoader prev;
    private BaseAdChain adChain;
    private AdSlotManager slotManager;
    private volatile boolean loading;
    private boolean shown;
    private boolean used;
    private boolean cached;
    /**
     * startLoad refuses to run and canStart returns false while this is false.
     */
    private boolean enabled = true;
    private int index;
    /**
     * Bit set driven by addFlag, removeFlag and hasFlag.
     */
    private int flags;
    private int status;
    private boolean riskPreload;
    private long loadedTime;
    private long loadTimeout;
    private int cacheTime;
    private String errorMessage;
    private String cacheKey;
    private PositionConfigBean positionConfig;
    /**
     * Stays -1 until one of the mark methods sets 0, 1 or 2.
     */
    private int cacheLevel = -1;
    private int cacheIndex;
    private RecordData recordData = new RecordData();
    private AdSelector.AdResult adResult;
    private Inventory.Measure measure;
    /**
     * Set by attachUpstream and returned by getBindingLoader.
     */
    private AdLoader boundLoader;
    private AdLoader fallbackLoader;
    private ValueHolder valueHolder;
    private boolean checked;
    private int shareCount;
    private long cachedAt;

    public AdLoader(Context context, BaseAdListener adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener2 listener, ViewStateStore adContainer, String positionId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        // The wrapper is built before any chain is attached, but it reads adChain on each call, so
        // a chain attached later still takes over onAdLoaded.
        this.listener = loadHook(listener);
        this.adContainer = adContainer;
        this.positionId = positionId;
        // Without an item, codeId stays null, priority 0 and ecpm null.
        if (positionConfigItem != null) {
            this.codeId = positionConfigItem.getAdId();
            this.priority = positionConfigItem.getPriorityS();
            // A null thirdEcpm marks a bidding source, whose ecpm stays null until a price arrives
            // through setEcpm.
            if (positionConfigItem.getThirdEcpm() != null) {
                this.ecpm = positionConfigItem.getThirdEcpm();
            }
        }
        this.logTag = positionId;
    }

    /**
     * 平台加载器拿到广告时调 listener.onAdLoaded()：在加载链里时这一步是本加载器的加载成功（{@link #onLoadSuccess()}），
     * 由链去比较、选出的广告再由链告诉广告位；不在链里时照转。其余事件原样转给 listener（它实现的接口都保留）。
     */
    private AdListener2 loadHook(AdListener2 target) {
        // No listener, no wrapper: the field stays null and every caller checks it.
        if (target == null) {
            return null;
        }
        java.util.Set<Class<?>> types = new java.util.LinkedHashSet<>();
        // Collects the interfaces declared on the class and each superclass so the proxy can be
        // cast to every listener type the target implements; the LinkedHashSet drops repeats while
        // keeping order.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            java.util.Collections.addAll(types, type.getInterfaces());
        }
        return (AdListener2) java.lang.reflect.Proxy.newProxyInstance(target.getClass().getClassLoader(),
                types.toArray(new Class<?>[0]), (proxy, method, args) -> {
                    // A proxy passes null args for a method with no parameters, so this matches
                    // only the zero-argument onAdLoaded; an overload with arguments is forwarded.
                    if (adChain != null && args == null && method.getName().equals("onAdLoaded")) {
                        onLoadSuccess();
                        return null;
                    }
                    try {
                        // Calls such as toString and equals also arrive here and go to the target.
                        return method.invoke(target, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Rethrows what the listener itself threw rather than the reflection
                        // wrapper.
                        throw e.getCause();
                    }
                });
    }

    // ---- 平台加载器实现 ----

    /** 向平台请求广告 */
    protected void loadAd() {
    }

    /** 在页面上展示已加载的广告 */
    protected void showAd(Activity activity) {
    }

    public boolean isReady() {
        return isAvailable();
    }

    public void destroy() {
        // Clearing loading lets a later startLoad run again; dropping the listener stops further
        // events reaching it.
        loading = false;
        listener = null;
    }

    // ---- 加载 ----

    public void startLoad() {
        // A second call while a load is in flight is ignored, as is any call on a disabled loader.
        if (loading || !enabled) {
            return;
        }
        loading = true;
        loadFinished = false;
        loadSucceeded = false;
        // The old result is cleared before loadAd, so a callback that fires synchronously inside
        // loadAd is not overwritten afterwards.
        errorMessage = null;
        loadAd();
    }

    public void onLoadSuccess() {
        loading = false;
        loadFinished = true;
        loadSucceeded = true;
        // uptimeMillis is unaffected by wall-clock changes and does not count deep sleep.
        loadedTime = SystemClock.uptimeMillis();
        reportDeviceInfo();
        // Without a chain the success ends here; this method does not call the listener.
        if (adChain != null) {
            adChain.scheduleLoadedCallback(this);
        }
    }

    public void onLoadFailed(String message) {
        loading = false;
        loadFinished = true;
        loadSucceeded = false;
        errorMessage = message;
        // Without a chain the failure only updates the flags and message.
        if (adChain != null) {
            adChain.scheduleProcess(this);
        }
    }

    public void onLoadFailed() {
        // Reuses the stored message; for example setError("x") followed by onLoadFailed() fails
        // with "x".
        onLoadFailed(errorMessage);
    }

    public void onLoadFail(String message) {
        onLoadFailed(message);
    }

    public void markFailed(String message) {
        onLoadFailed(message);
    }

    /** 超时未返回，按失败处理 */
    public void markTimeout() {
        // A loader that already finished, successful or not, keeps its result; otherwise it fails
        // with a null message, which replaces any message set earlier.
        if (!loadFinished) {
            onLoadFailed(null);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRequesting() {
        return loading;
    }

    public boolean isCached() {
        return cached;
    }

    public void markCached() {
        cached = true;
    }

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean isLoadSucceeded() {
        return loadSucceeded;
    }

    public boolean isSuccess() {
        return loadSucceeded;
    }

    public boolean isFinished() {
        return loadFinished;
    }

    public void setFinished(boolean finished) {
        // Touches only loadFinished, so setFinished(true) while loadSucceeded is false makes
        // isFailed true.
        this.loadFinished = finished;
    }

    public boolean isFailed() {
        // Before any load both flags are false, so a fresh loader is neither failed nor loaded.
        return loadFinished && !loadSucceeded;
    }

    public boolean hasFailed() {
        return isFailed();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setError(String message) {
        this.errorMessage = message;
    }

    public long getLoadedTime() {
        return loadedTime;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(long loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    // ---- 展示 ----

    public void show(Activity activity, int zOrder) {
        show(activity, zOrder, false);
    }

    public void show(Activity activity, int zOrder, boolean immediately) {
        // isReady is isAvailable unless overridden, so a loader that failed, is still loading or
        // has already been shown reports onAdShowFailed, when a listener is present, and stops.
        if (!isReady()) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // Both flags are set before showAd, so isAvailable turns false even if showAd then fails,
        // and a second show call takes the failure path.
        shown = true;
        used = true;
        showAd(activity);
    }

    public void showNow(Activity activity, int zOrder) {
        show(activity, zOrder, true);
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isUsed() {
        return used;
    }

    public void markUsed() {
        used = true;
    }

    // ---- 价格 ----

    public double getEcpm() {
        // An unpriced loader reads as 0.
        return ecpm != null ? ecpm : 0;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
        // For example setBidPrice(1.5) leaves ecpm 1.5 and hasPrice true; setEcpm(null) clears
        // both.
        this.hasPrice = ecpm != null;
    }

    public boolean hasBidPrice() {
        return hasPrice;
    }

    public void setBidPrice(double price) {
        setEcpm(price);
    }

    public double getBidPrice() {
        return getEcpm();
    }

    /** 实时竞价的广告源 */
    public boolean isBidding() {
        // No item gives false; an item with null thirdEcpm gives true even after a price is set
        // through setEcpm, since only the item is read.
        return positionConfigItem != null && positionConfigItem.getThirdEcpm() == null;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // ---- 所在的链和广告位 ----

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        // setNext and setNextLoader write the same link; prev is not touched.
        this.next = next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public void setNextLoader(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public BaseAdChain getAdChain() {
        return adChain;
    }

    public void setAdChain(BaseAdChain adChain) {
        // Every chain-binding alias ends here, and the load callbacks read this field each time,
        // so rebinding mid-load sends the result to the new chain.
        this.adChain = adChain;
    }

    public void attachChain(BaseAdChain adChain) {
        setAdChain(adChain);
    }

    public BaseAdChain getChain() {
        return adChain;
    }

    public void setChain(BaseAdChain adChain) {
        setAdChain(adChain);
    }

    public void setController(BaseAdChain adChain) {
        setAdChain(adChain);
    }

    public void bindController(BaseAdChain adChain) {
        setAdChain(adChain);
    }

    public void attachTo(BaseAdChain adChain) {
        setAdChain(adChain);
    }

    public BaseAdChain getController() {
        return adChain;
    }

    public BaseAdChain getOwner() {
        return adChain;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AdSlotManager getSlotManager() {
        return slotManager;
    }

    public AdSlotManager getPlacement() {
        return slotManager;
    }

    public void bindController(AdSlotManager slotManager, String sourceId) {
        // Same name as the chain overload but binds the position manager and source id instead;
        // the chain link is untouched.
        this.slotManager = slotManager;
        this.sourceId = sourceId;
    }

    /** 加载链处理本加载器的结果之前调用 */
    public void beforeHandle() {
    }

    // ---- 标识 ----

    public String getPositionId() {
        return positionId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAdId() {
        return codeId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return adSource != null ? adSource.getAdSourceName() : null;
    }

    public BaseAdListener getAdSource() {
        return adSource;
    }

    public int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
    }

    /** 本加载器这次加载的上报记录 */
    public RecordData getRecordData() {
        return recordData;
    }

    public void setRecordData(RecordData recordData) {
        this.recordData = recordData;
    }

    /** 在广告位缓存里的键 */
    public String getCacheKey() {
        // Falls back to positionId until setCacheKey or loadWithKey sets a key; for example
        // positionId "p1" with no key gives "p1".
        return cacheKey != null ? cacheKey : positionId;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /** 配置里的权重，同价时按它排 */
    public boolean isFallback() {
        return fallback;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public String getRequestId() {
        return requestId;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public int getWeight() {
        // The item's weightL, or 0 when there is no item.
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    public boolean isReusable() {
        return reusable;
    }

    public boolean isCacheValid() {
        return cacheValid;
    }

    /** 有缓存时长且已超过 */
    public boolean isCacheExpired() {
        // The expiry rule lives in CachedLoader.isLoaderExpired.
        return CachedLoader.isLoaderExpired(this);
    }

    // ---- 缓存级别：0 本广告位，1 共享，2 全局，-1 未定 ----

    public int getCacheLevel() {
        return cacheLevel;
    }

    public void markNormalCache() {
        cacheLevel = 0;
    }

    public void markSharedCache() {
        cacheLevel = 1;
    }

    public void markGlobalCache() {
        cacheLevel = 2;
    }

    public int getCacheIndex() {
        return cacheIndex;
    }

    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    /** 日志里的一行说明：广告源、代码位、价格和状态 */
    public String getDescription() {
        // For example source "S", codeId "c1", no price and status 0 give "S/c1/0.0/0"; getEcpm is
        // a double, so a missing price prints as 0.0.
        return getSourceName() + "/" + codeId + "/" + getEcpm() + "/" + status;
    }

    public int getAdType() {
        // -1 means the loader has no item.
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    /** 广告位类型（缓存按它归并） */
    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public String getAdPlatform() {
        return positionConfigItem != null ? positionConfigItem.getAdPlatform() : null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStatus() {
        return status;
    }

    /** 风控下发的平台条件选中了它，再为它的广告位预加载一次 */
    public void setRiskPreload(boolean riskPreload) {
        this.riskPreload = riskPreload;
    }

    /** 加载到的广告：预加载池按广告位存放的就是这个加载器 */
    public AdLoader getAdData() {
        // Returns this same instance, so storing the result stores the loader itself.
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** 放进缓存的时刻（开机时长毫秒），缓存时长从这里算起 */
    public long getCachedAt() {
        return cachedAt;
    }

    public void setCachedAt(long cachedAt) {
        this.cachedAt = cachedAt;
    }

    public void addFlag(int flag) {
        // For example addFlag(1) then addFlag(4) gives flags 5, hasFlag(4) is true, and
        // removeFlag(1) leaves 4.
        flags |= flag;
    }

    public void removeFlag(int flag) {
        flags &= ~flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void release() {
        destroy();
    }

    /** 用缓存键发起加载 */
    public void loadWithKey(String key) {
        // The key is set before startLoad, so it stays even when startLoad returns early.
        setCacheKey(key);
        startLoad();
    }

    /** 重新加载前清掉上次的结果 */
    public void resetState() {
        // shown and used stay set, so a loader that was shown remains unavailable after a reset;
        // clearing loading also lifts the startLoad guard.
        loading = false;
        loadFinished = false;
        loadSucceeded = false;
        errorMessage = null;
    }

    /** 销毁从本加载器起的整条链 */
    public void destroyChain() {
        // Follows next links only; loaders before this one and the links themselves are kept.
        for (AdLoader loader = this; loader != null; loader = loader.getNext()) {
            loader.destroy();
        }
    }

    /** 共享/全局缓存里的加载器（不是本广告位自己的） */
    public boolean isShared() {
        // True for levels 1 and 2; -1 (unset) and 0 are not shared.
        return cacheLevel > 0;
    }

    /** 缓存里的加载器交给另一个广告位用：换上那个广告位的上下文、请求和监听器 */
    public AdLoader createLoader(Context context, AdSlotManager slotManager, ViewStateStore adContainer,
                                 String requestId, AdListener2 listener) {
        // Returns this instance rebound, not a new loader, so the previous position's listener no
        // longer gets events.
        this.context = context;
        this.listener = listener;
        this.slotManager = slotManager;
        this.requestId = requestId;
        return this;
    }

    /** 广告信息：代码位、价格和广告源 */
    public AdConfig2 getAdInfo() {
        // The weight carries the price, 0 when unpriced.
        AdConfig2 info = new AdConfig2();
        info.setPlacementId(codeId);
        info.setWeight(getEcpm());
        info.setTitle(getSourceName());
        info.setSourceType(getSourceType());
        return info;
    }

    /** 广告形式，平台加载器给出 */
    public AdSourceType getSourceType() {
        return AdSourceType.OTHER;
    }

    public BaseAdListener getSourceInfo() {
        return adSource;
    }

    /** 记一行加载日志（广告位的日志里也留一份） */
    public void logState(String state) {
        // Also appended to the position manager's log when one is bound.
        Logger2.logInfo(logTag, state);
        if (slotManager != null) {
            slotManager.appendLog(state);
        }
    }

    /** 竞价输给了 winner，平台加载器告诉平台 */
    public void sendBiddingFail(AdLoader winner) {
    }

    /** 加载成功后上报平台 SDK 的应用信息，平台加载器给出 */
    public void reportDeviceInfo() {
    }

    /** 平台 SDK 的广告对象（上报时读它的字段），平台加载器给出 */
    public Object fetchSourceObject() throws Throwable {
        return null;
    }

    /** 平台返回的广告对象，平台加载器给出 */
    public Object getAdObject() {
        return null;
    }

    /** 竞价结果（最高价、均价）和按它选出的素材规格 */
    public void setAdResult(AdSelector.AdResult adResult, Inventory.Measure measure) {
        this.adResult = adResult;
        this.measure = measure;
    }

    /** 竞价时本加载器要达到的价格 */
    public double getThresholdEcpm() {
        // A null revealEcpm or a missing item gives 0.
        Double reveal = positionConfigItem != null ? positionConfigItem.getRevealEcpm() : null;
        return reveal != null ? reveal : 0;
    }

    /** 竞价落败：绑到胜出（价高）的加载器上 */
    public void attachUpstream(AdLoader upstream) {
        this.boundLoader = upstream;
    }

    /** 竞价胜出时得知次高价的加载器，出价的平台加载器据此报价 */
    public void attachDownstream(AdLoader downstream) {
    }

    /** 能否开始加载 */
    public boolean canStart() {
        return isEnabled();
    }

    /** 加载成功且还没展示，可以拿去展示 */
    public boolean isAvailable() {
        // Once shown this stays false, since nothing resets shown.
        return loadSucceeded && !shown;
    }

    public AdLoader getBindingLoader() {
        return boundLoader;
    }

    /** 展示不成时用的兜底加载器 */
    public void bindFallback(AdLoader fallback) {
        this.fallbackLoader = fallback;
    }

    public boolean isIdle() {
        // True before the first load and after resetState; false while loading and after any
        // result.
        return !loading && !loadFinished;
    }

    public void setValueHolder(ValueHolder valueHolder) {
        this.valueHolder = valueHolder;
    }

    public ValueHolder getValueHolder() {
        return valueHolder;
    }

    /** 已做过展示次数检查 */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 多个广告位共用本加载器：开始计数并逐个加一 */
    public void beginShare() {
        // For example beginShare followed by two increments makes getRetainCount return 2.
        shareCount = 0;
    }

    public void incrementShareCount() {
        shareCount++;
    }

    public int getRetainCount() {
        return shareCount;
    }
}
