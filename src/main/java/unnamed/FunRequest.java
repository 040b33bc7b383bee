/*
 * Sends a POST whose JSON body holds a single token field, tagged with its URL and sent through
 * the inherited builder's encrypted path. getFunName and getHost override BaseApiClient hooks.
 * getHost chooses between two hosts from the AdConfig5 network type.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class FunRequest extends BaseApiClient {

    public FunRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // As in every method here, the timing check only prints and never changes the returned
        // value.
        String fun = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847485L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fun;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String host;
        // Network type 0 selects the first host, and every other value falls through to the
        // second.
        if (ModuleRegistry.getInstance(AdConfig5.class).getNetworkType() == 0) {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847485L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return host;
        }
        host = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847485L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    public void sendRequest(String token, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The same URL string becomes the request tag below, so the request can be identified by
        // its URL.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // The token is the only field in the body; a null token makes JSONObject.put drop the
            // key rather than fail.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            requestBuilder()
                    .setTag(url)
                    .setParams(body)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .sendEncrypted();
        } catch (Exception e) {
            // Errors from building the body or sending are only printed, and this method returns
            // normally either way, so nothing is rethrown to the caller.
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1708589847485L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
