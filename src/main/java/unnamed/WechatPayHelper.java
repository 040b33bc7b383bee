/*
 * Starts a payment request through IWXAPI, turns SDK responses into (code, message) pairs, and
 * posts results on EventBus. startWechatPay stores the caller's listener in the PayResultBus
 * singleton before sending; when it fails, it calls the listener held there at once and then
 * clears it. parsePayResult returns code 0 for errCode 0, 1 for -2, 2 for -1, and 3 for every
 * other code and for responses whose type is not 5. postPayEvent wraps a code and message in a
 * PayEventSubscriber and posts it on the default bus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WechatPayHelper {

    public static Pair<Integer, String> parsePayResult(BaseResp baseResp) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Code 3 with the first decoded message is what any response whose type is not 5 returns.
        int iErrCode = 3;
        if (baseResp.getType() == 5) {
            int errCode = baseResp.errCode;
            if (errCode == -2) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                iErrCode = 1;
            } else if (errCode != -1) {
                if (errCode != 0) {
                    // Any other nonzero errCode keeps code 3 and uses the SDK's errStr, falling
                    // back to a decoded message when errStr is null or empty.
                    str = baseResp.errStr;
                    if (str == null || "".equals(str)) {
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        str = baseResp.errStr;
                    }
                } else {
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    iErrCode = 0;
                }
            } else {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                iErrCode = 2;
            }
        }
        return Pair.create(iErrCode, str);
    }


    public static void postPayEvent(int i, String str) {
        PayEventSubscriber payResultEvent = new PayEventSubscriber();
        payResultEvent.code = i;
        payResultEvent.message = str;
        EventBus.getDefault().post(payResultEvent);
    }

    public static void startWechatPay(Activity activity, WechatPayParams wechatPayParams, PayListener payListener) {
        IWXAPI iwxapiCreateWXAPI = WXAPIFactory.createWXAPI(activity, wechatPayParams.appId, false);
        // Sending goes ahead only when the supported API level reported by the installed app
        // reaches this fixed threshold.
        if (iwxapiCreateWXAPI.getWXAppSupportAPI() >= 570425345) {
            // The listener is registered before sendReq so that it is already in place when a
            // result arrives.
            PayResultBus.getInstance().setPayListener(payListener);
            PayReq payReq = new PayReq();
            payReq.appId = wechatPayParams.appId;
            payReq.partnerId = wechatPayParams.partnerId;
            payReq.prepayId = wechatPayParams.prepayId;
            payReq.packageValue = wechatPayParams.packageValue;
            payReq.nonceStr = wechatPayParams.nonceStr;
            payReq.timeStamp = wechatPayParams.timeStamp;
            payReq.sign = wechatPayParams.sign;
            // When sendReq returns false, the failure is reported at once with code 3 and the
            // listener is cleared; when it returns true, the listener stays registered.
            if (!iwxapiCreateWXAPI.sendReq(payReq)) {
                PayResultBus.getInstance().getPayListener().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayResultBus.getInstance().setPayListener(null);
            }
            return;
        }
        // On this path payListener is never registered, so the callback reaches whatever listener
        // PayResultBus already holds; after that the listener is cleared and a toast is shown.
        PayResultBus.getInstance().getPayListener().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
        PayResultBus.getInstance().setPayListener(null);
        ToastUtils2.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
