/*
 * Sends a Volley JSON request and turns the server's own status block into either a normal
 * response or a CommonServerError. parseNetworkResponse decompresses the network bytes with
 * FileUtils2 and parses them into a JSONObject. deliverResponse then reads a nested object for
 * status and error code and routes the result to the success listener or the error listener. The
 * URL and body text captured in the constructors feed the debug log lines and the EventLogger
 * calls on both paths. getUrl adds a prefix to every URL, and a second prefix applies when
 * createCached has set the alternate flag.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerJsonRequest extends JsonObjectRequest
{
    /**
     * Same value as Volley's Request.Method.POST, for callers of the method-taking constructor.
     */
    public static final int METHOD_POST = 1;
    private String url;
    private String requestBody;
    /**
     * Read on every getUrl call, so it must be set before the request is queued.
     */
    private boolean useAltUrl = false;
    
    /**
     * Missing fields fall back to optInt's 0 and optString's empty string, so an error object
     * without a code yields error code 0.
     */
    public static CommonServerError buildServerError(String url, final String requestBody, final JSONObject json, final JSONObject errorObj, final int status) {
        final int errorCode = errorObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String message = errorObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // error code 4 shows the server message as a toast
        if (errorCode == 4) {
            ToastUtils2.showToast(AppHelper.getApplication(), message);
        }
        final CommonServerError checkError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorObj.toString());
        checkError.setStatus(status);
        checkError.setErrorCode(errorCode);
        checkError.setMessage(message);
        if (DebugConfig.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + message + "   " + url);
        }
        // Every built error is also reported to EventLogger together with the full response.
        EventLogger.getInstance().logEvent(url, requestBody, json);
        return checkError;
    }
    
    public ServerJsonRequest(final int method, final String url, final JSONObject body, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.url = url;
        // String.valueOf turns a null body into the text null, whereas the other constructor
        // records {} instead.
        this.requestBody = String.valueOf(body);
        this.applyRetryPolicy();
    }
    
    public static ServerJsonRequest createCached(final String url, final JSONObject jsonObject, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        final ServerJsonRequest jsonRequest = new ServerJsonRequest(url, jsonObject, listener, errorListener);
        jsonRequest.setUseAltUrl(true);
        return jsonRequest;
    }
    
    /**
     * With no method given, Volley's JsonObjectRequest picks GET for a null body and POST
     * otherwise; the null replacement below happens after that choice, so it only changes the
     * recorded text.
     */
    public ServerJsonRequest(final String url, JSONObject jsonRequest, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        DebugLog.info(jsonRequest.toString());
        this.applyRetryPolicy();
    }
    
    private void applyRetryPolicy() {
        // A 10 second timeout with no retries and no backoff means a slow server fails once
        // instead of the request being resent.
        this.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
    }
    
    public void setUseAltUrl(final boolean useAltUrl) {
        this.useAltUrl = useAltUrl;
    }
    
    @Override
    public String getUrl() {
        if (this.useAltUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }
    
    @Override
    public void deliverResponse(final JSONObject jo) {
        try {
            DebugLog.info(jo.toString());
            if (DebugConfig.isEnabled()) {
                final String string = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.url, this.requestBody, jo.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String logText = "\n" + string;
            }
            // getJSONObject throws when the nested object is absent or not an object, which lands
            // in the catch and reports a ParseError.
            final JSONObject errorObj = jo.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final int status = errorObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode;
            // status 1 with error code 0 is a successful response
            if (status != 1 || (errorCode = errorObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)) != 0) {
                // Calls super.deliverError directly, so server errors skip the debug logging in
                // this class's deliverError override.
                final CommonServerError checkError = buildServerError(this.url, this.requestBody, jo, errorObj, status);
                super.deliverError(checkError);
            }
            else {
                super.deliverResponse(jo);
            }
            if (DebugConfig.isEnabled()) {
                final int costTime = jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (costTime > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + costTime + "   " + this.toString());
                }
            }
            // Runs for both success and server-error outcomes of a parsed response.
            EventLogger.getInstance().logLargeEvent(this.url, this.requestBody, jo);
        }
        catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException here becomes a ParseError for the error listener.
            super.deliverError(new ParseError(e));
        }
    }
    
    @Override
    public void deliverError(final VolleyError error) {
        // The listener is notified before the debug-only logging runs.
        super.deliverError(error);
        if (DebugConfig.isEnabled()) {
            final String string = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.url, this.requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            final String logText = "\n" + string;
            EventLogger.getInstance().logSecondary(this.url, string);
        }
    }
    
    @Override
    public Response<JSONObject> parseNetworkResponse(final NetworkResponse response) {
        try {
            // Response bytes are treated as compressed; any decompression or JSON failure is
            // caught below and returned as a ParseError, so it never reaches deliverResponse.
            final String jsonString = FileUtils2.decompressToString(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
