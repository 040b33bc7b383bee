/*
 * A reward-video loader type that adds nothing to RewardVideoAdapter. Its constructor passes every
 * argument through unchanged, so loading and showing follow the parent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 百度激励视频广告加载器（独立广告类型），加载与展示同 {@link RewardVideoAdapter}
 */
public class BaiduRewardVideoAdapter extends RewardVideoAdapter {

    public BaiduRewardVideoAdapter(Context context, BaseAdListener listener,
                                   PositionConfigBean.PositionConfigItem adSource,
                                   AdListener2 adCallback,
                                   ViewStateStore stateStore,
                                   String posId) {
        super(context, listener, adSource, adCallback, stateStore, posId);
    }
}
