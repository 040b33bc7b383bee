/*
 * Decides whether to open the logout tip screen and keeps the related status in local storage. One
 * shared instance, created lazily in getInstance, holds a CommerceRequestApi built from the
 * application context. checkLogoutStatus answers from a stored boolean when it is true; otherwise
 * it issues a request whose JSON reply handleResponse parses, saves through saveStatus and passes
 * to the StatusCallback. showLogoutTip first asks AppStateManager through requestAd and runs that
 * check only when the ad result is false, opening LogoutTipActivity on a true answer.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

/**
 * 注销提示管理类（单例模式）
 * 功能：通过请求接口获取状态标记值并存储，提供检查/显示注销提示的能力
 */
public class LogoutTipManager {

    // 单例实例（双重校验锁保证线程安全）
    private static volatile LogoutTipManager instance;
    /**
     * Built once in the private constructor and used by every network call this manager makes;
     * being final, it stays the same for the instance's whole lifetime.
     */
    private final CommerceRequestApi requestClient;

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 注销状态回调接口
    public interface StatusCallback {
        /**
         * Receives the logout state, either at once from the stored value in checkLogoutStatus or
         * later from handleResponse after a request.
         */
        void onResult(boolean isLogoutStatus);
    }

    /**
     * Only reached through getInstance; the application context is stored so the client does not
     * keep an Activity passed in alive.
     */
    private LogoutTipManager(Context context) {
        // 私有构造：初始化请求实例
        this.requestClient = new CommerceRequestApi(context.getApplicationContext());
    }

    /**
     * Runs on the success path of requestCommerceFlagOff. Missing or non-boolean fields read as
     * false, and the expiry is kept only when state is true: a reply with state true and expiry
     * 5000 saves (true, awemeState, 5000), while a reply with state false saves expiry 0 whatever
     * it holds. The status is saved before the callback fires, so code in the callback already
     * sees the new values.
     */
    private void handleResponse(StatusCallback callback, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // 解析成功响应
        boolean state = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean awemeState = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // 如果注销状态为 true，则存储过期时间字段的值，否则存储 0
        long expireTime = state ? jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : 0;
        saveStatus(state, awemeState, expireTime);
        callback.onResult(state);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取单例实例
     *
     * @param context 上下文（会转为ApplicationContext避免内存泄漏）
     * @return 单例实例
     */
    public static LogoutTipManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads that both saw null from
        // creating two instances. Only the first caller's context is used; contexts passed later
        // are ignored.
        if (instance == null) {
            try {
                synchronized (LogoutTipManager.class) {
                    if (instance == null) {
                        instance = new LogoutTipManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847230L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A failure while constructing is rethrown unchanged, so instance stays null and
                // the next call tries again.
                throw e;
            }
        }
        LogoutTipManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // -------------------------- 1. 检查是否需要显示注销提示 --------------------------
    /**
     * 检查当前用户是否需要显示注销提示
     *
     * @param callback 检查结果回调（true=需要显示，false=不需要）
     */
    public void checkLogoutStatus(StatusCallback callback) {
        long startTime = System.currentTimeMillis();
        // A fresh LocalStore2 is opened on each call from the global app context, not from the
        // context given to getInstance.
        LocalStore2 prefs = new LocalStore2(AppContext2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean shouldShowTip = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // A stored true short-circuits the request and calls back at once on the caller's thread;
        // false or an absent value (default false) sends a request, and the callback then fires
        // from handleResponse on success, as no error listener is passed here.
        if (shouldShowTip) {
            // 标记存在，直接返回结果
            callback.onResult(true);
        } else {
            // 标记未设置，请求接口
            requestClient.requestCommerceFlagOff(
                    response -> handleResponse(callback, response), null
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // -------------------------- 2. 检查是否需要显示注销提示 --------------------------
    public boolean readStoredFlag() {
        // Synchronous read of a stored boolean with no network fallback; returns false when the
        // value is absent.
        long startTime = System.currentTimeMillis();
        LocalStore2 prefs = new LocalStore2(AppContext2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean storedFlag = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return storedFlag;

    }

    // -------------------------- 3. 保存状态到本地存储 --------------------------
    /**
     * 保存注销状态和标记值到本地存储
     *
     * @param stateCommerce 注销状态（true=需要显示提示，false=不需要）
     * @param awemeStateCommerce 第二个状态标记
     * @param expireTimeCommerce 过期时间
     */
    public void saveStatus(boolean stateCommerce, boolean awemeStateCommerce, long expireTimeCommerce) {
        long startTime = System.currentTimeMillis();
        // Writes the two booleans and the expiry as three separate saves on a fresh store;
        // handleResponse calls this before notifying its callback.
        LocalStore2 prefs = new LocalStore2(AppContext2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 保存state（注销状态）
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), stateCommerce);
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), awemeStateCommerce);
        // 保存过期时间
        prefs.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTimeCommerce);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // -------------------------- 4. 显示注销提示 --------------------------
    /**
     * 显示注销提示（内部根据状态判断是否真正显示）
     * 显示注销提示页面
     *
     * @param activity 当前Activity（用于跳转注销页）
     */
    public void showLogoutTip(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The ad request's outcome gates the tip: a true result ends the flow, and only a false
        // result goes on to checkLogoutStatus. Both steps may finish later, so this method can
        // return before any screen opens.
        AppStateManager.getInstance()
                .requestAd(
                        new AdCallback() {
                            @Override
                            public void onResult(boolean result) {
                                long callbackStart = System.currentTimeMillis();
                                if (result) {
                                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                    if (callbackElapsed > 1708589847229L) {
                                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                                // The Activity captured here is used when the check answers, which
                                // may come after a network round trip.
                                checkLogoutStatus(shouldShow -> {
                                    long lambdaStart = System.currentTimeMillis();
                                    if (shouldShow) {
                                        LogoutTipActivity.start(activity);
                                    }
                                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                                    if (lambdaElapsed > 1708589847229L) {
                                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                if (callbackElapsed > 1708589847229L) {
                                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onCancel() {
                                long callbackStart = System.currentTimeMillis();
                                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                if (callbackElapsed > 1708589847229L) {
                                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // -------------------------- 5. 请求状态接口 --------------------------
    /**
     * 请求状态接口
     *
     * @param listener 请求成功回调
     * @param errorListener 请求失败回调
     */
    public void fetchStatus(Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Unlike checkLogoutStatus, this calls requestCommerceFlagOn and hands the raw reply to
        // the caller's listeners; nothing is parsed or saved here.
        requestClient.requestCommerceFlagOn(listener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
