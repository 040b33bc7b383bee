/*
 * Sends JSON requests through the request builder inherited from BaseApiClient. getFunName returns
 * a decoded name each time it is called. postJson joins two decoded parts into a URL through
 * getUrl, tags the request with that URL, and sends it as a POST carrying the caller's parameters
 * and listeners. Results reach the caller only through those listeners, since the method itself
 * returns nothing.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class FunApiRequest extends BaseApiClient {

    private final String requestTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public FunApiRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847701L;

        String funName = StringDecoder.decode(new byte[]{},
                new byte[]{});

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return funName;
    }

    /**
     * parameters is marked NonNull. The listeners are passed through without checks, so a null
     * listener is handed on to the builder.
     */
    public void postJson(@NonNull JSONObject parameters, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847701L;

        // The URL comes from the inherited getUrl over two decoded parts. It is also used as the
        // tag, so every request sent from here shares one tag.
        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // sendEncrypted is called on a newly built request each time, so each postJson call sends
        // one new POST.
        requestBuilder()
                .setTag(url)
                .setParams(parameters)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .build()
                .sendEncrypted();

        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    public void reportEvent(int adNum, String appId, String slotId, String eventType, String objectId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis(), elapsed, threshold = 1708589847701L;



        if (threshold < (elapsed = System.currentTimeMillis() - startTime)) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }
}
