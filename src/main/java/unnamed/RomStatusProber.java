/*
 * Answers a yes or no check through checkAndReport, using a static Boolean shared by all
 * instances. probeStatus polls for cachedResult to be set elsewhere when AppSettings has no stored
 * key. Otherwise it loads cachedResult from settings preferences. checkAndReport reports true only
 * for a cached true and otherwise passes on options.defaultEnabled.
 */
package unnamed;

public class RomStatusProber implements ValueCallback2 {
    /**
     * null means not yet known. probeStatus and outside code both write it, and it is not
     * volatile.
     */
    public static Boolean cachedResult = null;

    public void probeStatus() {
        if (!AppSettings.getInstance().containsStoredKey()) {
            // Blocks the caller for at most 20 polls of 50 ms, about one second. An interruption
            // is printed and polling continues, because attempt still advances in finally.
            int attempt = 0;

            // Waits a short while for the result to be filled in elsewhere
            while (cachedResult == null && attempt < 20) {
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + attempt;

                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    ++attempt;
                }
            }
        } else {
            if (cachedResult == null) {
                // Read only when nothing is cached. A missing key defaults to false, so
                // cachedResult is non-null after this branch.
                cachedResult = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedResult;

        }

    }

    @Override
    public void checkAndReport(RequestOptions2 options, BooleanCallback callback) {
        this.probeStatus();
        // Both null, after polling timed out, and false fall through to the default from options.
        if (cachedResult != null && cachedResult) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            callback.onResult(true);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + options.defaultEnabled;
            callback.onResult(options.defaultEnabled);
        }

    }
}
