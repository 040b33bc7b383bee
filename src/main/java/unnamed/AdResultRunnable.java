/*
 * This is the main-thread step queued by AdResultCallback. It calls ConfigManager.applyLoaded with
 * that callback's config manager and request, plus the boolean captured when the runnable was
 * created.
 */
package unnamed;

public class AdResultRunnable implements Runnable {
    public final AdResultCallback callback;
    public final boolean result;

    public AdResultRunnable(AdResultCallback origin, boolean result) {
        this.callback = origin;
        this.result = result;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        AdResultCallback adResultCallback = this.callback;
        // Both fields are final, so the value applied is always the one that was passed to
        // onResult.
        ConfigManager.applyLoaded(adResultCallback.configManager, adResultCallback.request, this.result);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847478L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
