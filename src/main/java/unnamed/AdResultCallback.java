/*
 * Works like AdFlagCallback, but for a request. The boolean is stored on RequestOptions2.enabled
 * and then passed to the main thread, where ConfigManager.applyLoaded receives the request and the
 * value.
 */
package unnamed;

public class AdResultCallback implements ValueCallback2.BooleanCallback {
    public final ConfigManager configManager;
    public final RequestOptions2 request;

    public AdResultCallback(ConfigManager configManager, RequestOptions2 request) {
        this.configManager = configManager;
        this.request = request;
    }

    @Override
    public void onResult(boolean result) {
        long start = System.currentTimeMillis();
        this.request.enabled = result;
        ThreadUtils2.runOnMainThreadNow(new AdResultRunnable(this, result));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847479L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
