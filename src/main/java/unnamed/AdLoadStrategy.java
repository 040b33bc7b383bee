/*
 * A single call both caches the loader and writes into the given RecordData.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按加载器的缓存级别把它放进对应的缓存，并把放入前后的缓存说明记进上报记录。
 */
public interface AdLoadStrategy {

    void loadAd(RecordData recordData, AdLoader adLoader);
}
