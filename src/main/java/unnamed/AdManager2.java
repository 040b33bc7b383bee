/*
 * Declares only the contract of a chain scheduler, so ordering and threading rules belong to the
 * implementing class. Loaders enter through setLoaders, as AdCandidate items, or through
 * addLoader. Results come back through onLoadSuccess and onLoaderFailed.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 一条加载链的调度器：收下候选加载器，按层级和并发数逐个发起加载，汇报成功、失败和忙碌状态。
 */
public interface AdManager2 {

    void destroy();

    void onLoaderFailed(AdLoader loader, int errorCode);

    String describeLoader(AdLoader loader);

    void setTags(String reportTag, String slotId, String debugTag);

    boolean isBusy();

    void markBusy();

    void setLoaders(List<AdCandidate> loaders);

    void reset();

    void setMediaId(String mediaId);

    void requestNext();

    boolean dispatchNext(AdLoader adLoader);

    void addLoader(AdLoader loader, boolean forceLoad);

    void onLoadSuccess(AdLoader adLoader, boolean isLoadStart);

    boolean isHigherPriority(AdLoader parentLoader, AdLoader replaceNativeLoader);
}
