/*
 * Sends JSON bodies by POST through one shared OkHttpClient and turns each asynchronous reply into
 * a call on one of two Volley listener interfaces. GZEncodeUtils can optionally transform both the
 * request body and the reply. postRequest builds and enqueues the request. Its callback parses the
 * reply, reads a code and an error code from a nested object, and calls successCall only when the
 * code equals SUCCESS_CODE and the error code is zero. createServerError packs the other replies
 * into a CommonServerError. logSuccess and logFailure return at once unless DebugConfig reports
 * debug mode.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonClient {
    /**
     * Shared by every request and created on first use by getHttpClient.
     */
    private static OkHttpClient httpClient;


    /**
     * Builds the client once, with a 10-second connect timeout and retry on connection failure,
     * and returns the same instance on later calls.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        }
        return httpClient;
    }

    /**
     * Called from the response callback whenever the reply's nested object parsed, whether the
     * code means success or not; it returns at once outside debug mode.
     */
    public static void logSuccess(Call call, JSONObject requestParams, JSONObject response) {
        if (!DebugConfig.isDebug()) {
            return;
        }
        // The log lines are assembled but not printed
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Request request = call.request();
        String method = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null requestParams adds an empty string instead of throwing.
        params += (requestParams == null ? "" : requestParams.toString());
        String res = StringDecoder.decode(new byte[]{}, new byte[]{}) + response;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Receives the IOException for network failures, or a CommonServerError for parse failures and
     * a missing body.
     */
    public static void logFailure(Call call, JSONObject requestParams, Exception exception) {
        if (!DebugConfig.isDebug()) {
            return;
        }
        // The log lines are assembled but not printed
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Request request = call.request();
        String method = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        params += (requestParams == null ? "" : requestParams.toString());
        String res = StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage();
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 发起POST请求 传参和回调数据json格式
     *
     * @param isEncode      传送数据是否加密
     * @param urlPath       请求地址
     * @param requestParams 自定义请求参数
     * @param successCall   网络请求成功回调（code 为 {@link HttpJsonClient#SUCCESS_CODE} 且 errorCode 为 0 时）
     *                      否则回调 errorCall
     * @param errorCall     网络请求失败回调
     * @return Call 用于取消请求
     */
    public static Call postRequest(boolean isEncode, final String urlPath, final JSONObject requestParams,
                                   final com.android.volley.Response.Listener<JSONObject> successCall,
                                   final com.android.volley.Response.ErrorListener errorCall) {
        Request.Builder reqBuilder = new Request.Builder()
                .url(urlPath);
        // Without parameters no body is attached, so the builder keeps OkHttp's default GET method
        // even though this is called a POST.
        if (requestParams != null) {
            // MediaType.parse returns null for text it cannot parse, and the body is then sent
            // without a content type.
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isEncode) {
                // The same isEncode flag later tells the response handler to try undoing this with
                // aDe3.
                String encode = GZEncodeUtils.aEn3(requestParams.toString());
                reqBuilder.post(RequestBody.create(encode, mediaType));
            } else {
                reqBuilder.post(RequestBody.create(requestParams.toString(), mediaType));
            }
        }
        Request request = reqBuilder.build();
        Call call = getHttpClient().newCall(request);
        // enqueue returns at once, and the callbacks run on an OkHttp dispatcher thread rather
        // than the Android main thread, so listeners that touch UI must switch threads themselves.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network-level failures, including cancelling the returned Call, arrive here. The
                // error carries only the exception text as its response, with no status or error
                // code.
                logFailure(call, requestParams, e);
                if (errorCall != null) {
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorCall.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // code and errorCode stay 0 if parsing fails, and error is assigned on every path
                // below before it is read.
                CommonServerError error;
                int errorCode = 0;
                int code = 0;
                JSONObject responseJson = null;
                JSONObject ob = null;
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // string() reads the whole body into memory and can be called only once
                        // per response.
                        String res = body.string();
                        if (isEncode) {
                            // A body that already has the expected delimiters is parsed as is, otherwise it is decoded first
                            if (res.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && res.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                responseJson = new JSONObject(res);
                            } else {
                                try {
                                    // If the decoded text is not valid JSON, the raw text is tried
                                    // instead. If that also fails, the JSONException reaches the
                                    // outer catch and becomes a CommonServerError.
                                    responseJson = new JSONObject(GZEncodeUtils.aDe3(res));
                                } catch (JSONException ignore) {
                                    responseJson = new JSONObject(res);
                                }
                            }
                        } else {
                            responseJson = new JSONObject(res);
                        }
                        // getJSONObject throws when the nested object is missing, which sends the
                        // reply to the catch below. optInt yields 0 for a missing code, and that
                        // then fails the SUCCESS_CODE check.
                        ob = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        code = ob.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorCode = ob.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        error = null;
                    } catch (Exception e) {
                        ob = null;
                        error = new CommonServerError();
                        if (responseJson != null) {
                            error.setMessage(responseJson.toString());
                        } else {
                            error.setMessage(e.getMessage());
                        }
                    }

                    if (error != null) {
                        logFailure(call, requestParams, error);
                        if (errorCall != null) {
                            errorCall.onErrorResponse(error);
                        }
                    } else if (code == SUCCESS_CODE && errorCode == 0) {
                        logSuccess(call, requestParams, responseJson);
                        if (successCall != null) {
                            successCall.onResponse(responseJson);
                        }
                    } else {
                        logSuccess(call, requestParams, responseJson);
                        if (errorCall != null) {
                            // ob is non-null here, because error being null means getJSONObject
                            // succeeded.
                            CommonServerError err = createServerError(ob, responseJson.toString(), code);
                            errorCall.onErrorResponse(err);
                        }
                    }
                } else {
                    // A response with no body is reported as an error with a fixed decoded
                    // message.
                    error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, requestParams, error);
                    if (errorCall != null) {
                        errorCall.onErrorResponse(error);
                    }
                }
            }
        });
        // Cancelling this Call before the reply arrives makes OkHttp invoke onFailure, so
        // errorCall still receives an error.
        return call;
    }

    /**
     * 处理服务器错误并且创建错误实例
     */
    public static CommonServerError createServerError(JSONObject ob, String request, int code) {
        // ob must be non-null. Missing keys give 0 and an empty string via optInt and optString.
        // The status is the code passed in, and the response is the full reply text.
        int errorCode = ob.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = ob.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + ob);
        serverError.setStatus(code);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(msg);
        serverError.setResponse(request);
        return serverError;
    }

    /**
     * 发起POST请求（内容加密） 传参和回调数据json格式
     *
     * @param urlPath       请求地址
     * @param requestParams 自定义请求参数
     * @param successCall   网络请求成功回调
     * @param errorCall     网络请求失败回调
     * @return Call 用于取消请求
     */
    public static Call postEncodedRequest(final String urlPath,
                                          final JSONObject requestParams,
                                          final com.android.volley.Response.Listener<JSONObject> successCall,
                                          final com.android.volley.Response.ErrorListener errorCall) {
        // The same as postRequest with isEncode set, so both the body and the reply go through
        // GZEncodeUtils.
        return postRequest(true, urlPath, requestParams, successCall, errorCall);
    }

    /**
     * The only code value counted as success, and only when the nested error code is also 0.
     */
    public static final int SUCCESS_CODE = 1;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


}
