package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController extends BaseAdChain implements Observer {

    private static final int LOAD_TIMEOUT_SECONDS = 25;
    private static final long CPU_MONITOR_INTERVAL = 1708589847352L;
    public AdLoader currentLoader;
    public boolean bidding;
    public BaseAdChain adContainer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean autoReload;
    public boolean adLoading;
    public boolean cacheOnly;
    public boolean allowFallback;
    private AdLoader pendingLoader;
    private boolean cachePending;
    private AdLoader cachedLoader;
    private boolean isPaused;

    private void selectAndDisplayAd() {
        long startTime = System.currentTimeMillis();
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
        if (!isPaused) {
            loader = findBestAvailable();
        }
        if (loader == null) {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
        }

        // 非自动填充时，与容器中的保底广告比较出价
        AdLoader securedLoader;
        boolean securedLoaderAux;
        if (!autoReload) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            if (loader != null && this.adContainer != null) {
                AdLoaderState stats = this.adContainer.getStats();
                AdLoader primaryLoader = stats.primaryLoader;
                securedLoader = stats.fallbackLoader;
                double ecpm = loader.getBiddingEcpm();
                if (primaryLoader != null) {
                    double securedEcpm = primaryLoader.getBiddingEcpm();
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryLoader.getAdPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedEcpm);
                    if (ecpm >= securedEcpm) {
                        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        securedLoaderAux = true;
                    } else {
                        if (!primaryLoader.loadSuccess) {
                            if (securedLoader == null) {
                                Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                securedLoaderAux = true;
                                primaryLoader = null;
                            } else {
                                double securedEcpm2 = securedLoader.getBiddingEcpm();
                                Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedLoader.getAdPositionId()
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
                    securedLoader = primaryLoader;
                } else {
                    if (securedLoader != null) {
                        double securedEcpm2 = securedLoader.getBiddingEcpm();
                        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + securedLoader.getAdPositionId()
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
            if (!securedLoaderAux) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            securedLoaderAux = false;
            securedLoader = null;
        }

        if (loader != null) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);

            boolean bidLimitationUsed = !this.placement.isBlocked();
            boolean blocked = this.placement.isBlocked();
            Double bidLimitEcpm = this.placement.getBidLimitEcpm();
            if (blocked) {
                if (bidLimitEcpm != null && loader.getEcpm() < bidLimitEcpm) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.adId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.placement.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    for (AdLoader temp = loader; temp != null; temp = temp.getNextLoader()) {
                        if (temp.isAsyncType()) {
                            if (temp.isRequesting()) {
                                temp.bindTarget(loader);
                            } else {
                                if (temp.loadFinished && temp.loadSuccess) {

                                    temp.bindTarget(loader);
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
                        this.addFirst(currentLoader);
                    }
                } else {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.placement.getBidLimitEcpm(), ready);
                    bidLimitationUsed = true;
                }
            }

            if (bidLimitationUsed) {

                if (securedLoaderAux || (autoReload && allowFallback)) {
                    if (securedLoaderAux) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    }
                    if (autoReload && allowFallback) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    }
                    AdLoader temp = this.findNextLoader(loader);
                    // 保底广告已加载成功且出价高于下一个loader时，改用保底广告
                    AdLoader securedTemp = securedLoader;
                    boolean securedTempReady = securedTemp != null && securedTemp.loadFinished;
                    boolean requiresSecurity = securedTempReady && securedTemp.loadSuccess;
                    boolean wouldRecede = requiresSecurity && temp != null && !(securedTemp.getEcpm() > temp.getEcpm());
                    if (requiresSecurity && !wouldRecede) {
                        temp = securedTemp;
                    }
                    loader.setNextLoader(temp);
                    if (loader.isAsyncType() && loader.isRequesting()) {
                        cachePending = true;
                    }
                    this.addFirst(loader);
                } else {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getEcpm(), ready);
                    if (loader.getEcpm() >= this.currentLoader.getEcpm()) {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                        AdLoader temp = this.findNextLoader(loader);
                        AdLoader current = this.currentLoader;
                        loader.setNextLoader(temp == null || !(temp.getEcpm() > this.currentLoader.getEcpm())
                                ? current : temp);
                        if (loader.isAsyncType() && loader.isRequesting()) {
                            cachePending = true;
                        }
                        this.addFirst(loader);
                    } else {
                        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                        this.loaded = true;
                        if (this.placement.isBlocked()) {
                            if (this.placement.getBidLimitEcpm() != null && loader.getBiddingEcpm() >= this.placement.getBidLimitEcpm()) {
                                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + this.placement.getBidLimitEcpm(), ready);
                                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                removeFromChain(loader, false);
                                loader.setNextLoader(null);
                                if (loader.isRequesting()) {
                                    if (!loader.loadSuccess) {
                                        adLoading = true;
                                        this.pendingLoader = loader;
                                        AdLoader attach = loader;
                                        mainHandler.postDelayed(() -> {
                                            startLoad2(attach);
                                        }, loadTimeout);
                                        ((ChainedAdLoader) loader).logAndFinish();
                                    }
                                } else {
                                    if (loader.loadSuccess) {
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
                        this.addFirst(currentLoader);
                    }
                }

            }


        } else {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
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

            this.addFirst(currentLoader);
        }
        this.finishSelection();

        if (this.cachePending) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            AdLoader pendingLoader = this.getCachedLoader();
            if (pendingLoader == null) {
                if (!this.loaded) {
                    Logger2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                pendingLoader.markTaken();
            }
            if (pendingLoader instanceof ChainedAdLoader) {
                if (pendingLoader.isAsyncType() && pendingLoader.isRequesting() && !pendingLoader.loadSuccess) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    this.cachedLoader = pendingLoader;
                    adLoading = true;
                    mainHandler.postDelayed(() -> {
                        startPendingLoad();
                    }, loadTimeout);
                    ((ChainedAdLoader) this.cachedLoader).logAndFinish();
                    this.cachedLoader.statistics.setStartTime(SystemClock.uptimeMillis());

                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > CPU_MONITOR_INTERVAL) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }
        AdLoader linkTemp = takeLoader();
        if (linkTemp != null) {
            // 将取出的loader与当前loader串联
            if (linkTemp.isAsyncType() || linkTemp.isSyncType()) {
                linkLoaders(linkTemp, this.currentLoader);
            }
            linkTemp.markTaken();
        }

        this.requestLoad();

        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (linkTemp != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + linkTemp.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkTemp.getAdPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkTemp.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : ""), ready);

        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        this.tryFill(linkTemp);
        AdLoader currentLoader = this.takeLoader();
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (currentLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : ""), ready);

        ThreadUtils2.runOnMainThreadNow(() -> {
            this.notifyAdLoaded();
        });


        adLoading = true;
        if (this.placement != null) {
            placement.reportAdEvent(this.slotKey);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > CPU_MONITOR_INTERVAL) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
