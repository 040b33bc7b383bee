/*
 * Drives ad loading for one position by combining the inherited loader chain with a dispatcher
 * held in `manager`. `refresh` resets the dispatcher and list loader, then stops early or asks
 * `listLoader` for candidates. The callback stores those candidates, hands them to the dispatcher
 * and starts the first request through `prepareAndLoad`. The chain hooks for start, load,
 * readiness, fallback and priority forward to the dispatcher, so it sees every loader event in the
 * order the chain raises it. `listLoader` must be assigned before `refresh` runs, because
 * `clearAll` dereferences it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Subclasses must supply `needsRetry` and `isConfigured`; every other hook has a working default
 * here.
 */
public abstract class BaseAdStrategy extends AdLoaderChain {

    /**
     * Created once in the constructor with this strategy passed in, and final, so every delegated
     * call reaches the same dispatcher until `destroy` tears it down.
     */
    public final AdManager2 manager;
    /**
     * Set by `onItemsLoaded` and cleared by `destroy`; while it is null or empty, `isEmpty`
     * reports true and `prepareAndLoad` releases instead of requesting.
     */
    public List<AdCandidate> items;
    /**
     * Read only for log text and the trace buffer; the constructor does not set it.
     */
    public String positionId;
    /**
     * Not assigned by the constructor; `clearAll` and `refresh` call it directly, so a null value
     * throws NullPointerException.
     */
    public AdListLoader listLoader;

    /**
     * Static, so every instance returns the same tag from `getLogTag`.
     */
    public static final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sets the inherited `finished` flag to true and builds the dispatcher before any load begins.
     */
    public BaseAdStrategy(SessionConfig sessionConfig, PositionConfigBean configBean) {
        super(sessionConfig);
        this.finished = true;
        this.manager = new LoaderDispatcher(this);
    }

