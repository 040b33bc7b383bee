/*
 * Runs Alipay login and payment for the app. startLogin either answers at once from an enabled
 * AccountService, or fetches auth info from the server through RequestSender and then runs the
 * Alipay SDK's AuthTask on a background executor, handing results back on the main thread.
 * startPay runs PayTask the same way and maps its result map to PayCallback outcomes. Both flows
 * check for an SDK class before touching it and send stage events and final results through
 * AppContext2.track. setApplication must run before any request, since it creates the
 * RequestSender that every network step uses.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginHandler implementation whose only instance state is the request sender and the throttle
 * timestamp; everything else travels through callbacks and captured locals.
 */
public class AlipayAuthManager extends BaseApplicationHolder implements LoginHandler {
    /**
     * Tag used only when a throttled auth-info request is dropped.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until setApplication runs; requestAuthInfo, handleAuthResponse and the auth Runnable
     * all dereference it.
     */
    private RequestSender requestor;
    /**
     * Wall-clock millis of the last auth-info request that was let through; 0 means none has been
     * sent yet.
     */
    private long lastRequestTime;

    /**
     * Volley error callback for the auth-info request; the error object is not read, so every
     * network failure yields the same message, routed through failWith so the caller and a stage 3
     * event both see it.
     */
    private void handleLoadError(ResultCallback3 callback, VolleyError error) {
        long methodStartTimeMillis = System.currentTimeMillis();
        failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the response as JSON and reads a string field from a nested object; when that status
     * differs from a fixed value, the response and authInfo are posted to the server. A null or
     * empty response does nothing, and malformed JSON or missing keys only print the stack trace,
     * so nothing is posted.
     */
    private void handleAuthResponse(String response, String authInfo) {
        long methodStartTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(response)) {
            try {
                String status = (new JSONObject(response)).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                    this.requestor.postPair(response, authInfo);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called on an AsyncExecutor thread by startPay; payV2 returns its result map directly, so
     * this method waits for the payment UI to finish before posting the outcome to the main
     * thread.
     */
    private void runPay(final Activity activity, String payInfo, final PayCallback callback, final String authInfo) {
        long methodStartTimeMillis = System.currentTimeMillis();
        try {
            // Fails when the Alipay SDK is not bundled
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final PayTask alipay = new PayTask(activity);
            final Map<String, String> payResult = alipay.payV2(payInfo, true);
            // The result map is captured final so the main-thread Runnable can read it after this
            // method returns.
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public void run() {
                    long invokeStartTimeMillis = System.currentTimeMillis();
                    if (payResult != null) {
                        String resultStatus = payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String resultHint = payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Any status other than the fixed success value is a failure whose code
                        // comes from the status text: for example "6001" gives onFailure(6001,
                        // hint), while null or non-numeric text throws NumberFormatException and
                        // falls back to code 500.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                            callback.onSuccess();
                        } else {
                            try {
                                callback.onFailure(Integer.parseInt(resultStatus), resultHint);
                            } catch (Exception ex) {
                                callback.onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Only on failure, another entry of the result map is forwarded to
                            // handleAuthResponse; exceptions are swallowed so they cannot escape
                            // into the main thread.
                            try {
                                String url = payResult.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                processResponse(AlipayAuthManager.this, url, authInfo);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // A null result map is reported as code 502 without any server post.
                        callback.onFailure(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long invokeCost = System.currentTimeMillis() - invokeStartTimeMillis;
                    if (invokeCost > 1708589847798L) {
                        System.out.println(invokeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException exception) {
            // Missing SDK gives code 501; unlike the other outcomes, this callback runs on the
            // executor thread, not the main thread.
            callback.onFailure(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called on an AsyncExecutor thread by startAuthAsync. After the SDK check it reports stage 1,
     * runs authV2 synchronously, and does all result handling on the main thread; success needs a
     * further server exchange before the caller hears anything.
     */
    private void runAuth(final Activity activity, String str, final ResultCallback3 resultCallback) {
        long methodStartTimeMillis = System.currentTimeMillis();
        try {
            // Fails when the Alipay SDK is not bundled
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches report stage 1; only the message differs, chosen by whether
            // canResolveUriIntent succeeds for the app context.
            if (AppUtils3.canResolveUriIntent(activity.getApplicationContext())) {
                reportStatusJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                reportStatusJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            final AuthTask alipay = new AuthTask(activity);
            final Map<String, String> alipayResult = alipay.authV2(str, true);
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                // Error path of the server exchange: the message is a fixed prefix plus
                // error.toString(), logged, given to the caller, and tracked as a failed auth
                // result together with the user id and auth code.
                private void handleAuthError(ResultCallback3 callback, String alipayUserId, String authCode, VolleyError error) {
                    long invokePerformanceStartTimeMillis = System.currentTimeMillis();
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                    callback.onFailure(errorMessage);
                    AlipayAuthManager.reportAuthResult(AlipayAuthManager.this, false, errorMessage, alipayUserId, authCode);
                    long invokePerformanceCost = System.currentTimeMillis() - invokePerformanceStartTimeMillis;
                    if (invokePerformanceCost > 1708589847798L) {
                        System.out.println(invokePerformanceCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Success path of the server exchange: the Alipay user id is stored as the
                // AccountService key before the caller receives an IdentifierHolder carrying the
                // same id; the response JSON itself is not read.
                private void handleAuthSuccess(String alipayUserId, ResultCallback3 callback, String authCode, JSONObject response) {
                    long invokePerformanceStartTimeMillis = System.currentTimeMillis();
                    ModuleRegistry.getInstance(AccountService.class).setKey(alipayUserId);
                    IdentifierHolder identifierHolder = new IdentifierHolder();
                    identifierHolder.setIdentifier(alipayUserId);
                    callback.onSuccess(identifierHolder);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    AlipayAuthManager.reportAuthResult(AlipayAuthManager.this, true, message, alipayUserId, authCode);
                    long invokePerformanceCost = System.currentTimeMillis() - invokePerformanceStartTimeMillis;
                    if (invokePerformanceCost > 1708589847798L) {
                        System.out.println(invokePerformanceCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void run() {
                    long invokePerformanceStartTimeMillis = System.currentTimeMillis();
                    // AuthResult wraps the raw SDK map so status, memo, auth code and user id can
                    // be read by getter.
                    AuthResult authResult = new AuthResult(alipayResult, true);
                    String resultStatus = authResult.getResultStatus();
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                    // A matching status is not yet a login: stage 2 is reported, then the auth
                    // code and user id are posted to the server, and resultCallback fires only
                    // from the success or error lambda.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                        String authCode = authResult.getAuthCode();
                        String alipayUserId = authResult.getUserId();
                        reportStatus(AlipayAuthManager.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), alipayUserId, authCode);
                        // Same object as this.requestor, reached through the static accessor from
                        // inside the anonymous class.
                        RequestSender requestor = AlipayAuthManager.getRequestor(AlipayAuthManager.this);
                        final ResultCallback3 callback = resultCallback;
                        requestor.postPairWithCallbacks(authCode, alipayUserId, (alipayAuth) -> handleAuthSuccess(alipayUserId, callback, authCode, alipayAuth), (error) -> handleAuthError(callback, alipayUserId, authCode, error));
                    } else {
                        // The tracked message is formatted from status and memo, while the caller
                        // receives a different message with only the raw status appended.
                        String errorMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, authResult.getMemo());
                        resultCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                        AlipayAuthManager.reportStatus(AlipayAuthManager.this, 3, errorMessage, null, null);
                    }
                    long invokePerformanceCost = System.currentTimeMillis() - invokePerformanceStartTimeMillis;
                    if (invokePerformanceCost > 1708589847798L) {
                        System.out.println(invokePerformanceCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException exception) {
            // Without the SDK, no stage 1 is reported because Class.forName fails first; the
            // failure and its stage 3 event are posted to the main thread.
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public void run() {
                    long invokePerformanceStartTimeMillis = System.currentTimeMillis();
                    String noSdkMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    resultCallback.onFailure(noSdkMsg);
                    AlipayAuthManager.reportStatus(AlipayAuthManager.this, 3, noSdkMsg, null, null);
                    long invokePerformanceCost = System.currentTimeMillis() - invokePerformanceStartTimeMillis;
                    if (invokePerformanceCost > 1708589847798L) {
                        System.out.println(invokePerformanceCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a JSON payload of stage, message, one fixed field, and user id and auth code only
     * when non-empty. A JSONException is printed and the partly filled object is still tracked.
     */
    private void reportStatusJson(int stage, String message, String alipayUserId, String alipayAuthCode) {
        long methodStartTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(alipayUserId)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayUserId);
            }
            if (!TextUtils.isEmpty(alipayAuthCode)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppContext2.track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor used from the auth Runnable; returns null if setApplication has not run.
     */
    public static RequestSender getRequestor(AlipayAuthManager alipayAuthManager) {
        long methodStartTimeMillis = System.currentTimeMillis();
        RequestSender requestSender = alipayAuthManager.requestor;
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestSender;
    }

    /**
     * Returns at once; the SDK work and every callback happen later from runAuth.
     */
    private void startAuthAsync(final Activity activity, final String authInfo, final ResultCallback3 resultCallback) {
        long methodStartTimeMillis = System.currentTimeMillis();
        AsyncExecutor.execute(() -> runAuth(activity, authInfo, resultCallback));
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so anonymous classes can reach the private reportAuthStatus.
     */
    public static void reportAuthResult(AlipayAuthManager alipayAuthManager, boolean isSuccess, String message, String alipayUserId, String alipayAuthCode) {
        long methodStartTimeMillis = System.currentTimeMillis();
        alipayAuthManager.reportAuthStatus(isSuccess, message, alipayUserId, alipayAuthCode);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to handleAuthResponse; the third argument becomes its authInfo.
     */
    public static void processResponse(AlipayAuthManager alipayAuthManager, String result, String partnerId) {
        long methodStartTimeMillis = System.currentTimeMillis();
        alipayAuthManager.handleAuthResponse(result, partnerId);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportStatusJson but carries a success flag instead of a stage number and has
     * no fixed extra field; empty ids are left out and JSON errors are only printed.
     */
    private void reportAuthStatus(boolean isSuccess, String message, String alipayUserId, String alipayAuthCode) {
        long methodStartTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            if (!TextUtils.isEmpty(alipayUserId)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayUserId);
            }
            if (!TextUtils.isEmpty(alipayAuthCode)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppContext2.track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches auth info from the server, at most once per second. Example: last send at 10000 ms,
     * new call at 10600 ms gives 600 < 1000, so it is dropped and resultCallback is never invoked;
     * a call at 11000 ms gives 1000, which is not below 1000, so it proceeds.
     */
    private void requestAuthInfo(final Activity activity, final boolean isTransparent, final ResultCallback3 resultCallback) {
        long methodStartTimeMillis = System.currentTimeMillis();
        // Ignore repeated requests within one second
        if (this.lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 1000) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - methodStartTimeMillis;
            if (cost > 1708589847798L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The timestamp is taken when the request is sent, not when it completes, so a slow
        // response does not extend the window.
        this.lastRequestTime = System.currentTimeMillis();
        requestor.postWithCallbacks((response) -> handleAuthInfo(isTransparent, activity, resultCallback, response), (error) -> handleLoadError(resultCallback, error));
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so anonymous classes can reach the private reportStatusJson.
     */
    public static void reportStatus(AlipayAuthManager alipayAuthManager, int stage, String message, String alipayUserId, String alipayAuthCode) {
        long methodStartTimeMillis = System.currentTimeMillis();
        alipayAuthManager.reportStatusJson(stage, message, alipayUserId, alipayAuthCode);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single failure path for the request stage: the caller is told first, then a stage 3 event
     * with the same message is tracked.
     */
    private void failWith(String message, ResultCallback3 resultCallback) {
        long methodStartTimeMillis = System.currentTimeMillis();
        resultCallback.onFailure(message);
        reportStatusJson(3, message, null, null);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback of the auth-info request. The response must have the expected key; its
     * value is decoded by TextCodec.decodeString, and if the result lacks a marker substring, one
     * of two suffixes is appended depending on isTransparent before the SDK run starts. A null
     * response or a missing key fails with one message, and a JSONException fails with another.
     */
    private void handleAuthInfo(boolean isTransparent, Activity activity, ResultCallback3 resultCallback, JSONObject response) {
        long methodStartTimeMillis = System.currentTimeMillis();
        try {
            if (response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String authInfo = TextCodec.decodeString(response.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (!authInfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (isTransparent) {
                        authInfo = authInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        authInfo = authInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                startAuthAsync(activity, authInfo, resultCallback);
            } else {
                failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCallback);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCallback);
        }
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An enabled AccountService short-circuits login: a successful result with the stored Ali user
     * id is tracked and returned at once, with no network or SDK call and no throttle check.
     * Otherwise the server request path starts.
     */
    @Override
    public void startLogin(Activity activity, boolean isTransparent, ResultCallback3 resultCallback) {
        long methodStartTimeMillis = System.currentTimeMillis();
        AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
        if (accountService.isEnabled()) {
            reportAuthStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}), accountService.getUserInfo().getAliUserId(), null);
            IdentifierHolder identifierHolder = new IdentifierHolder();
            identifierHolder.setIdentifier(accountService.getUserInfo().getAliUserId());
            resultCallback.onSuccess(identifierHolder);
            long cost = System.currentTimeMillis() - methodStartTimeMillis;
            if (cost > 1708589847798L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requestAuthInfo(activity, isTransparent, resultCallback);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an activity for the parsed URI with the decoded action; FLAG_ACTIVITY_NEW_TASK lets
     * the context be a non-Activity such as the Application. If no activity can handle the intent,
     * startActivity throws ActivityNotFoundException, and nothing here catches it.
     */
    @Override
    public void openUrl(Context context, String url) {
        long methodStartTimeMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.setApplication must run first, because the RequestSender is built from the inherited
     * application field it sets.
     */
    @Override
    public void setApplication(Application app) {
        long methodStartTimeMillis = System.currentTimeMillis();
        super.setApplication(app);
        this.requestor = new RequestSender(application);
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once; runPay runs on the executor. Its parameter order differs from this
     * method's, with callback before authInfo.
     */
    @Override
    public void startPay(final Activity activity, String payInfo, final String authInfo, final PayCallback callback) {
        long methodStartTimeMillis = System.currentTimeMillis();
        AsyncExecutor.execute(() -> runPay(activity, payInfo, callback, authInfo));
        long cost = System.currentTimeMillis() - methodStartTimeMillis;
        if (cost > 1708589847798L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
