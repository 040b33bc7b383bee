/*
 * Sends a JSON request whose body is gzip-compressed before it goes out and adds one fixed entry
 * to the request parameters. The listeners, trace id and optional timeout are passed to
 * YGJsonRequest unchanged.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

/**
 * json gzip 压缩的请求。
 */
public class GzipJsonRequest extends YGJsonRequest {
    /**
     * Leaves the timeout to the parent's default.
     */
    public GzipJsonRequest(int method, String url, JSONObject jsonRequest,
                       String traceId, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, traceId, listener, errorListener);
    }

    /**
     * Passes timeoutMs through to the parent unchanged.
     */
    public GzipJsonRequest(int method, String url, JSONObject jsonRequest, String traceId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int timeoutMs) {
        super(method, url, jsonRequest, traceId, listener, errorListener, timeoutMs);
    }

    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();
        // Volley reads getBody for the bytes it sends, so the JSON bytes built by the parent go
        // out in gzip-compressed form instead.
        byte[] method_result = FileUtils3.gzipCompress(super.getBody());
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847956L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        // Adds one decoded key and value to the map returned by the parent and returns that same
        // map, so the parent's other parameters are kept.
        Map<String, String> params = super.getParams();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847956L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }
}
