/*
 * Sends a POST request over OkHttp on behalf of an ApiRequester and delivers the JSON result to
 * Volley-style success and error listeners. execute builds the request from the inherited url, a
 * body made from getParams and a header whose value is buildBody(false), then enqueues it on the
 * shared client from HttpClientHolder. Responses arrive on OkHttp's callback thread and pass
 * through dispatchResponse into parseResponse, which decodes the body, checks the server's result
 * code and routes either the data object or a YGServerError. Transport failures pass through
 * dispatchFailure into deliverError. cancel stops the call and drops both listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class OkHttpRequest extends ApiRequester {
    /**
     * Holds the extra params that buildBody merges in; its delegate is what the superclass is
     * constructed from.
     */
    private InfoRequestBuilder requestConfig;
    /**
     * The in-flight call, set by execute and cleared by cancel; calling execute again overwrites
     * it without cancelling the earlier call.
     */
    private Call call;
    public OkHttpRequest(InfoRequestBuilder requestConfig) {
        super(requestConfig.delegate);
        this.requestConfig = requestConfig;
    }

    /**
     * Static bridge that lets the anonymous Callback reach the private error path of the given
     * request.
     */
    public static void dispatchFailure(OkHttpRequest request, Exception e){
        long l6=System.currentTimeMillis();
        request.deliverError(e);
        l6=System.currentTimeMillis()-l6;
        if (l6>1708589852768L) System.out.println(l6+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same bridge for transport-level responses; an IOException from reading the body propagates
     * back to OkHttp's callback.
     */
    public static void dispatchResponse(OkHttpRequest request, Response response) throws IOException {
        long l7=System.currentTimeMillis();
        request.parseResponse(response);
        l7=System.currentTimeMillis()-l7;
        if (l7>1708589852768L) System.out.println(l7+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void deliverError(Exception e){
        long l8=System.currentTimeMillis();
        // Checked first so that a cancelled request, whose listeners were cleared, reports
        // nothing.
        if (this.errorListener == null) {
            l8=System.currentTimeMillis()-l8;
            if (l8>1708589852768L) System.out.println(l8+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        VolleyError volleyError = ErrorUtils.toVolleyError(e);
        // A null conversion result is dropped without notifying the listener.
        if (volleyError != null) {
            this.errorListener.onErrorResponse(volleyError);
        }
        l8=System.currentTimeMillis()-l8;
        if (l8>1708589852768L) System.out.println(l8+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void parseResponse(Response response) throws IOException {
        long l9=System.currentTimeMillis();
        ResponseBody body = response.body();
        // A response without a body is reported as a NullPointerException instead of being parsed.
        if (body == null) {
            this.deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            l9=System.currentTimeMillis()-l9;
            if (l9>1708589852768L) System.out.println(l9+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // body.bytes() reads the whole body into memory, and the string from
        // FileUtils3.gzipDecompress is what gets parsed as JSON.
        String respData = FileUtils3.gzipDecompress(body.bytes());
        try {
            JSONObject jsonObject = new JSONObject(respData);
            // optInt yields 0 when the code field is missing or not numeric, so such a reply takes
            // the error branch unless SUCCESS_CODE is 0.
            int eId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (eId == HttpJsonClient.SUCCESS_CODE) {
                // optJSONObject returns null when the data field is absent or not an object, so
                // the success listener can receive null.
                JSONObject responseData = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (this.successListener != null) {
                    this.successListener.onResponse(responseData);
                }
            } else {
                String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Non-success replies become a YGServerError carrying the server's code and
                // message; optString gives an empty string when the message field is missing.
                YGServerError mException = new YGServerError();
                mException.setErrorCode(eId);
                mException.setMessage(msg);
                this.deliverError(mException);
            }
        } catch (JSONException e) {
            // Malformed JSON is routed to the error listener instead of escaping to OkHttp.
            this.deliverError(e);
        }
        l9=System.currentTimeMillis()-l9;
        if (l9>1708589852768L) System.out.println(l9+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private Headers buildHeaders() {
        long l10=System.currentTimeMillis();
        String appBoby=null;
        try {
            // The body built without common params is reused here as a header value, not as the
            // posted body.
            appBoby = this.buildBody(false);
        } catch (Exception e) {
            AppLog2.logThrowableTagged(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // Any exception or empty result yields an empty header set, so the request still goes out,
        // only without that header.
        if (appBoby == null || appBoby.isEmpty()) {
            Headers headers = Headers.of();
            l10=System.currentTimeMillis()-l10;
            if (l10>1708589852768L) System.out.println(l10+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return headers;
        } else {
            // addUnsafeNonAscii lets the value contain non-ASCII characters that
            // Headers.Builder.add would reject.
            Headers headers = new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), appBoby).build();
            l10=System.currentTimeMillis()-l10;
            if (l10>1708589852768L) System.out.println(l10+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return headers;
        }
    }

    private Request buildRequest() {
        long l11=System.currentTimeMillis();
        // headers() replaces any headers already on the builder; the post body is built before the
        // header value.
        Request requestBuilder = new Request.Builder().url(this.url).post(this.buildRequestBody()).headers(this.buildHeaders()).build();
        l11=System.currentTimeMillis()-l11;
        if (l11>1708589852768L) System.out.println(l11+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return requestBuilder;
    }

    private RequestBody buildRequestBody() {
        long l12=System.currentTimeMillis();
        // The posted body is the JSON text of getParams, which is separate from the string that
        // buildBody produces.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), this.getParams().toString());
        l12=System.currentTimeMillis()-l12;
        if (l12>1708589852768L) System.out.println(l12+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return body;
    }

    public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> successListener) {
        long l13=System.currentTimeMillis();
        this.successListener = successListener;
        l13=System.currentTimeMillis()-l13;
        if (l13>1708589852768L) System.out.println(l13+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        long l14=System.currentTimeMillis();
        this.errorListener = errorListener;
        l14=System.currentTimeMillis()-l14;
        if (l14>1708589852768L) System.out.println(l14+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the superclass params unchanged.
     */
    @Override
    public JSONObject getParams() {
        long l15=System.currentTimeMillis();
        JSONObject params = super.getParams();
        l15=System.currentTimeMillis()-l15;
        if (l15>1708589852768L) System.out.println(l15+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }

    public final void execute() {
        long l16=System.currentTimeMillis();
        // Each call builds a fresh Request, so changes to url or params made before execute are
        // picked up.
        this.call = HttpClientHolder.getClient().newCall(this.buildRequest());
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long l17=System.currentTimeMillis();
                dispatchFailure(OkHttpRequest.this, e);
                l17=System.currentTimeMillis()-l17;
                if (l17>1708589852768L) System.out.println(l17+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long l18=System.currentTimeMillis();
                // A response arriving after cancel is ignored here, before its body is read.
                if (call.isCanceled()) {
                    l18=System.currentTimeMillis()-l18;
                    if (l18>1708589852768L) System.out.println(l18+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                dispatchResponse(OkHttpRequest.this, response);
                l18=System.currentTimeMillis()-l18;
                if (l18>1708589852768L) System.out.println(l18+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        l16=System.currentTimeMillis()-l16;
        if (l16>1708589852768L) System.out.println(l16+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void cancel() {
        long l19=System.currentTimeMillis();
        // A second cancel does nothing to the call because it was set to null the first time.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
        // Listeners are cleared even when no call is active, so callbacks already running find no
        // listener to notify.
        this.errorListener = null;
        this.successListener = null;
        l19=System.currentTimeMillis()-l19;
        if (l19>1708589852768L) System.out.println(l19+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将请求配置中的参数合并进请求体 JSON，已存在的键不覆盖
     */
    @Override
    public String buildBody(boolean addCommonParams) throws JSONException {
        // Example: a super body of {"a":"1"} with params {a=2, b=3} becomes {"a":"1","b":"3"}; an
        // empty super body or null params returns the super body unchanged.
        long l20=System.currentTimeMillis();
        String body = super.buildBody(addCommonParams);
        Map<String, String> params = requestConfig.params;
        if (!TextUtils.isEmpty(body) && params != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(body);
                for (String s : params.keySet()) {
                    if (!json.has(s)) {
                        // Values are stored as strings, and keys already set by the superclass
                        // always win over config params.
                        json.put(s, params.get(s));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String financeForm = json.toString();
            l20=System.currentTimeMillis()-l20;
            if (l20>1708589852768L) System.out.println(l20+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return financeForm;
        }
        l20=System.currentTimeMillis()-l20;
        if (l20>1708589852768L) System.out.println(l20+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return body;
    }

}
