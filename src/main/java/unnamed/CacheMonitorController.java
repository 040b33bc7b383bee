/*
 * Turns ad cache monitoring on or off according to global configuration events delivered by the
 * default EventBus. registerBus must run before any events arrive, and unregisterBus stops
 * delivery. When reqFreqConfig.highPriceBackendNotify is 1, onGlobalConfig2Event lazily creates,
 * initialises and starts one AdCacheMonitor. Any other value stops and releases it. The
 * cacheMonitor field is the only state, and it is touched only from the main-thread event handler.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheMonitorController {
    /**
     * Null while monitoring is off; only onGlobalConfig2Event assigns it, and it holds at most one
     * live monitor at a time.
     */
    private AdCacheMonitor cacheMonitor;
    
    /**
     * 解绑EventBus
     */
    public void unregisterBus() {
        long millis = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847456L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 注册eventBus
     */
    public void registerBus() {
        long millis = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847455L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * MAIN thread mode makes EventBus run this handler on the Android main thread, so every read
     * and write of cacheMonitor happens on that one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ViewStateWrapper wrapper) {
        long millis = System.currentTimeMillis();
        // 根据全局配置开启或关闭广告缓存监控
        ConfigData configData = wrapper.getStateHolder();
        
        // A null config or null reqFreqConfig leaves the current monitor as it is, running or
        // stopped.
        if (configData != null && configData.reqFreqConfig != null) {
            if (configData.reqFreqConfig.highPriceBackendNotify == 1) {
                // Guard keeps repeated enabling events from building a second monitor or calling
                // init/start again.
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.init();
                    cacheMonitor.start();
                }
            } else {
                if (cacheMonitor != null) {
                    cacheMonitor.stop();
                    cacheMonitor.release();
                }
                
                // Cleared even when it was already null, so the next enabling event always builds
                // a fresh monitor.
                cacheMonitor = null;
                
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        long cost = System.currentTimeMillis() - millis;
        if (cost > 1708589847456L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
