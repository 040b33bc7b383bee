/*
 * Sends signed, encoded JSON requests through one shared OkHttp client and passes the decoded
 * results to Volley-style listeners. post builds a device JSON with a time field and a signature,
 * sends it as a header, and wraps and encodes any postData as the body. The request is queued
 * asynchronously. Its callback decodes the reply, checks an error code and calls the success or
 * error listener on the main thread. The logging helpers print request details only when Logger2
 * has logging on.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest3 {
    /**
     * Tag used for every verbose line this class writes.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static OkHttpClient client;

    /**
     * Prints the request's method and URL, the post data, the device header string and a fourth
     * JSON. The fourth value goes in whatever slot the caller passes, so logResponse uses it for
     * the server result. A null postData prints as an empty string.
     */
    private static void logRequest(@NonNull Call call, String header, JSONObject postData, JSONObject deviceData) {
        long _startTime = System.currentTimeMillis();

        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (postData == null ? "" : postData.toString()));
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceData);
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        // Elapsed time is only printed past a threshold that is never reached in practice
        if (_duration > 1708589847959L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the decoded server JSON into logRequest's fourth slot, so the response body is
     * printed where logRequest prints its deviceData argument.
     */
    public static void logResponse(Call call, String header, JSONObject postData, JSONObject result) {
        long _startTime = System.currentTimeMillis();

        logRequest(call, header, postData, result);

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847959L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for transport failures, null bodies and parse failures. If the exception has no
     * message, string concatenation prints "null".
     */
    public static void logError(Call call, String header, JSONObject postData, Exception e) {
        long _startTime = System.currentTimeMillis();

        logFailure(call, header, postData, e);

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847959L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logFailure(@NonNull Call call, String header, JSONObject postData, Exception e) {
        long _startTime = System.currentTimeMillis();

        if (Logger2.isLogEnabled()) {
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (postData == null ? "" : postData.toString()));
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            Logger2.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847959L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The client is built on the first call and then reused. It has a 30-second connect timeout,
     * an event listener factory from TimingEventListener, and retries on connection failure.
     */
    public static OkHttpClient getClient() {
        long _startTime = System.currentTimeMillis();

        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).eventListenerFactory(TimingEventListener.get()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient ret = client;

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847959L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    static public void post(Context context, String url, JSONObject postData, final com.android.volley.Response.Listener<JSONObject> successListener, final com.android.volley.Response.ErrorListener errorListener) {
        long _startTime = System.currentTimeMillis();

        // The device JSON is sent on every request, whether or not there is a body.
        JSONObject deviceData = UrlBuilder.buildDeviceJson(context);
        try {
            // The timestamp is added before signing, so the signature covers it. The signature
            // field is added afterward, so it is not part of its own input. A JSONException here
            // is swallowed, and the header then carries whatever fields were already put.
            deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String signatureKey = Convert.sign(deviceData);
            deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signatureKey);
        } catch (JSONException e) {
        }
        // This string is captured once and used both as the header value and as the header text in
        // every log call below.
        String deviceDataString = deviceData.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON value contain non-ASCII characters, which OkHttp's plain
        // add rejects.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceDataString);
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headerBuilder.build());
        // With no postData, no body is attached and OkHttp's Request.Builder defaults to GET. A
        // non-null postData turns the call into a POST.
        if (postData != null) {
            JSONObject postJson = new JSONObject();
            try {
                // postData is nested under one key of a new object before encoding, so the server
                // receives a wrapper rather than the bare object.
                postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), postData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole wrapper string is passed through Convert.encode. The media type comes from
            // MediaType.parse, which returns null for a string it cannot parse.
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(postJson.toString()));
            requestBuilder.post(body);
        }
        Request request = requestBuilder.build();
        // OkHttp runs both callbacks on its own background thread. Every listener call is
        // therefore posted through ThreadUtils2 to the main thread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                long _startTime = System.currentTimeMillis();

                // With no error listener, a failure is neither logged nor reported.
                if (errorListener != null) {
                    ThreadUtils2.runOnMainThreadNow(() -> {
                        long _taskStartTime = System.currentTimeMillis();

                        ApiRequest3.logError(call, deviceDataString, postData, e);
                        // Only the IOException's message is kept. The VolleyError carries no cause
                        // or stack trace from the original exception.
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));

                        long _taskEndTime = System.currentTimeMillis();
                        long _taskDuration = _taskEndTime - _taskStartTime;

                        if (_taskDuration > 1708589847959L) {
                            System.out.println(_taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }

                long _middleTime = System.currentTimeMillis();
                long _duration = _middleTime - _startTime;

                if (_duration > 1708589847959L) {
                    System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long _startTime = System.currentTimeMillis();

                // The HTTP status is not checked. Any body is decoded, and success or failure is
                // decided only by the error-code field inside it.
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // OkHttp lets a body's string be read only once, and it is read here
                        // before decoding.
                        String responseStr = responseBody.string();
                        JSONObject json = new JSONObject(Convert.decode(responseStr));
                        // optInt returns 0 when the field is missing or not numeric, so a reply
                        // without an error code counts as success.
                        int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errorCode == 0) {
                            if (successListener != null) {
                                ThreadUtils2.runOnMainThreadNow(() -> {
                                    long _taskStartTime = System.currentTimeMillis();

                                    ApiRequest3.logResponse(call, deviceDataString, postData, json);
                                    // The listener gets only one nested object from the reply.
                                    // optJSONObject gives null if that field is absent or is not
                                    // an object.
                                    successListener.onResponse(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));

                                    long _taskEndTime = System.currentTimeMillis();
                                    long _taskDuration = _taskEndTime - _taskStartTime;

                                    if (_taskDuration > 1708589847959L) {
                                        System.out.println(_taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // optString returns an empty string when the message field is missing,
                            // so the error can carry a code with an empty message.
                            String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            YGServerError volleyError = new YGServerError();
                            volleyError.setErrorCode(errorCode);
                            volleyError.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils2.runOnMainThreadNow(() -> {
                                    long _taskStartTime = System.currentTimeMillis();

                                    // Server-side errors are logged with logResponse rather than
                                    // logError, because a well-formed reply was received.
                                    ApiRequest3.logResponse(call, deviceDataString, postData, json);
                                    errorListener.onErrorResponse(volleyError);

                                    long _taskEndTime = System.currentTimeMillis();
                                    long _taskDuration = _taskEndTime - _taskStartTime;

                                    if (_taskDuration > 1708589847959L) {
                                        System.out.println(_taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError around this exception, and
                        // its stack trace is copied so the error points to where it was created.
                        NullPointerException exception = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError = new ParseError(exception);
                        volleyError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils2.runOnMainThreadNow(() -> {
                                long _taskStartTime = System.currentTimeMillis();

                                ApiRequest3.logError(call, deviceDataString, postData, exception);
                                errorListener.onErrorResponse(volleyError);

                                long _taskEndTime = System.currentTimeMillis();
                                long _taskDuration = _taskEndTime - _taskStartTime;

                                if (_taskDuration > 1708589847959L) {
                                    System.out.println(_taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (Logger2.isLogEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils2.runOnMainThreadNow(() -> {
                            long _taskStartTime = System.currentTimeMillis();

                            ApiRequest3.logError(call, deviceDataString, postData, e);
                            errorListener.onErrorResponse(volleyError);

                            long _taskEndTime = System.currentTimeMillis();
                            long _taskDuration = _taskEndTime - _taskStartTime;

                            if (_taskDuration > 1708589847959L) {
                                System.out.println(_taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }

                long _middleTime = System.currentTimeMillis();
                long _duration = _middleTime - _startTime;

                if (_duration > 1708589847959L) {
                    System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long _middleTime = System.currentTimeMillis();
        long _duration = _middleTime - _startTime;

        if (_duration > 1708589847959L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
