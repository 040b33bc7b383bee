/*
 * Keeps one shared manager that fetches the app configuration through UserApi, holds it in memory,
 * and saves it and auth data to MMKV under keys built from a hashed user or device identifier.
 * getConfig answers from the in-memory configInfo when it is set. Otherwise it queues the callback
 * in callbackList and, guarded by the loading flag, starts a single postAppInfo request; the
 * success, error or failure path then notifies the whole queue and clears it. Auth data takes its
 * own path: requestAuthInfo calls sendBasic, parseAuthResponse stores the result through
 * saveAuthInfo, and getAuthInfo reads it back lazily.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import unnamed.UserInfo2.ConfigInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AppConfigManager {

    /**
     * Volatile so the double-checked getInstance sees a fully constructed instance when another
     * thread published it.
     */
    private static volatile AppConfigManager sInstance;
    /**
     * Set by saveConfigInfo or getConfigInfo; while non-null, requestConfig answers from it
     * without any network call.
     */
    private ConfigInfo configInfo;
    /**
     * Filled by saveAuthInfo, or lazily from MMKV in getAuthInfo.
     */
    private AuthInfo authInfo;
    /**
     * Callbacks waiting for the in-flight config request; each of the three outcome paths notifies
     * every queued entry once and then clears the list.
     */
    private List<ConfigCallback> callbackList = new ArrayList<>();

    private final IPushService pushService;

    /**
     * True while a postAppInfo request is outstanding; compareAndSet in requestConfig lets only
     * one caller start the request, and other callers just queue.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    private AppConfigManager() {
        pushService = ComponentManager.Companion.getInstance().getPushService();
    }

    /**
     * 单例模式
     */
    public static AppConfigManager getInstance() {
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both passed the outer check from each creating
        // one.
        if (sInstance == null) {
            synchronized (AppConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new AppConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 使单例失效，下次使用会自动重新初始化。
     */
    public synchronized static void resetInstance() {
        // The cached config, auth info and queued callbacks go away with the old instance; the
        // next getInstance starts with empty caches.
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * 请求配置信息
     */
    public void getConfig(final ConfigCallback callback) {
        // requestConfig is handed to ThreadUtils2.runOnMainThread instead of running inline, the
        // same helper family the response handlers use before touching callbackList.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                requestConfig(callback);
            }
        }, false);
    }

    /**
     * 请求配置信息
     */
    private void requestConfig(final ConfigCallback callback) {
        // Fast path: a cached config is returned at once and the callback is never queued.
        if (configInfo != null) {
            if (callback != null) {
                callback.onSuccess(configInfo);
            }
            return;
        }
        // A null callback is not queued but can still start the request, which then only fills the
        // cache.
        if (callback != null) {
            callbackList.add(callback);
        }
        // Example: three getConfig calls arrive before any response. The first flips loading to
        // true and sends the request, and the other two only join callbackList. The single
        // response then notifies all three.
        if (loading.compareAndSet(false, true)) {
            try {
                UserApi.getInstance().postAppInfo(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        onConfigResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRequestError(error);
                    }
                });
            } catch (Exception e) {
                // If building or sending the request throws, the queued callbacks are failed and
                // loading is reset, so a later getConfig can try again.
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        notifyFailure();
                    }
                });
            }
        }
    }

    private void onConfigResponse(JSONObject response) {
        // Parsing is handed off before it starts, so handleConfigSuccess runs through
        // runOnMainThreadNow like notifyError and notifyFailure.
        ThreadUtils2.runOnMainThreadNow(new Runnable() {
            @Override
            public void run() {
                handleConfigSuccess(response);
            }
        });
    }

    private void onRequestError(final VolleyError error) {
        ThreadUtils2.runOnMainThreadNow(new Runnable() {
            @Override
            public void run() {
                notifyError(error);
            }
        });
    }

    private void notifyError(VolleyError error) {
        // Reset before notifying, so that a later getConfig can send a new request.
        loading.set(false);
        for (ConfigCallback callback : callbackList) {
            if (callback != null) {
                // The Volley message can be null and is passed through unchanged.
                callback.onFailure(error.getMessage());
            }
        }
        callbackList.clear();
    }

    private void notifyFailure() {
        loading.set(false);
        for (ConfigCallback callback : callbackList) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        callbackList.clear();
    }

    private void handleConfigSuccess(JSONObject jsonObject) {
        // Parses one string field of the response into ConfigInfo. A missing field gives an empty
        // string from optString, and a null parse result is reported through notifyFailure without
        // caching anything.
        ConfigInfo info = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), ConfigInfo.class);
        if (info == null) {
            notifyFailure();
            return;
        }
        // A second response field, defaulting to an empty string, serves as the user id in the
        // storage key.
        saveConfigInfo(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), info);
        // The cache is written before loading is cleared and the callbacks run, so callers
        // arriving afterwards take the fast path in requestConfig.
        loading.set(false);
        for (ConfigCallback callback : callbackList) {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
        callbackList.clear();
    }

    private void saveConfigInfo(String userId, ConfigInfo info) {
        // The memory cache is set first; the track settings in info are then handed to
        // SensorsDataTracker.
        configInfo = info;
        // 缓存到本地内存，通过 MMKV 持久化到磁盘
        SensorsDataTracker.updateConfig(info.trackConfig);
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String infoStr = JSON.toJSON(info).toString();
        // Example: with an empty user id and device identifier D, the JSON is stored under the
        // decoded prefix followed by md5Hex(D), which is the first key getConfigInfo looks up.
        userId = TextUtils.isEmpty(userId) ? DeviceInfoCollector.getDeviceIdentifier(DebugConfig.getApplicationContext()) : userId;
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(userId), infoStr);
    }

    /**
     * 支付宝授权
     */
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        // Delegates to LoginManager.loginWechatSafe and forwards each of the three outcomes to
        // listener unchanged. listener must be non-null, or the forwarding call throws when an
        // outcome arrives.
        LoginManager.getInstance().loginWechatSafe(context, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String errorInfo) {
                listener.onError(errorInfo);
            }
        });
    }

    /**
     * 登录&注册授权
     */
    public void authorizeLogin(Context context, LoginCallback2 listener) {
        // Same forwarding pattern as authorizeAlipay, applied to LoginManager.loginQuick.
        LoginManager.getInstance().loginQuick(context, new LoginCallback2() {
            @Override
            public void onSuccess(LoginResult responseData) {
                listener.onSuccess(responseData);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String errorInfo) {
                listener.onError(errorInfo);
            }
        });
    }

    public void onPayloadReceived(String authStr) {
    }

    public void setUserId(final String userId) {
        // Null is ignored. An empty string is still stored below, and only the tracking event is
        // skipped for it.
        if (userId == null) {
            return;
        }
        String oldUserId = ComponentManager.Companion.getInstance().getUserProvider().getUserId();

        // userId 变化时上报埋点
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldUserId)) {
            try {
                JSONObject js = new JSONObject();
                js.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), js);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceHelper prefer = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        prefer.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        prefer.commit2();
    }

    private void refreshPushStatus() {
        SensorsDataTracker.doNothing();
        ComponentManager.Companion.getInstance().getStatusService().refreshStatus();
    }

    /**
     * Keyed by the decoded prefix plus the String.hashCode of the device identifier, the same key
     * getAuthInfo reads.
     */
    private void saveAuthInfo(AuthInfo authInfo1) {
        this.authInfo = authInfo1;
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String infoStr = JSON.toJSON(this.authInfo).toString();
        String phoneKey = DeviceInfoCollector.getDeviceIdentifier(DebugConfig.getApplicationContext());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + phoneKey.hashCode(), infoStr);
    }

    public AuthInfo getAuthInfo() {
        // Reads disk only while nothing is cached. If MMKV has no entry, the null string parses to
        // null and the next call reads again.
        if (authInfo == null) {
            String phoneKey1 = DeviceInfoCollector.getDeviceIdentifier(DebugConfig.getApplicationContext());
            authInfo = JSON.parseObject(MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + phoneKey1.hashCode(), null), AuthInfo.class);
        }
        return authInfo;
    }

    public void loadAuthInfo() {
        try {
            String authInfo = PreferenceHelper.getSessionPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // An empty session value is read once more after 2000 ms, and whatever is found then,
            // possibly null, is passed to onPayloadReceived.
            if (TextUtils.isEmpty(authInfo)) {
                ThreadUtils2.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String authInfo = PreferenceHelper.getSessionPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onPayloadReceived(authInfo);
                    }
                }, 2000L);
            } else {
                onPayloadReceived(authInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAuthInfo(final AuthCallback listener) {
        try {
            // parseAuthResponse runs directly in the response callback; only the listener calls
            // are handed to runOnMainThreadNow.
            UserApi.getInstance().sendBasic(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    parseAuthResponse(listener, response);
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    if (listener != null) {
                        ThreadUtils2.runOnMainThreadNow(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(error.getMessage());
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous exception calls onFailure directly on the calling thread, unlike the
            // posted calls on the response paths.
            if (listener != null) {
                listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void parseAuthResponse(final AuthCallback listener, JSONObject jsonObject) {
        AuthInfo authInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AuthInfo.class);
        // Nothing is saved when parsing yields null, so any earlier authInfo stays cached.
        if (authInfo == null) {
            if (listener != null) {
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        } else {
            // Saved before the listener is posted, so getAuthInfo called inside onSuccess already
            // returns the new value.
            saveAuthInfo(authInfo);
            if (listener != null) {
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(authInfo);
                    }
                });
            }
        }
    }


    public ConfigInfo getConfigInfo() {
        // Reads disk only when memory is empty. It tries the MD5-hex key that saveConfigInfo
        // writes, then a key suffixed with the identifier's String.hashCode, the scheme
        // saveAuthInfo uses.
        if (configInfo == null) {
            String phoneKey1 = DeviceInfoCollector.getDeviceIdentifier(DebugConfig.getApplicationContext());
            MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            configInfo = JSON.parseObject(mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(phoneKey1), null), ConfigInfo.class);
            // Example: nothing is stored under prefix+md5Hex(D), so prefix+D.hashCode() is tried.
            // If that is absent too, null is returned and the next call reads again.
            if (configInfo == null) {
                configInfo = JSON.parseObject(mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + phoneKey1.hashCode(), null), ConfigInfo.class);
            }
        }

        return configInfo;
    }

}