    @Override
    public void refresh() {
        long T = System.currentTimeMillis();
        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs before the skip and configured checks, so the dispatcher is reset and re-tagged on
        // every refresh, even when no load follows.
        clearAll();
        if (shouldSkipLoad()) {
            long e = System.currentTimeMillis() - T;
            if (e > 1708589847358L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Checked only after `shouldSkipLoad`, so a skipped refresh never reaches the warning or
        // the release.
        if (isConfigured()) {
            Logger2.logWarn(logTag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordElapsed();
            release();
            long e = System.currentTimeMillis() - T;
            if (e > 1708589847358L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loaded list goes to `onItemsLoaded`, which continues the load.
        this.listLoader.loadAds(list -> onItemsLoaded(list));
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canRequest() {
        long T = System.currentTimeMillis();
        // The result is true only when the dispatcher is busy and capacity exceeds 1. For example,
        // a busy dispatcher with capacity 1 still gives false. `clearState` is what marks the
        // dispatcher busy.
        boolean enabled = this.manager.isBusy();
        boolean valid = true;
        if (!enabled || this.capacity <= 1) {
            valid = false;
        }
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    private void onItemsLoaded(List<AdCandidate> items) {
        long T = System.currentTimeMillis();
        // The list is stored before `prepareAndLoad` runs, because its `isEmpty` check reads this
        // field.
        this.items = items;
        manager.setLoaders(items);
        prepareAndLoad();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void prepareAndLoad() {
        long T = System.currentTimeMillis();
        // A destroyed strategy does nothing here, so a list that arrives late after `destroy`
        // starts no request.
        if (this.destroyed) {
            long e = System.currentTimeMillis() - T;
            if (e > 1708589847358L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Clearing happens before the emptiness check, so stale loaders are dropped on both the
        // release path and the request path.
        loaderList.clear();
        if (isEmpty()) {
            Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            release();
            long e = System.currentTimeMillis() - T;
            if (e > 1708589847358L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The position is recorded in the trace before the dispatcher issues its first request.
        this.trace.append(this.positionId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.requestNext();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public boolean isEmpty() {
        long T = System.currentTimeMillis();
        // The result is true if the chain itself is empty or no candidates were delivered. A null
        // list counts the same as an empty one.
        boolean r = super.isEmpty() || this.items == null || this.items.size() == 0;
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override // unnamed.AdLoaderChain
    public void startLoad(AdLoader adLoader) {
        long T = System.currentTimeMillis();
        // The dispatcher is notified with false before the chain starts the loader, and the loader
        // is registered with false afterwards. `onLoaded` mirrors this pattern with true.
        this.manager.onLoadSuccess(adLoader, false);
        super.startLoad(adLoader);
        this.manager.addLoader(adLoader, false);
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public void onLoaded(AdLoader adLoader) {
        long T = System.currentTimeMillis();
        this.manager.onLoadSuccess(adLoader, true);
        super.onLoaded(adLoader);
        this.manager.addLoader(adLoader, true);
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public boolean isReadyUpTo(AdLoader adLoader) {
        long T = System.currentTimeMillis();
        // The chain's readiness decision comes entirely from the dispatcher.
        boolean dispatchNext = this.manager.dispatchNext(adLoader);
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatchNext;
    }

    public void recordElapsed() {
        long T = System.currentTimeMillis();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public void clearLoaders(boolean z) {
        long T = System.currentTimeMillis();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void clearAll() {
        long T = System.currentTimeMillis();
        // The dispatcher is reset before it receives tags, so the tags apply to fresh state. The
        // list loader gets the same tag and prefix so their logs line up.
        this.manager.reset();
        this.manager.setTags(logTag, logPrefix, getLogTag());
        this.listLoader.setLogInfo(getLogTag(), logPrefix);
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLogEnabled() {
        long T = System.currentTimeMillis();
        boolean isLogEnabled = Logger2.isLogEnabled();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLogEnabled;
    }

    public String getLogTag() {
        long T = System.currentTimeMillis();
        String str = BaseAdStrategy.logTag2;
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * This base version returns false, so `refresh` goes on to the `isConfigured` check unless a
     * subclass overrides it.
     */
    public boolean shouldSkipLoad() {
        long T = System.currentTimeMillis();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override // unnamed.AdLoaderChain
    public void requestLoad() {
        long T = System.currentTimeMillis();
        // Only when logging is enabled, the loop walks the chain from `head` through `getNext` and
        // logs each loader with the dispatcher's description, then logs the current loader's
        // status.
        if (isLogEnabled()) {
            Logger2.logDebug(getLogTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoader adLoader = this.head; adLoader != null; adLoader = adLoader.getNext()) {
                String description = this.manager.describeLoader(adLoader);
                Logger2.logDebug(getLogTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
            }
            if (currentLoader != null) {
                Logger2.logInfo(getLogTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.logDebug(getLogTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs whether or not logging is enabled, so the diagnostics never change load behaviour.
        super.requestLoad();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override // unnamed.AdLoaderChain
    public void scheduleDelayedLoad() {
        long T = System.currentTimeMillis();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public void destroy() {
        long T = System.currentTimeMillis();
        // The chain is torn down first and the dispatcher second. Nulling `items` afterwards makes
        // `isEmpty` true from then on.
        super.destroy();
        this.manager.destroy();
        this.items = null;
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public void checkFallback(AdLoader adLoader) {
        long T = System.currentTimeMillis();
        // The dispatcher is told of a failure only when `size()` is below capacity and
        // `hasNoCycle()` is true. For example, capacity 3 and size 1 calls
        // `onLoaderFailed(adLoader, 1)`. Capacity 1 and size 0 also lands there. Capacity 3 and
        // size 3 only logs a banner. Capacity 1 and size 1 only logs info. When `hasNoCycle()` is
        // false, nothing is logged or reported.
        if (size() >= this.capacity || !hasNoCycle()) {
            if (hasNoCycle() && this.capacity > 1 && size() >= this.capacity) {
                String str = logTag;
                StringBuilder sb = new StringBuilder();
                sb.append(logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.capacity).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfoBanner(str, sb.toString());
            } else if (hasNoCycle() && this.capacity <= 1) {
                String str2 = logTag;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logInfo(str2, sb2.toString());
            }
        } else {
            String str3 = logTag;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(logPrefix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.capacity).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logInfoBanner(str3, sb3.toString());
            // Receives the current chain size along with the failed loader.
            this.manager.onLoaderFailed(adLoader, size());
        }
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdLoaderChain
    public boolean isHigherPriced(AdLoader adLoader, AdLoader adLoader2) {
        long T = System.currentTimeMillis();
        // Price comparison in the chain is decided by the dispatcher's priority rule.
        boolean isHigherPriority = this.manager.isHigherPriority(adLoader, adLoader2);
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isHigherPriority;
    }

    @Override // unnamed.AdLoaderChain
    public boolean isLoaderValid(AdLoader adLoader) {
        long T = System.currentTimeMillis();
        // Short-circuits, so `isReady` is consulted only when the inherited check rejects the
        // loader.
        boolean z = super.isLoaderValid(adLoader) || adLoader.isReady();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override // unnamed.AdLoaderChain
    public void clearState() {
        long T = System.currentTimeMillis();
        // Marking the dispatcher busy is what allows `canRequest` to return true later.
        this.manager.markBusy();
        long e = System.currentTimeMillis() - T;
        if (e > 1708589847358L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract boolean needsRetry();

    // When true, refresh() logs a warning and releases instead of loading the list
    public abstract boolean isConfigured();
}
