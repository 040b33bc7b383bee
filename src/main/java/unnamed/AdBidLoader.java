/*
 * Runs a bid-based ad load for the controller it is given. startLoad takes the highest eCPM per ad
 * source from the controller's loader chain. Only on its first call, it then waits for the
 * strategy config: at once if the config is ready, otherwise through a callback registered with
 * AdStrategyManager2. onBidResult then passes the prices to a background task. That task, loadAds,
 * sets the placement's enabled state, stores the prices in the controller, clears stats observers
 * and runs reset on the main thread. canLoad, finish and the timeout task all lead into startLoad.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdBidLoader implements AdConfig6 {
    private final String logPrefix;
    private final AdLoadController context;
    private final String tag;

    /**
     * Set by the first startLoad through compareAndSet. Later calls from canLoad, finish or the
     * timeout task only recompute prices and return, and nothing here clears it.
     */
    private final AtomicBoolean started;

    public AdBidLoader(AdLoadController controller) {
        context = controller;
        started = new AtomicBoolean(false);
        tag = controller.logTag;
        logPrefix = controller.logPrefix;
    }

    /**
     * Runs on the task posted by onBidResult. The placement is enabled only when AdSelector
     * reports strategies for this ad type, unit and position.
     */
    private void loadAds(Map<String,Double> bids) {
        final long startTime = System.currentTimeMillis();
        setPlacementEnabled(AdSelector.hasAdStrategies(context.adType, context.unitId, context.getPosition()));
        context.updateResults(bids,context.adContainer);
        new AdSlotManager.StatsReporter(context.placement).clearObservers();
        // reset refreshes the container or reschedules the controller, so it goes to the main
        // thread only after the results are stored.
        ThreadUtils2.runOnMainThreadNow(this::reset);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setPlacementEnabled(boolean enabled) {
        final long startTime = System.currentTimeMillis();
        // With no placement, the enabled flag is simply not applied.
        if (context.getPlacement() != null) {
            context.getPlacement().setEnabledFor(context.placementId, enabled);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void onBidResult(Map<String,Double> bids, Boolean r) {
        final long startTime = System.currentTimeMillis();
        Logger2.logInfo(tag,
                logPrefix + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The Boolean result r is never read, so a TRUE result and the wrapper's FALSE default
        // both lead to loading with the prices collected before the wait.
        ThreadUtils2.runTask(() -> loadAds(bids));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void startLoading() {
        final long startTime = System.currentTimeMillis();
        context.bidding = true;
        Logger2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
        startLoad();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Walks the linked loader list from context.head. Loaders that neither succeeded nor are
     * cached add nothing to the map.
     */
    private Map<String,Double> collectPrices() {
        final long startTime = System.currentTimeMillis();
        Map<String,Double> bids = new HashMap<>();
        for (AdLoader loader = context.head; loader != null; loader = loader.getNextLoader()) {
            if (!loader.isLoadSucceeded() && !loader.isCached()) {
                continue;
            }
            String priority = loader.getAdSource().getAdSourceName();
            boolean hasPrice = loader.isBidding();
            // The price is the eCPM only for bidding loaders or loaders flagged hasPrice. Any
            // other loader gets -1, which marks its price as unknown.
            double price = (hasPrice || loader.hasPrice) ? loader.getEcpm() : -1D;
            // When several loaders share a source name, the highest price wins. For example,
            // prices 1.5, then 2.0, then -1 for one source leave 2.0. A stored null is treated as
            // -1.
            if (!bids.containsKey(priority)) {
                bids.put(priority, price);
            } else{
                Double tmp = bids.get(priority);
                if (tmp == null){
                    tmp = -1D;
                }
                if (price > tmp){
                    bids.put(priority, price);
                }
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bids;
    }

    @Override
    public boolean canLoad() {
        final long startTime = System.currentTimeMillis();
        // With no container, fallback and auto reload are switched on before the emptiness check.
        if(context.adContainer == null){
            context.allowFallback = true;
            context.autoReload = true;
        }else{
            Logger2.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // For an empty controller, it starts a load and returns false, so the caller should not go
        // on using it yet.
        if (context.isEmpty()) {
            Logger2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            startLoad();
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1708589847381L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    public void finish() {
        final long startTime = System.currentTimeMillis();
        // isExhausted makes only the first finish start a load; later calls do nothing.
        if (!context.isExhausted) {
            context.isExhausted = true;
            Logger2.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            startLoad();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public Runnable getTimeoutTask() {
        final long startTime = System.currentTimeMillis();
        // The returned runnable marks the controller as bidding and then calls startLoad.
        final Runnable r = this::startLoading;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return r;
    }

    @Override
    public void stop() {
        final long startTime = System.currentTimeMillis();
        // loaded records whether any best loader exists. With none, the loaders are cleared before
        // runInBackground.
        AdLoader best = context.findBestLoader();
        context.loaded = best != null;
        if (!context.loaded) {
            context.clearLoaders(true);
        }
        context.runInBackground();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void reset() {
        final long startTime = System.currentTimeMillis();
        // With a container, only refresh is called. Without one, loaded is reset and verbose picks
        // runInBackground over scheduleLoad.
        if(context.adContainer != null){
            context.adContainer.refresh();
        }else{
            Logger2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}));
            context.loaded = false;
            if (context.verbose) {
                context.runInBackground();
            } else {
                context.scheduleLoad();
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        final long startTime = System.currentTimeMillis();
        // Prices are collected before the started check, so a repeated call still walks the whole
        // chain before it returns.
        Map<String,Double> bids = collectPrices();
        if (!started.compareAndSet(false, true)) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1708589847381L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        BooleanCallback<Boolean> callback = r -> onBidResult(bids,r);
        // The once wrapper lets the bid result reach onBidResult a single time. The delay wrapper
        // is built with 60 and Boolean.FALSE around it.
        OnceResultCallback<Boolean> cb = new OnceResultCallback<>(callback);
        DelayedResultCallback<Boolean> delayCallback = new DelayedResultCallback<>(cb, 60, Boolean.FALSE);

        // If the config is ready, the result is delivered at once. Otherwise the wrapper registers
        // with AdStrategyManager2, and its finish hook removes it again so the manager does not
        // keep it after it fires.
        if (AdPositionCache.isConfigReady()) {
            delayCallback.onResult(Boolean.TRUE);
        } else {
            delayCallback.setOnFinished(() -> {
                final long callbackStart = System.currentTimeMillis();
                AdStrategyManager2.getInstance().removeCallback(delayCallback);
                final long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed>1708589847381L)
                {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
            AdStrategyManager2.getInstance().addCallback(delayCallback);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1708589847381L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
