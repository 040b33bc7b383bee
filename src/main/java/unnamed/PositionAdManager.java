/*
 * Turns one placement's position config into ad candidates, orders them by eCPM price from high to
 * low, and loads an ad loader for each on a background task before handing the loaded ones back on
 * the main thread. loadAds starts the work. loadAndDeliver then runs buildCandidates,
 * sortCandidates, rankByPrice and loadAndFilter in that order, because ranking relies on the
 * sorted order. The instance shares positionConfig, requestContext and the log tag and prefix
 * across these steps, and the tag and prefix stay null until setLogInfo is called.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements AdListLoader for a single placement, with requestContext both supplying request data
 * and collecting each loader that is created.
 */
public class PositionAdManager implements AdListLoader {
    public String logPrefix;
    public PositionConfigBean positionConfig;
    public String logTag;
    /**
     * Holds the constructor's preload argument, which buildLoadParams copies into
     * AdRequest.preload.
     */
    public boolean enableTrace;
    /**
     * Supplies the placement id, context, slot, filter config, position and pool key, and receives
     * every loader that loads successfully through append.
     */
    public BaseAdChain requestContext;
    public SessionConfig adSource;

    public PositionAdManager(BaseAdChain baseAdChain, PositionConfigBean positionConfigBean, SessionConfig adConfig3, boolean preload) {
        this.enableTrace = preload;
        this.positionConfig = positionConfigBean;
        this.requestContext = baseAdChain;
        adSource = adConfig3;
    }

    /**
     * 加载广告并派发结果回调，处理整个广告加载与筛选流程。
     *
     * @param resultCallback 广告结果回调接口，用于返回加载后的广告候选列表。
     */
    private void loadAndDeliver(BooleanCallback<List<AdCandidate>> resultCallback) {
        // Runs on the task that loadAds submits, so candidate building, sorting and loading all
        // happen off the caller's thread.
        long startTime = System.currentTimeMillis();
        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 构建广告候选池并按价格排名
        List<AdCandidate> sortedCandidates = rankByPrice(sortCandidates(buildCandidates(), new PriceComparator()));

        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortedCandidates.size());

        // 加载广告并执行筛选逻辑
        List<AdCandidate> result = loadAndFilter(sortedCandidates);

