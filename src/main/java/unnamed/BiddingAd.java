/*
 * Specializes AdBase for bidding and forwards every constructor argument to AdBase. It asks the
 * TTAdSdk ad manager for a bidding token built from AdBase's ad slot. On finish it logs a state
 * string and then reports a successful load. Each override wraps its work in the same elapsed-time
 * print used throughout these classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BiddingAd extends AdBase {
    public BiddingAd(Context context, BaseAdListener params, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewStateStore container, String name) {
        super(context, params, config, listener, container, name);
    }

    @Override
    public String getBidToken() {
        long startTimeMillis = System.currentTimeMillis();
        // buildAdSlot is called on this instance, so the token reflects whatever slot
        // configuration is held when getBidToken runs. The true and 2 arguments are passed to the
        // SDK as given.
        String token = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 2);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847171L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void onFinish() {
        long startTimeMillis = System.currentTimeMillis();
        this.logState(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // onLoadSuccess runs only after the state is logged, so the log entry always precedes any
        // success handling.
        this.onLoadSuccess();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847171L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847171L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
