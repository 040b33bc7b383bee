/*
 * This is the main-thread step queued by AdFlagCallback. It passes that callback's handler's
 * config manager, its response and the boolean to ConfigManager.applyCachedConfigOf.
 */
package unnamed;

public class AdFlagRunnable implements Runnable {
    public final AdFlagCallback callback;
    public final boolean result;

    public AdFlagRunnable(AdFlagCallback callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        AdFlagCallback adFlagCallback = this.callback;
        // Both objects are read through the callback, so this applies to the same response whose
        // enabled field was just set.
        ConfigManager.applyCachedConfigOf(adFlagCallback.responseHandler.configManager, adFlagCallback.response, this.result);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847479L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
