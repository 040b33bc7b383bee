/*
 * Sets out the in-app purchase contract: user identity, code verification, queries for buy info,
 * products and orders, and payment. Most methods answer asynchronously through a SuccessCallback
 * and an ErrorListener. The nested classes carry request and result data between the caller and
 * the implementation.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ErrorListener;
import unnamed.SuccessCallback;

/**
 * SDK 内购：购买信息、商品与订单查询、支付（payType 1 微信，2 支付宝）
 */
public interface FunctionInnerBuy {

    /** 商品类别 */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
    }

    /**
     * Nested classes of an interface are implicitly public and static, so callers create them
     * without an implementing instance; queryBuyInfo delivers this one.
     */
    class BuyInfo {
        private long buyTime;
        private String orderId;

        public long getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Input shared by the three pay methods: product ID, an int price and a free-form extra
     * string.
     */
    class PayParams {
        private String productId;
        private int price;
        private String extra;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * Delivered to a pay method's success callback; its order ID is the one queryOrderStatus
     * accepts.
     */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** 订单状态（服务端 JSON） */
    class OrderStatus {
    }

    void setUserId(String userId);

    String getUserId();

    void verifyCode(String code, SuccessCallback<String> successCallback, ErrorListener errorCallback);

    /**
     * Unlike the other queries, takes no ErrorListener, so this signature offers no failure
     * callback.
     */
    void queryBuyInfo(SuccessCallback<BuyInfo> successCallback);

    void queryAllProducts(SuccessCallback<JSONArray> successCallback, ErrorListener errorCallback);

    void queryProducts(String type, SuccessCallback<JSONArray> successCallback, ErrorListener errorCallback);

    void queryOrders(SuccessCallback<JSONArray> successCallback, ErrorListener errorCallback);

    /**
     * Here the caller supplies both the Activity and the channel; payOnTopActivity and payByApp
     * take neither.
     */
    void pay(Activity activity, int payType, PayParams params, SuccessCallback<PayResult> successCallback, ErrorListener errorCallback);

    void payOnTopActivity(PayParams params, SuccessCallback<PayResult> successCallback, ErrorListener errorCallback);

    void payByApp(PayParams params, SuccessCallback<PayResult> successCallback, ErrorListener errorCallback);

    void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> successCallback, ErrorListener errorCallback);
}
