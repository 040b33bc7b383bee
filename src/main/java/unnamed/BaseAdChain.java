/*
 * Keeps a doubly linked chain of AdLoader nodes for one ad slot and coordinates how those loaders
 * are picked, ordered, filled from caches and priced. The constructor copies every setting from a
 * SessionConfig, and the AdSlotManager in placement serves as the source of new loaders and the
 * store for per-slot results. The chain operations (append, prepend, setHead, removeFromChain)
 * keep head, lastLoader and each loader's prev, next, owning chain and index consistent, and the
 * scans all walk from head. Load callbacks are posted to the main thread and run at most once per
 * loader through its handled flag. Subclasses supply peekLoader, requestLoad, startLoad, onLoaded
 * and show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Chains can be nested through parent, and parent must be the same concrete class. destroy and
 * updateResults walk upward through parent, and only a chain with no parent starts a load in
 * fillIfNeeded.
 */
public abstract class BaseAdChain {
    /**
     * Event provider taken from SessionConfig.getProvider(); the shown code only stores it.
     */
    public final ViewStateStore eventSink;
    public final Context context;

    /**
     * Slot manager that supplies loaders (pickBestLoader, createLoader), caches loaders, and holds
     * the price result stored under placementId. The constructor dereferences it, so
     * SessionConfig.getSource() must not return null.
     */
    public final AdSlotManager placement;
    /**
     * Key under which updateResults, clearResult and hasCachedResult store, remove and look up
     * this chain's result in placement.
     */
    public String placementId;

    public final String slotKey;
    public final String poolKey;
    public final String sourceId;

    /**
     * First node of the chain; subsequent nodes are reached through AdLoader.getNext(). A null
     * head means the chain is empty.
     */
    public AdLoader head;
    /**
     * Passed to AdSelector.selectAdOrDefault as the position argument when pricing each bid.
     */
    private final int position;
    public String logTag;
    public String logPrefix;

    /**
     * Copied from SessionConfig.getRetryCount(); a value of 0 makes updateResults push a result
     * onto every loader in the chain.
     */
    public final int mode;
    public int capacity;

    public boolean ready;
    /**
     * Set to true by tryFill whenever it installs a cached loader as head without replacing an
     * existing one.
     */
    public boolean loaded;

    public boolean autoFill;
    public boolean preload;
    public boolean loading;
    public boolean fillPending;
    public boolean verbose;

    /**
     * Tail of the chain. append links new nodes after it, so it must be non-null whenever head is
     * non-null.
     */
    public AdLoader lastLoader;
    public List<AdLoader> loaderList;
    /**
     * Running text log of chain edits and anomalies. hasNoCycle sends its whole contents to
     * EventReporter2 when it finds a repeated loader.
     */
    public StringBuffer trace;

    /**
     * Per-source price results keyed by source name, written by updateResults on this chain and on
     * the chain passed to it plus all of that chain's parents. It is null when no bids were given.
     */
    public Map<String, AdSelector.AdResult> adResults;

    @Nullable
    public final String unitId;
    public SessionConfig.Lease filterConfig;

    public boolean destroyed;
    public boolean finished;

    /**
     * Copied from SessionConfig.getTimeout() and passed to AdSelector.selectAdOrDefault as the ad
     * type.
     */
    public final int adType;
    /**
     * When true, onLoaderLoaded saves each loaded ad's bid into BidCache.
     */
    public boolean reportEnabled;
    @Nullable
    public AdListener listener;
    public long timeout;
    /**
     * Enclosing chain, set only through setParent. destroy cascades up this link, and fillIfNeeded
     * loads only when it is null.
     */
    public BaseAdChain parent;

