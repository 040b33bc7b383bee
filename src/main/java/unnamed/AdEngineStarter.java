package unnamed;

import android.app.Application;

import com.talratra.guang.adcore.ad.loader.AdVersion;

/**
 * The ad engine's start, as the host's ad service runs it: before the privacy agreement the SDK configuration is
 * handed to {@link AppContext2}; once agreed, the SDK's log tracker gets its event filter
 * ({@link AdEventTracker#reportDeviceStatus()}), the platform manager is made with the configuration and the ad config
 * manager loads its cached (or else remote) global config and the product-to-position map; the cached-ad monitor follows
 * that config.
 */
public final class AdEngineStarter {
    private AdEngineStarter() {
    }

    public static void preInit(Application application, AdInitParams params) {
        AppContext2.setConfig(params);
    }

    public static void init(Application application, AdInitParams params) {
        params.privacyAgreed = true;
        AppContext2.setConfig(params);
        AdEventTracker.getInstance(application).reportDeviceStatus();
        registerPlatforms();
        AdSourceManager.getInstance(params);
        new CacheMonitorController().registerBus();
        AdConfigManager.getInstance().init();
        AdConfigManager.getInstance().loadWithCache();
    }

    /**
     * Makes each platform whose SDK adapter and loader factory are in the build known to the engine before its platform
     * manager is made: under the adapter's own source name, with the factory that makes its loaders and the SDK's
     * target version.
     */
    static void registerPlatforms() {
        register(new GdtSdkAdapter(), AdLoaderCreator.class, AdVersion.GDT);
        register(new KsSdkAdapter(), AltLoaderFactory.class, AdVersion.KuaiShou);
        register(new AdSdkManager2(), AdLoaderFactory.class, AdVersion.CSJ);
        register(new AdSdkInitializer2(), DefaultLoaderFactory.class, AdVersion.BAIDU);
    }

    private static void register(BaseAdListener adapter, Class<? extends AdLoaderFactory3> loaderClass, AdVersion version) {
        SourceConfig config = new SourceConfig();
        config.sourceName = adapter.resolveSourceName();
        config.adapterClass = adapter.getClass();
        config.loaderClass = loaderClass;
        config.targetCode = version.getTargetCode();
        config.targetName = version.getTargetName();
        AdSourceManager.registerConfig(config);
    }
}
