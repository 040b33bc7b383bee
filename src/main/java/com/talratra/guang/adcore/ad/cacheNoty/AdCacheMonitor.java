package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

import unnamed.AdCacheAccessor;
import unnamed.CachedLoader;

/**
 * The watch over the cached ads that the global config turns on (reqFreqConfig.highPriceBackendNotify): while started
 * it takes, once a minute on its own thread, the snapshot of the usable cached ads per position (AdCacheAccessor).
 */
public class AdCacheMonitor {
    private static final long PERIOD_MILLIS = AdCacheAccessor.MILLIS_PER_MINUTE;

    private HandlerThread thread;
    private Handler handler;
    private AdCacheAccessor accessor;
    private volatile HashMap<Integer, CachedLoader> snapshot = new HashMap<>();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            accessor.refresh();
            handler.postDelayed(this, PERIOD_MILLIS);
        }
    };

    public void init() {
        accessor = new AdCacheAccessor(cacheMap -> {
            snapshot = cacheMap;
            AdCacheAccessor.logCacheState(cacheMap);
        });
        thread = new HandlerThread("AdCacheMonitor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void release() {
        thread.quitSafely();
        snapshot = new HashMap<>();
    }

    /** The last snapshot taken: position id to its usable cached ad. */
    public HashMap<Integer, CachedLoader> getSnapshot() {
        return snapshot;
    }
}