    /**
     * Copies all configuration from param once. Every final field, including slotKey (the
     * placement's page name), is fixed from here on.
     */
    public BaseAdChain(SessionConfig param) {
        this.placement = param.getSource();
        this.placementId = param.getKey();
        this.mode = param.getRetryCount();
        this.poolKey = param.getLabel();
        this.sourceId = param.getDescription();
        this.slotKey = placement.getPageName();

        this.listener = param.getHandler();
        this.eventSink = param.getProvider();
        this.context = param.getContext();
        this.position = param.getPageSize();
        this.filterConfig = param.getLease();
        this.capacity = param.getVersion();

        this.loading = false;
        // Log tag is the placement's scene key followed by a suffix produced by StringDecoder;
        // Logger2 calls throughout use it.
        this.logTag = placement.getSceneKey() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        this.loaderList = new ArrayList<>();
        // verbose reflects the global AdConfigManager isBlocked() state at construction time and
        // does not follow later changes.
        this.verbose = AdConfigManager.getInstance().isBlocked();
        this.trace = new StringBuffer();
        this.autoFill = param.isVisible();
        this.preload = param.isActive();
        this.unitId = param.getTitle();
        this.adType = param.getTimeout();
        this.finished = false;
    }

    /**
     * Delegates to AdLoaderSelector.selectLoader with this chain's poolKey and placement.
     * startAfter and forceAll are passed through unchanged.
     */
    public AdLoader findNextLoader(AdLoader startAfter, boolean forceAll) {
        long a = System.currentTimeMillis();
        AdLoader result = AdLoaderSelector.selectLoader(poolKey, placement, startAfter, forceAll);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same selection as findNextLoader, but asks AdLoaderSelector.selectBestLoaders for several
     * loaders, with its last argument fixed to false.
     */
    public AdLoader[] findLoaders(AdLoader startAfter, boolean forceAll) {
        long a = System.currentTimeMillis();
        AdLoader[] result = AdLoaderSelector.selectBestLoaders(poolKey, placement, startAfter, forceAll, false);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据各来源出价计算最高价与均价,生成各来源的结果并同步给上级链
     */
    public void updateResults(Map<String, Double> bidPrices, BaseAdChain loader) {
        long a = System.currentTimeMillis();
        // Fallback key for the top bidder. It remains in use when every bid is negative or the map
        // is empty, and it labels the fallback result created below.
        String platformMaxKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // A new reporter is created per call, and each non-null result priced in this call is
        // registered with it as an observer.
        AdSlotManager.StatsReporter reporter = new AdSlotManager.StatsReporter(placement);
        double platformMaxPrice;
        AdSelector.AdResult cache;
        double avgPrice;
        Map<String, AdSelector.AdResult> results;
        // An empty bid map skips all pricing: results stays null and max and average are both 0.
        if (bidPrices.size() > 0) {
            results = new HashMap<>();
            platformMaxPrice = 0;
            double total = 0;
            int num = 0;
            for (Map.Entry<String, Double> entry : bidPrices.entrySet()) {
                Double price = entry.getValue();
                String tag = entry.getKey();
                // Negative bids are left out of the maximum, the sum and the count, so they do not
                // lower the average.
                if (price < 0) {
                    continue;
                }
                num ++;
                if (platformMaxPrice < price) {
                    platformMaxPrice = price;
                    platformMaxKey = tag;
                }
                total += price;
            }
            // The total > 0 test also avoids dividing by zero when every bid was negative (num is
            // 0). Example: {A:2.0, B:4.0, C:-1.0} gives num 2, total 6.0, avgPrice 3.0,
            // platformMaxPrice 4.0, platformMaxKey B.
            if (total > 0) {
                avgPrice = total / num;
            } else {
                avgPrice = 0;
            }
            // The average is written back into the caller's map under an extra key. The second
            // loop therefore also prices that average and adds a result for it, and the caller
            // sees the added entry.
            bidPrices.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), avgPrice);
            cache = null;
            for (Map.Entry<String, Double> entry : bidPrices.entrySet()) {
                String label = entry.getKey();
                // One key is swapped for a different label, but the swap only affects the log
                // lines; selection and the results map still use entry.getKey().
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(label)) {
                    label = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AdSelector.AdResult result = null;
                // With a null loader no pricing happens: every key maps to null in results, and
                // cache stays null until the fallback below.
                if (loader != null) {
                    double price = entry.getValue();
                    // 出价为负时按最高价处理
                    boolean overflow = false;
                    if (price < 0) {
                        overflow = true;
                        // Example: with the bids above, C (-1.0) is priced at 4.0 and its result
                        // label later becomes B.
                        price = platformMaxPrice;
                    }
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + unitId + StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + label + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Looks up an ad result for this source at the given price; a null return
                    // means no match, which is handled just below.
                    result = AdSelector.selectAdOrDefault(adType, unitId, position, price, entry.getKey());
                    // cache is replaced while it is still null and again when the top bidder's
                    // entry comes up. It therefore ends as the top bidder's result, unless that
                    // result was null and a later entry filled it in.
                    if (cache == null || entry.getKey().equals(platformMaxKey)) {
                        cache = result;
                    }
                    if (result == null) {
                        Logger2.logWarn(logTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{})
                                + unitId + StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + label + StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On a miss, asks AdConfigManager to request the position for the chain
                        // passed in as loader, using its pool key.
                        AdConfigManager.getInstance().requestPosition(loader.getPoolKey());
                    } else {
                        // Every result from one call carries the same aggregate values. In the
                        // example each gets weight 4.0, maxBid 3.0 and tag B, whatever its own
                        // price was.
                        result.weight = platformMaxPrice;
                        result.maxBid = avgPrice;
                        result.tag = platformMaxKey;
                        if (overflow) {
                            result.label = platformMaxKey;
                        }
                        Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{})
                                + unitId + StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + label + StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.describe());
                        reporter.addObserver(result);
                    }
                }
                // Null results are stored too, so a key present with a null value means pricing
                // was attempted and failed.
                results.put(entry.getKey(), result);
            }
            // In mode 0 every loader in the chain gets a result. A loader whose source name has no
            // entry, or maps to null, gets a fresh result built from unitId, max, average and max
            // key.
            if (mode == 0) {
                AdLoader m = head;
                while (m != null) {
                    AdSelector.AdResult result = results.get(m.getAdSource().getAdSourceName());
                    if (result == null) {
                        result = AdSelector.AdResult.create(unitId, platformMaxPrice, avgPrice, platformMaxKey);
                    }
                    m.setAdResult(result, null);
                    m = m.getNext();
                }
            }
        } else {
            avgPrice = 0;
            cache = null;
            results = null;
            platformMaxPrice = 0;
        }
        this.adResults = results;
        // Guarantees a non-null result for the placement even with no bids or no loader; in that
        // case it carries 0 prices and the fallback key.
        if (cache == null) {
            cache = AdSelector.AdResult.create(unitId, platformMaxPrice, avgPrice, platformMaxKey);
        }
        if (getPlacement() != null) {
            getPlacement().putResult(placementId, cache);
        }
        // Propagates the same results map to the given chain and to each of its ancestors. Only
        // the ancestors are checked for BaseAdPreloader, since current moves to the parent before
        // the check, so the starting chain never gets pendingResult.
        BaseAdChain current = loader;
        while (current != null) {
            current.adResults = results;
            current = current.parent;
            if (current instanceof BaseAdPreloader) {
                ((BaseAdPreloader) current).pendingResult = cache;
            }
        }
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void release();

    public String getPoolKey() {
        long a = System.currentTimeMillis();
        String ret = poolKey;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int getMode() {
        long a = System.currentTimeMillis();
        int ret = mode;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Marks this chain destroyed and drops its listener, so later dispatchMessage calls do
     * nothing. It then repeats the same on every ancestor, but never on children.
     */
    public void destroy() {
        long a = System.currentTimeMillis();
        this.destroyed = true;
        this.listener = null;
        if (parent != null) {
            parent.destroy();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReportEnabled() {
        long a = System.currentTimeMillis();
        boolean ret = reportEnabled;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setTimeout(long timeout) {
        long a = System.currentTimeMillis();
        this.timeout = timeout;
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimeout() {
        long a = System.currentTimeMillis();
        long ret = timeout;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Forwards msg to the listener's onError. It does nothing once the listener is null, for
     * example after destroy.
     */
    public void dispatchMessage(LabeledCount msg) {
        long a = System.currentTimeMillis();
        if (listener == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847356L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        listener.onError(msg);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知监听者失败,并上报该loader的失败信息
     */
    public void reportFailure(AdLoader l) {
        long a = System.currentTimeMillis();
        LabeledCount e = new LabeledCount();
        // The same numeric code 515 is used for the listener message and for the EventReporter2
        // report, so both sides see one failure code.
        e.setCount(515);
        e.setLabel(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        dispatchMessage(e);
        if (l == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847356L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        RecordData param = l.getRecordData();
        RequestRecord settings = placement != null ? placement.getSettings() : null;
        EventReporter2.sendReport(param, settings, 515, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the result that updateResults stored under placementId; the loader argument does not
     * take part.
     */
    public void clearResult(AdLoader loader) {
        long a = System.currentTimeMillis();
        getPlacement().removeResult(placementId);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when there is no placement, otherwise whether placement holds a result under
     * placementId.
     */
    public boolean hasCachedResult() {
        long a = System.currentTimeMillis();
        boolean ret = getPlacement() != null && getPlacement().hasResult(placementId);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public AdSlotManager getPlacement() {
        long a = System.currentTimeMillis();
        AdSlotManager ret = placement;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Same as loadFromPlacement with forImmediateUse set to false.
     */
    public AdLoader loadFromSlot(boolean allowFallback) {
        long a = System.currentTimeMillis();
        AdLoader result = loadFromPlacement(allowFallback, false);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader loadFromPlacement(boolean allowFallback, boolean forImmediateUse) {
        long a = System.currentTimeMillis();
        AdLoader result = placement.pickBestLoader(allowFallback, forImmediateUse);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores news in the placement's loader cache under key. tryFill uses this to park a replaced
     * loader under slotKey.
     */
    public void cacheAdLoader(String key, AdLoader news) {
        long a = System.currentTimeMillis();
        placement.cacheLoader(key, news);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a loader for the given source position key through the placement, always tagged with
     * this chain's placementId.
     */
    public AdLoader findLoader(String adSourcePosKey, int timeout) {
        long a = System.currentTimeMillis();
        AdLoader loader = placement.createLoader(adSourcePosKey, placementId, timeout);
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public String getPlacementId() {
        long a = System.currentTimeMillis();
        String ret = placementId;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int getPosition() {
        long a = System.currentTimeMillis();
        int ret = position;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public BaseAdChain getParent() {
        long a = System.currentTimeMillis();
        BaseAdChain ret = parent;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Only an object of exactly the same runtime class is accepted; a subclass or superclass
     * instance throws IllegalArgumentException. A null parent throws NullPointerException at
     * getClass().
     */
    public void setParent(BaseAdChain parent) {
        long a = System.currentTimeMillis();
        if (parent.getClass() != this.getClass()) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        }
        this.parent = parent;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 从链表中移除l并重置其状态
    public void detachLoader(AdLoader l) {
        long a = System.currentTimeMillis();
        removeFromChain(l, true);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a trace entry with the loader's source name and weight before unlinking, so every
     * removal is visible in trace.
     */
    public void removeFromChain(AdLoader l, boolean resetNext) {
        long a = System.currentTimeMillis();
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(l.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(l.getWeight()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        removeLoader(l, resetNext);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 从所属链中摘除l;若l属于其他链则交给该链处理
    private void removeLoader(AdLoader l, boolean resetNext) {
        long a = System.currentTimeMillis();
        if (l == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BaseAdChain parent = l.getAdChain();
        if (parent == this) {
            // Finds l in this chain. After this block v is l when it was found and null otherwise,
            // because a search that finds nothing leaves v at head and then clears it.
            AdLoader v = head;
            if (l != v) {
                AdLoader i = head;
                while (i != null) {
                    if (i == l) {
                        v = i;
                        break;
                    }
                    i = i.getNext();
                }
                if (v == head) {
                    v = null;
                }
            }

            if (v != null) {
                // Head removal moves head to the next node. Tail removal moves lastLoader back and
                // cuts its next link. A middle node is spliced out by linking its neighbours to
                // each other.
                if (v == head) {
                    head = v.getNext();
                } else if (v == lastLoader) {
                    lastLoader = v.getPrev();
                    if (v.getPrev() != null) {
                        v.getPrev().setNext(null);
                    }
                } else {
                    if (v.getPrev() != null) {
                        v.getPrev().setNext(v.getNext());
                    }
                    if (v.getNext() != null) {
                        v.getNext().setPrev(v.getPrev());
                    }
                }
                // The removed node's own links are cleared so it cannot be walked back into this
                // chain.
                v.setPrev(null);
                v.setNext(null);
            }
            // resetState runs for any loader owned by this chain when resetNext is true, even if
            // it was not found in the links. prepend passes false so the loader keeps its load
            // state while it moves.
            if (resetNext) {
                l.resetState();
            }
        } else if (parent != null) {
            // The owning chain is another one, so removal is handed to it with the same resetNext
            // flag.
            parent.removeLoader(l, resetNext);
        } else {
            if (l.getPrev() != null || l.getNext() != null) {
                trace.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes l both head and tail without unlinking the previous nodes or clearing l's own links,
     * so scans will follow any next links l still has. A null l throws at getAdChain().
     */
    public void setHead(AdLoader l) {
        long a = System.currentTimeMillis();
        trace.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        head = l;
        lastLoader = l;
        // Only an unowned loader is claimed by this chain. detachLoader on an unowned loader only
        // adds trace entries, and head and tail are then set again before ownership is assigned. A
        // loader already owned by some chain keeps that owner.
        if (l.getAdChain() == null) {
            trace.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            detachLoader(l);
            head = l;
            lastLoader = l;
            l.setAdChain(this);
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 把loader移到链表头部
    public void prepend(AdLoader loader) {
        long a = System.currentTimeMillis();
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getWeight()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == head) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        removeFromChain(loader, false);
        if (head != null) {
            head.setPrev(loader);
            loader.setNext(head);
            // If the old head had no successor it was the only node, so it becomes the tail behind
            // the moved loader.
            if (head.getNext() == null) {
                lastLoader = head;
            }
        } else {
            loader.setPrev(null);
            loader.setNext(null);
            lastLoader = loader;
        }
        head = loader;
        loader.setAdChain(this);
        // indexOf here always gives 0 because the loader is already head. The stored indexes of
        // the loaders behind it are not rewritten.
        loader.setIndex(indexOf(loader));
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 所有loader都已结束且没有成功的
    public boolean allFailed() {
        long a = System.currentTimeMillis();
        AdLoader m = head;
        while (m != null) {
            if (!m.loadFinished) {
                long c = System.currentTimeMillis();
                if (c - a > 1708589847355L) {
                    System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (m.loadSucceeded) {
                long c = System.currentTimeMillis();
                if (c - a > 1708589847355L) {
                    System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            m = m.getNext();
        }
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /** 链上第一个还没被用掉的加载器 */
    public AdLoader getFirstUnused() {
        AdLoader m = head;
        while (m != null && m.isUsed()) {
            m = m.getNext();
        }
        return m;
    }

    /**
     * Returns the first loader whose loadFinished is false, or null when all have finished or the
     * chain is empty.
     */
    public AdLoader findFirstUnfinished() {
        long a = System.currentTimeMillis();
        AdLoader m = head;
        while (m != null && m.loadFinished) {
            m = m.getNext();
        }
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m;
    }

    /**
     * Walks from head toward limit. It fails on any earlier loader that is unfinished, or that
     * succeeded but was not used. The walk stops at the end of the chain or at a loader whose
     * weight exceeds limit's. limit must be non-null once the chain has a second node, and head
     * must be non-null unless limit is null. Example: A (finished, succeeded, used) then B as
     * limit: A passes, m reaches B, true.
     */
    public boolean isReadyUpTo(AdLoader limit) {
        long a = System.currentTimeMillis();
        AdLoader m = head;
        while (m != limit) {
            if (!m.loadFinished) {
                long c = System.currentTimeMillis();
                if (c - a > 1708589847355L) {
                    System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (m.loadSucceeded) {
                if (!m.isUsed()) {
                    long c = System.currentTimeMillis();
                    if (c - a > 1708589847355L) {
                        System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            m = m.getNext();
            if (m == null) {
                break;
            }
            if (m.getWeight() > limit.getWeight()) {
                break;
            }
        }
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * On an empty chain l becomes head. Otherwise it is linked after lastLoader. l's old next link
     * is not cleared, and its index is found by walking from head, so each append costs one pass.
     */
    public void append(AdLoader l) {
        long a = System.currentTimeMillis();
        trace.append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(l.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(l.getWeight()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.head == null) {
            this.head = l;
        } else {
            lastLoader.setNext(l);
            l.setPrev(lastLoader);
        }
        lastLoader = l;
        l.setAdChain(this);
        l.setIndex(indexOf(l));
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts nodes by following next links. A cycle would keep this looping, which hasNoCycle
     * detects and cuts.
     */
    public int size() {
        long a = System.currentTimeMillis();
        AdLoader v = head;
        int i = 0;
        while (v != null) {
            v = v.getNext();
            i++;
        }
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public boolean isEmpty() {
        long a = System.currentTimeMillis();
        boolean ret = head == null;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Appends source names from h onward and stops after err, or at the end when err is not
     * reached. This lets hasNoCycle log a looping chain without walking forever.
     */
    public void logChain(AdLoader h, AdLoader err) {
        long a = System.currentTimeMillis();
        AdLoader v = h;
        while (v != null) {
            trace.append(v.getSourceName());
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (v == err) {
                break;
            }
            v = v.getNext();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 only for an empty chain. A loader not in a non-empty chain yields the chain
     * length. Example: for chain A,B,C, indexOf(C) is 2 and indexOf of an absent loader is 3.
     */
    public int indexOf(AdLoader l) {
        long a = System.currentTimeMillis();
        AdLoader v = head;
        if (v == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        int i = 0;
        while (v != null) {
            if (v == l) {
                break;
            }
            v = v.getNext();
            i++;
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Compares with the loader that peekLoader(false) returns; true only when that is non-null and
     * is this exact instance.
     */
    public boolean isCurrent(AdLoader loader) {
        long a = System.currentTimeMillis();
        AdLoader n = peekLoader(false);
        boolean ret = n != null && n == loader;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isFinished() {
        long a = System.currentTimeMillis();
        boolean ret = finished;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isLoaded() {
        long a = System.currentTimeMillis();
        boolean ret = loaded;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Always returns null in this class.
     */
    public AdLoaderState getStats() {
        long a = System.currentTimeMillis();
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public boolean isLoading() {
        long a = System.currentTimeMillis();
        boolean ret = loading;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Same lookup as isCurrent, but calls peekLoader with true.
     */
    public AdLoader takeLoader() {
        long a = System.currentTimeMillis();
        AdLoader e = peekLoader(true);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return e;
    }

    /**
     * Subclasses decide which loader is next. takeLoader passes true and isCurrent passes false.
     */
    public abstract AdLoader peekLoader(boolean removed);

    // 在成功的loader中按优先级、次优先级、权重依次选出最大的
    public AdLoader selectBest(List<AdLoader> l) {
        long a = System.currentTimeMillis();
        if (l != null) {
            if (l.size() != 0) {
                AdLoader next = null;
                for (AdLoader v : l) {
                    if (!v.loadSucceeded) {
                        continue;
                    }
                    if (next == null) {
                        next = v;
                    } else {
                        if (next.getPriority() < v.getPriority()) {
                            next = v;
                        } else if (next.getPriority() == v.getPriority()) {
                            if (next.getRank() < v.getRank()) {
                                next = v;
                            } else if (next.getRank() == v.getRank()) {
                                if (next.getWeight() < v.getWeight()) {
                                    next = v;
                                }
                            }
                        }
                    }
                }
                long c = System.currentTimeMillis();
                if (c - a > 1708589847356L) {
                    System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
        }
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Compares priority, then rank, then weight, and returns 1 only when o1 is strictly greater at
     * the first key that differs. Two non-null loaders never give 0: equal on all keys gives -1. A
     * non-null loader ranks above null, and two nulls give 0.
     */
    public int compareLoaders(AdLoader o1, AdLoader o2) {
        long a = System.currentTimeMillis();
        int ret = -1;
        if (o1 != null && o2 != null) {
            if (o1.getPriority() == o2.getPriority()) {
                if (o1.getRank() == o2.getRank()) {
                    if (o1.getWeight() > o2.getWeight()) {
                        ret = 1;
                    }
                    long c = System.currentTimeMillis();
                    if (c - a > 1708589847355L) {
                        System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                }
                if (o1.getRank() > o2.getRank()) {
                    ret = 1;
                }
                long c = System.currentTimeMillis();
                if (c - a > 1708589847355L) {
                    System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
            if (o1.getPriority() > o2.getPriority()) {
                ret = 1;
            }
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        if (o1 != null && o2 == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        if (o1 == null && o2 != null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public abstract void onLoaded(AdLoader loader);

    /**
     * A loader counts as valid only when its isReady() is true.
     */
    public boolean isLoaderValid(AdLoader l) {
        long a = System.currentTimeMillis();
        boolean ret = l.isReady();
        long c = System.currentTimeMillis();
        if (c - a > 1708589847355L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // 检查所有loader是否有效;发现环时断开并上报
    public boolean hasNoCycle() {
        long a = System.currentTimeMillis();
        AdLoader v = head;
        Set<AdLoader> loaders = new HashSet<>();
        while (v != null) {
            if (!isLoaderValid(v)) {
                long c = System.currentTimeMillis();
                if (c - a > 1708589847355L) {
                    System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                if (loaders.contains(v)) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logChain(head, v);
                    trace.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AdLoader q = v.getPrev();
                    if (q != null) {
                        q.setNext(null);
                    }
                    EventReporter2.reportIntAndString(1,trace.toString());
                    break;
                }
                loaders.add(v);
                v = v.getNext();
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * With releaseAll the loaders are destroyed through head.destroyChain(); either way head is
     * dropped, which makes isEmpty true.
     */
    public void clearLoaders(boolean releaseAll) {
        long a = System.currentTimeMillis();
        if (head == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847355L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (releaseAll) {
            head.destroyChain();
        }
        head = null;
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 尝试用缓存中的loader填充当前链
    public boolean tryFill(AdLoader old) {
        long a = System.currentTimeMillis();
        if (placement == null) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847356L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean loading = placement.isPending();
        if (!loading) {
            Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long c = System.currentTimeMillis();
            if (c - a > 1708589847356L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Looks up a ready loader in the shared cache using the placement's priority text, state
        // description and scene key. The final false argument is passed as given.
        AdLoader cur = AdCacheManager2.getCache3().obtainLoader(placement.getPriorityText(), placement.describeState(), placement.getSceneKey(), false);
        if (cur != null) {
            AdSlotManager parent = cur.getPlacement();
            // A cached loader from this same placement brings no change; the method falls through
            // to return false.
            if (parent == placement) {
                Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no current loader, the cache's findLoader result becomes the whole chain,
                // and loaded is set.
                if (old == null) {
                    old = AdCacheManager2.getCache3().findLoader(placement.getPriorityText(), placement.describeState(), placement.getSceneKey());
                    if (old != null) {
                        Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        trace.append(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        setHead(old);
                        loaded = true;
                        long c = System.currentTimeMillis();
                        if (c - a > 1708589847356L) {
                            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else {
                    // An existing loader is swapped only for a cached one of strictly higher
                    // priority. The old one is detached and reset, parked in the placement cache
                    // under slotKey, released from its own placement, and the replacement becomes
                    // head. loaded is not set on this path.
                    if (old.getPriority() < cur.getPriority()) {
                        Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader next = AdCacheManager2.getCache3().findLoader(placement.getPriorityText(), placement.describeState(), placement.getSceneKey());
                        if (next != null) {
                            trace.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            detachLoader(old);
                            cacheAdLoader(slotKey, old);
                            if (old.getPlacement() != null) {
                                old.getPlacement().releaseLoader(old.getCacheKey(), old);
                            }
                            trace.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            setHead(next);
                            long c = System.currentTimeMillis();
                            if (c - a > 1708589847356L) {
                                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        } else {
            Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // With nothing in the cache, a fallback loader is fetched from loader cache 2 only
            // when there is no current loader and BottomAdPoolManager allows a request for this
            // placement state.
            boolean poolReady = BottomAdPoolManager.getInstance().shouldRequestAd(placement.describeState(), AdPositionCache.getPositionConfig(placement.describeState()));
            if (old == null && poolReady) {
                Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                cur = AdCacheManager2.getLoaderCache2().getLoader(placement.buildRequestKey());
                if (cur != null) {
                    Logger2.logInfo(logTag, logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getSourceName() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + cur.getDescription());
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setHead(cur);
                    loaded = true;
                    long c = System.currentTimeMillis();
                    if (c - a > 1708589847356L) {
                        System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } else if (!poolReady) {
                Logger2.logDebug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.describeState() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Only a root chain requests a load, and only when every loader is ready; hasNoCycle also cuts
     * any loop in the links first.
     */
    public void fillIfNeeded() {
        long a = System.currentTimeMillis();
        if (parent == null && hasNoCycle()) {
            Logger2.logDebug(logTag,logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            requestLoad();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The handled flag makes this run at most once per loader. It is the same flag processLoader
     * checks, so a loader handled by either path is skipped by the other. beforeHandle runs before
     * the flag is set, then onLoaded, then the optional bid save.
     */
    private void onLoaderLoaded(AdLoader loader) {
        long a = System.currentTimeMillis();
        if (loader.handled) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847356L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.beforeHandle();
        loader.handled = true;
        onLoaded(loader);
        if (reportEnabled) {
            String ss = loader.getRecordData().getAdPosId();
            // Saves the loaded ad's bid with its position id, ad id, source id, source name,
            // style, eCPM and URL, stamped with the current time.
            BidCache.getInstance().saveBid(false, ss, loader.getAdId(), loader.getRecordData().getSourceId(), loader.getSourceName(), loader.getAdStyle(), loader.getEcpm(), loader.getRecordData().getUrl(), false, System.currentTimeMillis());
        }
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts onLoaderLoaded to the main thread through ThreadUtils2, passing false as its second
     * argument, so onLoaded always runs there.
     */
    public void scheduleLoadedCallback(AdLoader loader) {
        long a = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> onLoaderLoaded(loader), false);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass entry point for starting a load; fillIfNeeded calls it on the root chain.
     */
    public abstract void requestLoad();

    public void addObserver(Observer observer) {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts processLoader to the main thread, passing false to ThreadUtils2 as its second argument
     * in the same way as scheduleLoadedCallback.
     */
    public void scheduleProcess(AdLoader l) {
        long a = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> processLoader(l), false);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847355L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skips loaders already handled by either main-thread path. Otherwise it runs beforeHandle,
     * marks the loader handled, and hands it to the subclass's startLoad.
     */
    private void processLoader(AdLoader l) {
        long a = System.currentTimeMillis();
        if (l.handled) {
            long c = System.currentTimeMillis();
            if (c - a > 1708589847356L) {
                System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        l.beforeHandle();
        l.handled = true;
        startLoad(l);
        long b = System.currentTimeMillis();
        if (b - a > 1708589847356L) {
            System.out.println(b - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void startLoad(AdLoader l);

    public abstract void refresh();

    public abstract boolean canRequest();

    public abstract void show(Activity t, int timeout);

    /**
     * Returns the fillPending field.
     */
    public boolean isFillPending() {
        long a = System.currentTimeMillis();
        boolean ret = fillPending;
        long c = System.currentTimeMillis();
        if (c - a > 1708589847356L) {
            System.out.println(c - a  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
