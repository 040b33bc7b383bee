/*
 * Manages one ad loader chain on top of BaseAdChain, deciding whether an ad can be requested,
 * whether it is loaded, and which loader actually shows it. create() builds the controller and
 * binds a head loader. startLoad(), onLoaded() and the refresh() path all go through startLoad3(),
 * which sets the shared loaded flag and then reports success or failure to the listener on the
 * main thread. canRequest(), peekLoader() and show() read that flag and the loader from
 * takeLoader(). When the current loader is used up, they swap in a replacement with prepend()
 * before going on. Every log line uses logPrefix, which the constructor builds once.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController4 extends BaseAdChain {

    /**
     * The base constructor runs first, so poolKey and mode can be read here when logPrefix is
     * built. logPrefix joins decoded text pieces with poolKey, the config's note, mode and the
     * variable s, and is put in front of every log message in this class.
     */
    public AdLoadController4(SessionConfig z2) {
        super(z2);
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        // s is replaced by a second decoded piece only when AppContext2.isEnabled() returns true,
        // so the prefix records that flag's state at construction time.
        if (AppContext2.isEnabled()) {
            s = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.poolKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + z2.getNote() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.mode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 通知广告加载完成
     */
    private void notifyAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // The log line is written before the listener is checked, so a load is still recorded when
        // no listener is set.
        Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        AdListener2 adListener = this.listener;
        // With a null listener the success is only logged; no callback is made.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847372L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告加载失败，通知广告加载失败
     */
    private void notifyAdFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = this.listener;
        // The failure reason is a fixed decoded text, so the listener cannot tell failure causes
        // apart from this argument.
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847372L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重新处理头部加载器的加载结果
     */
    private void runDeferredLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends the current head back through onLoaded(), which ignores a null head and otherwise
        // runs startLoad3() again. refresh() posts this to the main thread, so head is read when
        // the task runs, not when refresh() was called.
        onLoaded(this.head);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847372L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes adLoader both the head and the last loader of the chain. adLoader must be non-null,
     * because getOwner() is called on it.
     */
    private void bindLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        this.head = adLoader;
        this.lastLoader = adLoader;
        // A loader already owned by any AdLoadController4 keeps its owner and its earlier result.
        // A loader with no owner, or with an owner of another type, has its result cleared and is
        // attached to this controller.
        if (adLoader.getOwner() == null || !(adLoader.getOwner() instanceof AdLoadController4)) {
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            clearResult(adLoader);
            // head and lastLoader are set again after clearResult(), so both end up pointing at
            // adLoader whatever clearResult() does to them.
            this.head = adLoader;
            this.lastLoader = adLoader;
            adLoader.attachTo(this);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847371L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only way shown to bind a loader, because bindLoader() is private. The controller is
     * constructed first so logPrefix exists before bindLoader() runs; the returned controller's
     * head is adLoader.
     */
    public static AdLoadController4 create(SessionConfig sessionConfig, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadController4 adLoadController4 = new AdLoadController4(sessionConfig);
        adLoadController4.bindLoader(adLoader);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847371L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoadController4;
    }

    /**
     * Shared body of startLoad() and onLoaded(). If isEmpty() is true it returns with no listener
     * callback, so callers get no success or failure signal in that case.
     */
    private void startLoad3(final AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isEmpty()) {
            long j2 = System.currentTimeMillis() - currentTimeMillis;
            if (j2 > 1708589847372L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The result depends only on adLoader.isPreloaded(). A preloaded loader counts as a
        // success; any other loader reports failure right away, with no load attempt made here.
        if (adLoader.isPreloaded()) {
            // loaded is set before notifying, so a listener that calls show() from onAdLoaded()
            // passes show()'s loaded check.
            loaded = true;
            AdLoader loader = takeLoader();
            // sourceName stays empty when takeLoader() returns null, so the second log line is
            // still written, just without source details.
            String sourceName = "";
            if (loader != null) {
                sourceName = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isFallback() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId(), ready);
            Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName, ready);
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public final void run() {
                    notifyAdLoaded();
                }
            });
        } else {
            // loaded is cleared before the failure callback, so a show() made after this goes
            // straight to the -500 dispatch in show().
            this.loaded = false;
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public final void run() {
                    notifyAdFailed();
                }
            });
        }
        long j3 = System.currentTimeMillis() - currentTimeMillis;
        if (j3 > 1708589847372L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isFallback() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        startLoad3(adLoader);
        long j3 = System.currentTimeMillis() - currentTimeMillis;
        if (j3 > 1708589847372L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader peekLoader(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loaded) {
            AdLoader loader = this.head;
            if (loader != null) {
                AdLoader nextLoader = loader.getNextLoader();
                long j2 = System.currentTimeMillis() - currentTimeMillis;
                if (j2 > 1708589847371L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nextLoader;
            } else if (!z) {
                long j3 = System.currentTimeMillis() - currentTimeMillis;
                if (j3 > 1708589847371L) {
                    System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                // Example: loaded true, head null, z true and the slot yields loader X. X is
                // logged, prepended, and whatever takeLoader() then gives is returned.
                AdLoader loadFromSlot = loadFromSlot(false);
                if (loadFromSlot != null) {
                    Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadFromSlot.getSourceId(), ready);
                    prepend(loadFromSlot);
                    AdLoader loader2 = takeLoader();
                    long j4 = System.currentTimeMillis() - currentTimeMillis;
                    if (j4 > 1708589847371L) {
                        System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loader2;
                }
            }
        }
        long j5 = System.currentTimeMillis() - currentTimeMillis;
        if (j5 > 1708589847371L) {
            System.out.println(j5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847371L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void refresh() {
        long currentTimeMillis = System.currentTimeMillis();

        if (isEmpty()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847371L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Logger2.logInfo(this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.head.getSourceId());
        // The reload is posted to the main thread instead of run inline, so listener callbacks
        // from startLoad3() start from that post.
        ThreadUtils2.runOnMainThread(() -> runDeferredLoad(), false);

        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;

        if (currentTimeMillis3 > 1708589847371L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1708589847372L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader takeLoader = takeLoader();
        if (takeLoader != null) {
            // A loader counts as used up only when both groups hold. Example: loaded true and
            // isReady true means used up. Loaded true but not ready and not expired means usable,
            // so the method returns true.
            if ((takeLoader.isLoaded() || takeLoader.isCacheExpired() || takeLoader.isFallback()) && (takeLoader.isReady() || CachedLoader.isLoaderExpired(takeLoader))) {
                // The replacement is looked up with the same fallback flag as the used-up loader.
                AdLoader loadFromSlot = loadFromSlot(takeLoader.isFallback());
                if (loadFromSlot != null) {
                    Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadFromSlot.getSourceId(), ready);
                    this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearResult(takeLoader);
                    // After the used-up loader's result is cleared and the replacement prepended,
                    // the recursive call checks the new front loader the same way. Several used-up
                    // loaders in a row are therefore skipped one at a time, and the answer comes
                    // from the first usable one.
                    prepend(loadFromSlot);
                    boolean canRequest = canRequest();
                    long j2 = System.currentTimeMillis() - currentTimeMillis;
                    if (j2 > 1708589847371L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return canRequest;
                }
                long j3 = System.currentTimeMillis() - currentTimeMillis;
                if (j3 > 1708589847371L) {
                    System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long j4 = System.currentTimeMillis() - currentTimeMillis;
            if (j4 > 1708589847371L) {
                System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long j5 = System.currentTimeMillis() - currentTimeMillis;
        if (j5 > 1708589847371L) {
            System.out.println(j5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void show(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        if (this.loaded) {
            AdLoader takeLoader = takeLoader();
            // No loader to show. Error 506 goes to the listener only when the placement has an
            // existing loader and a listener is set. In every other case, including a null
            // listener, the code falls through to dispatching 509.
            if (takeLoader == null) {
                if (getPlacement() != null && getPlacement().hasExistingLoader()) {
                    AdListener adListener = this.listener;
                    if (adListener != null) {
                        adListener.onError(new LabeledCount(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        long j1 = System.currentTimeMillis() - currentTimeMillis;
                        if (j1 > 1708589847371L) {
                            System.out.println(j1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                dispatchMessage(new LabeledCount(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                long j1 = System.currentTimeMillis() - currentTimeMillis;
                if (j1 > 1708589847371L) {
                    System.out.println(j1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The taken loader is attached to this controller before any branch inspects, replaces
            // or shows it.
            takeLoader.attachTo(this);
            Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            boolean isReady = takeLoader.isReady();
            boolean isLoaderExpired = CachedLoader.isLoaderExpired(takeLoader);
            // A ready or expired loader is treated as already consumed and is never shown
            // directly. handlerMessage picks one of two texts by isReady and is reused as the 503
            // message below.
            if (isReady || isLoaderExpired) {
                String handlerMessage = isReady ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logInfoWithFile(this.logTag, this.logPrefix + handlerMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getSourceId(), ready);
                clearResult(takeLoader);
                AdLoader loadFromPlacement = loadFromPlacement(takeLoader.isFallback(), true);
                // A lookup that returns the same instance counts as no replacement, so show() is
                // not re-entered with the loader whose result was just cleared.
                if (loadFromPlacement == takeLoader) {
                    loadFromPlacement = null;
                }
                if (loadFromPlacement != null) {
                    Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadFromPlacement.getSourceId(), ready);
                    this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The consumed loader is removed from the chain and the replacement prepended
                    // before the recursive show(), so the nested call takes the replacement.
                    removeFromChain(takeLoader, false);
                    prepend(loadFromPlacement);
                    show(activity, i);
                } else {
                    Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
                    // Without a replacement, the error goes to the listener as 506 when the
                    // placement has an existing loader and a listener is set. Otherwise the loader
                    // records an error built from handlerMessage and 503 is dispatched.
                    if (getPlacement() != null && getPlacement().hasExistingLoader() && this.listener != null) {
                        takeLoader.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.listener.onError(new LabeledCount(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        long j3 = System.currentTimeMillis() - currentTimeMillis;
                        if (j3 > 1708589847371L) {
                            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    takeLoader.setError(StringDecoder.decode(new byte[]{}, new byte[]{}) + handlerMessage);
                    dispatchMessage(new LabeledCount(503, handlerMessage));
                }
                long j4 = System.currentTimeMillis() - currentTimeMillis;
                if (j4 > 1708589847371L) {
                    System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getSourceId());
            // isCached is worked out once and passed to the lookup chosen by verbose:
            // findNextLoader() when verbose is false, findLoaders() when it is true.
            boolean isCached = AdLoadCache.isCached(takeLoader);
            AdLoader adLoader;
            if (!this.verbose) {
                adLoader = findNextLoader(takeLoader, isCached);
                // A replacement takes the front of the chain. The old loader is cached under
                // slotKey and reported only when it has not loaded, so a loaded loader is not
                // stored for later use.
                if (adLoader != null) {
                    this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearResult(takeLoader);
                    prepend(adLoader);
                    if (!takeLoader.isLoaded()) {
                        cacheAdLoader(this.slotKey, takeLoader);
                        getPlacement().reportAdEvent(this.slotKey);
                    }
                    Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No replacement and the old loader is fresh: the show is abandoned. The old
                    // loader is released if loaded, a record is sent with index 1, loaded is
                    // cleared, and the listener gets -500. If the old loader is not fresh, it is
                    // shown itself.
                    if (AdLoadCache.isFresh(takeLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger2.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (takeLoader.isLoaded()) {
                            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            takeLoader.release();
                        }
                        EventReporter2.sendRecordWithIndex(takeLoader.getRecordData(), 1);
                        this.loaded = false;
                        AdListener adListener3 = this.listener;
                        if (adListener3 != null) {
                            adListener3.onError(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long j6 = System.currentTimeMillis() - currentTimeMillis;
                        if (j6 > 1708589847371L) {
                            System.out.println(j6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoader = takeLoader;
                }
            } else {
                // loaders[0] is the loader to show and loaders[1] is handed to AdShowHelper as a
                // further loader, so the returned array needs at least two elements.
                AdLoader[] loaders = findLoaders(takeLoader, isCached);
                adLoader = loaders[0];
                AdLoader adLoader2 = loaders[1];
                if (adLoader != null) {
                    // Unlike the non-verbose branch, a loaded old loader is released before the
                    // swap, and a fresh old loader still sends its record even though a
                    // replacement was found.
                    if (takeLoader.isLoaded()) {
                        takeLoader.release();
                    }
                    this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearResult(takeLoader);
                    prepend(adLoader);
                    if (!takeLoader.isLoaded()) {
                        cacheAdLoader(this.slotKey, takeLoader);
                        getPlacement().reportAdEvent(this.slotKey);
                    }
                    if (AdLoadCache.isFresh(takeLoader)) {
                        EventReporter2.sendRecordWithIndex(takeLoader.getRecordData(), 1);
                    }
                    Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeLoader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdLoadCache.isFresh(takeLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger2.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (takeLoader.isLoaded()) {
                            Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            takeLoader.release();
                        }
                        EventReporter2.sendRecordWithIndex(takeLoader.getRecordData(), 1);
                        this.loaded = false;
                        AdListener adListener2 = this.listener;
                        if (adListener2 != null) {
                            adListener2.onError(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long j5 = System.currentTimeMillis() - currentTimeMillis;
                        if (j5 > 1708589847372L) {
                            System.out.println(j5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    Logger2.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adLoader = takeLoader;
                }
                AdSlotManager adSlotManager = this.placement;
                // showWithFallback() runs only when the placement exists and accepts adLoader. The
                // same check is then repeated below before the final show.
                if (adSlotManager != null && !adSlotManager.isLoaderInvalid(null, adLoader)) {
                    AdShowHelper.showWithFallback(adLoader, takeLoader, adLoader2);
                }
            }
            // The loader chosen above is not shown itself. It creates a new loader bound to this
            // controller's context, placement, event sink, placement id and listener, and that one
            // is attached and shown. If the placement is missing or rejects the loader,
            // reportFailure() runs instead.
            AdSlotManager adSlotManager2 = this.placement;
            if (adSlotManager2 != null && !adSlotManager2.isLoaderInvalid(null, adLoader)) {
                AdLoader createWith = adLoader.createLoader(this.context, getPlacement(), this.eventSink, this.placementId, this.listener);
                createWith.attachTo(this);
                createWith.show(activity, i);
            } else {
                reportFailure(adLoader);
            }
        } else {
            // A show() before any successful startLoad3(), or after a failed one, ends here with
            // -500.
            Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            dispatchMessage(new LabeledCount(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long j7 = System.currentTimeMillis() - currentTimeMillis;
        if (j7 > 1708589847372L) {
            System.out.println(j7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1708589847372L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isFallback() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        startLoad3(adLoader);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1708589847372L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
