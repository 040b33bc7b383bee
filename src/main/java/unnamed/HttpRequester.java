package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/** Posts a drama request as plain JSON (the encoded posts go through {@link HttpJsonClient#postEncodedRequest}). */
public class HttpRequester {
    public static void sendRequest(String url, JSONObject params,
                                   Response.Listener<JSONObject> success,
                                   Response.ErrorListener error) {
        HttpJsonClient.postRequest(false, url, params, success, error);
    }
}
