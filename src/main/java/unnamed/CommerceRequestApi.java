/*
 * Sends two encrypted requests to the commerce endpoint through BaseApiClient's request builder.
 * Both request methods resolve the same URL with getHostCommerceNew, pass it to the builder as its
 * tag together with the caller's success and error listeners, and then build and send encrypted.
 * The only difference between them is the HTTP method: requestCommerceFlagOn uses POST and
 * requestCommerceFlagOff uses GET.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class CommerceRequestApi extends BaseApiClient {

    private final String commercePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceRequestApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // The decode is timed, and the elapsed milliseconds are printed only when they exceed the
        // fixed threshold; the returned name is the same either way.
        long jCurrentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }


    /**
     * 请求商业化接口（method 1）
     *
     * @param success 成功回调
     * @param error   失败回调
     */
    public void requestCommerceFlagOn(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        String commerceUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The resolved URL goes to the builder only through setTag, and the builder is built and
        // sent in a single chain, so each call creates its own request.
        requestBuilder()
                .setTag(commerceUrl)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(Request.Method.POST)
                .build()
                .sendEncrypted();
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求商业化接口（method 0）
     *
     * @param success 成功回调
     * @param error   失败回调
     */
    public void requestCommerceFlagOff(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Same URL, listeners and encrypted send as requestCommerceFlagOn; only the HTTP method
        // differs.
        String commerceUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder()
                .setTag(commerceUrl)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(Request.Method.GET)
                .build()
                .sendEncrypted();
        long elapsed = System.currentTimeMillis() - jCurrentTimeMillis;
        if (elapsed > 1708589847230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
