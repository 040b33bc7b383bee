package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/** {@link InnerBuyService} 代理 */
public final class BuyServiceProxy extends BaseService implements InnerBuyService {

    private FunctionInnerBuyImpl delegate;

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        {
            super.setApplication(application);
            delegate = new FunctionInnerBuyImpl(application);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserAgent(String ua) {
        long startTime = System.currentTimeMillis();
        {
            delegate.setUserAgent(ua);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryProducts(Callback2<FunctionInnerBuy.ProductList> callback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryProducts(callback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryRecords(Callback2<JSONArray> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryRecords(callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchased(Callback2<JSONArray> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryPurchased(callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrder(String orderCode, Callback2<String> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryOrder(orderCode, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String orderCode, Callback2<FunctionInnerBuy.OrderStatus> callback, ErrorCallback errorCallback) {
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
    public void startPurchase2(Activity activity, int sku, FunctionInnerBuy.PurchaseParams purchaseRequest, Callback2<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.startPurchase2(activity, sku, purchaseRequest, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryCommodities(@FunctionInnerBuy.CommodityType String commodityType, Callback2<JSONArray> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.queryCommodities(commodityType, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(FunctionInnerBuy.PurchaseParams purchaseRequest, Callback2<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.purchase(purchaseRequest, callback, errorCallback);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void confirmPurchase(FunctionInnerBuy.PurchaseParams si, Callback2<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        {
            delegate.confirmPurchase(si, callback, errorCallback);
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
            rst = delegate.getUserId();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847799L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
