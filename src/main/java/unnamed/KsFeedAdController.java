/*
 * Reuses KsNativeAdLoader as it is, forwarding every constructor argument unchanged, and differs
 * only in reporting AdSourceType.FEED as its source type. Loading therefore follows the native
 * loader's path.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 快手渲染信息流加载器（广告类型 4）：按原生广告加载，交给信息流去渲染
 */
public class KsFeedAdController extends KsNativeAdLoader {

    public KsFeedAdController(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener2 adListener, ViewStateStore viewStateStore, String positionId) {
        super(context, baseAdListener, positionConfigItem, adListener, viewStateStore, positionId);
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FEED;
    }
}
