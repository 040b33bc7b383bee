/*
 * Decides whether an ad can be shown and shows it, working on the loader queue (loaderList)
 * inherited from AdLoadController. canRequest checks the head loader, swaps a shown or expired
 * head for one from loadFromSlot, and then checks again by calling itself. show takes the head, or
 * the best loader from AdLoaderSelector when there is none. It may swap the head for the second
 * queued loader or for a replacement, then creates a real loader bound to this controller and
 * shows it; failures are reported through listener or dispatchMessage. All methods change the
 * shared queue only through detachLoader and prepend, and record each swap in trace.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ShowAdSlot extends AdLoadController {

    public ShowAdSlot(SessionConfig config) {
        super(config);
        // Built after super(config) because it reads the inherited poolKey and mode, so every log
        // line below carries the pool key, config note and mode.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + poolKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getNote() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canRequest() {
        // Start time for the elapsed-time check; elapsed time is printed only above the fixed
        // threshold, and this pattern repeats before every return.
        long t = System.currentTimeMillis();
        AdLoader headLoader = takeLoader();
        if (headLoader == null) {
            long et = System.currentTimeMillis() - t;
            if (et > 1708589847370L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // With Java precedence this reads (not reusable and not failed and not shown) or (not
        // shown and not expired). Example: a reusable head that is unshown and unexpired passes
        // the second clause, while any shown head fails both clauses and falls through to
        // replacement.
        if (!headLoader.isReusable() && !headLoader.isFailed() && !headLoader.isShown() || !headLoader.isShown() && !CachedLoader.isLoaderExpired(headLoader)) {
            long et = System.currentTimeMillis() - t;
            if (et > 1708589847370L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Passes whether the head was already shown, so the slot lookup can choose a replacement
        // for that case.
        AdLoader cachedLoader = loadFromSlot(headLoader.isShown());
        if (cachedLoader != null) {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getSourceName(), ready);
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(headLoader);
            // The replacement becomes the new head, and the recursive call runs the same checks on
            // it. It ends once a head passes the check above or loadFromSlot returns null.
            prepend(cachedLoader);
            boolean result = canRequest();
            long et = System.currentTimeMillis() - t;
            if (et > 1708589847370L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long et = System.currentTimeMillis() - t;
        if (et > 1708589847370L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void show(Activity activity, int zOrder) {
        long t = System.currentTimeMillis();
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        AdLoader headLoader = takeLoader();
        // An empty queue falls back to the best loader for this pool and placement; if one exists,
        // loaded is set and the loader is queued before use.
        if (headLoader == null) {
            AdLoader[] bestLoaders = AdLoaderSelector.selectBestLoaders(poolKey, placement, null, true, false);
            if (bestLoaders.length > 0) {
                headLoader = bestLoaders[0];
            }
            if (headLoader != null) {
                loaded = true;
                prepend(headLoader);
            } else {
                Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        AdLoader nextLoader = null;
        // The first queued entry is kept as a candidate, both for comparison with the head and for
        // retry if the head cannot be shown.
        if (loaderList.size() > 0) {
            nextLoader = loaderList.get(0);
        }
        if (headLoader != null) {
            headLoader.bindController(this);
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            boolean showing = headLoader.isShown();
            boolean expired = CachedLoader.isLoaderExpired(headLoader);
            // Only a head that is neither shown nor expired is shown directly; every other head
            // goes to the retry path further down.
            if (!showing && !expired) {
                Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getSourceName());
                // The cache state is passed into findNextLoader or findLoaders so they can choose
                // a replacement accordingly.
                boolean selfReported = AdLoadCache.isCached(headLoader);
                AdLoader targetLoader;
                if (!verbose) {
                    // When compareLoaders ranks the head below the next loader, the next loader is
                    // moved to the front and treated as the head from here on.
                    if (compareLoaders(headLoader, nextLoader) < 0) {
                        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        detachLoader(nextLoader);
                        prepend(nextLoader);
                        headLoader = nextLoader;
                    }
                    // A non-null result replaces the head. The old head, if it is not reusable, is
                    // handed back to the placement and an event is reported for the slot.
                    targetLoader = findNextLoader(headLoader, selfReported);
                    if (targetLoader != null) {
                        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        detachLoader(headLoader);
                        prepend(targetLoader);
                        if (!headLoader.isReusable()) {
                            getPlacement().releaseLoader(slotKey, headLoader);
                            getPlacement().reportAdEvent(slotKey);
                        }
                        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // With no replacement, a fresh head ends the attempt: loaded is cleared,
                        // the position id is recorded, the head is released and the listener gets
                        // code -500. A head that is not fresh is shown itself.
                        if (AdLoadCache.isFresh(headLoader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loaded = false;
                            CounterCache.getInstance().recordString(headLoader.getPositionId());
                            if (!headLoader.isReusable()) {
                                getPlacement().releaseLoader(slotKey, headLoader);
                                getPlacement().reportAdEvent(slotKey);
                            } else {
                                Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                headLoader.release();
                            }
                            if (listener != null) {
                                listener.onError(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long et = System.currentTimeMillis() - t;
                            if (et > 1708589847370L) {
                                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        targetLoader = headLoader;
                    }
                } else {
                    // findLoaders returns a pair: index 0 is the loader to show and index 1 is a
                    // backup passed to showWithFallback.
                    AdLoader[] result = findLoaders(headLoader, selfReported);
                    targetLoader = result[0];
                    AdLoader backupLoader = result[1];
                    if (targetLoader != null) {
                        // A reusable head is released here, before it is detached. A non-reusable
                        // head is instead returned to the placement just below.
                        if (headLoader.isReusable()) {
                            headLoader.release();
                        }
                        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        detachLoader(headLoader);
                        prepend(targetLoader);
                        if (!headLoader.isReusable()) {
                            getPlacement().releaseLoader(slotKey, headLoader);
                            getPlacement().reportAdEvent(slotKey);
                        }
                        // The position id is recorded only for a fresh head, the same rule the
                        // failure path below uses.
                        if (AdLoadCache.isFresh(headLoader)) {
                            CounterCache.getInstance().recordString(headLoader.getPositionId());
                        }
                        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        if (AdLoadCache.isFresh(headLoader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loaded = false;
                            CounterCache.getInstance().recordString(headLoader.getPositionId());
                            if (!headLoader.isReusable()) {
                                getPlacement().releaseLoader(slotKey, headLoader);
                                getPlacement().reportAdEvent(slotKey);
                            } else {
                                Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                headLoader.release();
                            }
                            if (listener != null) {
                                listener.onError(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long et = System.currentTimeMillis() - t;
                            if (et > 1708589847370L) {
                                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        targetLoader = headLoader;
                    }

                    // This extra fallback call happens only in this branch. The createLoader and
                    // show step below still runs afterward for the same target.
                    if (placement != null && !placement.isLoaderInvalid(null, targetLoader)) {
                        AdShowHelper.showWithFallback(targetLoader, headLoader, backupLoader);
                    }
                }
                // The target must still be valid for the placement. The created loader is bound to
                // this controller so its callbacks reach this instance; an invalid target goes to
                // reportFailure instead.
                if (placement != null && !placement.isLoaderInvalid(null, targetLoader)) {
                    AdLoader realLoader = targetLoader.createLoader(context, getPlacement(), eventSink, placementId, listener);
                    realLoader.bindController(this);
                    realLoader.show(activity, zOrder);
                } else {
                    reportFailure(targetLoader);
                }
                long et = System.currentTimeMillis() - t;
                if (et > 1708589847370L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Reached when the head is already shown or expired; the message differs for the two
            // cases.
            String errorMsg;
            if (showing) {
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            Logger2.logInfoWithFile(logTag, logPrefix + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getSourceName(), ready);
            // The second queued loader is tried first. Only when the queue has none is the head
            // detached and a loader requested from the placement.
            if (nextLoader != null) {
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName(), ready);
            } else {
                detachLoader(headLoader);
                nextLoader = loadFromPlacement(headLoader.isShown(), true);
                // Getting the head back is treated as no result; otherwise the recursive show
                // below would run again on the same unusable loader.
                if (nextLoader == headLoader) {
                    nextLoader = null;
                }
                if (nextLoader != null) {
                    Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName(), ready);
                }
            }
            // The old head is removed from the chain and the new loader is put at the front. show
            // then runs again from the start on the new head.
            if (nextLoader != null) {
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(headLoader, false);
                prepend(nextLoader);
                show(activity, zOrder);
            } else {
                // With nothing to retry, the head is marked failed with the reason and code 503 is
                // dispatched.
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                headLoader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                dispatchMessage(new LabeledCount(503, errorMsg));
            }
            long et = System.currentTimeMillis() - t;
            if (et > 1708589847370L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached only when neither the queue nor the selector gave a loader.
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        loaded = false;
        int errorCode;
        String errorMsg;
        // Code 509 is used when the placement's tracker for placementId is enabled, and 500
        // otherwise.
        if (getPlacement().createTracker(placementId).isEnabled()) {
            errorCode = 509;
            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            errorCode = 500;
            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        dispatchMessage(new LabeledCount(errorCode, errorMsg));
        long et = System.currentTimeMillis() - t;
        if (et > 1708589847370L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void linkLoaders(AdLoader currentLoader, AdLoader nextLoader) {
        long t = System.currentTimeMillis();
        if (nextLoader != null) {
            // nextLoader may belong to a different controller, so it is detached through its own
            // owner rather than through this instance.
            if (nextLoader.getController() != null) {
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                nextLoader.getController().detachLoader(nextLoader);
            }
            if (!nextLoader.isReusable()) {
                getPlacement().releaseLoader(slotKey, nextLoader);
            }
        }
        // A non-reusable currentLoader is detached, returned to the placement for this slot, and
        // then put back at the front of this queue, so it stays as the head. A reusable one is
        // left where it is.
        if (!currentLoader.isReusable()) {
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(currentLoader);
            getPlacement().releaseLoader(slotKey, currentLoader);
            prepend(currentLoader);
        }
        long et = System.currentTimeMillis() - t;
        if (et > 1708589847370L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
