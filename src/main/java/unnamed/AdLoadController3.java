/*
 * preload takes the loader that just loaded, while initAll takes none.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告统计任务的调度：启动时全部跑一遍，每个加载器加载后再跑一遍。
 */
public interface AdLoadController3 {

    void preload(AdLoader loader);

    void initAll();
}
