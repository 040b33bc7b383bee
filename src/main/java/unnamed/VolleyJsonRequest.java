/*
 * Volley request that sends a JSON body through GZEncodeUtils.aEn3 and hands server replies to the
 * caller as a JSONObject. parseNetworkResponse decompresses the raw bytes with FileUtils2 and
 * decodes them with aDe3. deliverResponse parses that string and reads a status and a result code
 * from a nested object. It forwards the reply to the success listener only when status is
 * STATUS_OK and the code is 0; otherwise it sends a CommonServerError. The deliverError override
 * replaces incoming errors with a CommonServerError that carries a small JSON wrapper.
 */
package unnamed;

import com.android.volley.toolbox.JsonRequest;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest extends JsonRequest<String> {

    /**
     * Success status checked in deliverResponse; any other value, even with result code 0, becomes
     * a server error.
     */
    public static final int STATUS_OK = 1;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the unencoded URL and body for error objects and event logs, since the body given to
     * the superclass is the encoded form.
     */
    private String requestUrl;
    private String requestBody;
    private boolean shouldPrefixUrl = true;

    /**
     * The lambda adapts the superclass's String listener by parsing the string again into a
     * JSONObject. A null successListener drops the reply, and a parse failure goes to
     * errorListener.
     */
    public VolleyJsonRequest(int method, String url, final JSONObject requestBody,
                             final Response.Listener<JSONObject> successListener,
                             final Response.ErrorListener errorListener) {
        super(method, url, GZEncodeUtils.aEn3(requestBody.toString()), s -> {
            if (successListener != null) {
                try {
                    successListener.onResponse(new JSONObject(s));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);
        this.requestUrl = url;
        this.requestBody = requestBody.toString();
        applyRetryPolicy();
    }

    public VolleyJsonRequest(String url, JSONObject requestBody,
                             Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        // Method -1 is Volley's DEPRECATED_GET_OR_POST, which sends a POST because this request
        // always has a body.
        this(-1, url, requestBody, successListener, errorListener);
    }

    private void applyRetryPolicy() {
        // 10000 ms timeout, 0 retries, 0 backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    /**
     * optInt and optString return 0 and an empty string for missing keys, so a reply without those
     * fields still produces an error object. The event is logged before the error is returned.
     */
    public static CommonServerError createServerError(String url, String requestBody, JSONObject
            response, String originalResponse, int status) {
        int retPackResult = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        serverError.setStatus(status);
        serverError.setErrorCode(retPackResult);
        serverError.setMessage(msg);
        serverError.setResponse(originalResponse);

        EventLogger.getInstance().logEvent(url, requestBody, response);
        return serverError;
    }

    public void setShouldPrefixUrl(boolean shouldPrefixUrl) {
        this.shouldPrefixUrl = shouldPrefixUrl;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                // Goes through this class's deliverError override, so the listener gets a
                // CommonServerError wrapper rather than this VolleyError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }

            JSONObject json = new JSONObject(response);
            if (DebugConfig.isDebug()) {
                String logMessage = "\n" + String
                        .format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl, requestBody, json
                                .toString());
            }
            // getJSONObject throws when the nested object is missing, which leads to the
            // ParseError branch below.
            JSONObject clientData = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = clientData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The code defaults to 0 and the status to 0. For example, a reply with status 1 and
            // no code succeeds, while a reply with no status fails.
            int retPackResult = clientData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    0);
            if (status == STATUS_OK && retPackResult == 0) {
                super.deliverResponse(response);
            } else {
                // Calls super.deliverError, bypassing the override, so the listener receives this
                // CommonServerError with its code and message intact.
                super.deliverError(createServerError(requestUrl, requestBody, clientData, response, status));
            }
            // Runs after either outcome, but not when parsing threw.
            EventLogger.getInstance().logLargeEvent(requestUrl, requestBody, clientData);
        } catch (JSONException e) {
            // Also calls super directly, so the listener receives a plain ParseError instead of
            // the override's wrapper.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        if (shouldPrefixUrl) {
            // Volley opens the connection with getUrl, so the decoded prefix reaches the real
            // request, while requestUrl keeps the unprefixed URL used in logs.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The wrapper always holds a decoded field set to 1. When the network response body parses
        // as JSON, the wrapper also holds that body; a body that is not JSON is skipped. The
        // incoming error itself is not passed on.
        JSONObject errorMsg = new JSONObject();
        try {
            errorMsg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                errorMsg.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error
                        .networkResponse.data)));
            } catch (Exception e) {
            }
        }

        CommonServerError commonError = new CommonServerError();
        commonError.setResponse(errorMsg.toString());
        super.deliverError(commonError);
        if (DebugConfig.isDebug()) {
            String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl,
                    requestBody, error
                            .toString());
            String prefixedMessage = "\n" + logMessage;
            EventLogger.getInstance().logSecondary(requestUrl, logMessage);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decompression runs before aDe3. Any exception becomes a ParseError, which Volley
            // routes to the deliverError override above.
            String finalValue = GZEncodeUtils.aDe3(FileUtils2.decompressToString(response.data));
            return Response.success(finalValue, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
