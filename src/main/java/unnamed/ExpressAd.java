/*
 * Express ad that adds no behavior of its own to FeedAdProvider: the constructor passes every
 * argument unchanged to the superclass, and showAd delegates to super.showAd with the same
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class ExpressAd extends FeedAdProvider {

    public ExpressAd(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener2, ViewStateStore viewStateStore, String str) {
        super(context, baseAdListener, positionConfigItem, listener2, viewStateStore, str);
    }

    @Override
    public void showAd(Activity activity) {

        long startTime = System.currentTimeMillis();
        {
            // All display logic stays in FeedAdProvider.
            super.showAd(activity);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847138L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
