/*
 * Keeps ad loaders that finished loading in per-key sorted sets inside one concurrent map, and
 * hands them back out to ad requests. addLoader and putAll fill a key's set and then trim it to
 * the configured limit. cleanExpired drops expired and used entries, reports each drop, and calls
 * trimCache when a set ends empty. The lookups clean a key's set before filtering it by
 * white-request label or slot id, cache level and freshness, and pickBest reorders loaders of
 * equal eCPM. obtainLoader and obtainLoaders mark what they return as used unless the flag read
 * from isEnabled on the request is set, so later lookups drop those loaders; the nested
 * RequestQueue2 holds the shared caches and registry behind the static getters.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Abstract although this body declares no abstract method; trimCache is an empty public hook that
 * subclasses can override to react when a key's set becomes empty.
 */
public abstract class AdCacheManager2 {
    /**
     * Default log tag; the one-argument constructor extends it, so each instance can log under its
     * own tag.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When true, trimExcess returns at once and sets can grow past the configured limit; nothing
     * in this class assigns it.
     */
    public boolean destroyed = false;
    /**
     * Maps each key to an ordered set of wrapped loaders. ConcurrentHashMap rejects null keys, so
     * getFirstAvailable, putAll, addLoader and the obtain methods need a non-null key; the other
     * lookups check for null first. removeFromSet installs a new set under a key, so a set
     * reference fetched earlier can go stale.
     */
    public final Map<String, ConcurrentSkipListSet<CachedLoader>> cache = new ConcurrentHashMap<>();

