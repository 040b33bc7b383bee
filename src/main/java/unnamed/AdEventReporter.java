/*
 * Reports ad events to a server over HTTP POST. getUrl builds each request URL with
 * UrlBuilder.buildNonceSign from a prefix, a function name and a path string. The prefix is chosen
 * by the network type that ModuleRegistry reports for AdConfig5, and the other parts are decoded
 * strings. postEventWithType and postEvent each put two fields into a JSON body: an event value
 * and the ad id. They then send the body through a JsonApi request whose success and error
 * callbacks do nothing with the result.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter extends BaseApiClient {

    /**
     * Hands the context to BaseApiClient; the post methods later build their requests from the
     * inherited mContext.
     */
    public AdEventReporter(Context context) {
        super(context);
    }

    /**
     * Chooses between two decoded prefixes by the network type from the AdConfig5 instance held in
     * ModuleRegistry: type 0 takes the first branch and any other value takes the second. Only
     * getUrl calls this, so the registry is read again on every URL build.
     */
    private String getFunNamePrefix() {
        long start = System.currentTimeMillis();
        if (ModuleRegistry.getInstance(AdConfig5.class).getNetworkType() == 0) {
            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847546L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return prefix;
        }
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix;
    }

    /**
     * Supplies the function-name part of the URL, which getUrl places after the prefix.
     */
    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Passes the prefix, the function name and the caller's data to UrlBuilder.buildNonceSign in
     * that order. Both post methods call this once per event, so every request gets a freshly
     * built URL.
     */
    @Override
    public String getUrl(String data) {
        long start = System.currentTimeMillis();
        String url = UrlBuilder.buildNonceSign(getFunNamePrefix(), getFunName(), data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * The type argument is not sent as a number: EventReporter.getStateName turns it into a state
     * name, which goes into the body beside the ad id under a decoded key.
     */
    public void postEventWithType(String adId, int type) {
        long start = System.currentTimeMillis();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventReporter.getStateName(type));
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(jsonParams).setMethod(Request.Method.POST).setCallback(new Response.Listener() {
            public void onResponse(JSONObject result) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long start = System.currentTimeMillis();
                onResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same path as postEventWithType, except that the first field is always the
     * integer 2 rather than a state name looked up from a type.
     */
    public void postEvent(String adId) {
        long start = System.currentTimeMillis();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same URL construction as the typed variant, so the prefix still depends on the
        // current network type.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonApi) JsonApi.newBuilder(mContext).setApiName(url).setParams(jsonParams).setMethod(Request.Method.POST).setCallback(new Response.Listener() {
            public void onResponse(JSONObject result) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long start = System.currentTimeMillis();
                onResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847546L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847545L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build()).send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847546L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
