/*
 * A Volley StringRequest whose parsing decodes the body with a charset name from StringDecoder
 * instead of reading it from the response headers. If that name is unsupported, parsing falls back
 * to the platform default charset. Cache metadata still comes from the headers through
 * HttpHeaderParser.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class StringRequest2 extends StringRequest {

    public StringRequest2(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public StringRequest2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long start = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (UnsupportedEncodingException e) {
            // The String constructor throws UnsupportedEncodingException for an unknown charset
            // name, and this catch still delivers a body instead of failing the request.
            parsed = new String(response.data);
        }
        // Always a success response. parseCacheHeaders builds the cache entry from the response's
        // cache-related headers.
        Response<String> stringResponseCallbacks = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long cost = System.currentTimeMillis() - start;
        if(cost > 1708589847956L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringResponseCallbacks;
    }
}
