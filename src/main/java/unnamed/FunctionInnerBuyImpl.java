/*
 * Implements FunctionInnerBuy on top of PaymentApi requests, an MMKV store and services found
 * through ModuleRegistry. Purchase state (buy time, order id, time of the last server fetch and
 * the key it belongs to) is loaded from MMKV in the constructor, kept in fields, and rewritten
 * after verifyCode, queryBuyInfo, payByApp and successful payments. pay hands the server reply to
 * PayResultCallback, whose payment callbacks call back in through the static helpers below to save
 * the buy time and report events. setUserId must run before queryOrders and any payment call,
 * since they send userId.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionInnerBuyImpl implements FunctionInnerBuy {

    /**
     * Store name and keys read by saveBuyTime and clearCache; each is decoded once, when the class
     * is initialized.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buyTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Application application;
    private PaymentApi api;
    /**
     * Sent with order, payment and detail requests; null until setUserId is called.
     */
    private String userId;
    private String orderId;
    private long buyTime;
    private long cacheTime; // 最近一次从服务器获取购买信息的时间
    /**
     * Read from MMKV at construction and compared with buildUserKey() by queryBuyInfo; null or
     * empty skips that comparison.
     */
    private String boundUserId;

    public FunctionInnerBuyImpl(Application application) {
        this.application = application;
        this.api = new PaymentApi(application);
        // Restores the last saved state so queryBuyInfo can answer without a request; missing
        // entries leave buyTime 0, cacheTime 0, orderId empty and boundUserId null, the MMKV
        // defaults.
        MMKV kv = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        buyTime = kv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        cacheTime = kv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        orderId = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        boundUserId = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setUserId(String token) {
        this.userId = token;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void verifyCode(String code, SuccessCallback<String> successCallback, ErrorListener errorCallback) {
        // An empty or null code fails at once with -1 and no request; errorCallback may be null
        // only on this path, since every later path calls it directly.
        if (TextUtils.isEmpty(code)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // 已经验证过时只与本地记录比较
        if (!TextUtils.isEmpty(orderId)) {
            // A match gives success and anything else error 2, e.g. stored "A1" with code "A2"
            // gives error 2 without contacting the server.
            if (orderId.equals(code)) {
                successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        api.postOrderId(code, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Status 1 accepts the code and stores it in memory and MMKV so later calls take
                // the local path above; 2 and 3 pass through as error codes, any other status
                // becomes 0, and a network failure becomes 500.
                int status = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (status == 1) {
                    setOrderId(FunctionInnerBuyImpl.this, code);
                    MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    successCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (status == 2) {
                    errorCallback.onError(new ErrorInfo(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else if (status == 3) {
                    errorCallback.onError(new ErrorInfo(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    errorCallback.onError(new ErrorInfo(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(new ErrorInfo(500, error.getMessage()));
            }
        });
    }

    /**
     * Concatenates a device field from UrlBuilder's JSON, the device tag and the provider id with
     * no separator; a missing field contributes an empty string, because optString returns ""
     * then.
     */
    private String buildUserKey() {
        JSONObject device = UrlBuilder.buildDeviceJson(application);
        String serverId = device.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return serverId + AppContext2.getDeviceTag() + AppContext2.getProvider().getId();
    }

    @Override
    public void queryBuyInfo(SuccessCallback<BuyInfo> successCallback) {
        // When a bound key exists and differs from the current key, the whole MMKV store is wiped
        // and the in-memory purchase state reset before anything is returned.
        if (!TextUtils.isEmpty(boundUserId)) {
            String currentUserKey = buildUserKey();
            if (!currentUserKey.equals(boundUserId)) {
                // 用户ID发生变化，清空缓存
                clearCache();
                buyTime = 0;
                orderId = "";
                cacheTime = 0;
            }
        }
        // 已有购买记录时直接返回
        if (buyTime > 0) {
            BuyInfo result = new BuyInfo();
            result.setBuyTime(buyTime);
            result.setOrderId(orderId);
            successCallback.onSuccess(result);
            return;
        }

        // 检查缓存是否过期
        long now = System.currentTimeMillis();
        // This branch is reached only with buyTime 0, so while TimeSync.isSameRoundedDay puts now
        // and cacheTime in the same period, the answer is buyTime 0 and the stored order id
        // without a request; once it says otherwise, a new request is sent.
        if (cacheTime > 0 && TimeSync.isSameRoundedDay(now, cacheTime)) {
            BuyInfo result = new BuyInfo();
            result.setBuyTime(buyTime);
            result.setOrderId(orderId);
            successCallback.onSuccess(result);
            return;
        }

        // 缓存已过期，重新获取
        api.postDefault(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String oid = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long bt = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A reply order id equal to this decoded marker is treated as no order and stored
                // as empty.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(oid)) {
                    oid = "";
                }

                BuyInfo result = new BuyInfo();
                result.setBuyTime(bt);
                result.setOrderId(oid);

                // 更新内存中的值
                setBuyTime(FunctionInnerBuyImpl.this, bt);
                setOrderId(FunctionInnerBuyImpl.this, oid);
                setCacheTime(FunctionInnerBuyImpl.this, System.currentTimeMillis());

                MMKV kv = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                kv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), bt);
                kv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), oid);
                kv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTime);
                kv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), buildUserKey());
                successCallback.onSuccess(result);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 网络异常时返回默认值
                BuyInfo result = new BuyInfo();
                result.setBuyTime(0);
                result.setOrderId("");
                successCallback.onSuccess(result);
            }
        });
    }

    @Override
    public void queryAllProducts(SuccessCallback<JSONArray> successCallback, ErrorListener errorCallback) {
        // The null order id is passed unchanged to postOrderQuery.
        queryProducts(null, successCallback, errorCallback);
    }

    @Override
    public void queryProducts(String orderId, SuccessCallback<JSONArray> successCallback, ErrorListener errorCallback) {
        // A reply without the expected array fails with -1; request failures are converted by
        // ErrorInfo.fromVolleyError.
        api.postOrderQuery(orderId, response -> {
            JSONArray productList = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (productList != null) {
                successCallback.onSuccess(productList);
            } else {
                ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                errorCallback.onError(errorInfo);
            }
        }, error -> {
            ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
            errorCallback.onError(errorInfo);
        });
    }

    @Override
    public void queryOrders(SuccessCallback<JSONArray> successCallback, ErrorListener errorCallback) {
        // Same handling as queryProducts, but keyed by userId, so setUserId must have been called.
        api.postQuery(userId, response -> {
            JSONArray orderList = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (orderList != null) {
                successCallback.onSuccess(orderList);
            } else {
                ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                errorCallback.onError(errorInfo);
            }
        }, error -> {
            ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
            errorCallback.onError(errorInfo);
        });
    }

    @Override
    public void pay(Activity activity, int payType, PayParams params, SuccessCallback<PayResult> successCallback,
                           ErrorListener erroCallback) {
        // Only types 0, 1 and 2 are accepted and others fail with -1 before any request; 0 is then
        // treated exactly as 1, e.g. pay(activity, 0, ...) starts the same flow as type 1.
        if (!(payType == 0 || payType == 1 || payType == 2)) {
            ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            erroCallback.onError(errorInfo);
            return;
        }
        if (payType == 0) {
            payType = 1;
        }

        // PayResultCallback handles a successful reply and starts the chosen payment module;
        // successCallback runs only after that module reports success. A request failure is logged
        // with a prefixed message and sent to erroCallback.
        api.postPayment(userId, params.getProductId(), params.getPrice(), payType, params.getExtra(), new PayResultCallback(this, erroCallback, payType, successCallback, activity), error -> {
            ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
            AdReportLogger.reportErrorCode(errorInfo.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.getMessage());
            erroCallback.onError(errorInfo);
        });
    }

    @Override
    public void payOnTopActivity(PayParams params, SuccessCallback<PayResult> successCallback, ErrorListener erroCallback) {
        // Uses type 1 on whatever activity ActivityUtils reports as top.
        pay(ActivityUtils.getTopActivity(), 1, params, successCallback, erroCallback);
    }

    @Override
    public void payByApp(PayParams params, SuccessCallback<PayResult> successCallback, ErrorListener erroCallback) {
        // Fails with -1 without a request when the required app package is not installed.
        if (!AppUtils3.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            erroCallback.onError(errorInfo);
            return;
        }
        // Requests detail with type 2; the reply carries an encrypted payload, an order id and a
        // buy time.
        api.postDetail(userId, params.getProductId(), 2, new Response.Listener<JSONObject>() {
             @Override
            public void onResponse(JSONObject response) {
                 if (response == null) {
                     ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                     erroCallback.onError(errorInfo);
                     return;
                 }
                String nonce_str = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String oid = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long buyTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The buy time is saved right after the reply is read, before decryption, so it
                // stays stored even when the steps below throw and the error callback runs.
                persistBuyTime(FunctionInnerBuyImpl.this, buyTime);
                try {
                    // Success is reported as soon as openUrl returns with the decrypted token; any
                    // exception from decryption, the service lookup or openUrl becomes error -1.
                    String token = StringCodec.decrypt(nonce_str);
                    LoginHandler loginHandler = ModuleRegistry.getInstance(LoginHandler.class);
                    loginHandler.openUrl(AppContext2.getContext(), token);
                    PayResult payResult = new PayResult();
                    payResult.setOrderId(oid);
                    successCallback.onSuccess(payResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    erroCallback.onError(errorInfo);
                }
            }
        }, error -> {
             ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
             erroCallback.onError(errorInfo);
        });
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> successCallback, ErrorListener errorCallback) {
        // Parses the whole reply into OrderStatus with fastjson; a null result fails with -1.
        api.postCancel(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    successCallback.onSuccess(orderStatus);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    errorCallback.onError(errorInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorInfo errorInfo = ErrorInfo.fromVolleyError(error);
                errorCallback.onError(errorInfo);
            }
        });
    }

    /**
     * These static helpers let PayResultCallback, the payment callbacks and the anonymous
     * listeners here read or change private state; each setter returns the value it stored.
     */
    public static long setCacheTime(FunctionInnerBuyImpl impl, long time) {
        impl.cacheTime = time;
        return time;
    }

    public static long setBuyTime(FunctionInnerBuyImpl impl, long time) {
        impl.buyTime = time;
        return time;
    }

    public static String setOrderId(FunctionInnerBuyImpl impl, String id) {
        impl.orderId = id;
        return id;
    }

    public static Application getApplication(FunctionInnerBuyImpl impl) {
        return impl.application;
    }

    public static long getCacheTime(FunctionInnerBuyImpl impl) {
        return impl.cacheTime;
    }

    public static String getUserKey(FunctionInnerBuyImpl impl) {
        return impl.buildUserKey();
    }

    /**
     * Used by the payment callbacks to save a buy time after a successful payment.
     */
    public static void persistBuyTime(FunctionInnerBuyImpl impl, long time) {
        impl.saveBuyTime(time);
    }

    public static void reportEventFor(FunctionInnerBuyImpl impl, String orderId, int payType, int state, String msg) {
        impl.reportEvent(orderId, payType, state, msg);
    }

    /**
     * Updates the in-memory buy time and writes it to the store; orderId and cacheTime are not
     * touched here.
     */
    private void saveBuyTime(long time) {
        buyTime = time;
        MMKV kv = MmkvManager2.getKv(storeName);
        kv.encode(buyTimeKey, time);

        // 绑定当前用户ID
        String currentUserKey = buildUserKey();
        kv.encode(userIdKey, currentUserKey);
    }

    private void reportEvent(String orderId, int payType, int state, String msg) {
        // A JSONException while filling params is printed, and the event is still sent with the
        // fields added so far.
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The event goes through the AdConfig5 service from ModuleRegistry under a decoded event
        // name.
        AdConfig5 adService = ModuleRegistry.getInstance(AdConfig5.class);
        adService.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    private void clearCache() {
        // Removes every entry in the storeName store, not only the purchase fields; the in-memory
        // fields are reset by the caller.
        MmkvManager2.getKv(storeName).clearAll();
    }
}
