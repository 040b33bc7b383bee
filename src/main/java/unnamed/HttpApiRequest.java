/*
 * Issues one POST request through the JsonApi builder and delivers the outcome to the Volley
 * listeners given to requestJson. getFunName and getHost override BaseApiClient hooks: the
 * function name is a decoded string and the host comes from UrlBuilder.getVersionTag. The URL
 * passed to the builder comes from the inherited getUrl. A failure while building or sending is
 * passed to the error listener as a VolleyError.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class HttpApiRequest extends BaseApiClient {

    /**
     * TAG is used as the logger tag when a request fails to build or send.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public HttpApiRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long timeRecord = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847804L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getHost() {
        long timeRecord = System.currentTimeMillis();
        String s = UrlBuilder.getVersionTag();
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847804L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void requestJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long timeRecord = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject param = new JSONObject();
            // The request body is an empty JSONObject. The retry policy gives a 30,000 ms initial
            // timeout, at most one retry and a backoff multiplier of 1.0.
            JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(AppContext2.getContext()).setApiName(url).setParams(param).setCallback(listener).setListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRequestSettings(new DefaultRetryPolicy(30 * 1000, 1, 1.0f))
                    .build();
            jsonApi.send();
        } catch (Exception e) {
            Logger2.logException(TAG, e);
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long timeRecord2 = System.currentTimeMillis();
        if (timeRecord2 - timeRecord > 1708589847804L) {
            System.out.println(timeRecord2 - timeRecord + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
