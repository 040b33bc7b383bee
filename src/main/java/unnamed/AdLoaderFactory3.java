/*
 * Each platform's factory class is registered in AdEngineStarter. createLoader builds a loader
 * from the source, its config item, a listener, the view state store and the position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台的加载器工厂：按广告源与广告位配置创建加载器
 */
public interface AdLoaderFactory3 {
    AdLoader createLoader(Context context, BaseAdListener adSource, PositionConfigBean.PositionConfigItem item,
                          AdListener2 adListener, ViewStateStore viewStateStore, String positionId);
}
