/*
 * Keeps a registry of ad source adapters behind one lazily created manager. The first getInstance
 * call builds it, and the constructor registers a fixed sequence of sources using app ids and keys
 * from the AdSdkConfig, then starts them when app params exist and the user is not a VIP. Each
 * source is stored by name in the sources map, and its upper-cased id goes into loadedIds only
 * when it resolved to a real adapter. loadAllSources later adds sources from the cached configs,
 * and the start and init methods load adapters under a per-name lock, checking readiness before
 * and inside it.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告平台管理器类
 * <p>
 * 负责管理广告平台的注册、初始化、构建和启动。
 * 使用单例模式确保全局唯一的广告平台管理实例。
 * </p>
 */
public class AdSourceManager {

    // ==================== 静态字段 ====================

    // 广告平台类映射表 (key: 平台ID, value: 平台类)
    private static final Map<String, Class<? extends BaseAdListener>> sourceClasses = new HashMap<>();

    // 广告平台配置映射表 (key: 平台名称, value: 平台配置)
    private static final Map<String, SourceConfig> sourceConfigs = new HashMap<>();

    // 单例实例
    private static AdSourceManager instance;

    // ==================== 实例字段 ====================

    // 广告平台映射表 (key: 平台名称, value: 广告平台实例)
    private Map<String, BaseAdListener> sources;

    // 广告平台ID数组
    private final String[] sourceIds = {};

    // 是否已初始化广告平台
    private boolean initialized = false;

    // 广告配置提供者
    private AdSdkConfig provider;

    // 已加载的广告平台ID集合
    private Set<String> loadedIds;

    // ==================== 构造函数 ====================

    /**
     * 私有构造函数，用于初始化广告平台管理器
     *
     * @param provider 广告配置提供者
     */
    private AdSourceManager(AdSdkConfig provider) {
        // The provider must be assigned and loadedIds created before registerDefaultSources runs,
        // because that method reads app ids from the provider and loadSource adds to loadedIds.
        this.provider = provider;
        this.loadedIds = new HashSet<>();
        // Also creates the sources map, so every instance method that reads sources depends on
        // this call having run.
        registerDefaultSources();
    }

    // ==================== 平台加载与注册 ====================

    /**
     * 加载指定广告平台
     *
     * @param sourceId 平台标识
     * @param keys     应用标识符
     * @return 是否加载成功
     */
    private boolean loadSource(String sourceId, String... keys) {
        // An empty key means nothing is registered and false is returned. anyEmpty treats a null
        // or zero-length key array as acceptable, so a call with no keys goes on to register.
        if (anyEmpty(keys)) {
            return false;
        }

        // registerSource always stores an entry, even a placeholder. Only a real adapter gets its
        // upper-cased id recorded, and checkVersion either returns true or throws.
        boolean success = registerSource(sourceId);
        if (success && checkVersion(sourceId)) {
            loadedIds.add(sourceId.toUpperCase());
        }
        // Reports the registration result, whatever checkVersion did.
        return success;
    }

    /**
     * 注册指定广告平台
     *
     * @param sourceId 平台标识
     * @return 是否注册成功
     */
    private boolean registerSource(String sourceId) {
        // resolveSource never returns null, so the map entry is never null, and it is keyed by the
        // id as passed rather than by the adapter's own name.
        BaseAdListener adListener = resolveSource(sourceId);
        sources.put(sourceId, adListener);

        // 占位平台视为注册失败
        return !(adListener instanceof NamedAdTask);
    }

    // ==================== 平台配置管理 ====================

    /**
     * 获取指定平台的配置
     *
     * @param platformName 平台名称
     * @return 平台配置
     */
    @Nullable
    public static SourceConfig getSourceConfig(String platformName) {
        // Returns null when no config was registered under that name.
        return sourceConfigs.get(platformName);
    }

