/*
 * Takes a boolean from a check, stores it on the response, then passes the same value to the main
 * thread, where the config manager applies that response.
 */
package unnamed;

public class AdFlagCallback implements ValueCallback2.BooleanCallback {
    public final AdResponseHandler responseHandler;
    public final AdInfo3 response;

    public AdFlagCallback(AdResponseHandler responseHandler, AdInfo3 response) {
        this.responseHandler = responseHandler;
        this.response = response;
    }

    @Override
    public void onResult(boolean result) {
        long start = System.currentTimeMillis();
        // The flag is set here, on the calling thread, before the runnable is handed over.
        this.response.enabled = result;
        ThreadUtils2.runOnMainThreadNow(new AdFlagRunnable(this, result));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847479L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