        // 在主线程中回传结果
        ThreadUtils2.runOnMainThreadNow(() -> {
            long deliverStartTime = System.currentTimeMillis();
            resultCallback.onResult(result);
            long executionTime = System.currentTimeMillis() - deliverStartTime;
            if (executionTime > 1708589847387L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Called by loadAndFilter with the final list; it logs a fixed message and does not read the
     * list.
     */
    public void logResult(List<AdCandidate> adReadyList) {
        long startTime = System.currentTimeMillis();

        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public List<AdCandidate> rankByPrice(List<AdCandidate> candidates) {
        long startTime = System.currentTimeMillis();

        int rank = 0;
        double previousPrice = -999;
        for (AdCandidate candidate : candidates) {
            double price = candidate.configItem.getEcpmPrice();
            if (previousPrice != price) {
                rank++;
            }
            candidate.rank = rank;
            // The check skips building the long concatenated message when logging is off.
            if (Logger2.isLogEnabled()) {
                Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + rank);
            }
            previousPrice = price;
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the same list it received, with each candidate's rank set in place.
        return candidates;
    }


    @Override
    public List<AdCandidate> buildCandidates() {
        long startTime = System.currentTimeMillis();

        List<AdCandidate> candidates = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
                AdCandidate adCandidate = new AdCandidate();
                adCandidate.configItem = configItem;
                candidates.add(adCandidate);
            }
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return candidates;
    }


    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();

        this.positionConfig = positionConfig;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Copies the candidate's rank onto the loader, which is the rank that loadAndFilter's info log
     * prints.
     */
    public void bindLoader(AdCandidate candidate, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        adLoader.rank = candidate.rank;
        candidate.loader = adLoader;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setLogInfo(String logTag, String prefix) {
        long startTime = System.currentTimeMillis();

        this.logPrefix = prefix;
        this.logTag = logTag;

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Delegates to AdDispatcher.loadItemResult. A null loader marks the item as skipped, and its
     * reason is logged only when it is non-empty. Both paths return the dispatcher's result
     * unchanged.
     */
    public AdDispatcher.AdLoadResult requestAdLoad(PositionConfigBean.PositionConfigItem configItem, ConfigData.AdConfig adSource, AdDispatcher.AdRequest adParam, @Nullable AdLoadCallback callback) {
        long startTime = System.currentTimeMillis();


        AdDispatcher.AdLoadResult adLoadResult = AdDispatcher.loadItemResult(adParam, configItem, adSource, callback);
        if (adLoadResult.loader == null) {
            if (!TextUtils.isEmpty(adLoadResult.reason)) {
                Logger2.logDebug(logTag, logPrefix + (adLoadResult.reason));
            }

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1708589847387L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return adLoadResult;
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoadResult;
    }


    @Override
    public void loadAds(@MainThread BooleanCallback<List<AdCandidate>> callback) {
        long startTime = System.currentTimeMillis();

        ThreadUtils2.runTask(() -> loadAndDeliver(callback));

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds one request that loadAndFilter reuses for every candidate. The filter config's
     * payload becomes the request callback and its expiry value becomes loadTimeout.
     */
    public AdDispatcher.AdRequest buildLoadParams() {
        long startTime = System.currentTimeMillis();

        AdDispatcher.AdRequest params = new AdDispatcher.AdRequest();
        params.positionId = requestContext.placementId;
        params.preload = enableTrace;
        params.context = requestContext.context;
        params.positionConfig = positionConfig;
        params.adSlot = requestContext.placement;
        params.callback = requestContext.filterConfig.getPayload();
        params.loadTimeout = requestContext.filterConfig.getExpiresAt();

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return params;
    }


    @Override
    public List<AdCandidate> loadAndFilter(List<AdCandidate> candidates) {
        long startTime = System.currentTimeMillis();

        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdCandidate> result = new ArrayList<>();

        // The source config is looked up once per call from the request's position and passed to
        // every item load.
        ConfigData.AdConfig adConfigSource = AdConfigManager.getInstance().getSourceItem(requestContext.getPosition());
        AdPlatformFilter filter = null;
        // When filtering is disabled, the filter stays null and requestAdLoad receives a null
        // callback.
        if (AppContext2.isFilterEnabled()) {
            filter = new AdPlatformFilter();
        }
        // The tagger is keyed by the request's pool key and tags each loader as it is accepted.
        LoaderTagger loaderTagger = new LoaderTagger(requestContext.getPoolKey());
        AdDispatcher.AdRequest adParam = buildLoadParams();
        boolean showToast = false;
        for (AdCandidate candidate : candidates) {
            AdDispatcher.AdLoadResult adLoadResult = requestAdLoad(candidate.configItem, adConfigSource, adParam, filter);
            // Once any candidate reports filtered, the flag stays true, so at most one toast
            // appears per call.
            showToast = showToast || adLoadResult.filtered;

            AdLoader loader = adLoadResult.loader;
            // A candidate without a loader is left out of the result and is not appended to
            // requestContext.
            if (loader == null) {
                continue;
            }

            bindLoader(candidate, loader);
            result.add(candidate);
            loaderTagger.tagLoader(loader);
            requestContext.append(loader);
        }

        // The toast is raised through ThreadUtils2 on the main thread because this method runs on
        // a background task.
        if (showToast) {
            String toastMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            ThreadUtils2.runOnMainThreadNow(() -> Toast.makeText(AppContext2.getContext(), toastMessage, Toast.LENGTH_SHORT).show());
        }
        if (Logger2.isLogEnabled() && result.size() > 0) {
            for (AdCandidate candidate : result) {
                String logMessage = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.configItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.rank + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger2.logInfo(logTag, logMessage);
            }

        }
        // Callers get a read-only view, while result stays the backing list.
        List<AdCandidate> unmodifiableList = Collections.unmodifiableList(result);
        logResult(unmodifiableList);


        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return unmodifiableList;
    }


    @Override
    public List<AdCandidate> sortCandidates(List<AdCandidate> candidates, Comparator<AdCandidate> priceComparator) {
        long startTime = System.currentTimeMillis();

        Collections.sort(candidates, new PriceComparator());

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1708589847387L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return candidates;
    }


    /**
     * As a raw Comparator, compare casts both arguments, so every element being sorted must be an
     * AdCandidate.
     */
    public static final class PriceComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            long startTime = System.currentTimeMillis();

            int result = comparePrice((AdCandidate) obj1, (AdCandidate) obj2);

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1708589847387L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        /**
         * 根据价格对两个广告候选者进行比较，决定它们的优先级或顺序。
         *
         * @param obj1 第一个广告候选项
         * @param obj2 第二个广告候选项
         * @return 表示两个广告候选项顺序的结果，负数、零或正数
         */
        public int comparePrice(AdCandidate obj1, AdCandidate obj2) {
            long startTime = System.currentTimeMillis();

            double price1 = obj1.configItem.getEcpmPrice();
            double price2 = obj2.configItem.getEcpmPrice();

            // 如果两个候选项是同一个对象，直接返回0
            if (obj1 == obj2) {
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1708589847387L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }

            // 根据价格大小比较
            int result = price1 > price2 ? -1 : 1;

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1708589847387L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }
}
