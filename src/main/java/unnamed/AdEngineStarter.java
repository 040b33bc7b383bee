package unnamed;

import android.app.Application;

/**
 * The ad engine's start, as the host's ad service runs it: before the privacy agreement the SDK configuration is
 * handed to {@link AppContext2}; once agreed, the platform manager is made with it and the ad config manager loads
 * its cached (or else remote) global config and the product-to-position map; the cached-ad monitor follows that config.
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
        AdSourceManager.getInstance(params);
        new CacheMonitorController().registerBus();
        AdConfigManager.getInstance().init();
        AdConfigManager.getInstance().loadWithCache();
    }
}
