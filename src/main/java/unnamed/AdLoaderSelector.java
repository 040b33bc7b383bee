/*
 * Chooses which cached ad loader, if any, should replace or back up the loader an ad slot already
 * holds. Both select methods query up to four caches: a retry cache, an app-level cache, a
 * new-request cache and a bottom pool. Each cache is read only when its own gate allows it
 * (preload permission, a global feature switch, the position's cache flag, the bottom-pool
 * strategy). The methods then take the highest-eCPM candidate and weigh it against the current
 * direct loader's eCPM and, on exact ties, its load-state priority from getLoaderPriority.
 * selectBestLoader returns one winner or null, selectBestLoaders returns a primary/backup pair,
 * and selectLoader calls the first in non-consuming mode. collectLoaders instead gathers every
 * cached entry from the enabled caches into one sorted list, with no current loader involved.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * @desc: 广告选择器，从各广告缓存池中选择 ECPM 最高的广告
 */
public class AdLoaderSelector {

    /**
     * @param consumeOnSelect 是否在选择时消费广告实例；为 false 时对选中的广告调用 raiseLoader
     */
    public static AdLoader selectBestLoader(String adPositionId, AdSlotManager adSlotManager, AdLoader currentDirectLoader, boolean strictEcpmCheck, boolean consumeOnSelect) {
        // Returns null whenever the caller should keep currentDirectLoader: no source yields a
        // candidate, the winner is that same loader, or it loses on eCPM or on the tie-break.
        // Otherwise it returns the winning cached loader.
        long methodStartTime = System.currentTimeMillis();
        // A missing current loader counts as eCPM -1.0, so any candidate with a non-negative eCPM
        // beats it below; e.g. a candidate at 0.0 is returned when currentDirectLoader is null.
        double currentDirectValidEcpm = (currentDirectLoader != null) ? currentDirectLoader.getEcpm() : -1.0;
        // The position config may be null; the new-request gate below then stays off, while the
        // preload and bottom-pool gates receive the null and decide for themselves.
        PositionConfigBean identificationPosInfo = AdPositionCache.getPositionConfig(adPositionId);
        // Each cache is looked up with its own key from the slot manager: the request key for the
        // new-request cache, the retry count for the retry cache, the priority text for the
        // app-level cache and the request index for the bottom pool; the scene key is the log tag.
        String requestKey = adSlotManager.buildRequestKey();
        String retryCountStr = adSlotManager.getRetryCount();
        String cacheKey = adSlotManager.getPriorityText();
        String requestIndexStr = adSlotManager.getRequestIndexString();
        String logTag = adSlotManager.getSceneKey();

        AdLoader retryManagerBestAd = null;
        // Retry cache is queried only when the preload manager allows this position; otherwise its
        // candidate stays null and drops out of the final comparison.
        if (AdPreloadManager2.getInstance().checkPositionAllowed(adPositionId, identificationPosInfo)) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryManagerBestAd = AdCacheManager2.getLoaderCache().getOrCreateLoader(retryCountStr, currentDirectLoader, strictEcpmCheck, true);

            if (retryManagerBestAd != null) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + retryManagerBestAd.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + retryManagerBestAd.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader currentBestCachedAd = null;
        // App-level cache is consulted only under the global feature switch, and it also receives
        // the scene key alongside the position id and priority text.
        if (AdConfigManager.isFeatureEnabled()) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader cachedAd = AdCacheManager2.getCache3().fetchLoader(cacheKey, adPositionId, adSlotManager.getSceneKey(), currentDirectLoader, strictEcpmCheck, true);

            currentBestCachedAd = cachedAd;
            if (currentBestCachedAd != null) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestCachedAd.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentBestCachedAd.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader newRequestBestAd = null;
        // New-request cache needs a non-null position config with caching enabled.
        if (identificationPosInfo != null && identificationPosInfo.isEnableCache()) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader cachedNewAd = AdCacheManager2.getLoaderCache2().buildLoader(requestKey, currentDirectLoader, strictEcpmCheck, true);

            newRequestBestAd = cachedNewAd;
            if (newRequestBestAd != null) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newRequestBestAd.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newRequestBestAd.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 【底部广告池】查询底部广告池（如果满足策略）
        AdLoader bottomAdPoolBestAd = null;
        if (BottomAdPoolManager.getInstance().shouldRequestAd(adPositionId, identificationPosInfo)) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bottomAdPoolBestAd = AdCacheManager2.getRegistry().getOrCreateLoader(requestIndexStr, currentDirectLoader, strictEcpmCheck);

            if (bottomAdPoolBestAd != null) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomAdPoolBestAd.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomAdPoolBestAd.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 【最终选择】从所有来源中选择ECPM最高的广告实例
        AdLoader bestLoaderFromManagers = pickHigherEcpm(newRequestBestAd, pickHigherEcpm(retryManagerBestAd, pickHigherEcpm(bottomAdPoolBestAd, currentBestCachedAd)));
        // The nesting of pickHigherEcpm above fixes tie precedence: new-request beats retry, retry
        // beats bottom pool, bottom pool beats app-level cache, because each call keeps its first
        // argument on equal eCPM; e.g. new-request 5.0 and retry 5.0 yields the new-request
        // loader.
        if (bestLoaderFromManagers != null) {
            // Identity comparison: if a cache hands back the very loader already held, there is
            // nothing to switch to, so null is returned.
            if (bestLoaderFromManagers == currentDirectLoader) { // 如果最优的就是当前直接拿到的
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
                if (methodExecutionTime > 1708589847389L) {
                    System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            double bestFromManagersEcpm = bestLoaderFromManagers.getEcpm();
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderFromManagers.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderFromManagers.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm);

            boolean useCurrent = false;
            // When strict checking is on and the current loader passes AdLoadCache.isFresh, no
            // branch sets useCurrent, so the cached winner is returned even when its eCPM is
            // lower.
            if (strictEcpmCheck && currentDirectLoader != null && AdLoadCache.isFresh(currentDirectLoader)) {
                // 严格检查且当前广告满足 isFresh 时只记录日志，不做 eCPM 比较
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm);
            } else if (bestFromManagersEcpm < currentDirectValidEcpm) {
                // 低于当前有效 eCPM 时保留现有
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDirectValidEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Strictly lower eCPM keeps the current loader; e.g. a candidate at 2.5 against a
                // current 3.0 returns null.
                useCurrent = true;
            } else if (bestFromManagersEcpm == currentDirectValidEcpm) {
                // eCPM 相同时比较加载状态优先级
                int curP = getLoaderPriority(bestLoaderFromManagers);
                // A null current loader scores -1, below every non-null loader's 0 to 9, so this
                // tie-break can never keep a null current loader and the getSourceName call below
                // only runs on a non-null one.
                int reqP = getLoaderPriority(currentDirectLoader);
                // Equal priority also keeps the current loader; e.g. both at eCPM 3.0, a ready and
                // idle current (9) against a candidate still loading (8) keeps current, while the
                // reverse switches.
                if (reqP >= curP) {
                    useCurrent = true;
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderFromManagers.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDirectLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // A candidate with strictly higher eCPM matches none of the branches above and leaves
            // useCurrent false, so it is returned.
            if (useCurrent) {
                long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
                if (methodExecutionTime > 1708589847389L) {
                    System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // 不消费时调用 raiseLoader
            if (!consumeOnSelect) {
                // In non-consuming mode the winner gets markCached before being handed back; in
                // consuming mode it is returned without that call.
                bestLoaderFromManagers.markCached();
            }
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestLoaderFromManagers; // 返回最终选中的广告实例
        } else {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Null-tolerant maximum by eCPM. It returns the other argument when one is null, null when
     * both are, and the first argument on a tie, which gives earlier sources precedence in
     * selectBestLoader.
     */
    private static AdLoader pickHigherEcpm(AdLoader first, AdLoader second) {
        long methodStartTime = System.currentTimeMillis();
        if (second == null) {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        if (first == null) {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return second;
        }
        if (first.getEcpm() >= second.getEcpm()) {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        } else {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return second;
        }
    }

    /**
     * 统一选择器：从所有缓存源中选择首选广告与备选广告。
     *
     * @param adPositionId        广告位ID
     * @param adSlotManager       广告位请求信息
     * @param currentDirectLoader 当前广告
     * @param strictEcpmCheck     是否进行严格的 eCPM 替换检查
     * @param consumeOnSelect     是否在选择时消费广告实例
     * @return AdLoader[] 数组：[0] 为首选广告, [1] 为备选广告。未选中则为 null。
     */
    public static AdLoader[] selectBestLoaders(String adPositionId, AdSlotManager adSlotManager, AdLoader currentDirectLoader, boolean strictEcpmCheck, boolean consumeOnSelect) {
        // Unlike selectBestLoader, each source returns an array of candidates and every non-null
        // entry takes part. The result is always a length-two array, and [0] is filled only when a
        // cached loader should replace the current one.
        long methodStartTime = System.currentTimeMillis();

        double currentDirectValidEcpm = (currentDirectLoader != null) ? currentDirectLoader.getEcpm() : -1.0;
        PositionConfigBean identificationPosInfo = AdPositionCache.getPositionConfig(adPositionId);
        String requestKey = adSlotManager.buildRequestKey();
        String retryRequest = adSlotManager.getRetryCount();
        String sceneKey = adSlotManager.getPriorityText();
        String requestIndex = adSlotManager.getRequestIndexString();
        String logTag = adSlotManager.getSceneKey();

        AdLoader[] retryManagerBestAds = null;
        if (AdPreloadManager2.getInstance().checkPositionAllowed(adPositionId, identificationPosInfo)) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryManagerBestAds = AdCacheManager2.getLoaderCache().getLoaders(retryRequest, currentDirectLoader, strictEcpmCheck); // 【重试缓存】查询重试缓存
            // Only entry [0] of each source array is logged as that source's best; later entries
            // still enter the sorted set below.
            if (retryManagerBestAds != null && retryManagerBestAds[0] != null) {
                AdLoader best = retryManagerBestAds[0];
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] currentManagerBestAds = null;
        if (AdConfigManager.isFeatureEnabled()) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            currentManagerBestAds = AdCacheManager2.getCache3().fetchLoaders(sceneKey, adPositionId, adSlotManager.getSceneKey(), currentDirectLoader, strictEcpmCheck); // 【应用级缓存】查询应用级缓存
            if (currentManagerBestAds != null && currentManagerBestAds[0] != null) {
                AdLoader best = currentManagerBestAds[0];
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] newRequestManagerBestAds = null;
        if (identificationPosInfo != null && identificationPosInfo.isEnableCache()) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            newRequestManagerBestAds = AdCacheManager2.getLoaderCache2().createLoaders(requestKey, currentDirectLoader, strictEcpmCheck); // 【新请求缓存】查询新请求缓存
            if (newRequestManagerBestAds != null && newRequestManagerBestAds[0] != null) {
                AdLoader best = newRequestManagerBestAds[0];
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 【底部广告池】查询底部广告池（如果满足策略）
        AdLoader[] bottomPoolBestAds = null;
        if (BottomAdPoolManager.getInstance().shouldRequestAd(adPositionId, identificationPosInfo)) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bottomPoolBestAds = AdCacheManager2.getRegistry().getLoaders(requestIndex, currentDirectLoader, strictEcpmCheck);

            if (bottomPoolBestAds != null && bottomPoolBestAds[0] != null) {
                AdLoader best = bottomPoolBestAds[0];
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName());
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getEcpm());
            } else {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 【最终选择】从所有来源中选择首选与备选广告实例
        NavigableSet<EcpmComparableAd> sortedAds = new TreeSet<>();
        // Sources are added in the same precedence as selectBestLoader's nesting. A wrapper that
        // compares equal to one already in the TreeSet is not added, so on such ties the earlier
        // source's loader is kept.
        addLoaders(sortedAds, newRequestManagerBestAds);
        addLoaders(sortedAds, retryManagerBestAds);
        addLoaders(sortedAds, bottomPoolBestAds);
        addLoaders(sortedAds, currentManagerBestAds);
        // The best is read before the current loader joins the set, so [0] can only come from a
        // cache, never from currentDirectLoader unless a cache returned that same loader.
        EcpmComparableAd bestAdWrapper = sortedAds.isEmpty() ? null : sortedAds.first();
        AdLoader bestLoader = (bestAdWrapper != null) ? bestAdWrapper.loader : null;
        // Adding the current loader afterwards lets it become the runner-up: higher() returns the
        // next element after the best in the set's ordering, which may be currentDirectLoader or
        // another cached loader.
        addLoaders(sortedAds, currentDirectLoader);
        // With no cached candidate the backup stays null as well, even when a current loader
        // exists, so the result is then [null, null].
        EcpmComparableAd secondBestAdWrapper = (bestAdWrapper != null && !sortedAds.isEmpty()) ? sortedAds.higher(bestAdWrapper) : null;
        AdLoader secondBestLoader = (secondBestAdWrapper != null) ? secondBestAdWrapper.loader : null;
        AdLoader bestLoaderFromManagers = bestLoader;
        AdLoader[] resultLoaders = new AdLoader[2];
        resultLoaders[0] = null;
        // Every early return below hands back this array with [0] still null and [1] holding the
        // runner-up unless it is overwritten.
        resultLoaders[1] = secondBestLoader;

        if (bestLoaderFromManagers != null) {
            // The winner being the current loader itself returns [null, runner-up].
            if (bestLoaderFromManagers == currentDirectLoader) { // 如果最优的就是当前直接拿到的
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
                if (methodExecutionTime > 1708589847389L) {
                    System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return resultLoaders;
            }

            double bestFromManagersEcpm = bestLoaderFromManagers.getEcpm();
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderFromManagers.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderFromManagers.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm);

            // Strict mode with a fresh current loader only logs and falls through, so the cached
            // winner lands in [0] whatever its eCPM.
            if (strictEcpmCheck && currentDirectLoader != null && AdLoadCache.isFresh(currentDirectLoader)) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm);
            } else if (bestFromManagersEcpm < currentDirectValidEcpm) {
                Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDirectValidEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 低于当前有效 eCPM 时，返回 [null, bestFromManagers]
                resultLoaders[1] = bestLoaderFromManagers;
                // The losing cached winner replaces the runner-up as the backup; e.g. cached 3.5
                // against current 4.0 returns [null, that cached loader], leaving the current
                // loader in place.
                long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
                if (methodExecutionTime > 1708589847389L) {
                    System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return resultLoaders;
            } else if (bestFromManagersEcpm == currentDirectValidEcpm) {
                // Same tie-break as selectBestLoader: equal eCPM with a current priority at least
                // as high returns [null, runner-up].
                int curP = getLoaderPriority(bestLoaderFromManagers);
                int reqP = getLoaderPriority(currentDirectLoader);
                if (reqP >= curP) {
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestFromManagersEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoaderFromManagers.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDirectLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
                    if (methodExecutionTime > 1708589847389L) {
                        System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return resultLoaders;
                }
            }

            // 不消费时调用 raiseLoader
            if (!consumeOnSelect) {
                // Reached when the cached winner has higher eCPM, wins the priority tie-break, or
                // strict mode skipped the comparison.
                bestLoaderFromManagers.markCached();
            }

            // Only here does [0] get a value; [1] keeps the runner-up from the set, which may be
            // the current loader.
            resultLoaders[0] = bestLoaderFromManagers;
        }

        long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
        if (methodExecutionTime > 1708589847389L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultLoaders;
    }

    /**
     * Wrapper that always selects in non-consuming mode, so any loader it returns has had
     * markCached called; null means keep currentDirectLoader.
     */
    public static AdLoader selectLoader(String adPositionId, AdSlotManager adSlotManager, AdLoader currentDirectLoader, boolean strictEcpmCheck) {
        long methodStartTime = System.currentTimeMillis();
        AdLoader bestLoaderFromManagers = selectBestLoader(adPositionId, adSlotManager, currentDirectLoader, strictEcpmCheck, false);
        long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
        if (methodExecutionTime > 1708589847389L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoaderFromManagers;
    }

    /**
     * @desc: 【功能】用于确定广告加载状态的优先级。
     */
    private static int getLoaderPriority(@Nullable AdLoader loader) {
        long methodStartTime = System.currentTimeMillis();
        // Null maps to -1, lower than any real loader, which keeps a missing current loader from
        // winning an eCPM tie.
        if (loader == null) {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        final boolean loading = loader.isLoading();
        final boolean showing = loader.isShown();
        final boolean expired = loader.isCacheExpired();
        final boolean ready = loader.isReady();
        // A loader that is ready and has none of the loading, showing or expired flags scores
        // highest.
        final boolean freshIdle = ready && !loading && !showing && !expired;

        int result;
        // The order of checks sets precedence when several flags hold. A ready loader that is both
        // loading and expired scores 8, one both showing and expired scores 7, and any loader that
        // is not ready scores 0 whatever its other flags.
        if (!loader.isReady()) {
            result = 0; // 未就绪
        } else if (freshIdle) {
            result = 9; // 就绪且空闲
        } else if (loading) {
            result = 8;
        } else if (showing) {
            result = 7;
        } else if (expired) {
            result = 6;
        } else {
            result = 0; // 默认优先级
        }
        long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
        if (methodExecutionTime > 1708589847389L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 收集所有缓存来源的广告信息，并用 PoolEcpmComparator 排序。
     *
     * @param vAdPosId 广告位ID
     * @param i        用作各缓存查询键的值
     * @return 排序后的广告信息列表
     */
    public static List<AdSourceInfo> collectLoaders(@NonNull String vAdPosId, int i) {
        // Returns a new list that is never null; with every source disabled or empty it is empty.
        // A loader held in several caches appears once per cache, since nothing removes
        // duplicates.
        long methodStartTime = System.currentTimeMillis();
        // 1. 获取广告位配置
        final PositionConfigBean posInfo = AdPositionCache.getPositionConfig(vAdPosId);
        // The new-request cache is keyed by the configured position id, falling back to the given
        // id when the config is missing or its id is null or empty.
        String adPosId = posInfo != null ? posInfo.getVAdPosId() : null;
        if (TextUtils.isEmpty(adPosId)) {
            adPosId = vAdPosId;
        }
        // The other three caches all use the decimal text of i as their key; e.g. i = 3 queries
        // each of them with the string 3.
        final String appFinger = String.valueOf(i);
        final String adRequestId = String.valueOf(i);
        final String adRequestIdIndex = String.valueOf(i);

        // 2. 收集所有缓存源的广告信息
        final List<AdSourceInfo> allItems = new ArrayList<>();
        // These are the same four gates the select methods use, evaluated once up front before any
        // cache is read.
        final boolean preloadEnabled = AdPreloadManager2.getInstance().checkPositionAllowed(vAdPosId, posInfo);
        final boolean configEnabled = AdConfigManager.isFeatureEnabled();
        final boolean newRequestEnabled = posInfo != null && posInfo.isEnableCache();
        final boolean bottomAdPoolEnabled = BottomAdPoolManager.getInstance().shouldRequestAd(vAdPosId, posInfo);

        // Insertion order (new-request, preload, bottom pool, app-level) matters for ties:
        // Collections.sort is stable, so items that PoolEcpmComparator treats as equal keep this
        // source order.
        if (newRequestEnabled) {
            addLoaderItems(allItems, AdCacheManager2.getLoaderCache2().getLoaderSet(adPosId, true));
        }
        if (preloadEnabled) {
            addLoaderItems(allItems, AdCacheManager2.getLoaderCache().getSet(adRequestId, true));
        }
        if (bottomAdPoolEnabled) {
            addLoaderItems(allItems, AdCacheManager2.getRegistry().getSet(adRequestIdIndex, true));
        }
        if (configEnabled) {
            addLoaderItems(allItems, AdCacheManager2.getCache3().getSet(appFinger, true));
        }

        // 3. 对收集到的广告信息列表进行排序
        Collections.sort(allItems, new PoolEcpmComparator());

        long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
        if (methodExecutionTime > 1708589847389L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allItems;
    }

    private static void addLoaders(Collection<EcpmComparableAd> collection, AdLoader... loaders) {
        long methodStartTime = System.currentTimeMillis();
        // Varargs lets callers pass a whole source array or the single current loader; a null
        // array and null elements are skipped, so a null currentDirectLoader adds nothing.
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    // Each loader gets a new wrapper; whether it enters a TreeSet depends on how
                    // it compares with the wrappers already there.
                    collection.add(new EcpmComparableAd(loader));
                }
            }
        }
        long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
        if (methodExecutionTime > 1708589847389L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将缓存中的广告实例信息添加到广告信息列表中。
     *
     * @param finalAdLoaders 最终的广告信息列表
     * @param tempAdLoaders  缓存中的广告实例集合
     */
    private static void addLoaderItems(List<AdSourceInfo> finalAdLoaders, Set<CachedLoader> tempAdLoaders) {
        long methodStartTime = System.currentTimeMillis();
        // Null and empty sets are treated alike and leave the list unchanged.
        if (tempAdLoaders == null || tempAdLoaders.size() == 0) {
            long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
            if (methodExecutionTime > 1708589847389L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (CachedLoader tempAdLoader : tempAdLoaders) {
            // Only the wrapped loader is kept from each cached entry. Items are appended in the
            // set's own iteration order, which the later sort in collectLoaders then rearranges.
            finalAdLoaders.add(new AdSourceInfo(tempAdLoader.loader));
        }
        long methodExecutionTime = System.currentTimeMillis() - methodStartTime;
        if (methodExecutionTime > 1708589847389L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
