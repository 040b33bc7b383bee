/*
 * Holds one shared instance that sends JSON requests through a CommerceApi built from the
 * application context. getInstance must be used to get the instance, because the constructor is
 * private. sendRequest posts an event and ignores both the response and any error. sendJson and
 * postJson replace a missing success or error listener with one that does nothing, so CommerceApi
 * never receives a null listener. They then forward the call to postObject and postData
 * respectively.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class AdRequestManager {

    /**
     * Marked volatile so the double-checked locking in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private volatile static AdRequestManager instance;
    /**
     * Created once in the constructor and shared by all requests made through the singleton.
     */
    private CommerceApi requester;

    private AdRequestManager() {
        requester = new CommerceApi(AppContext2.getContext());
    }

    public static AdRequestManager getInstance() {
        long startTime = System.currentTimeMillis();
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                if (instance == null) {
                    instance = new AdRequestManager();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847548L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Fire-and-forget: both listeners passed to postEvent have empty effects, so a caller cannot
     * learn whether the post succeeded.
     */
    public void sendRequest(String clientKey, JSONObject successResponse) {
        long startTime = System.currentTimeMillis();
        requester.postEvent(clientKey, successResponse, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1708589847548L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1708589847548L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847548L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JSON object, despite its parameter name, is forwarded unchanged as the first argument to
     * postObject. The caller's listeners are used when they are non-null.
     */
    public void sendJson(JSONObject errorResponse, Response.Listener<JSONObject> successResponse, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The method replaces only the local parameter, so the caller's reference is untouched.
        // Passing null is a supported way to say the result is not needed.
        if (successResponse == null) {
            successResponse = succr -> {
                long startTime1 = System.currentTimeMillis();
                long endTime1 = System.currentTimeMillis();
                if (endTime1 - startTime1 > 1708589847548L) {
                    System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }

        if (errorListener == null) {
            errorListener = errorr -> {
                long startTime12 = System.currentTimeMillis();
                long endTime12 = System.currentTimeMillis();
                if (endTime12 - startTime12 > 1708589847548L) {
                    System.out.println((endTime12 - startTime12) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }

        requester.postObject(errorResponse, successResponse, errorListener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847548L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches sendJson step for step, except that the final call goes to postData instead of
     * postObject.
     */
    public void postJson(JSONObject errorResponse, Response.Listener<JSONObject> successResponse, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (successResponse == null) {
            successResponse = succr -> {
                long startTime1 = System.currentTimeMillis();
                long endTime1 = System.currentTimeMillis();
                if (endTime1 - startTime1 > 1708589847548L) {
                    System.out.println((endTime1 - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }

        if (errorListener == null) {
            errorListener = errorr -> {
                long startTime12 = System.currentTimeMillis();
                long endTime12 = System.currentTimeMillis();
                if (endTime12 - startTime12 > 1708589847548L) {
                    System.out.println((endTime12 - startTime12) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }

        // Both listeners are non-null here because of the substitutions above.
        requester.postData(errorResponse, successResponse, errorListener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847548L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
