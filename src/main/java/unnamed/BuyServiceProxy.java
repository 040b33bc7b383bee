/*
 * Forwards every in-app purchase operation of the InnerBuyKeys interface to a FunctionInnerBuyImpl
 * that setApplication creates, so setApplication must run before any other call. Each method wraps
 * its single delegate call in the same timing block: it reads the wall clock before and after, and
 * prints the elapsed milliseconds with a decoded suffix only when they exceed a fixed threshold.
 * Results of the queries and payments reach the caller through the success and error callbacks it
 * passes in, which go through untouched. Only getUserId returns a value directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/** {@link InnerBuyKeys} 代理 */
public final class BuyServiceProxy extends BaseApplicationHolder implements InnerBuyKeys {

    /**
     * Null until setApplication assigns it. Every other method dereferences it without a check, so
     * calling one earlier throws NullPointerException. Each setApplication call replaces it with a
     * fresh instance.
     */
    private FunctionInnerBuyImpl delegate;

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        {
            super.setApplication(application);
            delegate = new FunctionInnerBuyImpl(application);
        }
        // Elapsed time covers only the span until the delegate call returns. Anything the delegate
        // reports later through callbacks falls outside the measurement.
        long costTime = System.currentTimeMillis() - startTime;
        // The message is printed only when the elapsed milliseconds exceed this constant. Every
        // method in this class uses the same constant.
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserId(String ua) {
        long startTime = System.currentTimeMillis();
        {
            // The id goes to the delegate unchanged; this proxy keeps no copy, so getUserId reads
            // it back from the delegate.
            delegate.setUserId(ua);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryBuyInfo(SuccessCallback<FunctionInnerBuy.BuyInfo> callback) {
        long startTime = System.currentTimeMillis();
        {
            // The callback is passed on as is; this proxy neither calls it nor checks it for null.
            delegate.queryBuyInfo(callback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryAllProducts(SuccessCallback<JSONArray> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            // Both callbacks go to the delegate unchanged, so the delegate reports success and
            // failure, not this class.
            delegate.queryAllProducts(callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrders(SuccessCallback<JSONArray> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryOrders(callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void verifyCode(String orderCode, SuccessCallback<String> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.verifyCode(orderCode, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderCode, SuccessCallback<FunctionInnerBuy.OrderStatus> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryOrderStatus(orderCode, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pay(Activity activity, int sku, FunctionInnerBuy.PayParams purchaseRequest, SuccessCallback<FunctionInnerBuy.PayResult> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            // The activity and the integer sku pass straight through. payOnTopActivity and
            // payByApp are the payment variants that take no activity.
            delegate.pay(activity, sku, purchaseRequest, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProducts(@FunctionInnerBuy.CommodityType String commodityType, SuccessCallback<JSONArray> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            // The commodity type is passed on without any check by this proxy.
            delegate.queryProducts(commodityType, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payOnTopActivity(FunctionInnerBuy.PayParams purchaseRequest, SuccessCallback<FunctionInnerBuy.PayResult> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.payOnTopActivity(purchaseRequest, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void payByApp(FunctionInnerBuy.PayParams si, SuccessCallback<FunctionInnerBuy.PayResult> callback, ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.payByApp(si, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String rst;
        {
            // The value is held in rst so the timing check can run before it is returned. The
            // delegate's result, null included, comes back unchanged.
            rst = delegate.getUserId();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
