/*
 * Fetches a boolean flag over HTTP and keeps it for the rest of the current UTC day. fetchConfig
 * answers from the cached value when one was loaded today. Otherwise it issues a request whose
 * success path, handleResponse, parses the flag, stores it with its load time and notifies the
 * callback; failures report false without caching. initialize clears that shared state, so the
 * next fetch goes to the network.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class StrategyCacheImpl implements BaseEventSource {

    /**
     * These three fields together form the cache, and all must be set for fetchConfig to reuse it.
     */
    private boolean hasLoaded = false;
    private long loadTimeMillis = 0L;
    private Boolean cachedResult;

    @Override
    public void initialize(Context context) {
        long methodStartTime = System.currentTimeMillis();
        hasLoaded = false;
        loadTimeMillis = 0L;
        cachedResult = null;
        AppReporter.reportWithEncodedDeviceId(context);
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847805L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(SuccessCallback<Boolean> callback, JSONObject event) {
        long methodStartTime = System.currentTimeMillis();
        boolean result = false;
        // The flag is true only when the key exists and holds true; a missing key or a false value
        // yields false.
        if (event.has(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                event.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            result = true;
        }
        // The result is cached even when false, so a false answer is also reused for the rest of
        // the day.
        hasLoaded = true;
        loadTimeMillis = System.currentTimeMillis();
        cachedResult = result;
        if (callback != null) {
            callback.onSuccess(result);
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847805L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isSameDay(long previous) {
        long methodStartTime = System.currentTimeMillis();
        final long now = System.currentTimeMillis();
        final long dayMillis = 24L * 60L * 60L * 1000L;
        // Floors both epoch times to a multiple of 86,400,000 ms, the start of their UTC day; for
        // example 90,000,000 and 100,000,000 both floor to 86,400,000 and count as the same day.
        boolean result = now - now % dayMillis == previous - previous % dayMillis;
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847805L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void fetchConfig(SuccessCallback<Boolean> callback) {
        long methodStartTime = System.currentTimeMillis();
        // A null callback skips the cache and still triggers a request, which refreshes the cached
        // value.
        if (hasLoaded && cachedResult != null && loadTimeMillis > 0L && isSameDay(loadTimeMillis)
                && callback != null) {
            callback.onSuccess(cachedResult);
            long methodEndTime = System.currentTimeMillis();
            long methodExecutionTime = methodEndTime - methodStartTime;
            if (methodExecutionTime > 1708589847805L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        HttpApiRequest client = new HttpApiRequest(AppContextHolder2.getContext());
        // On error the callback gets false but the cache stays untouched, so the next call retries
        // the request.
        client.requestJson(response -> handleResponse(callback, response), error -> {
            long methodStartTime2 = System.currentTimeMillis();
            if (callback != null) {
                callback.onSuccess(false);
            }
            long methodEndTime2 = System.currentTimeMillis();
            long methodExecutionTime2 = methodEndTime2 - methodStartTime2;
            if (methodExecutionTime2 > 1708589847805L) {
                System.out.println(methodExecutionTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1708589847805L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
