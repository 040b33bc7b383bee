/*
 * Sends POST requests with JSON bodies to one remote endpoint through the JsonApi builder. getUrl
 * signs a path with a secret code and the getFunName name via UrlBuilder. Each post method passes
 * that URL, a JSON object and the caller's listeners to the builder, then calls send.
 * postJsonWithList and postJson put one value under a key, and the first also adds a non-empty
 * list as an array. postForString sends an empty body and passes the JSON reply to its listener as
 * text.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunApi extends BaseApiClient {
    public FunApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The name is fixed, and getUrl feeds it into the signature, so changing it changes every
        // request URL.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847484L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getUrl(String str) {
        long startTime = System.currentTimeMillis();
        // The secret code is fetched again on each call rather than kept in a field here.
        String secretCode = UrlBuilder.getSecretCode();
        // The path string goes in last, after the secret code and the name, and each post method
        // supplies its own path.
        String url = UrlBuilder.buildNonceSign(secretCode, getFunName(), str);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847484L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void postJsonWithList(String value, List<String> list, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        Context context = this.mContext;
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // A null or empty list leaves the key out of the body entirely, so only the value key
            // is sent rather than an empty array.
            if (list != null && list.size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If build does not return a JsonApi, this cast throws ClassCastException before anything
        // is sent.
        JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(context).setApiName(url).setParams(jsonObject).setMethod(Request.Method.POST).setCallback(successListener).setListener(errorListener).build();
        jsonApi.send();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847485L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postJson(String value, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        Context context = this.mContext;
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(context).setApiName(url).setParams(jsonObject).setMethod(Request.Method.POST).setCallback(successListener).setListener(errorListener).build();
        jsonApi.send();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847485L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postForString(Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        Context context = this.mContext;
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The body is an empty JSON object, so this request carries no parameters.
        JSONObject jsonObject = new JSONObject();
        // The JSONObject reply is handed to the string listener as its toString text, which leaves
        // parsing to the caller.
        JsonApi jsonApi = (JsonApi) JsonApi.newBuilder(context).setApiName(url).setParams(jsonObject).setCallback(object -> {
            long startTime2 = System.currentTimeMillis();
            successListener.onResponse(object.toString());
            long endTime2 = System.currentTimeMillis() - startTime2;
            if (endTime2 > 1708589847485L) {
                System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setListener(errorListener).setMethod(Request.Method.POST).build();
        jsonApi.send();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847484L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
