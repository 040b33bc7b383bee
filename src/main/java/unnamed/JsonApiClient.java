/*
 * Sends JSON payloads through the inherited request builder and records them locally. postJson
 * wraps the caller's object under a single key and tags the request with an address from
 * getHostXmsensors. It then sends the request as an encrypted POST, handing the caller's listeners
 * to the builder. saveJson instead passes a tag and object to the FilteringTracker singleton for
 * the client's context.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends BaseApiClient {
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonApiClient(final Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        final long l = System.currentTimeMillis();
        final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long timeUse = System.currentTimeMillis() - l;
        if (timeUse > 1708589847240L)
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return funName;
    }


    public void postJson(JSONObject data, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String adress = getHostXmsensors( StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject dataWrapper = new JSONObject();
            // If put throws a JSONException, the handler below logs it under logTag and prints it,
            // so no request is built and neither callback is invoked.
            dataWrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // Tag, params, listeners and method are set on the builder before build(), and
            // sendEncrypted is called on the built request.
            requestBuilder()
                    .setTag(adress)
                    .setParams(dataWrapper)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(Request.Method.POST)
                    .build()
                    .sendEncrypted();
        } catch (JSONException e) {
            Logger2.logException(logTag, e);
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1708589847240L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void saveJson(String tag, JSONObject data) {
        final long l = System.currentTimeMillis();
        // mContext is not declared here, so it comes from BaseApiClient and is the context given
        // to super(context) in the constructor.
        FilteringTracker.getInstance(mContext)
                .track(tag, data);

        final long timeUse = System.currentTimeMillis() - l;
        if (timeUse > 1708589847240L)
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
