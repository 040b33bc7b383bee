/*
 * A slot manager that replaces candidate building in PositionAdManager. Each configured ad item is
 * matched by platform to an AdSelector.AdResult from the chain's adResults map. A creative Measure
 * is then picked from the item's eCPM, and items priced under a positive weight floor are dropped.
 * Accepted candidates carry their AdResult and Measure, which bindLoader later pushes into the
 * AdLoader. Every other override hands straight to the superclass, and logResult also reports the
 * candidate count through EventReporter2.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 按 ecpm 底价与权重筛选广告配置的槽位管理器
 */
public class TimedPositionAdManager extends PositionAdManager {

    /**
     * Holds the same chain that was passed to the superclass. It is kept here so getAdResult can
     * read the adResults map keyed by platform.
     */
    public AdLoaderChain manager;

    public TimedPositionAdManager(AdLoaderChain chain, PositionConfigBean config,
                                  SessionConfig sessionConfig, boolean enableTrace) {
        super(chain, config, sessionConfig, enableTrace);
        this.manager = chain;
    }

    @Override
    public void logResult(List<AdCandidate> sortedCandidates) {
        long start = System.currentTimeMillis();
        super.logResult(sortedCandidates);
        // Runs after the superclass has logged and reports how many sorted candidates there are.
        EventReporter2.reportIntAndString(sortedCandidates.size(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List rankByPrice(List candidates) {
        long start = System.currentTimeMillis();
        List<AdCandidate> rankedCandidates = super.rankByPrice(candidates);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rankedCandidates;
    }

    /**
     * Looks up the AdResult for a platform, swapping an unknown platform for a fallback key. If
     * the fallback key is also missing, this returns null, and buildCandidates then logs the item
     * as unconfigured and skips it.
     */
    public AdSelector.AdResult getAdResult(String adPlatform) {
        long start = System.currentTimeMillis();
        // 未配置该平台时使用默认项
        if (!manager.adResults.containsKey(adPlatform)) {
            adPlatform = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AdSelector.AdResult result = manager.adResults.get(adPlatform);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<AdCandidate> buildCandidates() {
        long start = System.currentTimeMillis();
        List<AdCandidate> candidates = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig();
        // A null or empty config list gives an empty candidate list rather than an exception.
        if (adConfigs != null && adConfigs.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : adConfigs) {
                double ecpm = item.getEcpmPrice();
                AdSelector.AdResult adResult = getAdResult(item.getAdPlatform());
                Inventory.Measure measure = null;
                // pickCreative is only called when a result exists. Otherwise measure stays null
                // and the item falls to the final else branch.
                if (adResult != null) {
                    measure = AdSelector.pickCreative(ecpm, adResult);
                }
                // A positive weight acts as an eCPM floor. With weight 5.0, an item at eCPM 3.2 is
                // skipped with a warning even though a measure was found. A weight of zero or less
                // turns the check off. Unlike the other warnings, this one is not gated on
                // isLogEnabled.
                if (measure != null && adResult.weight > 0 && ecpm < adResult.weight) {
                    Logger2.logWarn(
                        logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.minBid
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.weight
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                } else if (measure != null) {
                    // The only path that adds a candidate: a measure was found and the floor
                    // passed. The stored adResult and measure are what bindLoader later hands to
                    // the loader.
                    AdCandidate candidate = new AdCandidate();
                    candidate.adResult = adResult;
                    candidate.configItem = item;
                    candidate.measure = measure;
                    candidates.add(candidate);
                    // Checking this first avoids building the long concatenated message when
                    // logging is off.
                    if (Logger2.isLogEnabled()) {
                        Logger2.logInfo(
                                logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.minBid
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + measure.getWidth()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + measure.getHeight()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                } else {
                    // A null result means neither the item's platform nor the fallback key is in
                    // adResults.
                    if (adResult == null) {
                        if (Logger2.isLogEnabled()) {
                            Logger2.logWarn(
                                    logTag,
                                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    } else {
                        // A result exists, but pickCreative returned no measure for this eCPM.
                        if (Logger2.isLogEnabled()) {
                            Logger2.logWarn(
                                    logTag,
                                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adResult.minBid
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    }
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return candidates;
    }


    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long start = System.currentTimeMillis();
        super.setPositionConfig(config);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        long start = System.currentTimeMillis();
        super.bindLoader(candidate, loader);
        // Runs after the superclass binding and gives the loader the AdResult and Measure chosen
        // for this candidate in buildCandidates.
        loader.setAdResult(candidate.adResult, candidate.measure);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogInfo(String logTag, String logPrefix) {
        long start = System.currentTimeMillis();
        super.setLogInfo(logTag, logPrefix);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds(@MainThread BooleanCallback callback) {
        long start = System.currentTimeMillis();
        super.loadAds(callback);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public List loadAndFilter(List candidates) {
        long start = System.currentTimeMillis();
        // The raw List from the superclass is assigned to List<AdCandidate> unchecked, so a
        // non-AdCandidate element would only fail later, where it is read.
        List<AdCandidate> filtered = super.loadAndFilter(candidates);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }

    @Override
    public List sortCandidates(List firstSortedCandidates,
                               Comparator comparator) {
        long start = System.currentTimeMillis();
        // Sorting uses whatever comparator the caller passes. This override adds no ordering of
        // its own.
        List<AdCandidate> sorted = super.sortCandidates(firstSortedCandidates, comparator);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847380L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sorted;
    }
}
