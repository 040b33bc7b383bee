/*
 * Both runs hand their string result to the callback instead of returning it, and getId tells one
 * task from another.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一项广告统计任务（价格、收益、次数……）：启动时算一次，每个加载器加载后再算一次，结果交回调上报。
 */
public interface AdCounter {

    int getId();

    void execute(AdHandlerCallback callback);

    void executeWithLoader(AdLoader loader, AdHandlerCallback callback);

    interface AdHandlerCallback {
        void onResult(String result);
    }
}
