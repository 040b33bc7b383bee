package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest2 extends StringRequest {

    public StringRequest2(String url, ResponseCallbacks.SuccessListener<String> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public StringRequest2(int method, String url, ResponseCallbacks.SuccessListener<String> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public ResponseCallbacks<String> parseNetworkResponse(HttpRequestInfo response) {
        long start = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        ResponseCallbacks<String> stringResponseCallbacks = ResponseCallbacks.success(parsed, HeaderParser.parseCacheHeaders(response));
        long cost = System.currentTimeMillis() - start;
        if(cost > 1708589847956L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringResponseCallbacks;
    }
}
