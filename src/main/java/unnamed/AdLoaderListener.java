/*
 * Gives the caller either the loaded position config or a failure code with its message.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的获取结果回调。
 */
public interface AdLoaderListener {

    void onConfigLoaded(PositionConfigBean config);

    void onFailure(int code, String message);
}
