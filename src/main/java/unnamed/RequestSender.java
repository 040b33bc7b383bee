/*
 * Sends three kinds of encrypted POST requests through the builder inherited from BaseApiClient.
 * Each request is tagged with a URL that UrlBuilder builds from the version tag, a fixed decoded
 * segment and one of the path constants. Two of them carry a JSON body with a nonce and a sign,
 * and one sends no parameters. postPair discards the outcome, while the other two hand the success
 * and error results to listeners the caller supplies.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSender extends BaseApiClient {
    private static final String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Endpoint suffixes: pagePath is used by postWithCallbacks, detailPath by
     * postPairWithCallbacks and listPath by postPair. They are decoded once, when the class loads.
     */
    private static final String pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RequestSender(Context context) {
        super(context);
    }

    /**
     * Returns a fixed decoded name that is the same for every instance.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Sends the pair and ignores any response or error. A null nonce or sign is left out of the
     * body, because JSONObject.put with a null value removes the key.
     */
    public void postPair(final String nonce, final String sign) {
        long startTime = System.currentTimeMillis();
        final String url = UrlBuilder.buildNonceSign(UrlBuilder.getVersionTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), RequestSender.listPath);
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        }
        catch(JSONException ee) {
        }
        // The raw Listener's Object overload is the one Volley calls. It casts the result to
        // JSONObject and passes it to the typed overload, which does nothing.
        requestBuilder().setTag(url).setParams(params).setSuccessListener(new Response.Listener() {
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1708589847801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object result) {
                long startTime = System.currentTimeMillis();
                this.onResponse(((JSONObject)result));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1708589847801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1708589847800L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setMethod(Request.Method.POST).build().sendEncrypted();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a request with null params. The caller's listeners receive the parsed response or the
     * VolleyError.
     */
    public void postWithCallbacks(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = UrlBuilder.buildNonceSign(UrlBuilder.getVersionTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), RequestSender.pagePath);
        this.requestBuilder().setTag(url).setParams(null).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendEncrypted();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the same two-field body as postPair, but to detailPath, and passes results to the
     * caller's listeners. If building the body throws, the stack trace is printed and the request
     * is still sent with whatever fields were already added.
     */
    public void postPairWithCallbacks(String nonce, String sign, Response.Listener<JSONObject> responseSuccess, Response.ErrorListener responseError) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nonce);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.buildNonceSign(UrlBuilder.getVersionTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), RequestSender.detailPath);
        this.requestBuilder().setTag(url).setParams(params).setSuccessListener(responseSuccess).setErrorListener(responseError).setMethod(Request.Method.POST).build().sendEncrypted();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