    /**
     * Reported by isEnabled; it starts false and no code in this class assigns it.
     */
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The instance's log tag becomes the default tag, then a decoded separator, then the given
     * tag, in that order.
     */
    public AdCacheManager2(String tag) {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    public AdCacheManager2() {
    }

    /**
     * Renumbers every loader with consecutive cache indices in the set's iteration order, starting
     * at index. For example, a start of 1 and three entries give indices 1, 2 and 3. addLoader
     * calls it after each insert, so the indices follow the current order.
     */
    private void updateIndices(ConcurrentSkipListSet<CachedLoader> set, int index) {
        if (set == null) {
            return;
        }

        for (CachedLoader cachedLoader : set) {
            cachedLoader.loader.setCacheIndex(index);
            index++;
        }
    }

    /**
     * whiteList is true exactly when the global config is not blocked. With an unblocked config,
     * any non-empty set under a non-white key matches, and excluded loaders still count for white
     * requests.
     */
    public boolean hasMatchingCachedLoader(String key, String label, String slotIdFromRequest) {
        return hasMatchingLoader(key, label, slotIdFromRequest, !isConfigBlocked());
    }

    /**
     * Returns the registry shared through RequestQueue2, the same instance on every call.
     */
    public static AdLoaderRegistry2 getRegistry() {
        return RequestQueue2.getRegistry();
    }

    /**
     * Builds a new cache on each call, separate from the shared instance that getLoaderCache2
     * returns.
     */
    public static LoaderCache createLoaderCache2(String tag) {
        return new AdLoaderCacheImpl(tag, true);
    }

    /**
     * Builds a new cache tagged with a decoded prefix plus tag; it is not the shared RequestQueue2
     * cache.
     */
    public static AdLoaderCache createLoaderCache(String tag) {
        return new AdLoaderCache2(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
    }

    /**
     * Builds a new registry on each call, not the shared one that getRegistry returns.
     */
    public static AdLoaderRegistry2 createRegistry(String tag) {
        return new AdLoaderRegistry(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
    }

    /**
     * Reports a loader leaving the cache; callers in this class pass 1 for an expired entry and 2
     * for a used one. When the loader's slot manager has non-empty log text, that text is also
     * used as a cache key. buildPayload's listing of that key's position ids is then stored as
     * label4 on the record before the event is sent.
     */
    private void reportLoaderState(AdLoader loader, int flag) {
        if (loader == null) {
            return;
        }

        RecordData data = loader.getRecordData();
        String logExtensionField = (loader.getSlotManager() != null ? loader.getSlotManager().getLogText() : null);
        if (!TextUtils.isEmpty(logExtensionField)) {
            data.setLabel4(buildPayload(logExtensionField));
        }

        EventReporter2.reportErrorEvent(data, logExtensionField, flag, loader.getPositionId());
    }

    /**
     * Fallback removal, used by removeLoader when the equality-based remove fails. It copies the
     * set, deletes the first entry whose loader is the same object as oldLoader's, and puts a
     * fresh set under key. Callers still holding the old set therefore keep seeing the removed
     * entry. If no entry matches, the key still gets a new set with the same contents.
     */
    private void removeFromSet(String key, ConcurrentSkipListSet<CachedLoader> set, CachedLoader oldLoader) {
        if (oldLoader == null) {
            return;
        }

        Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + oldLoader.loader.getPositionId());

        // the removed wrapper may not be equal to the stored one, so match by loader
        List<CachedLoader> list = new ArrayList<>(set);
        CachedLoader foundLoader = null;
        for (CachedLoader cachedLoader : list) {
            if (cachedLoader.loader == oldLoader.loader) {
                foundLoader = cachedLoader;
                break;
            }
        }
        if (foundLoader != null) {
            list.remove(foundLoader);
        }
        // ConcurrentSkipListSet sorts what it is given, so the rebuilt set keeps the same ordering
        // as the one it replaces.
        set = new ConcurrentSkipListSet<>(list);
        cache.put(key, set);
    }

    /**
     * True when at least one loader with a cache level above zero remains under key after expired
     * and used entries are cleaned out. The list is only counted, so any non-empty result means
     * true.
     */
    private boolean hasAvailableLoader(String key) {
        if (key == null) {
            return false;
        }

        // containsKey and get are separate reads, so the set can still be null if the key is
        // removed between them; the null checks below cover that case.
        if (cache.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set != null && !set.isEmpty()) {
                cleanExpired(set);
            }

            List<CachedLoader> list = new ArrayList<>();
            if (set != null) {
                for (CachedLoader cachedLoader : set) {
                    AdLoader loader = cachedLoader.loader;
                    if (loader != null && loader.getCacheLevel() > 0) {
                        list.add(cachedLoader);
                    }
                }
            }

            // An absent key and a key whose set was emptied by the cleanup both yield false.
            return !list.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Tells whether a request under key could be served. Expired and used entries are cleaned
     * first, so a set emptied by the cleanup gives false. In a white request a loader matches when
     * its source name equals label or its ad id equals slotIdFromRequest, and excluded loaders are
     * skipped unless whiteList is true. In any other request, whiteList true accepts any remaining
     * loader, while false needs one with a cache level above zero.
     */
    public boolean hasMatchingLoader(String key, String label, String slotIdFromRequest, boolean whiteList) {
        if (key == null) {
            return false;
        }

        if (cache.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set != null && !set.isEmpty()) {
                cleanExpired(set);
            }

            if (set != null && !set.isEmpty()) {
                // Only keys that start with the decoded prefix can be white requests, and only
                // when the config's whitelist contains label.
                boolean isWhiteRequest = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                isWhiteRequest = isWhiteRequest && AdConfigManager.getInstance().isInWhiteList(label);

                if (isWhiteRequest) {
                    for (CachedLoader cachedLoader : set) {
                        AdLoader loader = cachedLoader.loader;
                        // Example: with whiteList false, a loader with cache level 0 that is not a
                        // fallback is skipped even if its source name equals label.
                        if (whiteList || !isExcluded(loader)) {
                            boolean filtered = (!TextUtils.isEmpty(loader.getSourceName()) && loader.getSourceName().equals(label)) ||
                                    (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(slotIdFromRequest));
                            if (filtered) {
                                return true;
                            }
                        }
                    }
                } else {
                    // Non-white requests ignore label and slot id entirely.
                    if (whiteList) {
                        return true;
                    }

                    for (CachedLoader cachedLoader : set) {
                        // Unlike the white branch, this branch does not skip excluded loaders; it
                        // only requires a positive cache level.
                        if (cachedLoader.loader.getCacheLevel() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts the non-null loaders left under key after cleanup. With hasExpStrategy true every
     * such loader counts; otherwise excluded ones are left out. For example, a set holding a
     * level-0 non-fallback loader and a level-1 loader counts 2 with the flag and 1 without it.
     */
    public int countLoaders(String key, boolean hasExpStrategy) {
        if (key == null) {
            return 0;
        }

        if (cache.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set != null && !set.isEmpty()) {
                cleanExpired(set);
            }


            List<CachedLoader> list = new ArrayList<>();

            if (set != null) {
                for (CachedLoader cachedLoader : set) {
                    AdLoader loader = cachedLoader.loader;
                    if (loader != null) {
                        // hasExpStrategy bypasses the exclusion check only; null loaders are never
                        // counted.
                        if (hasExpStrategy) {
                            list.add(cachedLoader);
                        } else {
                            if (!isExcluded(loader)) {
                                list.add(cachedLoader);
                            }
                        }
                    }
                }
            }

            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the first loader in set order that is not expired, not used, has a position id equal
     * to baseToken, and whose loading state fits currentLoadStatus. Unlike the other lookups it
     * does not clean the set, so expired and used entries stay in place and are only skipped.
     */
    public AdLoader getFirstAvailable(String key, String baseToken, int currentLoadStatus) {
        if (baseToken == null) {
            return null;
        }

        if (cache.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set == null) {
                return null;
            }

            for (CachedLoader cachedLoader : set) {
                if (cachedLoader.isExpired()) {
                    continue;
                }

                AdLoader loader = cachedLoader.loader;
                if (loader == null || loader.isUsed()) {
                    continue;
                }

                // baseToken is compared with equals against the position id, so a loader with a
                // null position id simply fails the match.
                if (baseToken.equals(loader.getPositionId())) {
                    if (checkLoaderState(loader, currentLoadStatus)) {
                        return loader;
                    }
                }
            }
        }

        return null;
    }

    /**
     * State 1 asks for a loader that is still loading or requesting; any other value asks for one
     * doing neither, so 0 and 2 behave the same.
     */
    private boolean checkLoaderState(AdLoader loader, int state) {
        if (state == 1) {
            return loader.isLoading() || loader.isRequesting();
        } else {
            return !(loader.isLoading() || loader.isRequesting());
        }
    }

    /**
     * Returns the loader with the higher bid price. If one argument is null it returns the other,
     * and if both are null it returns null.
     */
    private AdLoader pickHigher(AdLoader loader1, AdLoader loader2) {
        if (loader1 == null) {
            return loader2;
        }

        if (loader2 == null) {
            return loader1;
        }

        // Ties go to loader1, so bids of 2.0 and 2.0 return loader1.
        return (loader1.getBidPrice() >= loader2.getBidPrice() ? loader1 : loader2);
    }

    /**
     * Lists every key without the decoded prefix together with its set's toString, each entry
     * followed by a blank line. Iterating a ConcurrentHashMap key set does not throw when keys
     * change meanwhile.
     */
    public String dumpAll() {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> keys = cache.keySet();
        for (String key : keys) {
            // dumpPrefixed uses the opposite test, so the two dumps together cover every key
            // exactly once.
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }

            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set != null) {
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(set.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Counterpart of dumpAll that lists only the keys starting with the decoded prefix.
     */
    public String dumpPrefixed() {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> keys = cache.keySet();
        for (String key : keys) {
            if (!key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }

            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set != null) {
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(set.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Empties the set under key in place. The map entry stays, mapped to an empty set, so
     * containsKey remains true and later adds reuse the same set. trimCache is not called here.
     */
    public void clearSet(String key) {
        if (key == null) {
            return;
        }

        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (cache.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set != null) {
                set.clear();
                if (AppContext2.isDebugMode()) {
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                }
            }
        }
    }

    /**
     * Removes expired and used entries while iterating the set, which ConcurrentSkipListSet's
     * weakly consistent iterator allows. Expired entries are reported with flag 1, get an
     * alternative looked up and are passed to logDecision; used entries are reported with flag 2.
     * Each entry's loader must be non-null, because its cache index is read before any check.
     */
    public void cleanExpired(ConcurrentSkipListSet<CachedLoader> set) {
        if (set == null) {
            return;
        }

        boolean hasRemoved = false;
        int latestIndex = -1;
        for (CachedLoader cachedLoader : set) {
            AdLoader loader = cachedLoader.loader;
            latestIndex = loader.getCacheIndex();
            // Expiry is tested before use, so an entry that is both expired and used takes the
            // expired path and is reported with flag 1 only.
            if (cachedLoader.isExpired()) {
                reportLoaderState(loader, 1);

                // The lookup runs while the expired entry is still in the set. If this set's key
                // is among findAlternative's candidate keys, its first element can be chosen, and
                // that element may be this very entry.
                CachedLoader cloneLoader = findAlternative(cachedLoader);
                boolean removed = set.remove(cachedLoader);
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        removed);
                AdLoader alternativeLoader = (cloneLoader != null ? cloneLoader.loader : null);
                logDecision(cachedLoader.loader, alternativeLoader);
                hasRemoved = true;
            } else if (loader.isUsed()) {
                reportLoaderState(loader, 2);
                set.remove(cachedLoader);
                hasRemoved = true;
            }
        }
        // trimCache receives the cache index of the last entry visited, whether or not that entry
        // was removed. It runs only when this pass removed something and the set ended empty.
        if (hasRemoved) {
            if (set.size() == 0) {
                trimCache(latestIndex);
            }
        }
    }

    /**
     * Looks for a replacement under up to three keys tied to the loader's slot manager: a decoded
     * prefix plus its priority text, a decoded prefix plus its retry count, and its request key.
     * From each matching non-empty set it takes the first element and keeps the one with the
     * highest bid. On equal bids, the key met earlier in map iteration wins. Without a slot
     * manager, all three keys fall back to the literal empty string.
     */
    private CachedLoader findAlternative(CachedLoader cachedLoader) {
        String priorityText = (cachedLoader.loader.getSlotManager() != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getSlotManager().getPriorityText() : "");
        String countText = (cachedLoader.loader.getSlotManager() != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getSlotManager().getRetryCount() : "");
        String keyText = (cachedLoader.loader.getSlotManager() != null ? cachedLoader.loader.getSlotManager().buildRequestKey() : "");
        CachedLoader alternative = null;
        // first() throws NoSuchElementException if a set empties between the size check and the
        // call. The catch ends the scan, and whatever was chosen before that point is returned.
        try {
            Set<String> keys = cache.keySet();
            for (String key : keys) {
                if (!key.equals(priorityText) && !key.equals(countText) && !key.equals(keyText)) {
                    continue;
                }

                ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
                if (set == null || set.size() == 0) {
                    continue;
                }

                if (alternative == null) {
                    alternative = set.first();
                    continue;
                }

                // The comparison is strict, so a later set whose first entry has the same bid does
                // not replace the current choice.
                if (alternative.loader.getBidPrice() < set.first().loader.getBidPrice()) {
                    alternative = set.first();
                }
            }
        } catch (NoSuchElementException e) {
        }
        return alternative;
    }

    /**
     * Returns the shared instance from RequestQueue2, the same one on every call.
     */
    public static AdLoaderCache getLoaderCache() {
        return RequestQueue2.getLoaderCache();
    }

    /**
     * Returns the shared instance from RequestQueue2; createLoaderCache2 builds separate ones.
     */
    public static LoaderCache getLoaderCache2() {
        return RequestQueue2.getLoaderCache2();
    }

    /**
     * Returns the shared instance held by RequestQueue2.
     */
    public static AdLoaderCache3 getCache3() {
        return RequestQueue2.getCache3();
    }

    /**
     * Returns the live set under key, not a copy, so changes made by the caller affect the cache.
     * With trimOut true, a non-empty set is first cleaned of expired and used entries. Returns
     * null for a null or absent key.
     */
    public Set<CachedLoader> getSet(String key, boolean trimOut) {
        if (key == null) {
            return null;
        }

        if (!cache.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
        if (trimOut && set != null && set.size() > 0) {
            cleanExpired(set);
        }
        return set;
    }

    /**
     * Returns the same live set as getSet with trimOut false, so it is neither copied nor cleaned.
     */
    public Set<CachedLoader> getSetCopy(String key) {
        return getSet(key, false);
    }

    /**
     * Live view of the map's values, so sets added or removed later show up in it.
     */
    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        return cache.values();
    }

    /**
     * Passes no used-loader filter, so used loaders in newSet are inserted as well; newSet is
     * emptied afterwards.
     */
    public void putSet(String key, Set<CachedLoader> newSet) {
        putAll(key, newSet, null);
    }

    /**
     * Merges newSet into the set under key, creating that set if needed, then trims it and finally
     * clears newSet. The caller's set is therefore consumed. When usedSet is given, used loaders
     * from newSet are collected into it and then held back. Entries already in usedSet from
     * earlier calls are held back too, because usedSet is never cleared here. A null or empty
     * newSet only produces a log line.
     */
    public void putAll(String key, Set<CachedLoader> newSet, Set<CachedLoader> usedSet) {
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newSet != null && !newSet.isEmpty()) {
            for (CachedLoader cachedLoader : newSet) {
                if (usedSet != null && cachedLoader != null && cachedLoader.loader.isUsed()) {
                    usedSet.add(cachedLoader);
                }
            }
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + newSet.toString());

            // The map entry is created before any add, so a key gets an empty set even if every
            // entry is held back.
            ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
                cache.put(key, set);
            }

            // Example: newSet holds A and B and B's loader is used. B goes into usedSet and only A
            // is added. With an empty usedSet, nothing is held back.
            if (usedSet != null && usedSet.size() != 0) {
                for (CachedLoader cachedLoader : newSet) {
                    if (!usedSet.contains(cachedLoader)) {
                        set.add(cachedLoader);
                        continue;
                    }

                    Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            cachedLoader.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                set.addAll(newSet);
            }

            // newSet is non-empty here, so next() succeeds. Its first element's loader decides
            // which slot manager's cached loader trimExcess protects.
            trimExcess(set, newSet.iterator().next().loader);
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            newSet.clear();
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + newSet.toString());
        } else {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a text listing that starts with a decoded header. When key has a set, it appends
     * decoded label text, the key, and each loader's position id followed by a decoded separator,
     * in set order. A missing key yields just the header.
     */
    public String buildPayload(String key) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
        if (set != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (CachedLoader cachedLoader : set) {
                builder.append(cachedLoader.loader.getPositionId());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return builder.toString();
    }

    /**
     * A loader is excluded when its cache level is 0 and it is not a fallback, and null is never
     * excluded. Lookups skip excluded loaders when the config is blocked or when whiteList is
     * false.
     */
    public boolean isExcluded(AdLoader loader) {
        return loader != null && loader.getCacheLevel() == 0 && !loader.isFallback();
    }

    /**
     * Caches loader under key only if it loaded successfully and is not used yet. The slot
     * manager's flags pick a cache mode before insertion, and the first matching flag wins. The
     * stored entry is wrapped with the current time, the indices are renumbered, and the set is
     * written back to the map.
     */
    public void addLoader(String key, AdLoader loader) {
        String pendingData;
        if (loader == null) {
            return;
        }

        if (!loader.isLoadSucceeded()) {
            if (AppContext2.isDebugMode()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (loader.isUsed()) {
            if (AppContext2.isDebugMode()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean needTrim = true;
        AdSlotManager config = loader.getSlotManager();
        if (config != null) {
            // Pending or flag 4 gives the normal cache with trimming, blocked gives the shared
            // cache without trimming, and background loading gives the global cache without
            // trimming. A loader with none of these flags, or with no slot manager, keeps its mode
            // and is trimmed.
            if (config.isPending() || config.isFlag4Set()) {
                loader.markNormalCache();
            } else if (config.isBlocked()) {
                loader.markSharedCache();
                needTrim = false;
            } else if (config.isLoadingInBackground()) {
                loader.markGlobalCache();
                needTrim = false;
            }
        }

        // Lookups later return the binding loader, while trimExcess below still receives the
        // original loader to find the protected cached loader.
        AdLoader realLoader = loader.getBindingLoader() != null ? loader.getBindingLoader() : loader;

        ConcurrentSkipListSet<CachedLoader> set = null;
        // A key that is present but mapped to null gets a new set here, and that set only enters
        // the map at the end of this method.
        if (cache.containsKey(key)) {
            set = cache.get(key);
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
            }
        } else {
            set = new ConcurrentSkipListSet<>();
            cache.put(key, set);
        }

        // Whether the add creates a second entry for a loader already cached depends on the set's
        // ordering of wrappers, not on the loader's identity.
        set.add(CachedLoader.createNow(realLoader));

        if ((AppContext2.isDebugMode())) {
            pendingData = StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + realLoader.getPositionId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + realLoader.getEcpm() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (realLoader.getSlotManager() != null ? realLoader.getSlotManager().buildRequestKey() : "") +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logInfo(logTag, pendingData);
        }

        // The shared and global modes skip trimming, so their sets may exceed the configured
        // limit.
        if (needTrim) {
            trimExcess(set, loader);
        }

        // Indices start at 1 only when retry is enabled and a binding loader exists, and at 0
        // otherwise. For example, with retry on, a binding loader present and two entries, the
        // indices become 1 and 2.
        int shouldSort = (config != null && config.isRetryEnabled()) ? (loader.getBindingLoader() == null ? 0 : 1) : 0;
        updateIndices(set, shouldSort);

        // For an existing set this puts the same object back; it also installs a set that was
        // created for a key mapped to null.
        cache.put(key, set);

        if ((AppContext2.isDebugMode())) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
        }
    }

    /**
     * Shrinks the set when it holds more than the configured maximum. Reusable entries are always
     * kept, expired ones are removed on the spot, and unused entries with cache level 0 become
     * candidates; everything else is kept. Candidates are ranked by bid, and only the top limit
     * survive outright. The rest are removed unless they are protected. The limit counts only
     * candidates, so the whole set can stay above it.
     */
    private void trimExcess(ConcurrentSkipListSet<CachedLoader> set, AdLoader loader) {
        if (destroyed) {
            return;
        }

        if (set == null) {
            return;
        }

        if (set.size() < 1) {
            return;
        }

        // When no loader is given, the set's first entry supplies the slot manager whose cached
        // loader is protected.
        final AdLoader trimLoader = (loader != null ? loader : set.first().loader);
        int limit = AdConfigManager.getInstance().getMaxRetry();
        // Nothing happens unless the size exceeds limit. With a limit of 3, a set of 3 is left
        // untouched, expired entries included.
        if (set.size() > limit) {
            int count = 0;
            final ConcurrentSkipListSet<CachedLoader> tmpSet = new ConcurrentSkipListSet<>();
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.size());
            // Captured before the scan and passed to logDecision as the selected loader, even if
            // this entry is itself removed later.
            CachedLoader firstLoader = set.first();
            List<CachedLoader> tempList = new ArrayList<>();
            for (CachedLoader cloneLoader : set) {
                AdLoader loader1 = cloneLoader.loader;
                // The reusable check comes first, so a reusable entry is kept even when expired.
                if (loader1.isReusable()) {
                    tmpSet.add(cloneLoader);
                    continue;
                }

                if (cloneLoader.isExpired()) {
                    boolean removed = set.remove(cloneLoader);
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader1.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader1.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            removed + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            Integer.toHexString(cloneLoader.hashCode()));
                    logDecision(loader1, firstLoader.loader);
                } else {
                    // Used loaders that are not expired are kept here rather than trimmed;
                    // cleanExpired and the obtain methods remove them later.
                    if (loader1.getCacheLevel() == 0 && !loader1.isUsed()) {
                        tempList.add(cloneLoader);
                    } else {
                        tmpSet.add(cloneLoader);
                    }
                }
            }

            // highest bid price first, then the most recently loaded
            Collections.sort(tempList, (o1, o2) -> {
                if (o1.loader.getBidPrice() > o2.loader.getBidPrice()) {
                    return -1;
                }
                if (o1.loader.getBidPrice() < o2.loader.getBidPrice()) {
                    return 1;
                }
                 // On equal bids the entry with the later load time comes first, because o1 sorts
                 // after o2 whenever o1 loaded no later.
                 return o1.getLoadTime() <= o2.getLoadTime() ? 1 : -1;
            });
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList.size());
            // Example: with limit 2 and candidates bidding 5, 4, 3 and 3, the 5 and 4 are kept
            // outright and both 3s are removed unless protected. With 2 or fewer candidates, none
            // are touched.
            if (tempList.size() > limit) {
                for (CachedLoader cloneLoader : tempList) {
                    count++;
                    if (count <= limit) {
                        tmpSet.add(cloneLoader);
                        continue;
                    }

                    final AdLoader loader1 = cloneLoader.loader;
                    boolean containsSdk = trimLoader.getSlotManager() != null && trimLoader.getSlotManager().getCachedLoader() == loader1;
                    boolean containsHostProp = loader1.getSlotManager() != null && loader1.getSlotManager().getCachedLoader() == loader1;
                    // An overflow candidate survives if it is the cached loader of trimLoader's
                    // slot manager, the cached loader of its own slot manager, or has a positive
                    // retain count.
                    if (!containsSdk && !containsHostProp && loader1.getRetainCount() <= 0) {
                        boolean removed = set.remove(cloneLoader);
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                loader1.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                loader1.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                loader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                removed + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                Integer.toHexString(cloneLoader.hashCode()));
                        logDecision(loader1, firstLoader.loader);
                    } else {
                        tmpSet.add(cloneLoader);
                        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                loader1.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                loader1.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                loader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                Integer.toHexString(cloneLoader.hashCode()));
                    }
                }
            } else {
                tmpSet.addAll(tempList);
            }

            // Every entry was either removed from the set above or added to tmpSet. The set is
            // rebuilt only when its size now differs from tmpSet's, and an empty tmpSet never
            // replaces it.
            if (tmpSet.size() > 0 && tmpSet.size() != set.size()) {
                set.clear();
                set.addAll(tmpSet);
            }

            // The age column is elapsedRealtime minus the load time, divided by 1000. A load 2500
            // ms ago prints 2, which implies the load time is on the elapsedRealtime clock in
            // milliseconds.
            if (AppContext2.isDebugMode()) {
                for (CachedLoader cloneLoader : set) {
                    AdLoader loader1 = cloneLoader.loader;
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    loader1.getSourceName() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    loader1.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    Integer.toHexString(cloneLoader.hashCode()) +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (loader1.getCacheLevel() == 0) +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (SystemClock.elapsedRealtime() - cloneLoader.getLoadTime()) / 1000L +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    loader1.getBidPrice());
                }
            }
        }
    }

    /**
     * Reads the global blocked flag from the config singleton. The flag turns on excluded-loader
     * filtering in the lookups and changes what logDecision does.
     */
    public boolean isConfigBlocked() {
        return AdConfigManager.getInstance().isBlocked();
    }

    /**
     * Logs why an entry left the cache. With the config not blocked it only logs. When blocked and
     * the expired loader has cache level 0, it also passes both loaders to AdShowHelper.show if
     * the loader has a slot manager, and logs a warning otherwise. selectedLoader may be null, as
     * the obtain methods pass it. expiredLoader's ad source is read on every path, so it must be
     * non-null.
     */
    private void logDecision(AdLoader expiredLoader, AdLoader selectedLoader) {
        if (!AdConfigManager.getInstance().isBlocked()) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoader.getAdSource().getAdSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            expiredLoader.getSourceName() + " " + expiredLoader.getPositionId() + " " + expiredLoader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            expiredLoader.getSourceName() + " " + expiredLoader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (expiredLoader != null && expiredLoader.getCacheLevel() == 0) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoader.getAdSource().getAdSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoader.getSourceName() + " " +
                            expiredLoader.getPositionId() + " " + expiredLoader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (expiredLoader.getSlotManager() != null) {
                AdShowHelper.show(expiredLoader, selectedLoader);
            } else {
                Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoader.getAdSource().getAdSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoader.getSourceName() + " " +
                            expiredLoader.getPositionId() + " " + expiredLoader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoader.getAdSource().getAdSourceName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        expiredLoader.getSourceName() + " " + expiredLoader.getPositionId() + " " + expiredLoader.getEcpm() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook, called with the last visited cache index when cleanExpired or obtainLoader
     * removes entries and leaves a set empty.
     */
    public void trimCache(int latestIndex) {
    }

    /**
     * Passes null label and slot id, so a white request can never match here: neither equals check
     * succeeds against null.
     */
    public boolean hasCachedLoader(String key) {
        return hasMatchingLoader(key, null, null, !isConfigBlocked());
    }


    /**
     * includeInvalid goes straight through as whiteList. True accepts any remaining loader under a
     * non-white key, while false requires a cache level above zero.
     */
    public boolean hasLoaders(String key, boolean includeInvalid) {
        return hasMatchingLoader(key, null, null, includeInvalid);
    }

    /**
     * Hands out one loader for the request in params, or null. It cleans the set, then walks it in
     * order. Entries failing the white-request filter are skipped. Expired and used ones are
     * removed and reported, and excluded ones are skipped under a blocked config outside preload.
     * For each surviving entry, pickBest may substitute an equal-eCPM peer, and a fresh choice is
     * passed over when auto close is set. The first accepted loader is returned.
     */
    public AdLoader obtainLoader(AdStateHolder params) {
        String key = params.getKey();
        boolean testMode = params.isEnabled();
        String label = params.getLabel();
        String slotIdFromRequest = params.getSlotId();
        AdLoader loaderToAdd = params.getLoader();
        boolean autoShow = params.isAutoClose();
        boolean preLoad = params.isPreload();

        if (!cache.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
        if (set != null && !set.isEmpty()) {
            // Cleaning first means the loop mostly sees live entries. The checks inside still
            // catch entries whose state changes after the cleanup.
            cleanExpired(set);

            if (set.isEmpty()) {
                return null;
            }

            boolean isWhiteRequest = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            isWhiteRequest = isWhiteRequest && AdConfigManager.getInstance().isInWhiteList(label);

            // Holds the cache index of the last entry visited, which goes to trimCache if the loop
            // empties the set.
            int latestIndex = -1;

            Iterator<CachedLoader> iterator = set.iterator();
            boolean hasRemoved = false;
            boolean found = false;

            while (iterator.hasNext()) {
                CachedLoader cachedLoader = iterator.next();
                AdLoader loader = cachedLoader.loader;

                latestIndex = loader.getCacheIndex();

                // Non-white requests accept every entry. White requests need the source name to
                // equal label or the ad id to equal slotIdFromRequest.
                boolean filtered = !isWhiteRequest ? true : ((!TextUtils.isEmpty(loader.getSourceName()) && loader.getSourceName().equals(label)) ||
                        (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(slotIdFromRequest)));

                if (!filtered) {
                    continue;
                }

                // Expired entries are removed through the iterator and passed to logDecision with
                // no selected loader.
                if (cachedLoader.isExpired()) {
                    if (AppContext2.isDebugMode()) {
                        if (testMode) {
                            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    reportLoaderState(loader, 1);

                    iterator.remove();
                    logDecision(loader, null);
                    hasRemoved = true;
                    continue;
                }

                // A used entry is reported with flag 2 and removed, so it is never handed out
                // twice.
                if (loader.isUsed()) {

                    if (AppContext2.isDebugMode()) {
                        if (testMode) {
                            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    reportLoaderState(loader, 2);

                    iterator.remove();
                    hasRemoved = true;
                    continue;
                }

                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + label +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + slotIdFromRequest);

                // Outside preload, a blocked config skips excluded loaders without removing them,
                // so they stay cached for other callers.
                if (!preLoad && isConfigBlocked() && isExcluded(loader)) {
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // pickBest may return a different entry with the same eCPM. If that choice is
                // rejected below, iteration still continues from the current position.
                AdLoader foundLoader = pickBest(params, cachedLoader, set).loader;
                // When auto close is set, a fresh choice is not handed out. If it is loaderToAdd,
                // found records that; any other fresh loader has its record sent with index 1. The
                // loop then moves to the next entry.
                if (autoShow && AdLoadCache.isFresh(foundLoader)) {
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getCacheIndex() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (loaderToAdd != null && foundLoader == loaderToAdd) {
                        found = true;
                        continue;
                    }

                    EventReporter2.sendRecordWithIndex(foundLoader.getRecordData(), 1);
                    continue;
                }

                // found implies loaderToAdd is non-null, because found is set only after that
                // check. When a different loader is chosen later, loaderToAdd's record is sent
                // with index 1.
                if (found && foundLoader != loaderToAdd) {
                    EventReporter2.sendRecordWithIndex(loaderToAdd.getRecordData(), 1);
                }


                if (AppContext2.isDebugMode()) {
                    if (testMode) {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (foundLoader.getSlotManager() != null ? foundLoader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (foundLoader.getSlotManager() != null ? foundLoader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                if (AppContext2.isDebugMode()) {
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                }

                // With the flag read from isEnabled set, the loader stays unused and can be handed
                // out again. Otherwise later lookups drop it as used.
                if (!testMode) {
                    foundLoader.markUsed();
                }
                // Every loader returned from here gets threshold2 set to -1.0 on its record.
                foundLoader.getRecordData().setThreshold2(-1.0);
                return foundLoader;
            }

            // Reached only when nothing was returned; trimCache runs only if this call removed
            // entries and left the set empty.
            if (hasRemoved && set.size() == 0) {
                trimCache(latestIndex);
            }
        }

        return null;
    }

    /**
     * Collects up to two loaders from key's set in set order. It skips entries rejected by the
     * white-request filter, and fresh ones when auto close is set. Expired and used entries are
     * removed, without the state reports obtainLoader sends. Unlike obtainLoader it neither
     * filters excluded loaders under a blocked config nor calls trimCache. When a label or slot id
     * is given, pickBest's choice for the last accepted entry is merged into the result.
     */
    public AdLoader[] obtainLoaders(AdStateHolder params) {
        String key = params.getKey();
        boolean testMode = params.isEnabled();
        String label = params.getLabel();
        String slotIdFromRequest = params.getSlotId();
        AdLoader loaderToAdd = params.getLoader();
        boolean autoShow = params.isAutoClose();

        // The array always has length 2, with null slots when fewer loaders are found, so callers
        // must check both slots.
        AdLoader[] ret = new AdLoader[2];

        CachedLoader lastLoader = null;
        int count = 0;

        if (!cache.containsKey(key)) {
            return ret;
        }

        ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
        if (set == null || set.isEmpty()) {
            return ret;
        }

        cleanExpired(set);

        if (set.isEmpty()) {
            return ret;
        }

        Iterator<CachedLoader> iterator = set.iterator();
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean isWhiteRequest = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isWhiteRequest = isWhiteRequest && AdConfigManager.getInstance().isInWhiteList(label);

        int index = 0;

        // The loop stops once two loaders are taken, so later entries are neither inspected nor
        // cleaned.
        while (iterator.hasNext() && index < ret.length) {

            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);

            CachedLoader cachedLoader = iterator.next();
            AdLoader loader = cachedLoader.loader;
            boolean filtered = !isWhiteRequest ? true : ((!TextUtils.isEmpty(loader.getSourceName()) && loader.getSourceName().equals(label)) ||
                    (!TextUtils.isEmpty(loader.getAdId()) && loader.getAdId().equals(slotIdFromRequest)));

            if (!filtered) {
                continue;
            }

            // No state report is sent here; the cleanup above already reported entries that were
            // expired at that point.
            if (cachedLoader.isExpired()) {

                if (AppContext2.isDebugMode()) {
                    if (testMode) {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                iterator.remove();
                logDecision(loader, null);
                continue;
            }

            if (loader.isUsed()) {

                if (AppContext2.isDebugMode()) {
                    if (testMode) {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                iterator.remove();

                continue;
            }

            // Fresh loaders are passed over while auto close is set. Unlike obtainLoader, they are
            // tested directly rather than after pickBest.
            if (autoShow && AdLoadCache.isFresh(loader)) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheIndex() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The loader the caller already holds is skipped without a report; any other fresh
                // one gets its record sent with index 1.
                if (loaderToAdd != null && loader == loaderToAdd) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                EventReporter2.sendRecordWithIndex(loader.getRecordData(), 1);
                continue;
            }

            if (AppContext2.isDebugMode()) {
                if (testMode) {
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            if (AppContext2.isDebugMode()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            }

            // Each collected loader gets threshold2 set to -1.0 on its record, matching
            // obtainLoader.
            loader.getRecordData().setThreshold2(-1.0);
            ret[index] = loader;
            index++;
            count++;
            lastLoader = cachedLoader;
        }

        // count always equals index here, so it is 0, 1 or 2.
        if (count > 0) {
            // Without a label or slot id, pickBest would return lastLoader unchanged, so the merge
            // is skipped.
            if (!TextUtils.isEmpty(label) || !TextUtils.isEmpty(slotIdFromRequest)) {
                AdLoader tmpLoader = pickBest(params, lastLoader, set).loader;
                // Example with loaders A and B: if pickBest returns another loader C, equal eCPMs
                // for A and B give [C, A], and different ones give [A, C]. If it returns B and A
                // and B share an eCPM, the result is [B, A]; otherwise the order stays.
                if (count == 2) {
                    AdLoader loader1 = ret[0];
                    AdLoader loader2 = ret[1];

                    if (tmpLoader != loader1 && tmpLoader != loader2) {
                        if (loader1.getEcpm() == loader2.getEcpm()) {
                            ret[0] = tmpLoader;
                            ret[1] = loader1;
                        } else {
                            ret[1] = tmpLoader;
                        }
                    } else {
                        if (loader1.getEcpm() == loader2.getEcpm()) {
                            if (loader2 == tmpLoader) {
                                AdLoader tmpLoader1 = ret[0];
                                ret[0] = ret[1];
                                ret[1] = tmpLoader1;
                            }
                        }
                    }
                } else {
                    // With a single loader, the best pick replaces it, possibly with another entry
                    // of equal eCPM.
                    ret[0] = tmpLoader;
                }
            }
        }

        // Only the loaders that end up in the array are marked used. A loader displaced by
        // pickBest's choice stays unused in the set.
        if (!testMode) {
            for (int i = 0; i < ret.length; i++) {
                AdLoader loader = ret[i];
                if (loader != null) {
                    loader.markUsed();
                }
            }
        }

        return ret;
    }

    /**
     * Chooses among entries that share cachedLoader0's eCPM when the request carries a label or
     * slot id; otherwise it returns cachedLoader0 as is. The scan starts at the beginning of the
     * set and skips null loaders, expired, used and cachedLoader0 itself.
     */
    private CachedLoader pickBest(AdStateHolder params, CachedLoader cachedLoader0, ConcurrentSkipListSet<CachedLoader> set) {

        CachedLoader result = cachedLoader0;

        String keyFromRequest = params.getKey();
        String label = params.getLabel();
        String slotIdFromRequest = params.getSlotId();
        boolean classicalAuction = params.isPreload();
        boolean trimOut = params.isAutoClose();

        if (!TextUtils.isEmpty(label) || !TextUtils.isEmpty(slotIdFromRequest)) {
            List<CachedLoader> tmpList = new ArrayList<>();
            double equivalenceCpm = cachedLoader0.loader.getEcpm();

            for (CachedLoader cachedLoader : set) {
                AdLoader loader = cachedLoader.loader;
                if (loader == null) {
                    continue;
                }
                if (cachedLoader.isExpired()) {
                    continue;
                }

                if (loader.isUsed()) {
                    continue;
                }

                if (cachedLoader == cachedLoader0) {
                    continue;
                }

                // Outside preload, a blocked config keeps excluded loaders out of the comparison,
                // mirroring obtainLoader's own filter.
                if (!classicalAuction && isConfigBlocked()) {

                    if (isExcluded(loader)) {
                        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + keyFromRequest +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                }

                // When auto close is set, fresh loaders are left out so they cannot be picked as
                // the substitute.
                if (trimOut && AdLoadCache.isFresh(loader)) {
                    continue;
                }

                // only the leading loaders with the same eCPM compete
                if (equivalenceCpm != loader.getEcpm()) {
                    break;
                }

                // cachedLoader0 is added only once a peer is found. With no peers, tmpList stays
                // empty and cachedLoader0 is returned.
                if (tmpList.size() == 0) {
                    tmpList.add(cachedLoader0);
                }

                tmpList.add(cachedLoader);
            }

            if (tmpList.size() > 0) {
                // label matches first, then unit id matches, then the earliest loaded
                Collections.sort(tmpList, (o1, o2) -> {
                    // equals is called on each source name, so every candidate needs a non-null
                    // source name.
                    boolean isLoader1Match = o1.loader.getSourceName().equals(label);
                    boolean isLoader2Match = o2.loader.getSourceName().equals(label);
                    boolean isLoader1UnitIdMatch = (o1.loader.getAdId() != null && o1.loader.getAdId().equals(slotIdFromRequest));
                    boolean isLoader2UnitIdMatch = (o2.loader.getAdId() != null && o2.loader.getAdId().equals(slotIdFromRequest));

                    // Example with label L and slot S: A named L loaded at 200, B with ad id S
                    // loaded at 100, and C matching neither loaded at 50 sort as A, B, C. Two L
                    // matches are ordered by earlier load time.
                    if (isLoader1Match && isLoader2Match) {
                        return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                    }
                    if (isLoader1Match) {
                        return -1;
                    }
                    if (isLoader2Match) {
                        return 1;
                    }
                    if (isLoader1UnitIdMatch && isLoader2UnitIdMatch) {
                        return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                    }
                    if (isLoader1UnitIdMatch) {
                        return -1;
                    }
                    if (isLoader2UnitIdMatch) {
                        return 1;
                    }
                    return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                });

                logSortedList(tmpList, keyFromRequest, label, slotIdFromRequest);

                // The first entry after sorting wins, and it can be cachedLoader0 itself if it
                // ranks best.
                result = tmpList.get(0);

                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + keyFromRequest + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        result.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        result.loader.getPositionId());
            } else {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + keyFromRequest + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader0.loader.getPositionId());
            }
        }

        return result;
    }

    /**
     * Writes one log entry with the request key, label and slot id. It then lists each candidate's
     * source name, ad id, position id, ad source name, bid and load time, in sorted order.
     */
    private void logSortedList(List<CachedLoader> list, String keyFromRequest, String label, String slotIdFromRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyFromRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotIdFromRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        SimpleDateFormat simpleDataFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (CachedLoader cachedLoader : list) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getSourceName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getAdId());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getPositionId());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getAdSource().getAdSourceName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getBidPrice());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoadTime());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.logInfo(logTag, sb.toString());
    }

    /**
     * Removes loader from key's set. It first tries set.remove with a new wrapper made from
     * loader, which succeeds only if the set's ordering treats that wrapper as equal to the stored
     * entry. Otherwise removeFromSet matches by loader identity and installs a new set.
     */
    public void removeLoader(String key, AdLoader loader) {
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        if (key == null) {
            return;
        }

        if (!cache.containsKey(key)) {
            return;
        }

        ConcurrentSkipListSet<CachedLoader> set = cache.get(key);
        if (AppContext2.isDebugMode()) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
        }

        if (set.isEmpty()) {
            return;
        }

        CachedLoader cachedLoader = CachedLoader.createNow(loader);
        boolean removed = set.remove(cachedLoader);
        Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
        if (removed) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getSlotManager() != null ? loader.getSlotManager().buildRequestKey() : "") +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (AppContext2.isDebugMode()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            }
        } else {
            // The fallback replaces the map entry, so the set fetched above is now stale; the
            // debug log therefore reads the new set from the map.
            removeFromSet(key, set, cachedLoader);

            if (AppContext2.isDebugMode()) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.get(key).toString());
            }
        }
    }

    /**
     * Holds one shared instance each of three loader caches and the registry, created when the
     * class is first used; the private constructor prevents instances. The outer class's static
     * getters return these objects, whereas its create methods build separate ones.
     */
    public static class RequestQueue2 {
        private static final AdLoaderCache loaderCache = new AdLoaderCache2();
        private static final LoaderCache loaderCache2 = new AdLoaderCacheImpl();
        private static final AdLoaderCache3 cache3 = new AdCacheImpl();
        private static final AdLoaderRegistry2 registry = new AdLoaderRegistry();

        private RequestQueue2() {
        }

        public static AdLoaderCache getLoaderCache() {
            return loaderCache;
        }

        public static AdLoaderRegistry2 getRegistry() {
            return registry;
        }

        public static AdLoaderCache3 getCache3() {
            return cache3;
        }

        public static LoaderCache getLoaderCache2() {
            return loaderCache2;
        }
    }

}
