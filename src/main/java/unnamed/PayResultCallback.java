/*
 * Handles the server's reply to a payment request made in FunctionInnerBuyImpl.pay: it reads an
 * order id, an encrypted payload and a buy time, decrypts the payload and hands it to the payment
 * module chosen by payType. Each module reports back through an AjPayCallback or SiPayCallback
 * subclass that first persists the buy time, so the purchase is recorded locally only after the
 * payment itself succeeds.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;

import org.json.JSONObject;

public class PayResultCallback implements Response.Listener<JSONObject> {
    public final FunctionInnerBuyImpl impl;
    public final ErrorListener errorCallback;
    public final int payType;
    public final SuccessCallback successCallback;
    public final Activity activity;

    public PayResultCallback(FunctionInnerBuyImpl impl, ErrorListener errorCallback, int payType, SuccessCallback successCallback, Activity activity) {

        this.impl = impl;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null reply counts as failure with code -1 before any field is read.
        if (response == null) {
            ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(errorInfo);
            return;
        }
        String order_id = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String nonce_str = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long buyTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            String decrypted = StringCodec.decrypt(nonce_str);
            // From pay this is 1 or 2, since pay rejects other types and maps 0 to 1; any other
            // value would start no payment and call neither callback.
            switch (payType) {
                case 1:
                    WxApiCallback wxPay = ModuleRegistry.getInstance(WxApiCallback.class);
                    wxPay.startWxPay(FunctionInnerBuyImpl.getApplication(impl), decrypted, new AjPayCallback(this, order_id) {
                        @Override
                        public void onSuccess() {
                            FunctionInnerBuyImpl.persistBuyTime(impl, buyTime);
                            super.onSuccess();
                        }
                    });
                    break;
                case 2:
                    LoginHandler aliPay = ModuleRegistry.getInstance(LoginHandler.class);
                    aliPay.startPay(activity, decrypted, order_id,
                            new SiPayCallback(this, order_id) {
                                @Override
                                public void onSuccess() {
                                    FunctionInnerBuyImpl.persistBuyTime(impl, buyTime);
                                    super.onSuccess();
                                }
                            });
                    break;
            }
        } catch (Exception e) {
            AdReportLogger.reportErrorCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(errorInfo);
        }
    }
}
