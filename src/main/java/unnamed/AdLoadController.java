package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import android.os.SystemClock;
import android.annotation.SuppressLint;
import java.util.Observable;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController extends BaseAdChain implements Observer {
    /**
     * 最大轮询次数
     */
    private static final int LOAD_TIMEOUT_SECONDS = 25;
    /**
     * 广告加载成功的消息
     */
    public static final int MSG_AD_LOADED = 1;
    /**
     * 未知状态
     */
    public static final int STATE_NONE = -1;

    /**
    * 缓存的广告加载器
    */
    private AdLoader cachedLoader;

    /**
     * Loader that selectAndDisplayAd detaches when the placement is blocked, the loader's price
     * reaches the bid limit, and the loader is still requesting without success; a startLoad2 for
     * it is then posted on mainHandler after timeout. If onLoaderFinished later receives this
     * loader and it is reusable, all mainHandler callbacks are removed, the loader is cached under
     * slotKey and this field is reset to null.
     */
    private AdLoader pendingLoader;

    /**
     * Set when the loader just put at the head is a bidding loader still requesting
     * (selectAndDisplayAd) or holds a valid successful cache (executeLoadCycle). It makes
     * selectAndDisplayAd wait on that loader with a delayed startPendingLoad, makes
     * executeLoadCycle record it as cachedLoader, and makes requestLoad either call loadAd at once
     * or hold off. Its only reset to false is in the below-bid-limit branch of selectAndDisplayAd.
     */
    private boolean cachePending;

    /**
     * applyLoadResult sets this from whether a loader came back, so right after that call a false
     * value means currentLoader is non-null. When true and no candidate is found, both selection
     * methods call startLoading2 instead of keeping currentLoader, and together with autoReload
     * the best loader is taken without comparing it to currentLoader's price.
     */
    public boolean allowFallback;

    /**
    * 备份加载器链
    */
    public AdLoaderChain backupChain;

    /**
    * 自动重新加载
    */
    public boolean autoReload;

    /**
    * 广告容器
    */
    public BaseAdChain adContainer;

    /**
    * 是否只是缓存
    */
    public boolean cacheOnly;
    /**
     * 是否已分发加载结果
     */
    public boolean adLoading;
    /**
     * 当前的加载器
     */
    public AdLoader currentLoader;

    /**
     * Set to true only by handleLoadedAd. While true, selectAndDisplayAd skips findBestAvailable
     * and so always takes its no-candidate path, and requestLoad no longer returns early for a
     * pending cache; executeLoadCycle does not read it.
     */
    private boolean isPaused;

    /**
     * Strategy given by setConfig; release, refresh and handleLoader call it without a null check,
     * so setConfig must run before any of them. refresh posts its timeout task on mainHandler.
     */
    private AdConfig6 adStrategy;

    /**
    * 是否比价
    */
    public boolean bidding;
    /**
    * 是否准备就绪
    */
    public boolean completed = false;

    /**
    * 主线程Handler
    */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 处理广告加载完成消息的 Handler
     */
    public final Handler loadCompleteHandler = new Handler(Looper.getMainLooper()) {
        // Receives the messages that scheduleLoad(AdLoader) posts after timeout. For MSG_AD_LOADED
        // it flips the loader's entry in loaderStates to true; handleLoader then treats a later
        // success from that bidding loader as arriving after its wait, and isChainReady only
        // counts a loaded loader once its entry is true. Other message codes only reach the timing
        // print.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // startTime only feeds the elapsed-time print at the end, which fires when the running
            // time exceeds a fixed limit; most methods in this class close with the same measuring
            // pattern.
            long startTime = System.currentTimeMillis();
            int msg1 = msg.what;
            if (msg1 == MSG_AD_LOADED) {
                // msg.obj is the AdLoader given to Message.obtain in scheduleLoad(AdLoader); put
                // replaces the false that handleLoader stored when it started the wait.
                AdLoader loader = (AdLoader) msg.obj;
                loaderStates.put(loader, true);
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getAdSource().getAdSourceName() + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
            }
            long elapsedMs = (System.currentTimeMillis() - startTime);
            if (elapsedMs > 1708589847350L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    };
    /**
     * 加载器的状态
     */
    private final Map<AdLoader, Boolean> loaderStates =  new HashMap<>();  // 标记每个loader的加载状态

    /**
     * Last price delivered through onPriceReceived; -1 means none has arrived. executeLoadCycle
     * without autoReload only proceeds when this is at least 0 and the best cached loader reaches
     * it, e.g. lastPrice 2.0 lets a loader at 2.5 through but not one at 1.5.
     */
    private double lastPrice = -1;

    public boolean isExhausted = false;

    public AdLoadController(SessionConfig config) {
        super(config);
    }
    /**
     * Takes the chain delivered by update and makes it the backup chain: the loader it hands back
     * becomes currentLoader, autoReload is forced on, and allowFallback records whether no loader
     * came back. Selection reruns only if isLoaded() or bidding is true; otherwise the new
     * currentLoader waits for the next completion callback to be used.
     */
    private void applyLoadResult(AdLoaderChain chain) {
        long startTime = System.currentTimeMillis();

        this.backupChain  = chain;
        // autoReload is set before selection runs, so the selection below follows its autoReload
        // branches and requestLoad passes its backup-chain check instead of returning.
        autoReload = true;
        if (chain == null) {
            allowFallback = true;
        } else {
            // A null loader from the chain leaves allowFallback true, just as a missing chain
            // does; e.g. an empty chain gives currentLoader null and allowFallback true.
            currentLoader = chain.takeLoader();
            allowFallback = (currentLoader == null);
        }
        // verbose picks the path: runInBackground posts executeLoadCycle and scheduleLoad posts
        // selectAndDisplayAd, both to the main thread.
        if (isLoaded() || bidding) {
            if (verbose) {
                runInBackground();
            } else {
                scheduleLoad();
            }
        } else {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
        }

        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847351L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Walks from head through getNextLoader and returns false at the first loader that is
     * unfinished or has succeeded; it returns true when every walked loader finished without
     * success, or when head is null. At most LOAD_TIMEOUT_SECONDS (25) loaders are examined, and
     * loaders beyond that count are not checked. Example: A finished and failed, then B still
     * loading, gives false at B; A and B both failed gives true. selectAndDisplayAd,
     * executeLoadCycle and requestLoad return early on a false result unless bidding.
     */
    public boolean hasNoCycle() {
        long startTime = System.currentTimeMillis();

        AdLoader prev  = head;
        int stepsRemaining = LOAD_TIMEOUT_SECONDS;
        // Without the step counter, a chain whose next links loop back would never end this walk.
        while (prev != null) {
            if (stepsRemaining <= 0) {
                break;
            }
            if (
                    !prev.loadFinished) {
                long elapsedMs = (System.currentTimeMillis() - startTime);
                if (elapsedMs >  1708589847351L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;  // 如果某个 loader 未加载完成，则返回 false
            }
            if (prev.loadSucceeded) {
                // 某个 loader 已加载成功，返回 false
                long elapsedMs = (System.currentTimeMillis() - startTime);
                if (elapsedMs >  1708589847351L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            prev = prev.getNextLoader();
            stepsRemaining--;
        }
        // The counter is 0 whenever 25 loaders were walked, including a chain of exactly 25; a
        // debug stack trace is then logged if logging is on, and the method still returns true.
        if (stepsRemaining == 0) {
            if (Logger2.isLogEnabled()) {
                Logger2.logDebugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), new Throwable());
            }
        }
        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847351L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;  // 所有 loader 都已完成且均未成功，返回 true
    }


    /**
     * Completes a selection once the winner is first in the chain: the loader takeLoader returns
     * is linked to currentLoader when cached or preloaded and marked used, then requestLoad and
     * tryFill run and onLoadSucceeded tells the listener on the main thread. Called at the end of
     * executeLoadCycle and by onPriceReceived right after prepend, so it relies on the chosen
     * loader already being at the head.
     */
    private void dispatchLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader loadCompleteLoader = takeLoader();
        if (loadCompleteLoader != null ) {
            // Only cached or preloaded loaders are chained to currentLoader through the subclass's
            // linkLoaders; others are just marked used.
            if (loadCompleteLoader.isCached() || loadCompleteLoader.isPreloaded()) {
                linkLoaders(loadCompleteLoader, currentLoader);
            }
            loadCompleteLoader.markUsed();
        }
        String loadedInfo = loadCompleteLoader != null
                ? StringDecoder.decode(new byte[]{},new byte[]{})  + loadCompleteLoader.getLevel() + StringDecoder.decode(new byte[]{},new byte[]{})  + loadCompleteLoader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{})  + loadCompleteLoader.getEcpm() + StringDecoder.decode(new byte[]{},new byte[]{}) : "";
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + loadedInfo, ready);
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  , ready);

        // requestLoad and tryFill run between the two takeLoader reads, so the first log records
        // the loader before filling and the second the loader after it.
        requestLoad();
        tryFill(loadCompleteLoader);
        AdLoader loader = takeLoader();
        String nextInfo = loader != null
                ? StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getLevel() + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getEcpm() + StringDecoder.decode(new byte[]{},new byte[]{}) : "";
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + nextInfo, ready);

        // onLoadSucceeded runs on the main thread and appends the chosen loader's details to the
        // placement log before calling listener.onAdLoaded.
        ThreadUtils2.runOnMainThreadNow(this::onLoadSucceeded);
        // Setting adLoading makes later calls back off: executeLoadCycle only bumps the placement
        // priority, selectAndDisplayAd only reconciles currentLoader, and onPriceReceived stores
        // but ignores new prices.
        adLoading = true;
        if (placement != null) {
            placement.reportAdEvent(slotKey);
        }
        loader = takeLoader();
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + (loader != null ? loader.getPositionId() : "") + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847351L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Success notice used by startLoading2 once a fallback loader exists: logs its position id and
     * calls listener.onAdLoaded if a listener is set. loader must be non-null, since getPositionId
     * is read before the listener check.
     */
    private void notifyAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847352L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Elapsed-time limit used only by the timing prints in selectAndDisplayAd.
     */
    private static final long CPU_MONITOR_INTERVAL = 1708589847352L;

    /**
     * Non-verbose selection, posted to the main thread by scheduleLoad. It returns early while
     * adLoading is set, or when not bidding and not cacheOnly while hasNoCycle is false, then
     * takes the best ready loader from findBestAvailable. Without autoReload that loader must beat
     * the container's stats; with autoReload it must reach currentLoader's price unless
     * allowFallback is on. A blocked placement's bid limit can hand the result to currentLoader.
     * The winner is prepended with a next link, finishSelection collapses the chain, and then
     * either a pending bidding loader is awaited or the result is filled and announced.
     */
    private void selectAndDisplayAd() {
        long startTime = System.currentTimeMillis();
        // Once a result is out, only currentLoader is reconciled: if takeLoader already returns it
        // nothing changes; otherwise it is put back into its own chain's cache under slotKey, and
        // that loader's placement reports the event.
        if (adLoading) {
            if (this.currentLoader != null) {
                AdLoader loader = takeLoader();
                if (loader != null && loader == this.currentLoader) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 取出的不是当前loader时，将当前loader放回缓存
                if (this.currentLoader.getAdChain() != null) {
                    this.currentLoader.getAdChain().cacheAdLoader(slotKey, this.currentLoader);
                    if (this.currentLoader.getPlacement() != null) {
                        this.currentLoader.getPlacement().reportAdEvent(slotKey);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // cacheOnly, set by startPendingLoad and startLoad2, or bidding skips this check;
            // otherwise selection stops unless hasNoCycle confirms that every walked loader
            // finished without success.
            if (!bidding && !cacheOnly && !hasNoCycle()) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader loader = null;
        // isPaused, set by handleLoadedAd, keeps loader null, so the no-candidate branch below
        // chooses between startLoading2 and currentLoader.
        if (!isPaused) {
            loader = findBestAvailable();
        }
        if (loader == null) {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
        }

        // 非自动填充时，与容器中的保底广告比较出价
        AdLoader securedLoader;
        boolean securedLoaderAux;
        // Without autoReload the candidate must beat the container's stats: securedLoaderAux
        // becomes true when selection may go on, and securedLoader holds the container loader to
        // chain behind the candidate. With a candidate at 5: stats.candidate at 3 gives true with
        // that loader secured; stats.candidate at 8 not yet succeeded and stats.selected at 4
        // gives true with selected secured; stats.candidate at 8 already succeeded gives false and
        // the method returns.
        if (!autoReload) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            if (loader != null && this.adContainer != null) {
                AdLoaderState stats = this.adContainer.getStats();
                AdLoader primaryLoader = stats.candidate;
                securedLoader = stats.selected;
                double ecpm = loader.getEcpm();
                if (primaryLoader != null) {
                    double securedEcpm = primaryLoader.getEcpm();
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryLoader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedEcpm);
                    // A candidate price equal to the container candidate's counts as winning;
                    // primaryLoader then stays and becomes securedLoader below.
                    if (ecpm >= securedEcpm) {
                        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        securedLoaderAux = true;
                    } else {
                        // A higher-priced container candidate that has not succeeded does not
                        // block; the candidate is compared with stats.selected instead, and with
                        // no selected loader it wins with nothing secured.
                        if (!primaryLoader.loadSucceeded) {
                            if (securedLoader == null) {
                                Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                securedLoaderAux = true;
                                primaryLoader = null;
                            } else {
                                double securedEcpm2 = securedLoader.getEcpm();
                                Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedLoader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedEcpm2);
                                if (ecpm >= securedEcpm2) {
                                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    securedLoaderAux = true;
                                    primaryLoader = securedLoader;
                                } else {
                                    securedLoaderAux = false;
                                    primaryLoader = null;
                                }

                            }
                        } else {
                            securedLoaderAux = false;
                            primaryLoader = null;
                        }
                    }
                    // primaryLoader was narrowed above to the container loader the candidate beat,
                    // or to null, and is copied into securedLoader.
                    securedLoader = primaryLoader;
                } else {
                    if (securedLoader != null) {
                        double securedEcpm2 = securedLoader.getEcpm();
                        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedLoader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedEcpm2);
                        if (ecpm >= securedEcpm2) {
                            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            securedLoaderAux = true;
                        } else {
                            securedLoaderAux = false;
                            securedLoader = null;
                        }

                    } else {
                        securedLoaderAux = false;
                        securedLoader = null;
                    }

                }
            } else {
                securedLoaderAux = false;
                securedLoader = null;
            }
            // This return also covers a null candidate or a missing adContainer, so without
            // autoReload nothing is filled and startLoading2 is not reached.
            if (!securedLoaderAux) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            // With autoReload the container is ignored and nothing is secured.
            securedLoaderAux = false;
            securedLoader = null;
        }

        if (loader != null) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);

            // placement must be non-null once a candidate exists. bidLimitationUsed starts true
            // only for an unblocked placement; a blocked one sets it in the else branch below when
            // no bid limit is set or the candidate reaches it. Example: limit 10 and candidate at
            // 6 drops the candidate; candidate at 12 proceeds.
            boolean bidLimitationUsed = !this.placement.isBlocked();
            boolean blocked = this.placement.isBlocked();
            Double bidLimitEcpm = this.placement.getBidLimitEcpm();
            if (blocked) {
                // Below the limit the candidate is given up: bidding loaders along its next links
                // that are still requesting, or finished successfully, take it as upstream, the
                // chain is cleared, loaded is set, cachePending reset, and currentLoader is moved
                // out of its own chain to the head.
                if (bidLimitEcpm != null && loader.getEcpm() < bidLimitEcpm) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.codeId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.placement.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    for (AdLoader temp = loader; temp != null; temp = temp.getNextLoader()) {
                        if (temp.isBidding()) {
                            if (temp.isRequesting()) {
                                temp.attachUpstream(loader);
                            } else {
                                if (temp.loadFinished && temp.loadSucceeded) {

                                    temp.attachUpstream(loader);
                                }
                            }
                        }

                    }
                    this.clearLoaders(false);
                    this.loaded = true;
                    this.cachePending = false;
                    if (currentLoader != null) {
                        BaseAdChain adLoaderContainer = this.currentLoader.getAdChain();
                        if (adLoaderContainer != null) {
                            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderContainer.removeFromChain(this.currentLoader, false);
                        }
                        this.prepend(currentLoader);
                    }
                } else {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.placement.getBidLimitEcpm(), ready);
                    // Candidate at or above the limit, or no limit set: the normal comparison
                    // below runs.
                    bidLimitationUsed = true;
                }
            }

            if (bidLimitationUsed) {

                // The candidate is taken outright when the container check passed or when
                // autoReload and allowFallback are both on; otherwise it must reach
                // currentLoader's price.
                if (securedLoaderAux || (autoReload && allowFallback)) {
                    if (securedLoaderAux) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    }
                    if (autoReload && allowFallback) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    }
                    // findNextLoader picks the loader to follow the candidate; the secured
                    // container loader replaces it when finished, successful and priced strictly
                    // above it, or when nothing follows. Example: secured at 4 and next at 3 links
                    // secured; next at 5, or a tie at 4, keeps next.
                    AdLoader temp = this.findNextLoader(loader);
                    // 保底广告已加载成功且出价高于下一个loader时，改用保底广告
                    AdLoader securedTemp = securedLoader;
                    boolean securedTempReady = securedTemp != null && securedTemp.loadFinished;
                    boolean requiresSecurity = securedTempReady && securedTemp.loadSucceeded;
                    boolean wouldRecede = requiresSecurity && temp != null && !(securedTemp.getEcpm() > temp.getEcpm());
                    if (requiresSecurity && !wouldRecede) {
                        temp = securedTemp;
                    }
                    loader.setNextLoader(temp);
                    // A bidding candidate still requesting has no final result yet, so
                    // cachePending makes the tail of this method wait for it.
                    if (loader.isBidding() && loader.isRequesting()) {
                        cachePending = true;
                    }
                    this.prepend(loader);
                } else {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm(), ready);
                    // Ties go to the candidate. Its next link is currentLoader unless
                    // findNextLoader found a loader priced strictly above currentLoader; e.g.
                    // current at 3 and next at 5 links next, while next at 2 links current.
                    if (loader.getEcpm() >= this.currentLoader.getEcpm()) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                        AdLoader temp = this.findNextLoader(loader);
                        AdLoader current = this.currentLoader;
                        loader.setNextLoader(temp == null || !(temp.getEcpm() > this.currentLoader.getEcpm())
                                ? current : temp);
                        if (loader.isBidding() && loader.isRequesting()) {
                            cachePending = true;
                        }
                        this.prepend(loader);
                    } else {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                        // The candidate lost to currentLoader, so loaded is set and currentLoader
                        // goes to the head. On a blocked placement whose limit the candidate
                        // reaches, the candidate is detached first: still requesting without
                        // success, it becomes pendingLoader with a delayed startLoad2; already
                        // successful, it is cached under slotKey.
                        this.loaded = true;
                        if (this.placement.isBlocked()) {
                            if (this.placement.getBidLimitEcpm() != null && loader.getEcpm() >= this.placement.getBidLimitEcpm()) {
                                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + this.placement.getBidLimitEcpm(), ready);
                                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                removeFromChain(loader, false);
                                loader.setNextLoader(null);
                                if (loader.isRequesting()) {
                                    if (!loader.loadSucceeded) {
                                        adLoading = true;
                                        this.pendingLoader = loader;
                                        AdLoader attach = loader;
                                        // After timeout, startLoad2 sets cacheOnly and reruns
                                        // selection through handleLoadedAd; onLoaderFinished
                                        // removes this task if the loader finishes reusable first.
                                        // adLoading is set so selections in the meantime back off.
                                        mainHandler.postDelayed(() -> {
                                            startLoad2(attach);
                                        }, timeout);
                                        ((ChainedAdLoader) loader).logAndFinish();
                                    }
                                } else {
                                    if (loader.loadSucceeded) {
                                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                                        this.cacheAdLoader(slotKey, loader);
                                        clearResult(loader);
                                    }
                                }
                            }
                        }
                        if (currentLoader != null) {
                            BaseAdChain adLoaderContainer = currentLoader.getAdChain();
                            if (adLoaderContainer != null) {
                                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                adLoaderContainer.removeFromChain(this.currentLoader, false);
                            }

                        }
                        this.prepend(currentLoader);
                    }
                }

            }


        } else {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            // No candidate: with allowFallback, startLoading2 fills from elsewhere and reports
            // success or failure; otherwise currentLoader is kept as the result.
            if (allowFallback) {
                startLoading2();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.poolKey, ready);
            }
            this.loaded = true;
            if (currentLoader != null) {
                BaseAdChain adLoaderContainer = currentLoader.getAdChain();
                if (adLoaderContainer != null) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoaderContainer.removeFromChain(this.currentLoader, false);
                }

            }

            this.prepend(currentLoader);
        }
        // finishSelection runs on every path that reaches here, collapsing the chain to the cached
        // head loader once loaded is set.
        this.finishSelection();

        // A pending cache means the head loader may still be requesting. getCachedLoader gives
        // null unless loaded is set, which the warning checks. A bidding ChainedAdLoader without
        // success yet becomes cachedLoader and the method stops, leaving onLoaderFinished or the
        // startPendingLoad timeout to finish.
        if (this.cachePending) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            AdLoader pendingLoader = this.getCachedLoader();
            if (pendingLoader == null) {
                if (!this.loaded) {
                    Logger2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                pendingLoader.markUsed();
            }
            if (pendingLoader instanceof ChainedAdLoader) {
                if (pendingLoader.isBidding() && pendingLoader.isRequesting() && !pendingLoader.loadSucceeded) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    this.cachedLoader = pendingLoader;
                    adLoading = true;
                    // startPendingLoad runs after timeout unless onLoaderFinished removes all
                    // mainHandler callbacks first, which it does when cachedLoader finishes
                    // successfully.
                    mainHandler.postDelayed(() -> {
                        startPendingLoad();
                    }, timeout);
                    ((ChainedAdLoader) this.cachedLoader).logAndFinish();
                    this.cachedLoader.getRecordData().setStartTime(SystemClock.uptimeMillis());

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }
        // Final fill: the head loader is linked to currentLoader when it bids or carries a bid
        // price, marked used, then requestLoad and tryFill run and notifyAdLoaded tells the
        // listener on the main thread.
        AdLoader linkTemp = takeLoader();
        if (linkTemp != null) {
            // 将取出的loader与当前loader串联
            if (linkTemp.isBidding() || linkTemp.hasBidPrice()) {
                linkLoaders(linkTemp, this.currentLoader);
            }
            linkTemp.markUsed();
        }

        this.requestLoad();

        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (linkTemp != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + linkTemp.getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkTemp.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkTemp.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : ""), ready);

        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        this.tryFill(linkTemp);
        // This local shadows the currentLoader field and only feeds the log line below.
        AdLoader currentLoader = this.takeLoader();
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (currentLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : ""), ready);

        ThreadUtils2.runOnMainThreadNow(() -> {
            this.notifyAdLoaded();
        });


        // adLoading marks the result as out, so the early returns at the top of this method and of
        // executeLoadCycle apply from now on.
        adLoading = true;
        if (this.placement != null) {
            placement.reportAdEvent(this.slotKey);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > CPU_MONITOR_INTERVAL) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Drops a loader and restarts selection from a clean state: the loader is detached, adLoading
     * and loaded are cleared so the next selection skips its early returns, and isPaused is set so
     * selectAndDisplayAd skips findBestAvailable. Reached from the delayed startPendingLoad and
     * startLoad2 tasks, and from onLoaderFinished when a successful cachedLoader is not reusable.
     * A null loader skips only the detach.
     */
    private void handleLoadedAd(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader != null) {
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(adLoader);
        }
        adLoading = false;
        loaded = false;
        isPaused = true;
        if (verbose) {
            runInBackground();
        } else {
            scheduleLoad();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847351L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener notice for the tail of selectAndDisplayAd: when both the placement and a head
     * loader exist, five details of the loader are appended to the placement log, then
     * listener.onAdLoaded runs if set.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = takeLoader();
        if (placement != null && adLoader != null) {
            placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdSource().getAdSourceName());
            placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId());
            placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority());
            placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.isEnabled());
            placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getDescription());
        }
        String infoName = adLoader != null ? adLoader.getDescription() : "";
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoName + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847352L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Verbose counterpart of selectAndDisplayAd, run on the main thread by runInBackground. It
     * backs off while adLoading is set, only bumping the placement priority, and when not bidding
     * while hasNoCycle is false. Without autoReload it proceeds only when the best cached loader
     * reaches lastPrice. With autoReload it keeps currentLoader when its threshold ecpm beats
     * every ready loader, and otherwise takes the best cached loader unless currentLoader is
     * priced higher. The winner goes to the head and dispatchLoad completes the fill.
     */
    private void executeLoadCycle() {
        long startTime = System.currentTimeMillis();

        if (adLoading) {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            if (getPlacement() != null) getPlacement().incrementPriority(slotKey);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            return;
        }

        // Unlike selectAndDisplayAd, cacheOnly does not skip this check.
        if (!bidding && !hasNoCycle()) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), ready);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            return;
        }

        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        // bestAvailable counts any ready loader, including bidding loaders that only hold a bid
        // price; bestLoader also requires a finished success with a valid cache and is the loader
        // that can be chosen below.
        AdLoader bestAvailable = findBestAvailable();
        AdLoader bestLoader = findBestLoader();
        if (bestLoader == null) {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        } else {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + bestLoader.getDescription() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + bestLoader.getEcpm());
        }

        boolean needsReload = false;
        boolean priceBetter = false;
        // Without autoReload this cycle is driven by an external price: with lastPrice still -1 or
        // no bestLoader, priceBetter stays false and the method returns.
        if (!autoReload) {
            Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            // Without auto reload, only a loader reaching the last recorded price is taken
            if (lastPrice >= 0.0 && bestLoader != null) {
                double newPrice = bestLoader.getEcpm();
                if (newPrice >= lastPrice) {
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + newPrice + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + lastPrice + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                    priceBetter = true;
                }
            }
            if (!priceBetter) {
                Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                return;
            }
        } else {
            boolean hasAvailable = (bestAvailable != null);
            // applyLoadResult only leaves allowFallback false with a non-null currentLoader, so
            // getThresholdEcpm can be read here. needsReload is set when currentLoader's threshold
            // exceeds the best ready price, e.g. threshold 5 with the best at 3 keeps
            // currentLoader, while the best at 6 does not.
            if (hasAvailable && !allowFallback && currentLoader.getThresholdEcpm() > bestAvailable.getEcpm()) {
                needsReload = true;
            }
            if (needsReload) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + currentLoader.getThresholdEcpm() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + bestAvailable.getEcpm() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), ready);
            } else if (!hasAvailable) {
                Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
        }

        // currentLoader wins: loaded is set and it is moved out of its own chain to the head.
        if (needsReload) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + currentLoader.getThresholdEcpm() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + bestAvailable.getEcpm() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), ready);
            loaded = true;
            BaseAdChain chain = currentLoader.getChain();
            if (chain != null) {
                trace.append(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                chain.removeFromChain(currentLoader, false);
            }
            prepend(currentLoader);
        } else if (priceBetter) {
            if (bestLoader.isCacheValid() && bestLoader.isSuccess()) {
                cachePending = true;
            }
            prepend(bestLoader);
        } else {
            // This branch only runs with autoReload on, since the non-autoReload branch either
            // returned or set priceBetter. When not bidding and isChainReady is false, the method
            // waits for more callbacks.
            if (!isChainReady() && !bidding) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), ready);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
                return;
            }

            if (bestLoader != null) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), ready);

                // With allowFallback there is no currentLoader baseline, so bestLoader is taken
                // directly.
                if (autoReload && allowFallback) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ), ready);
                    if (bestLoader.isCacheValid() && bestLoader.isSuccess()) {
                        cachePending = true;
                    }
                    prepend(bestLoader);
                } else {
                    // Otherwise bestLoader must reach currentLoader's ecpm; a tie goes to
                    // bestLoader, and a lower price keeps currentLoader at the head with loaded
                    // set.
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + bestLoader.getEcpm() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + currentLoader.getEcpm(), ready);

                    // The higher priced of the best loader and the current one is kept
                    if (bestLoader.getEcpm() >= currentLoader.getEcpm()) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ), ready);
                        if (bestLoader.isCacheValid() && bestLoader.isSuccess()) {
                            cachePending = true;
                        }
                        prepend(bestLoader);
                    } else {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ), ready);
                        loaded = true;
                        AdLoader current = this.currentLoader;
                        if (current != null) {
                            BaseAdChain chain = current.getChain();
                            if (chain != null) {
                                trace.append(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                                ));
                                chain.removeFromChain(this.currentLoader, false);
                            }
                        }
                        prepend(this.currentLoader);
                    }
                }
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), ready);
                // Nothing cached: allowFallback hands over to startLoading2; otherwise
                // currentLoader is kept.
                if (allowFallback) {
                    startLoading2();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
                    return;
                }
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + poolKey, ready);
                loaded = true;
                AdLoader current = this.currentLoader;
                if (current != null) {
                    BaseAdChain chain = current.getChain();
                    if (chain != null) {
                        trace.append(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                        ));
                        chain.removeFromChain(this.currentLoader, false);
                    }
                }
                prepend(this.currentLoader);
            }
        }

        // loaded reflects whether any cached successful loader exists, and a head ChainedAdLoader
        // with a valid successful cache is remembered as cachedLoader so onLoaderFinished can
        // recognise it.
        if (cachePending) {
            loaded = findBestLoader() != null;
            AdLoader cached = getCachedLoader();
            if (cached instanceof ChainedAdLoader && cached.isCacheValid() && cached.isSuccess()) {
                cachedLoader = cached;
            }
        }

        dispatchLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
    }


    /**
     * 通知广告准备就绪
     */
    private void notifyAdLoaded2() {
        // Listener notice for onLoaderFinished's reuse path: appends the head loader's source
        // name, type, source id, the placement's state flags and the description to the placement
        // log, then logs and calls listener.onAdLoaded when a listener is set. takeLoader is read
        // separately for the log block and for the listener block.
        long startTime = System.currentTimeMillis(); if (placement != null) {
            AdLoader cache = takeLoader();
            if (cache != null) {
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getAdSource().getAdSourceName());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getAdType());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getSourceId());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.stateFlagsBinary());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getDescription());
            }
        }
        if (listener != null) {
            AdLoader cache = takeLoader();
            String description = cache != null ? cache.getDescription() : "";
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            listener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理广告结果
     *
     * @param result 广告结果
     */
    private void onResultReceived(AdSlot4 result) {
        // Runs on the main thread, posted by update, and passes the slot's weight to
        // onPriceReceived as the new price.
        long startTime = System.currentTimeMillis(); {

            // 接收广告得分
            onPriceReceived(result.weight);

        };
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 启动加载
     */
    private void startPendingLoad() {

        // Timeout task posted by selectAndDisplayAd for cachedLoader. cacheOnly lets the next
        // selection proceed without the hasNoCycle check and makes onLoaderFinished only collect
        // cachedLoader if it finishes later; handleLoadedAd then drops the loader and restarts
        // selection.
        long startTime = System.currentTimeMillis(); {

            cacheOnly = true;

            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);

            handleLoadedAd(cachedLoader);

        };
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 加载缓存广告
     */
    private void startLoad2(AdLoader cached) {
        // Timeout task for pendingLoader posted by selectAndDisplayAd; same steps as
        // startPendingLoad, applied to the loader captured when the task was posted.
        long startTime = System.currentTimeMillis();
        cacheOnly = true;

        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);

        handleLoadedAd(cached);
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取下一个广告加载器
     *
     * @param e 上一个广告
     * @return 下一个广告
     */
    private AdLoader findNextLoader(AdLoader e) {
        // Chooses the loader to link after e, walking from head through getNext with no step cap.
        // The first enabled loader with isLoaded() true and a price that beats every
        // finished-successful loader seen before it is returned at once; otherwise the
        // highest-priced finished-successful loader is returned, or null. Loaders with a null ecpm
        // never become result. Example: A finished successfully at 3, then B enabled and loaded at
        // 2, then C enabled and loaded at 4, neither finished: A becomes result, B does not beat
        // 3, and C is returned.
        long startTime = System.currentTimeMillis(); if (head == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return null;
        }

        AdLoader s = head;
        AdLoader result = null;

        // Exiting on null copies result into s, so the single return below serves both outcomes.
        while (true) {
            if (s == null) {
                s = result;
                break;
            }

            // 跳过上一个广告
            if (s != e) {
                // An enabled, loaded loader ends the walk when it is the first priced loader seen
                // or beats the best result; failing that, it still falls through to the finished
                // check.
                if (s.isEnabled() && s.isLoaded()) {
                    if (result == null && s.ecpm != null) {
                        break;
                    }
                    Double price = s.ecpm;
                    if (price != null && price > result.ecpm) {
                        break;
                    }
                }

                // Finished successful loaders only replace result when strictly higher, so on a
                // tie the earlier loader stays.
                if (s.loadFinished && s.loadSucceeded) {
                    if (result != null || s.ecpm == null) {
                        Double price = s.ecpm;
                        if (price != null && price > result.ecpm) {
                            result = s;
                        }
                    } else {
                        result = s;
                    }
                }
            }

            s = s.getNext();
        }

        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 下一个广告
        return s;
    }
    /**
     * 更新状态
     */
    private void updateState() {
        // Verbose form of requestLoad: calls placement.loadAd when the chain can take another
        // request and a refill source is needed. ready holds when bidding or isChainReady; reload
        // holds when adContainer is null, when autoReload has no backup chain, or when the backup
        // chain's hasNoCycle or reportEnabled is true. Example: autoReload on, backupChain null
        // and a ready chain trigger loadAd; a backup chain still loading with reportEnabled false
        // does not, unless adContainer is null.
        long startTime = System.currentTimeMillis(); Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean ready = bidding || isChainReady();
        boolean container = adContainer == null;
        boolean replace = autoReload && backupChain == null;

        boolean complete = backupChain != null
                && (backupChain.hasNoCycle()
                || backupChain.reportEnabled);
        boolean reload = container
                || replace
                || complete;

        Logger2.logDebug(logTag, logPrefix
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ready + StringDecoder.decode(new byte[]{}, new byte[]{}) + reload);

        if (ready && reload) {
            getPlacement().loadAd(placementId);
            Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the controller's own map, not a copy, so entries changed through it are seen by
     * handleLoader and isChainReady.
     */
    public static Map getLoaderStates(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> states = controller.loaderStates;
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return states;
    }

    /**
     * 延迟加载
     *
     * @param loader 广告加载器
     */
    private void scheduleLoad(AdLoader loader) {

        // Starts the wait for a bidding loader: after timeout, loadCompleteHandler receives
        // MSG_AD_LOADED with this loader and marks it true in loaderStates. handleLoader cancels
        // the message with removeMessages when it handles the loader again without starting a new
        // wait.
        long startTime = System.currentTimeMillis(); {

            Message message = Message.obtain(loadCompleteHandler, MSG_AD_LOADED, loader);
            loadCompleteHandler.sendMessageDelayed(message, timeout);

        };
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否空闲
     *
     * @return true表示空闲，false表示非空闲
     */
    private boolean isChainIdle() {
        // Returns true only when every loader from head, followed through getNext with no cap, has
        // finished without success; an unfinished loader, an enabled loaded loader that isLoading,
        // or a successful one gives false. An empty chain gives true. onLoaderFinished uses a true
        // result to stop timers, clear the chain and release the strategy.
        long startTime = System.currentTimeMillis(); AdLoader it = head;

        while (it != null) {
            if (it.isEnabled() && it.isLoaded()) {
                if (it.isLoading()) {
                    { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return false;
                }
            }

            // Finished failures are skipped; anything not finished falls through to the false
            // return below.
            if (it.loadFinished) {
                if (it.loadSucceeded) {
                    { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return false;
                }
                it = it.getNext();
                continue;
            }

            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }

        { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    /**
     * 完成广告选择
     */
    private void finishSelection() {
        // Collapses the chain to the single cached result, once: every other enabled loader that
        // is loaded or finished successfully takes the cached loader as upstream, the chain is
        // cleared, the cached loader is prepended, and completed is set so later calls return at
        // once. With head null, or with getCachedLoader giving null (as it does while loaded is
        // false), it returns without setting completed, so a later call tries again.
        long startTime = System.currentTimeMillis(); if (completed) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (head == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        AdLoader cache = getCachedLoader();
        if (cache == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        AdLoader it = head;
        while (it != null) {
            if (it != cache && it.isEnabled()) {

                if (it.isLoaded()) {
                    it.attachUpstream(cache);
                } else if (it.loadFinished && it.loadSucceeded) {
                    it.attachUpstream(cache);
                }

            }

            it = it.getNext();
        }

        clearLoaders(false);
        prepend(cache);

        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        completed = true;

        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取最好的候选广告
     *
     * @return 广告加载器
     */
    private AdLoader findBestAvailable() {
        // Returns the ready loader (per isLoaderReady) with the highest ecpm, walking from head
        // through getNext; loaders with a null ecpm are skipped and a tie keeps the earlier one.
        // Example: A ready at 2, B ready with null ecpm, C not ready at 9, D ready at 5 gives D.
        // Returns null for an empty chain or when no ready loader has a price.
        long startTime = System.currentTimeMillis(); if (head == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return null;
        }

        AdLoader candidate = null;
        AdLoader it = head;

        while (it != null) {
            if (isLoaderReady(it)) {
                if (candidate == null && it.ecpm != null) {
                    candidate = it;
                } else if (it.ecpm != null && it.ecpm > candidate.ecpm) {
                    candidate = it;
                }
            }

            it = it.getNext();
        }

        { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return candidate;
    }

    /**
     * 标记为已经加载
     *
     * @param e 广告
     */
    private void markLoaded(AdLoader e) {
        // Sets the loader's finished flag; onLoaded calls this after its handlers, and runLoader
        // uses it instead of handleLoader when verbose is off.
        long startTime = System.currentTimeMillis();
        e.setFinished(true);
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 广告加载成功：记录日志并通知监听器
     */
    private void onLoadSucceeded() {
        // Listener notice used by dispatchLoad: appends the head loader's placement id, type,
        // source id, the placement's enabled state and the source name to the placement log, then
        // calls listener.onAdLoaded when set.
        long startTime = System.currentTimeMillis();
        AdLoader loader = takeLoader();
        if (placement != null && loader != null) {
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdInfo().getPlacementId());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSourceId());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + placement.isEnabled());
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }
        String result = "";
        if (loader != null) {
            result = loader.getSourceName();
        }
        Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + result
                + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
        //通知监听器
        if(listener != null){
            listener.onAdLoaded();
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847352L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告加载失败：记录日志并通知监听器
     */
    private void onLoadFailed() {
        // Failure notice used by startLoading2 when no loader could be filled: appends to the
        // placement log, logs, and calls listener.onAdFailed when a listener is set.
        long startTime = System.currentTimeMillis();
        if (placement != null) {
            placement.appendLog(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
        //通知监听器
        if(listener != null){
            listener.onAdFailed(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847352L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拼接日志
     */
    private void appendLogBuffer(AdLoaderChain logBuffer) {
        // Copies the backup chain's log buffer into trace between two markers; a null chain or
        // buffer adds nothing.
        long startTime = System.currentTimeMillis();

        StringBuffer record = logBuffer != null?logBuffer.getLogBuffer():null;
        if (record != null) {
            trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            trace.append(record);
            trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 接收价格
     * @param price
     */
    private void onPriceReceived(double price) {
        // Handles an external price. It is always stored in lastPrice first, so a price that
        // arrives while a result is out, while bidding or before the chain is ready still counts
        // in a later executeLoadCycle. Otherwise the best cached loader is dispatched at once when
        // its ecpm reaches the price and the price is not negative; e.g. price 2.0 with the best
        // at 2.4 dispatches, the best at 1.8 only logs, and a price of -1 never dispatches.
        long startTime = System.currentTimeMillis();

        lastPrice = price;
        if (adLoading) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (bidding) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 加载链未就绪时不处理
        if (!isChainReady()) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 获取当前最优的AdLoader
        AdLoader loader = findBestLoader();
        // findBestLoader requires a finished, successful loader with a valid cache, and prepend
        // puts it first so dispatchLoad takes it.
        if (loader != null) {
            // 价格满足时把该Loader放到首位并加载
            if (loader.getEcpm() >= price && price >= 0) {
                Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
                prepend(loader);
                // 尝试加载广告
                dispatchLoad();
            } else {
                Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + price
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取缓存中的AdLoader，如果不存在返回空
     */
    public AdLoader getCachedLoader() {
        // Returns the head loader's ad data only once loaded is set; before that, or with an empty
        // chain, the result is null. finishSelection and both selection methods use this to tell
        // whether a result exists.
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        if (loaded && this.head != null) {
            adLoader = head.getAdData();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847351L){
                System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * 启动广告加载，input当前准备加载的AdLoader
     */
    @Override
    public void startLoad(AdLoader statLoader) {
        // Completion callback: passes the loader to handleLoader when verbose or to
        // onLoaderFinished otherwise, then calls requestLoad unless bidding is on without
        // autoReload. Unlike onLoaded it does not call markLoaded afterwards. statLoader must be
        // non-null.
        long startTime = System.currentTimeMillis();

        Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + statLoader.getIndex()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + statLoader.getSourceName()
                + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
        trace.append(StringCipher.decode(new byte[]{}, new byte[]{})).append(statLoader.getSourceName())
                .append(StringCipher.decode(new byte[]{}, new byte[]{}))
                .append(statLoader.getSourceId())
                .append(StringCipher.decode(new byte[]{}, new byte[]{}));
        if (verbose) {
            handleLoader(statLoader);
        } else {
            onLoaderFinished(statLoader);
        }
        // 非竞价或允许继续加载时，再次请求加载
        if (!bidding || autoReload) {
            requestLoad();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847351L){
            System.out.println( cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 加载器完成时的处理
     *
     * @param loader 完成的加载器
     */
    public void onLoaderFinished(AdLoader loader) {
        // Non-verbose completion handler. Its checks run in order and most end the call: the
        // awaited cachedLoader, then pendingLoader, then bidding mode, then a ready loader, then a
        // chain whose walked loaders all failed while a ready loader remains, and finally an idle
        // chain that is cleared and released. A successful cachedLoader that is not reusable is
        // dropped through handleLoadedAd and then continues to the later checks.
        long start = System.currentTimeMillis();
        // When isEmpty() reports true, the callback is dropped before any state is touched.
        if (isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (cachedLoader != null && loader == cachedLoader) {
            // With cacheOnly set, the wait for cachedLoader already timed out and selection moved
            // on, so a late success is only kept in loaderList when reusable.
            if (cacheOnly) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                if (loader.isFinished() && loader.isSuccess()) {
                    if (loader.reusable) {
                        loaderList.add(loader);
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Removing every mainHandler callback cancels the pending startPendingLoad along with
            // any strategy timeout task posted by refresh.
            if (loader.isFinished() && loader.isSuccess()) {
                // 停止定时加载
                mainHandler.removeCallbacksAndMessages(null);

                // A reusable result is used directly: cleared, linked to currentLoader, filled and
                // announced through notifyAdLoaded2, after which adLoading is set and the event
                // reported.
                if (loader.reusable) {
                    // 结果复用
                    String infoToPrint = "";
                    clearResult(loader);
                    linkLoaders(loader, currentLoader);
                    AdLoader cacheAd = takeLoader();
                    if (cacheAd != null) {
                        infoToPrint = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getCacheKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoToPrint, ready);

                    // 触发广告填充
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    tryFill(cacheAd);
                    cacheAd = takeLoader();
                    infoToPrint = "";
                    if (cacheAd != null) {
                        infoToPrint = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getCacheKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoToPrint, ready);

                    ThreadUtils2.runOnMainThreadNow(() -> {
                        notifyAdLoaded2();
                    });

                    adLoading = true;

                    if (placement != null) {
                        placement.reportAdEvent(slotKey);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589847351L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // 非复用结果-释放广告
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getCacheKey());
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getCacheKey(), ready);
                    handleLoadedAd(cachedLoader);
                }
            }
        }

        // pendingLoader was parked by selectAndDisplayAd; a reusable one cancels the posted
        // startLoad2 and is cached under slotKey. Either way the callback ends here.
        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.reusable) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheAdLoader(slotKey, loader);
                pendingLoader = null;
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // In bidding mode no result is chosen here: a successful loader with a bid price not yet
        // reported gets its record start and end set to now and is reported through EventReporter2
        // with code 500, then fillIfNeeded runs if autoReload is on.
        if (bidding) {
            if (loader.isSuccess() && loader.hasBidPrice() && !loader.reported) {
                long now = SystemClock.uptimeMillis();
                loader.getRecordData().recordStart(now);
                if (loader.isSuccess()) {
                    loader.getRecordData().recordEnd(now);
                }
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                EventReporter2.reportError(loader.getRecordData(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            }
            if(autoReload) {
                fillIfNeeded();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 有可用广告
        if (isLoaderReady(loader)) {
            // A ready loader triggers selection: the best ready loader is moved to the head, and
            // only if hasNoCycle also holds are mainHandler callbacks cleared and scheduleLoad
            // called, with loaded set when a best loader exists.
            if (loader.reusable) {
                clearResult(loader);
            }

            AdLoader bestLoader = findBestAvailable();

            // 将该对象移到链首
            if (bestLoader != null) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(bestLoader, false);
                prepend(bestLoader);
            }

            if (hasNoCycle()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (bestLoader != null) {
                    loaded = true;
                    Logger2.logInfoWithFile(logTag, logPrefix + bestLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getErrorMessage(), ready);
                }

                scheduleLoad();
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Every walked loader finished without success, yet findBestAvailable still finds a ready
        // one, such as an enabled bidding loader with a bid price: loaded is set and selection
        // scheduled.
        if (hasNoCycle()) {
            if (hasAvailableLoader2()) {
                mainHandler.removeCallbacksAndMessages(null);
                loaded = true;

                scheduleLoad();

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Nothing left to wait for: timers are cancelled, the chain is cleared with
        // clearLoaders(true), and release resets the strategy.
        if (isChainIdle()) {
            // 停止定时加载
            mainHandler.removeCallbacksAndMessages(null);
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            clearLoaders(true);
            release();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only resets the strategy, so setConfig must have run before.
     */
    @Override
    public void release() {
        long start = System.currentTimeMillis();
        adStrategy.reset();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the head loader's ad data when loaded is set and the chain has a head. With loaded
     * set but no head, withFresh asks loadFromSlot(false) for a loader, prepends it and returns
     * what takeLoader gives; without withFresh, when loadFromSlot gives null, or when loaded is
     * false, the result is null.
     */
    @Override
    public AdLoader peekLoader(boolean withFresh) {
        long start = System.currentTimeMillis();
        if (loaded) {
            if (head != null) {
                AdLoader loader = head.getAdData();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            if (!withFresh) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader adLoader = loadFromSlot(false);
            if (adLoader != null) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey(), ready);
                prepend(adLoader);
                AdLoader loadAd = takeLoader();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loadAd;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


   /**
    * Starts a new round: loaderList is emptied and, if the strategy's canLoad allows, every loader
    * from head is started in order, the strategy's timeout task is posted on mainHandler after
    * timeout, and a StatsReporter for the placement notifies its observers. Any
    * removeCallbacksAndMessages(null) on mainHandler, as done once a result is settled or on
    * destroy, also cancels that timeout task.
    */
   @Override
   public void refresh() {
      long startTime = System.currentTimeMillis();
      this.loaderList.clear();
      if (this.adStrategy.canLoad()) {
         AdLoader cur = this.head;
         StringBuilder m = new StringBuilder();
         m.append(this.logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.verbose ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
         Logger2.logInfo(this.logTag, m.toString());

         while (cur != null) {
            // Label describing the loader's current state
            String key = cur.isLoadSucceeded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getAdSource().getAdSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
            // startLoad runs on each loader in chain order, and incrementCount runs once per
            // loader, so a chain of three adds three to the placement's count.
            cur.startLoad();
            this.getPlacement().incrementCount(this.placementId);
            cur = cur.getNext();
         }

         this.mainHandler.postDelayed(this.adStrategy.getTimeoutTask(), this.timeout);
         (new AdSlotManager.StatsReporter(this.placement)).notifyObservers();
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   /**
    * adContainer supplies the stats selectAndDisplayAd compares against without autoReload and is
    * destroyed along with this controller; a null container makes updateState's reload condition
    * true.
    */
   public void setNextSource(BaseAdChain source) {
      long startTime = System.currentTimeMillis();
      this.adContainer = source;
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Decides whether to ask the placement for another ad with loadAd. verbose delegates to
    * updateState. Otherwise a backup chain requires autoReload plus either reportEnabled or its
    * hasNoCycle, and without a backup chain autoReload or bidding must be on. A pending cache then
    * calls loadAd at once when adLoading is set and takeLoader gives a loader, and otherwise
    * returns unless isPaused. Last, loadAd runs only when bidding or when this chain's hasNoCycle
    * holds.
    */
   @Override
   public void requestLoad() {
      long startTime = System.currentTimeMillis();
      if (this.verbose) {
         this.updateState();
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         BaseAdChain backup = this.backupChain;
         if (backup != null) {
            if (!this.autoReload) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }

            // A backup chain with loaders unfinished or already successful blocks the request
            // unless reportEnabled is set.
            if (!backup.reportEnabled && !backup.hasNoCycle()) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }
         } else if (!this.autoReload && !this.bidding) {
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847351L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
         }

         if (this.cachePending) {
            if (this.adLoading && this.takeLoader() != null) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               this.getPlacement().loadAd(this.placementId);
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }

            // With a cache pending and no result out, the request is held off unless isPaused,
            // which handleLoadedAd sets before restarting selection.
            if (!this.isPaused) {
               Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               long cost = System.currentTimeMillis() - startTime;
               if (cost > 1708589847351L) {
                  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }
         }

         if (!this.bidding && !this.hasNoCycle()) {
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847351L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
         } else {
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.getPlacement().loadAd(this.placementId);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1708589847351L) {
               System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      }
   }

   /**
    * Forces a loader to completion: in bidding mode its bid price is set to 0 before and its
    * status to 2 after; it is marked finished, passed to onLoaderFinished, and then to
    * handleLoader when verbose or markLoaded otherwise. With verbose on it therefore goes through
    * both completion handlers, onLoaderFinished first.
    */
   public void runLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      if (this.bidding) {
         loader.setBidPrice(0.0);
      }

      // setFinished runs before onLoaderFinished, so that handler already sees the loader as
      // finished.
      loader.setFinished(true);
      this.onLoaderFinished(loader);
      if (this.verbose) {
         this.handleLoader(loader);
      } else {
         this.markLoaded(loader);
      }

      if (this.bidding) {
         loader.setStatus(2);
      }

      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public BaseAdChain getNextSource() {
      long startTime = System.currentTimeMillis();
      BaseAdChain next = this.adContainer;
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return next;
   }

   /**
    * Returns the loader with the highest ecpm among the first 25 from head that are ready,
    * finished successfully and have a valid cache; null ecpm values are skipped and a tie keeps
    * the earlier loader. Example: A at 3, B with null ecpm, C at 5 without a valid cache, D at 4
    * gives D. Returns null for an empty chain or when nothing qualifies.
    */
   public AdLoader findBestLoader() {
      long startTime = System.currentTimeMillis();
      AdLoader curLoader = this.head;
      AdLoader targetLoader = null;
      if (curLoader == null) {
         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      } else {
         int loop;
         // Walk at most 25 loaders and keep the ready one with the highest ecpm
         for (loop = 25; curLoader != null && loop > 0; --loop, curLoader = curLoader.getNext()) {
            if (this.isLoaderReady(curLoader) && curLoader.loadSucceeded && curLoader.cacheValid) {
               if (targetLoader != null || curLoader.ecpm == null) {
                  Double ecpm = curLoader.ecpm;
                  if (ecpm == null || !(ecpm > targetLoader.ecpm)) {
                     continue;
                  }
               }
               targetLoader = curLoader;
            }
         }

         // loop is 0 when the 25-step cap was reached, including a chain of exactly 25, and a
         // debug stack trace is then logged if logging is on.
         if (loop == 0 && Logger2.isLogEnabled()) {
            Logger2.logDebugWithThrowable(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
         }

         long cost = System.currentTimeMillis() - startTime;
         if (cost > 1708589847351L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return targetLoader;
      }
   }

   /**
    * Posts executeLoadCycle through ThreadUtils2.runOnMainThread, so the verbose selection runs on
    * the main thread and not inline.
    */
   public void runInBackground() {
      long startTime = System.currentTimeMillis();
      ThreadUtils2.runOnMainThread(this::executeLoadCycle, false);
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Stores the strategy used by release, refresh and handleLoader; finished becomes true only for
    * AdBidLoader or AdWaterfallTask instances, and handleLoader also sets it once a best loader is
    * chosen.
    */
   public void setConfig(AdConfig6 config) {
      long startTime = System.currentTimeMillis();
      this.adStrategy = config;
      this.finished = config instanceof AdBidLoader || config instanceof AdWaterfallTask;
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1708589847351L) {
         System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }


    /**
     * Verbose completion handler; it returns at once when isReportEnabled. A successful loader is
     * put at the head and cached when it is a bidding loader whose wait already ended, or an
     * enabled or cached loader in bidding mode. Other loaders in bidding mode mainly lead to
     * fillIfNeeded. Outside bidding, a loader under a blocked placement's bid limit is rejected, a
     * bidding loader without a result starts a timed wait, and a ready loader is cached at the end
     * while the best cached loader goes to the head; once isChainReady holds, executeLoadCycle is
     * posted.
     */
    public void handleLoader(AdLoader loaded) {
        long startTime = System.currentTimeMillis();

        if (isReportEnabled()) {
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // isTimeout is true once loadCompleteHandler handled this loader's MSG_AD_LOADED, false
        // while that message is pending, and null when no wait was started.
        Boolean isTimeout = loaderStates.get(loaded);
        if (loaded.loadSucceeded) {
            boolean shouldContinue = false;

            if (loaded.isBidding() && Boolean.TRUE.equals(isTimeout)) {
                loaderStates.remove(loaded);
                shouldContinue = true;
            } else if (loaded.isEnabled() || loaded.isCached()) {
                if (bidding) {
                    shouldContinue = true;
                }
            }

            if (shouldContinue) {
                Logger2.logWarn(logTag, logTag + StringCipher.decode(new byte[]{}, new byte[]{}) + loaded.getPositionId());
                trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                prepend(loaded);
                cacheAdLoader(slotKey, loaded);
                if (adLoading && placement != null) {
                    placement.reportAdEvent(slotKey);
                }
                long totalDuration = System.currentTimeMillis() - startTime;
                if (totalDuration > 1708589847351L) {
                    System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (bidding) {
            // 竞价模式
            if (loaded.isBidding() && loaded.hasBidPrice() && !loaderStates.containsKey(loaded)) {
                long currentTime = SystemClock.uptimeMillis();
                loaded.getRecordData().setFinishTime(currentTime);
                if (loaded.isBidding()) {
                    loaded.getRecordData().setBidFinishTime(currentTime);
                }
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
                EventReporter2.reportError(loaded.getRecordData(), 500, StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            }
            fillIfNeeded();
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 处理阻塞错误的广告
        if (placement.isBlocked() && loaded.isEnabled()) {
            Double bidLimitEcpm = placement.getBidLimitEcpm();
            Double ecpm = loaded.getEcpm();
            // An ecpm below the limit marks the loader finished, failed and rejected, which also
            // stops isLoaderReady from treating it as a bidding candidate; e.g. limit 10 and ecpm
            // 6 rejects, ecpm 12 does not.
            if (bidLimitEcpm != null && ecpm < bidLimitEcpm) {
                loaded.loadFinished = true;
                loaded.loadSucceeded = false;
                loaded.rejected = true;
            }
        }

        // When hasNoCycle holds, the strategy is stopped and mainHandler's callbacks removed
        // before the checks below.
        if (hasNoCycle()) {
            mainHandler.removeCallbacksAndMessages(null);
            adStrategy.stop();
        }

        // 非竞价
        if (!loaderStates.containsKey(loaded)
                && loaded instanceof ChainedAdLoader
                && loaded.isEnabled()
                && loaded.isBidding()
                && !loaded.loadSucceeded
                && !loaded.rejected) {
            // The false entry marks a wait in progress, so the same loader does not start a second
            // one, and isChainReady counts it as not ready until the delayed message sets it true.
            loaderStates.put(loaded, false);
            scheduleLoad(loaded);
            Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                    + loaded.getSourceName() + StringCipher.decode(new byte[]{}, new byte[]{}) + loaded.getPositionId()
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            ((ChainedAdLoader) loaded).logAndFinish();
            loaded.getRecordData().setStartTime(SystemClock.uptimeMillis());
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 非竞价
        Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                + loaded.getSourceName() + StringCipher.decode(new byte[]{}, new byte[]{}) + loaded.getPositionId()
                + StringCipher.decode(new byte[]{}, new byte[]{}));
        // Any other completion ends the loader's wait: its pending message is cancelled and its
        // entry removed.
        loadCompleteHandler.removeMessages(MSG_AD_LOADED, loaded);
        loaderStates.remove(loaded);

        // A successful ready loader is cleared, cached under slotKey and moved to the end of the
        // chain; then findBestLoader picks the best cached loader, which is moved to the head only
        // while no result is out.
        if (isLoaderReady(loaded)) {
            if (loaded.loadSucceeded) {
                clearResult(loaded);
                trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                removeFromChain(loaded, false);
                cacheAdLoader(slotKey, loaded);
                trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                append(loaded);
            }

            AdLoader newBest = findBestLoader();
            if (newBest != null) {
                newBest.setController(this);
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + newBest.getPositionId()
                + StringCipher.decode(new byte[]{}, new byte[]{}
                ) + newBest.getEcpm(), ready);
                if (!adLoading) {
                    trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    removeFromChain(newBest, false);
                    prepend(newBest);
                }
            }

            // isChainReady requires every loader among the first 25 to have failed or to be loaded
            // with its wait ended; then timers stop and executeLoadCycle is posted.
            if (isChainReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (newBest != null) {
                    finished = true;
                    Logger2.logInfoWithFile(logTag, logPrefix
                            + newBest.getPositionId() + StringCipher.decode(new byte[]{}, new byte[]{}
                    ) + newBest.getAdSource().getAdSourceName() + StringCipher.decode(new byte[]{}, new byte[]{}
                    ) + newBest.getAdStyle(), ready);
                }
                runInBackground();
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            }
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A loader that is not ready can still complete the round when the chain is ready and a
        // cached successful loader exists.
        if (isChainReady() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            finished = true;
            runInBackground();
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Otherwise a ready loader somewhere in the chain lets the strategy finish after timers
        // are cancelled.
        if (hasAvailableLoader2()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            adStrategy.finish();
        }

        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fallback fill when selection found no candidate and allowFallback is on: requestLoad runs,
     * tryFill(null) runs without a chosen loader, and the loader takeLoader then gives is
     * announced through notifyAdLoaded, or onLoadFailed runs when there is none. adLoading is set
     * and the event reported on both outcomes, so later selections back off.
     */
    public void startLoading2() {
        long startTime = System.currentTimeMillis();
        requestLoad();
        tryFill(null);
        AdLoader loader = takeLoader();
        if (loader != null) {
            loading = true;
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            ThreadUtils2.runOnMainThreadNow(() -> notifyAdLoaded(loader));
        } else {
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}
            ) + poolKey, ready);
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            ThreadUtils2.runOnMainThreadNow(this::onLoadFailed);
        }
        adLoading = true;
        if (placement != null) {
            placement.reportAdEvent(slotKey);
        }
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when findBestAvailable finds a ready loader with a price; a ready loader whose ecpm is
     * null does not count.
     */
    public boolean hasAvailableLoader2() {
        long startTime = System.currentTimeMillis();
        AdLoader availableLoader = findBestAvailable();
        boolean result = availableLoader != null;
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * An enabled bidding loader with a bid price that was not rejected counts as ready before it
     * finishes; any other loader is ready only after finishing successfully. loader must be
     * non-null.
     */
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (loader.isEnabled() && loader.isBidding() && loader.hasBidPrice() && !loader.rejected) {
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean result = loader.loadFinished && loader.loadSucceeded;
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 检查链条上的Loader是否都已加载完成或已失败，最多检查25个
     */
    public boolean isChainReady() {
        // Walks at most 25 loaders from head through getNextLoader and returns false at the first
        // one that has neither failed nor is loaded with its loaderStates entry true; otherwise
        // true, including for an empty chain. Example: A failed and B loaded with entry false
        // gives false; once the delayed message flips B's entry to true, the same chain gives
        // true.
        long startTime = System.currentTimeMillis();
        AdLoader outRoot = head;
        int max = 25;
        while (outRoot != null && max > 0) {
            // A missing entry counts the same as false; the local loaded below shadows the field.
            Boolean state = loaderStates.get(outRoot);
            // 每个Loader的状态要从各自存的状态map中获取
            boolean loaded = outRoot.isLoaded() && Boolean.TRUE.equals(state);
            if (!outRoot.isFailed() && !loaded) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            max--;
            outRoot = outRoot.getNextLoader();
        }
        // Same 25-step cap log as findBestLoader.
        if (max == 0 && Logger2.isLogEnabled()) {
            Logger2.logDebugWithThrowable(logTag, this.logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 某个Loader加载完成的回调
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaded(final AdLoader loader) {
        // Main completion callback: applies the same handler choice and requestLoad rule as
        // startLoad, then marks the loader finished.
        long startTime = System.currentTimeMillis();
        Logger2.logInfoWithFile(logTag, String.format(StringCipher.decrypt(new byte[]{}, new byte[]{}), logPrefix, loader.getIndex(), loader.sourceId, loader.getCodeId(),
                loader.getAdSource().getAdSourceName()), ready);
        trace.append(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                .append(loader.getCodeId())
                .append(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                .append(loader.getAdSource())
                .append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (verbose) {
            handleLoader(loader);
        } else {
            onLoaderFinished(loader);
        }
        // 非竞价模式，或竞价模式下允许继续请求时，继续请求
        if (!bidding || autoReload) {
            requestLoad();
        }
        // markLoaded runs last, so handleLoader or onLoaderFinished see the loader before
        // setFinished(true) is applied here.
        markLoaded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * 开始加载
     */
    public void scheduleLoad() {
        // Posts selectAndDisplayAd through ThreadUtils2.runOnMainThread, so the non-verbose
        // selection runs on the main thread and not inline.
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::selectAndDisplayAd, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁容器
     */
    @Override
    public void destroy() {
        // Tears down after the base class: the container chain is destroyed too, and all callbacks
        // and messages on both handlers are removed, so no delayed startPendingLoad, startLoad2,
        // strategy timeout task or MSG_AD_LOADED runs afterwards.
        long startTime = System.currentTimeMillis();
        super.destroy();
        BaseAdChain adContainer = this.adContainer;
        if (adContainer != null) {
            adContainer.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loadCompleteHandler.removeCallbacksAndMessages(null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理被观察对象发来的事件
     *
     * @param o   the observable object
     * @param arg an argument passed to the {@code notifyObservers}
     *            method; can be {@code null}
     */
    @Override
    public void update(Observable o, Object arg) {
        // Observer entry point. Only AdSlot4 arguments are handled, and slotId selects one of four
        // actions, first match wins: rerun selection and call requestLoad; take slot.request as
        // the new backup chain through appendLogBuffer and applyLoadResult; post slot.weight as a
        // price through onResultReceived on the main thread; or rerun selection only. Any other
        // slotId is ignored.
        long startTime = System.currentTimeMillis();
        if (!(arg instanceof AdSlot4)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdSlot4 slot = (AdSlot4) arg;
        String slotId = slot.slotId;

        if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (verbose) {
                runInBackground();
            } else {
                scheduleLoad();
            }
            requestLoad();
        } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            // The chain's log buffer is copied into trace before applyLoadResult makes the chain
            // the backup chain.
            appendLogBuffer(slot.request);
            applyLoadResult(slot.request);
        } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + slot.weight);
            ThreadUtils2.runOnMainThread(() -> onResultReceived(slot), false);
        } else if (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(slotId)) {
            Logger2.logDebug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            if (verbose) {
                runInBackground();
            } else {
                scheduleLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 链接加载器
     */
    public abstract void linkLoaders(AdLoader loader1, AdLoader loader2);
}
