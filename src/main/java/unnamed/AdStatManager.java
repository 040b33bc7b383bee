/*
 * A single AdStatManager reports ad events through JsonApiClient and announces progress on the
 * EventBus default bus as AdEvent codes: 1 before posting, 2 on a response, 3 on a Volley error.
 * sendEvent passes a key and JSON value to saveJson instead of posting. Each method times its own
 * work and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdStatManager {
    /**
     * volatile, so double-checked locking in getInstance never hands out a partly built instance.
     */
    private static volatile AdStatManager instance;
    private Context appContext;
    private JsonApiClient reporter;

    private AdStatManager(Context context) {
        // Only the application context is stored; the reporter receives the context exactly as
        // passed.
        this.appContext = context.getApplicationContext();
        reporter = new JsonApiClient(context);
    }

    public static AdStatManager getInstance(Context context) {
        long placeholdersStart = System.currentTimeMillis();
        // The context is used only on the first call; later calls ignore their argument.
        if (instance == null) {
            synchronized (AdStatManager.class) {
                if (instance == null) {
                    instance = new AdStatManager(context);
                }
            }
        }
        long placeholdersDelta = System.currentTimeMillis() - placeholdersStart;
        if(placeholdersDelta > 1708589847240l){
            System.out.println(placeholdersDelta +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return instance;
    }

    /**
     * 事件上报
     */
    public void reportEvent(String eventName) {
        long aLong = System.currentTimeMillis();
        // Code 1 is posted even if building the JSON fails below, in which case neither code 2 nor
        // code 3 follows.
        EventBus.getDefault().post(new AdEvent(1));

        try {
            JSONObject json = new JSONObject();
            // The event name is stored under a single decoded key.
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}),eventName);
            reporter.postJson(json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long aLong = System.currentTimeMillis();
                    // Code 2 is posted on success; the timing around it covers only the EventBus
                    // post.
                    EventBus.getDefault().post(new AdEvent(2));
                    long l = System.currentTimeMillis() - aLong;
                    if(l > 1708589847240l){
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    long aLong = System.currentTimeMillis();
                    // Code 3 is posted on a Volley error.
                    EventBus.getDefault().post(new AdEvent(3));
                    long l = System.currentTimeMillis() - aLong;
                    if(l > 1708589847240l){
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        } catch (JSONException e) {
            // A JSON build failure is logged and printed, and no request is sent.
            Logger2.logException(TAG,e);
            e.printStackTrace();
        }
        // This timing covers building the JSON and the postJson call, not the wait for a response.
        long l = System.currentTimeMillis() - aLong;
        if(l > 1708589847240l){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 事件上报 {key:value}
     */
    public void sendEvent(String key, JSONObject value) {
        long aLong = System.currentTimeMillis();
        // Hands the key and value to the reporter's saveJson without any EventBus post.
        reporter.saveJson(key, value);
        long l = System.currentTimeMillis() - aLong;
        if(l > 1708589847240l){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
}
