package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController extends BaseAdChain implements Observer {
    private static final int LOAD_TIMEOUT_SECONDS = 25;

    private void executeLoadCycle() {
        long startTime = System.currentTimeMillis();

        if (adLoading) {
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            if (getPlacement() != null) getPlacement().notifyLoading(slotKey);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            return;
        }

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
            ) + bestLoader.getLoaderInfo() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + bestLoader.getEcpm());
        }

        boolean needsReload = false;
        boolean priceBetter = false;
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
            addFirst(currentLoader);
        } else if (priceBetter) {
            if (bestLoader.supportsCache() && bestLoader.isSuccess()) {
                cachePending = true;
            }
            addFirst(bestLoader);
        } else {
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

                if (autoReload && allowFallback) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ), ready);
                    if (bestLoader.supportsCache() && bestLoader.isSuccess()) {
                        cachePending = true;
                    }
                    addFirst(bestLoader);
                } else {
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
                        if (bestLoader.supportsCache() && bestLoader.isSuccess()) {
                            cachePending = true;
                        }
                        addFirst(bestLoader);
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
                        addFirst(this.currentLoader);
                    }
                }
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), ready);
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
                addFirst(this.currentLoader);
            }
        }

        if (cachePending) {
            loaded = findBestLoader() != null;
            AdLoader cached = getCachedLoader();
            if (cached instanceof ChainedAdLoader && cached.supportsCache() && cached.isSuccess()) {
                cachedLoader = cached;
            }
        }

        performLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847352L) System.out.println(elapsed + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
    }


    public AdLoader currentLoader;
    public boolean allowFallback;

    public boolean autoReload;
    public boolean adLoading;
    public boolean bidding;
    private boolean cachePending;
    private AdLoader cachedLoader;
    private double lastPrice = -1.0;
}