    /**
     * 获取广告平台管理器的单例实例
     *
     * @return 广告平台管理器的单例实例
     */
    public static AdSourceManager getInstance(AdSdkConfig provider) {
        // Checks again inside the class lock so two threads racing on first use build only one
        // manager. The provider is used only on that first creation, and later arguments are
        // ignored.
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(provider);
                }
            }
        }
        return instance;
    }

    /**
     * 获取必须存在的 AdSourceManager 实例。
     *
     * 说明：
     * - 该方法不会创建新实例。
     *
     * @return 当前存在的 AdSourceManager 实例。
     * @throws RuntimeException 当实例尚未通过 {@link #getInstance(AdSdkConfig)} 初始化时抛出。
     */
    public static AdSourceManager requireInstance() {
        // Read once into a local so the null check and the return use the same reference.
        final AdSourceManager manager = instance;
        if (manager == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    // ==================== 平台创建与注册 ====================

    /**
     * 创建并注册新的广告平台
     *
     * @param sourceId 平台标识
     * @param keys     应用标识符
     */
    private void createSource(String sourceId, String... keys) {
        // The id must be present in sourceClasses, otherwise an IllegalArgumentException stops the
        // caller, including loadAllSources mid-loop.
        Class<? extends BaseAdListener> sourceClass = sourceClasses.get(sourceId);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The keys are only checked for emptiness here and are not handed to the adapter.
        if (anyEmpty(keys)) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        BaseAdListener source = null;
        try {
            // Reflective no-arg construction. On any failure the stack trace and a warning are
            // printed and source stays null, so nothing is registered.
            source = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logWarn(null, sourceClass.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (source != null) {
            // Keyed by the adapter's own resolved name, not by sourceId, while loadedIds records
            // the upper-cased sourceId.
            sources.put(source.resolveSourceName(), source);
            loadedIds.add(sourceId.toUpperCase());
            Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getClass().getSimpleName());
        }
    }

    // ==================== 平台验证 ====================

    /**
     * 注册广告平台配置
     *
     * @param config 平台配置
     */
    public static void registerConfig(SourceConfig config) {
        // A null config or an empty sourceName is ignored, and a later config with the same name
        // replaces the earlier one.
        if (config == null || TextUtils.isEmpty(config.sourceName)) {
            return;
        }
        sourceConfigs.put(config.sourceName, config);
    }

    /**
     * 检查指定平台的版本
     *
     * @param source 平台标识
     * @return 版本是否合法
     */
    private boolean checkVersion(String source) {
        // Outside debug builds every source passes without consulting the version registry.
        if (!AppContext2.isDebug()) {
            return true;
        }

        AdVersionRegistry.VersionInfo info = AdVersionRegistry.getVersionInfo(source);
        AdVersionRegistry.VersionInfo newInfo = AdVersionRegistry.fromVersion(source);
        // Throws only when the registry has info for the source and its target code is lower than
        // the one from fromVersion. For example, 3 against 5 throws, and 5 against 5 passes.
        if (info != null && info.getTargetCode() < newInfo.getTargetCode()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + newInfo.getTargetName());
        }
        return true;
    }

    /**
     * 通知结果回调
     *
     * @param callback 结果回调
     * @param success  是否成功
     * @param msg      结果消息
     */
    private void notifyCallback(BaseAdListener.Callback2 callback, boolean success, String msg) {
        // A null callback is silently skipped.
        if (callback != null) {
            callback.onResult(success, msg);
        }
    }

    /**
     * 检查是否有任何一个字符串为空
     *
     * @param values 字符串值
     * @return 是否有任何一个字符串为空
     */
    private boolean anyEmpty(String... values) {
        // Example: anyEmpty("a", "") gives true, anyEmpty("a") gives false, and anyEmpty() gives
        // false.
        if (values == null || values.length == 0) {
            return false;
        }
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 分发结果回调
     *
     * @param aSourceManager 广告平台管理器
     * @param callback       结果回调
     * @param success        是否成功
     * @param msg            结果消息
     */
    public static void dispatchCallback(AdSourceManager aSourceManager, BaseAdListener.Callback2 callback, boolean success, String msg) {
        // Static bridge used by the anonymous callback in initSource to reach this instance's
        // notifyCallback.
        aSourceManager.notifyCallback(callback, success, msg);
    }

    /**
     * 注册广告平台
     */
    private void registerDefaultSources() {
        // Reuses and clears an existing map, so entries from earlier registration do not survive.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // Sources are registered in this fixed order. Any whose id or key comes back empty from
        // the provider is skipped.
        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getFirstSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getSecondSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getThirdSourceAppId());

        // This source needs both an app id and an app key. If either is empty, it is skipped.
        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getFourthSourceAppId(), provider.getFourthSourceAppKey());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getFifthSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getSixthSourceAppId(), provider.getSixthSourceAppKey());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getSeventhSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getEighthSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getNinthSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getTenthSourceAppId(), provider.getTenthSourceAppKey());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getEleventhSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getTwelfthSourceAppId());

        // This entry's key is a constant string rather than a value from the provider.
        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getFourteenthSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getFifteenthSourceAppId());

        loadSource(StringDecoder.decode(new byte[]{}, new byte[]{}), provider.getSixteenthSourceAppId(), provider.getSixteenthSourceAppKey());

        // Loading only begins when params exist and the user is not a VIP; otherwise startAll must
        // be called later.
        if (isEnvironmentReady()) {
            startAll();
        }
    }

    // ==================== 平台查询与管理 ====================

    /**
     * 检查环境是否已准备好
     *
     * @return 环境是否已准备好
     */
    private boolean isEnvironmentReady() {
        // Without app params there is nothing to pass to doLoad, so the environment counts as not
        // ready.
        if (AppContext2.getParams() == null) {
            return false;
        }

        if (ConfigManager.getInstance().isVipUser()) {
            return false;
        }
        return true;
    }

    /**
     * 创建并存储广告平台
     *
     * @param source 平台标识
     * @param clazz  平台类
     */
    private void createAndStore(String source, Class<? extends BaseAdListener> clazz) {
        // Like createSource, but with no class lookup or key check. A construction failure only
        // prints the stack trace.
        BaseAdListener instance = null;
        try {
            instance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (instance != null) {
            sources.put(instance.resolveSourceName(), instance);
            loadedIds.add(source.toUpperCase());
        }
    }

    /**
     * 获取已加载的广告平台ID集合
     *
     * @return 已加载的广告平台ID集合
     */
    public Set<String> getLoadedSourceIds() {
        // Read-only view that reflects later additions to loadedIds.
        return Collections.unmodifiableSet(loadedIds);
    }

    /**
     * 根据平台名称构建对应的广告平台
     *
     * @param sourceName 平台名称
     * @return 广告平台实例
     */
    public BaseAdListener resolveSource(String sourceName) {
        // When the factory has no adapter for the name, a NamedAdTask placeholder is returned
        // instead of null. registerSource uses that type to report failure.
        BaseAdListener task = AdLoaderFactory2.createAdapter(sourceName);
        if (task != null) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
        } else {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 创建占位平台
            task = new NamedAdTask(sourceName);
        }
        return task;
    }

    /**
     * 启动所有广告平台
     */
    public void startAll() {
        // Runs once. The flag is set even when sources were missing, ready or expired, so those
        // are not retried by later calls.
        if (initialized) return;
        for (String id : sourceIds) {
            BaseAdListener source = getSource(id);
            if (source == null) continue;
            // The unlocked ready check avoids locking loaded sources. It is repeated inside the
            // lock because another thread may have loaded the source meanwhile.
            if (source.isReady()) continue;
            // 单独锁住一个广告平台，防止重复加载
            synchronized (id) {
                if (source.isReady()) continue;
                if (source.isExpired()) continue;
                source.doLoad(AppContext2.getApplication(), AppContext2.getParams());
            }

        }
        initialized = true;
    }

    /**
     * 初始化指定广告平台
     *
     * @param sourceName 平台名称
     * @param callback   结果回调
     */
    public void initSource(String sourceName, BaseAdListener.Callback2 callback) {
        // An unregistered name reports failure to the callback.
        BaseAdListener source = getSource(sourceName);
        if (source == null) {
            notifyCallback(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // An already ready source reports success with an empty message at once, without loading.
        if (source.isReady()) {
            notifyCallback(callback, true, "");
            return;
        }

        synchronized (sourceName) {
            if (!source.isReady()) {
                // The adapter's result is forwarded through dispatchCallback, and a null callback
                // is tolerated there.
                source.loadAd(AppContext2.getApplication(), AppContext2.getParams(), new BaseAdListener.Callback2() {
                    @Override
                    public void onResult(boolean success, String msg) {
                        dispatchCallback(AdSourceManager.this, callback, success, msg);
                    }
                });
            } else {
                notifyCallback(callback, true, "");
            }
        }
    }

    /**
     * 获取指定广告平台
     *
     * @param sourceName 平台名称
     * @return 广告平台实例
     */
    public BaseAdListener getSource(String sourceName) {
        // Names match the ids given to loadSource, or the adapter names stored by createSource.
        return sources.get(sourceName);
    }

    /**
     * 加载所有广告平台
     */
    public void loadAllSources() {
        // Each cached config is visited, and names already in loadedIds or with a null config are
        // skipped.
        Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();
        for (String sourcename : configs.keySet()) {
            AdSourceIDConfig config = configs.get(sourcename);
            if (loadedIds.contains(sourcename) || config == null) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourcename + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // Keys are collected in the order appId, appKey, appSecret, dropping empty ones. For
            // example, appId "x", empty appKey and appSecret "y" give ["x","y"]. If all three are
            // empty, the array is empty, which anyEmpty accepts.
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                list.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                list.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                list.add(config.appSecret);
            }
            String[] keys = list.toArray(new String[0]);

            if (AppContext2.isDebug()) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourcename + " " + config.toString());
                // 只记录数量，不输出密钥
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourcename + " " + keys.length);
            }

            // The map key decides the path, but createSource looks up config.platform in
            // sourceClasses and throws when it is absent.
            if (sourceClasses.containsKey(sourcename)) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                createSource(config.platform, keys);
            } else {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Otherwise the adapter comes from the factory path, with the placeholder
                // fallback.
                loadSource(config.platform, keys);
            }
        }
    }

    /**
     * 获取所有广告平台列表
     *
     * @return 广告平台列表
     */
    public List<BaseAdListener> getSourceList() {
        // Returns a copy, so changing the list does not alter the registered sources.
        return new ArrayList<>(sources.values());
    }

    /**
     * 设置所有广告平台的可用性
     *
     * @param enable 是否可用
     */
    public void setAllEnabled(boolean enable) {
        if (sources == null) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Passes the flag to every registered source, placeholders included.
        for (BaseAdListener source : sources.values()) {
            source.reportStatus(enable);
        }
    }

    /**
     * 启动指定广告平台
     *
     * @param sourceName 平台名称
     */
    public void startSource(String sourceName) {
        // Same double-checked load as startAll, for one source only, without the expiry check and
        // without touching the initialized flag.
        BaseAdListener source = getSource(sourceName);
        if (source == null) return;
        if (source.isReady()) return;
        synchronized (sourceName) {
            if (!source.isReady()) {
                source.doLoad(AppContext2.getApplication(), AppContext2.getParams());
            }
        }
    }

}
