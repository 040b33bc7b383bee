/*
 * Client for one server endpoint that sends JSON POST requests through JsonApi. getHost and
 * getFunName supply the host and function name to the base BaseApiClient, and each post method
 * builds its URL with getUrl. The two post methods differ only in whether the JSON body holds one
 * field or two. Each request uses a 15000 ms timeout and one retry, and reports through the Volley
 * success and error listeners. If building the body throws JSONException, the error listener is
 * called synchronously with the exception wrapped in a VolleyError and no request is sent.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApiClient extends BaseApiClient {

    public ServerApiClient(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        long start = System.currentTimeMillis();
        // Host is taken from UrlBuilder.getVersionTag() instead of a fixed string, so it follows
        // whatever that returns at call time.
        String host = UrlBuilder.getVersionTag();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * conf is stored as the only field of the body; successListener receives the parsed JSON
     * response.
     */
    public void postWithField(String conf, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        try {
            // JSONObject.put throws JSONException if the key is null, which sends control to the
            // catch block below.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conf);

            // Uses the application context from AppContext2 rather than the context given to the
            // constructor.
            JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(AppContext2.getContext())
                    .setApiName(url)
                    .setParams(params)
                    .setCallback(successListener)
                    .setListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRequestSettings(new DefaultRetryPolicy(15000, 1, 1.0f))
                    .build();
            jsonApi.send();
        } catch (JSONException e) {
            // With a null error listener a JSON failure is dropped and the caller hears nothing.
            if (errorListener != null) {
                VolleyError volleyError = new VolleyError(e);
                errorListener.onErrorResponse(volleyError);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postWithTwoFields(String param, String value, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // If both keys are equal, this put overwrites the first value and only one field is
            // sent.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

            JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(AppContext2.getContext())
                    .setApiName(url)
                    .setParams(params)
                    .setCallback(successListener)
                    .setListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRequestSettings(new DefaultRetryPolicy(15000, 1, 1.0f))
                    .build();
            // Same timeout and retry settings as postWithField.
            jsonApi.send();
        } catch (JSONException e) {
            if (errorListener != null) {
                VolleyError volleyError = new VolleyError(e);
                errorListener.onErrorResponse(volleyError);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
