/*
 * Ties a tracker to the parent class: flush and sendJson hand their work to the parent unchanged,
 * and getPageName returns the host found with getHostXmsensors for a fixed decoded key. Each
 * override times its call and prints a decoded message only when the elapsed milliseconds exceed
 * the fixed constant.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class DefaultTracker extends BaseAdActivity {
    /**
     * Decoded once at class load and used as the only lookup key for getPageName.
     */
    private static final String HOST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DefaultTracker(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        super.flush();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getPageName() {
        long start = System.currentTimeMillis();
        String host = this.getHostXmsensors(HOST_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return host;
    }

    @Override
    public void sendJson(JSONObject json) {
        long start = System.currentTimeMillis();
        super.sendJson(json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847697L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
