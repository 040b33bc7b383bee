/*
 * Chooses which ad loader of a loader chain gets displayed, and checks whether the chain can serve
 * a request. Both paths start by polling the chain's head loader. If the head has already been
 * shown or has expired, it is swapped for another loader; if it is still usable, the code looks
 * for a better one to take its place. When the chain has no head loader at all, the work passes to
 * the parent chain, or the listener gets an error. The state shared across these steps is the
 * chain's loader list, its head, the loaded flag, the trace buffer and the listener, all of which
 * the static showAd changes on the chain it is given.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 级联广告控制器：负责广告加载器的选择与展示。
 */
public class CascadeAdController extends AdLoaderChain {
    /**
     * The prefix is built only after super(config) returns, so poolKey and mode hold whatever
     * values the AdLoaderChain constructor left in them. The prefix then starts every log line
     * this chain writes.
     */
    public CascadeAdController(SessionConfig config) {
        super(config);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        logPrefix += poolKey;
        logPrefix += StringDecoder.decode(new byte[]{}, new byte[]{});
        logPrefix += config.getNote();
        logPrefix += StringDecoder.decode(new byte[]{}, new byte[]{});
        logPrefix += mode;
        logPrefix += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 从多个 loader 中选优先级最高的一个（仅返回 loader，不做副作用）
     * 比较规则：
     * - priority 较大者优先
     * - 若 priority 相等，则 subPriority 较大者优先
     * - 若 subPriority 相等，则 loadOrder 较大者优先
     */
    private static AdLoader pickBestLoader(List<AdLoader> candidates) {
        // Returns null for an empty list. A later loader replaces the current best only when it
        // wins strictly, so among exact ties (same priority, rank and index) the first one in the
        // list is kept. Example: A(priority 2, rank 1, index 0), B(2, 3, 1) and C(1, 9, 9) give B,
        // because C loses on priority and B beats A on rank.
        long startTime = System.currentTimeMillis();
        AdLoader best = null;
        for (AdLoader loader : candidates) {
            if (best == null
                    || (best.getPriority() == loader.getPriority()
                    ? best.getRank() == loader.getRank()
                    ? best.getIndex() < loader.getIndex()
                    : best.getRank() < loader.getRank()
                    : best.getPriority() < loader.getPriority())) {
                best = loader;
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847374L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * The parameter i is only passed through to show, showNow and the parent chain. Every branch
     * ends by reaching the listener with an error, by showing a loader, or by handing the request
     * to another show call.
     */
    public static void showAd(AdLoaderChain chain, Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoader pollLoader = chain.pollLoader(true);
        // The best loader is taken from loaderList before anything below changes the list. It is
        // used only as the replacement when the head loader has already been shown or has expired.
        AdLoader pickBestLoader = pickBestLoader(chain.loaderList);
        if (chain.loaderList.size() > 0) {
            chain.getPlacement().removeCachedLoader(chain.slotKey);
        }
        // When the chain has no head, the first loader from the global selector is used instead.
        // It is prepended, so the chain state matches the head-loader case that follows, and
        // loaded is set to true.
        if (pollLoader == null) {
            AdLoader[] selectBestLoaders = AdLoaderSelector.selectBestLoaders(chain.poolKey, chain.placement, null, true, false);
            pollLoader = selectBestLoaders.length > 0 ? selectBestLoaders[0] : null;
            if (pollLoader != null) {
                chain.loaded = true;
                chain.prepend(pollLoader);
            } else {
                Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (pollLoader != null) {
            pollLoader.setChain(chain);
            Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Despite its name, isLoaded holds isShown(). A loader that was already shown, or
            // whose cache has expired, is not displayed again; a replacement is looked for
            // instead.
            boolean isLoaded = pollLoader.isShown();
            boolean isLoaderExpired = CachedLoader.isLoaderExpired(pollLoader);
            if (isLoaded || isLoaderExpired) {
                String reason;
                if (isLoaded) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                Logger2.logInfo(chain.logTag, chain.logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getSourceName());
                // A loader from the chain's own list is preferred. It is removed from loaderList
                // before it is prepended below, so it does not sit in both places at once.
                if (pickBestLoader != null) {
                    chain.loaderList.remove(pickBestLoader);
                    Logger2.logInfoWithFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pickBestLoader.getSourceName(), chain.ready);
                } else {
                    chain.detachLoader(pollLoader);
                    // The fallback comes from the placement, using the head loader's bidding flag.
                    // If the placement returns the same loader that was just detached, that counts
                    // as having no replacement.
                    pickBestLoader = chain.loadFromPlacement(pollLoader.isBidding(), true);
                    if (pickBestLoader == pollLoader) {
                        pickBestLoader = null;
                    }
                    if (pickBestLoader != null) {
                        Logger2.logInfoWithFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pickBestLoader.getSourceName(), chain.ready);
                    }
                }
                // The shown or expired head is removed, the replacement is put at the front, and
                // chain.show runs again. For this class that call goes back into showAd, this time
                // with the replacement as head.
                if (pickBestLoader != null) {
                    Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pickBestLoader.getSourceName());
                    chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chain.removeFromChain(pollLoader, false);
                    chain.prepend(pickBestLoader);
                    chain.show(activity, i);
                } else {
                    // When no replacement exists, the head is marked failed with the reason, and
                    // the listener gets code 503 carrying the same reason.
                    Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pollLoader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    AdListener adListener = chain.listener;
                    if (adListener != null) {
                        adListener.onError(new LabeledCount(503, reason));
                    }
                }
            } else {
                // The head is still usable, so the code looks for a better loader to displace it.
                // The verbose flag picks between findLoaders, which yields a primary loader and a
                // backup, and findNextLoader, which yields a single loader.
                Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getSourceName());
                AdLoader adLoader;
                boolean isCached = AdLoadCache.isCached(pollLoader);
                if (chain.verbose) {
                    AdLoader[] findLoaders = chain.findLoaders(pollLoader, isCached);
                    adLoader = findLoaders[0];
                    AdLoader backupLoader = findLoaders[1];
                    // A better loader takes over the head slot. The displaced loader is released
                    // if it was already used. Otherwise it is cached under slotKey, and the
                    // placement's cached entry for that slot is dropped.
                    if (adLoader != null) {
                        if (pollLoader.isUsed()) {
                            pollLoader.release();
                        }
                        chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        chain.detachLoader(pollLoader);
                        chain.prepend(adLoader);
                        if (!pollLoader.isUsed()) {
                            chain.cacheAdLoader(chain.slotKey, pollLoader);
                            chain.getPlacement().removeCachedLoader(chain.slotKey);
                        }
                        if (AdLoadCache.isFresh(pollLoader)) {
                            EventReporter2.sendRecordWithIndex(pollLoader.getRecordData(), 1);
                        }
                        Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // No better loader was found. A fresh head aborts the whole show with code
                        // -500 and loaded=false, returning early. A head that is not fresh falls
                        // through and is shown itself.
                        if (AdLoadCache.isFresh(pollLoader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger2.logWarn(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter2.sendRecordWithIndex(pollLoader.getRecordData(), 1);
                            if (!pollLoader.isUsed()) {
                                chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                chain.detachLoader(pollLoader);
                                chain.cacheAdLoader(chain.slotKey, pollLoader);
                                chain.getPlacement().removeCachedLoader(chain.slotKey);
                            } else {
                                Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                pollLoader.release();
                            }
                            chain.loaded = false;
                            AdListener adListener2 = chain.listener;
                            if (adListener2 != null) {
                                adListener2.onError(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long elapsedTime2 = System.currentTimeMillis() - startTime;
                            if (elapsedTime2 > 1708589847374L) {
                                System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adLoader = pollLoader;
                    }
                    // In the verbose branch this call is made as well as the createLoader/showNow
                    // step after the branch. That later step runs after the same validity check.
                    if (chain.getPlacement() != null && !chain.getPlacement().isLoaderInvalid(null, adLoader)) {
                        AdShowHelper.showWithFallback(adLoader, pollLoader, backupLoader);
                    }
                } else {
                    adLoader = chain.findNextLoader(pollLoader, isCached);
                    if (adLoader != null) {
                        chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        chain.detachLoader(pollLoader);
                        chain.prepend(adLoader);
                        if (!pollLoader.isUsed()) {
                            chain.cacheAdLoader(chain.slotKey, pollLoader);
                            chain.getPlacement().removeCachedLoader(chain.slotKey);
                        }
                        Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        if (AdLoadCache.isFresh(pollLoader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger2.logWarn(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter2.sendRecordWithIndex(pollLoader.getRecordData(), 1);
                            if (!pollLoader.isUsed()) {
                                chain.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                chain.detachLoader(pollLoader);
                                chain.cacheAdLoader(chain.slotKey, pollLoader);
                                chain.getPlacement().removeCachedLoader(chain.slotKey);
                            } else {
                                Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                pollLoader.release();
                            }
                            chain.loaded = false;
                            AdListener adListener3 = chain.listener;
                            if (adListener3 != null) {
                                adListener3.onError(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long elapsedTime22 = System.currentTimeMillis() - startTime;
                            if (elapsedTime22 > 1708589847374L) {
                                System.out.println(elapsedTime22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        Logger2.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adLoader = pollLoader;
                    }
                }
                // If there is no placement, or the placement rejects the chosen loader, a failure
                // is reported. Otherwise a new loader instance is built from the chosen one, bound
                // to this chain and shown right away.
                if (chain.getPlacement() == null || chain.getPlacement().isLoaderInvalid(null, adLoader)) {
                    chain.reportFailure(adLoader);
                } else {
                    AdLoader createLoader = adLoader.createLoader(chain.context, chain.getPlacement(), chain.eventSink, chain.placementId, chain.listener);
                    createLoader.setChain(chain);
                    createLoader.showNow(activity, i);
                }
            }
        } else if (chain.parent != null) {
            Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            chain.parent.show(activity, i);
        } else {
            // This branch dereferences getPlacement() without a null check, unlike the checks
            // above. The error code depends on the placement's tracker: 509 when the tracker is
            // enabled, otherwise 500.
            Logger2.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            chain.loaded = false;
            String errorMessage;
            int errorCode;
            if (chain.getPlacement().createTracker(chain.placementId).isEnabled()) {
                errorCode = 509;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                errorCode = 500;
            }
            AdListener adListener4 = chain.listener;
            if (adListener4 != null) {
                adListener4.onError(new LabeledCount(errorCode, errorMessage));
            }
        }
        long elapsedTime3 = System.currentTimeMillis() - startTime;
        if (elapsedTime3 > 1708589847374L) {
            System.out.println(elapsedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否可以进行拉取请求（包含已加载队列的检查与缓存加载）
     */
    @Override
    public boolean canRequest() {
        // Each return path records its elapsed time the same way; only the decision logic differs.
        long startTime = System.currentTimeMillis();
        AdLoader pollLoader = pollLoader(true);
        if (pollLoader != null) {
            // Because && binds tighter than ||, the head qualifies if it is unused, enabled and
            // not bidding, or if it is neither shown nor expired. For example, an unused bidding
            // loader that is not shown and not expired passes on the second clause.
            if (!pollLoader.isUsed()
                    && pollLoader.isEnabled()
                    && !pollLoader.isBidding()
                    || (!pollLoader.isShown() && !CachedLoader.isLoaderExpired(pollLoader))) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1708589847374L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // The head cannot serve the request, so a replacement is taken from the slot using the
            // head's bidding flag. Without one, the answer is false.
            AdLoader loadFromSlot = loadFromSlot(pollLoader.isBidding());
            if (loadFromSlot != null) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadFromSlot.getSourceName(), ready);
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(pollLoader);
                prepend(loadFromSlot);
                // The replacement is now the head, so the recursion checks it with the same rules.
                // It goes deeper only as long as each new head fails the check and loadFromSlot
                // keeps returning a loader.
                boolean canRequest = canRequest();
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1708589847374L) {
                    System.out.println(elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return canRequest;
            }
            long elapsedTime3 = System.currentTimeMillis() - startTime;
            if (elapsedTime3 > 1708589847374L) {
                System.out.println(elapsedTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (parent != null) {
            boolean canRequest2 = parent.canRequest();
            long elapsedTime4 = System.currentTimeMillis() - startTime;
            if (elapsedTime4 > 1708589847374L) {
                System.out.println(elapsedTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return canRequest2;
        } else {
            long elapsedTime5 = System.currentTimeMillis() - startTime;
            if (elapsedTime5 > 1708589847374L) {
                System.out.println(elapsedTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * The entry point for showing an ad. The recursive chain.show calls made inside showAd come
     * back through this method.
     */
    @Override
    public void show(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        showAd(this, activity, i);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847374L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
