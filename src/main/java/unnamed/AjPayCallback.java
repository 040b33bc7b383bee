/*
 * Relays one order's payment outcome: each result is logged, forwarded to the caller's callback
 * held by the outer PayResultCallback, then reported as an event with that callback's pay type.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class AjPayCallback implements PayCallback2 {
    public final PayResultCallback outer;
    public final String orderId;

    public AjPayCallback(PayResultCallback outer, String orderId) {

        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    public void onError(int code, String msg) {
        AdReportLogger.reportErrorCode(code, msg);
        outer.errorCallback.onError(new ErrorInfo(code, msg));
        FunctionInnerBuyImpl.reportEventFor(outer.impl, orderId, outer.payType, code, msg);
    }

    @Override
    public void onSuccess() {
        AdReportLogger.reportTag(orderId);
        FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
        payResult.setOrderId(orderId);
        outer.successCallback.onSuccess(payResult);
        // Success is reported with state 200 and an empty message; onError reports the payment
        // side's own code instead.
        FunctionInnerBuyImpl.reportEventFor(outer.impl, orderId, outer.payType, 200, "");
    }
}
