/*
 * A Volley JsonObjectRequest whose parseNetworkResponse gzip-decompresses the raw bytes and parses
 * them into a JSONObject. Volley then hands that object to deliverResponse, which routes it
 * through handleResponse. handleResponse reads a status code and passes either a nested object to
 * the listener or a YGServerError to the error path. The constructor strips one key from
 * paramsJson, and getParams exposes the result as a single-entry map. successCode is fixed at
 * construction and decides which status counts as success.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YGJsonRequest extends JsonObjectRequest {

    public static final int CODE_SUCCESS = 0;

    public static final int CODE_FAILURE = -1;

    public static final int CODE_ERROR_TOKEN = -2;

    public static final int CODE_ERROR_LIMIT = -3;

    public static final int CODE_ERROR_SERVER = -4;

    private String paramsJson;

    private int successCode = CODE_SUCCESS;

    public YGJsonRequest(int method, String url, JSONObject jsonRequest,
                         String paramsJson,
                         Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        // Uses CODE_SUCCESS (0) as the success status.
        this(method, url, jsonRequest, paramsJson, listener, errorListener, CODE_SUCCESS);
    }

    public YGJsonRequest(int method, String url, JSONObject jsonRequest,
                         String paramsJson,
                         Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener,
                         int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.paramsJson = paramsJson;
        // Drops one key from the params JSON if it is present
        try {
            // A malformed paramsJson throws JSONException here; it is caught and printed, and
            // paramsJson keeps the value passed in.
            JSONObject jsonObject = new JSONObject(paramsJson);
            // paramsJson is reserialized only when the key is present; otherwise the caller's
            // string is kept exactly as given.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.paramsJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned after the try, so a parse failure above cannot skip it.
        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long timer = System.currentTimeMillis();
        // super.getBody() is not affected by the paramsJson handling in this class.
        byte[] s = super.getBody();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847957L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void handleResponse(JSONObject response) {
        long timer = System.currentTimeMillis();
        // The whole response is logged before any field is checked.
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        try {
            // optInt returns 0 when the field is missing or not numeric, so with the default
            // successCode of 0 a response without a code is treated as success.
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty message, or one equal to the decoded constant, delivers an empty
                // JSONObject instead of the nested object.
                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(msg) || "".equals(msg)){
                    // super.deliverResponse is required here: this class's own deliverResponse
                    // would call handleResponse again and recurse.
                    super.deliverResponse(new JSONObject());
                }else {
                    // optJSONObject yields null when the field is absent or not an object, and
                    // that null is delivered as is.
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                // Any non-success code, including the token, limit and server constants, becomes a
                // YGServerError carrying that code and message.
                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError mBLServerError = new YGServerError();
                mBLServerError.setErrorCode(code);
                mBLServerError.setMessage(msg);
                deliverError(mBLServerError);
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by the listener that super.deliverResponse
            // invokes, and turns them into a ParseError.
            if (Logger2.isLogEnabled()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            // Copies the original stack trace so the ParseError points at the real failure site.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847957L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBodyContentType() {
        long timer = System.currentTimeMillis();
        // The content type is one fixed decoded value, the same for every request.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847957L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long timer = System.currentTimeMillis();
        try {
            // Every body goes through gzipDecompress; if that step or the JSON parse throws, the
            // catch below returns a ParseError response instead.
            String jsonString = FileUtils3.gzipDecompress(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            // Cache headers are taken from the HTTP response for Volley's cache entry.
            Response<JSONObject> res = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
            long timeEnd = System.currentTimeMillis();
            long timeCurrent = timeEnd - timer;
            if (timeCurrent > 1708589847957L){
                System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } catch (Exception e) {
            Response<JSONObject> errorResp = Response.error(new ParseError(e));
            long timeEnd = System.currentTimeMillis();
            long timeCurrent = timeEnd - timer;
            if (timeCurrent > 1708589847957L){
                System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorResp;
        }
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        long timer = System.currentTimeMillis();
        // A null or empty paramsJson falls back to the inherited getParams.
        if (!TextUtils.isEmpty(paramsJson)) {
            Map<String, String> map = new HashMap<>();
            // The whole JSON string goes in as one value under a single key, not as separate
            // fields.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsJson);
            long timeEnd = System.currentTimeMillis();
            long timeCurrent = timeEnd - timer;
            if (timeCurrent > 1708589847957L){
                System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }
        Map<String, String> s = super.getParams();
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847957L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long timer = System.currentTimeMillis();
        // Every response Volley delivers passes through handleResponse rather than going straight
        // to the listener.
        handleResponse(response);
        long timeEnd = System.currentTimeMillis();
        long timeCurrent = timeEnd - timer;
        if (timeCurrent > 1708589847957L){
            System.out.println(timeCurrent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
