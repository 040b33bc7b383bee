/*
 * A feed-ad loader type that adds nothing to BaiduNativeAdLoader. Its constructor passes every
 * argument through, so loading and showing work exactly as in the parent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 百度信息流广告加载器（独立广告类型），加载与展示同 {@link BaiduNativeAdLoader}
 */
public class BaiduFeedAdLoader extends BaiduNativeAdLoader {

    public BaiduFeedAdLoader(Context context, BaseAdListener listener,
                             PositionConfigBean.PositionConfigItem adSource,
                             AdListener2 adCallback,
                             ViewStateStore stateStore,
                             String posId) {
        super(context, listener, adSource, adCallback, stateStore, posId);
    }
}
