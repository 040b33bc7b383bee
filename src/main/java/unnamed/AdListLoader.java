/*
 * Only loadAds hands back candidates asynchronously, through its callback. The other list methods
 * take a candidate list and return one, with the price order passed to sortCandidates as a
 * comparator.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 广告位的候选广告源列表：由广告位配置建出候选，按价格排序、过滤后交给加载链。
 */
public interface AdListLoader {

    List<AdCandidate> rankByPrice(List<AdCandidate> candidates);

    List<AdCandidate> buildCandidates();

    void setPositionConfig(PositionConfigBean positionConfig);

    void setLogInfo(String logTag, String prefix);

    void loadAds(BooleanCallback<List<AdCandidate>> callback);

    List<AdCandidate> loadAndFilter(List<AdCandidate> candidates);

    List<AdCandidate> sortCandidates(List<AdCandidate> candidates, Comparator<AdCandidate> priceComparator);
}
