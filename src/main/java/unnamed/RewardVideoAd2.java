/*
 * A GDT reward-video ad that passes all construction to GdtRewardVideoAd unchanged and reports
 * REWARD_VIDEO as its source type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAd2 extends GdtRewardVideoAd {
    public RewardVideoAd2(Context context, BaseAdListener params, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewStateStore adContainer, String adIndex) {
        super(context, params, positionConfigItem, adListener, adContainer, adIndex);
    }

    /**
     * The type is a fixed constant, so every instance reports the same AdSourceType whatever its
     * position config.
     */
    @Override
    public AdSourceType getSourceType() {
        long _stm = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long _cost = System.currentTimeMillis() - _stm;
        if (_cost > (long) 1708589847648L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
