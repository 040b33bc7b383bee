/*
 * Abstract base for an ad source that tracks a volatile ready flag and runs one load step. loadAd
 * calls the subclass's doLoad on the caller's thread and then reports isReady() to the optional
 * Callback2, so whatever a subclass sets through markReady or markNotReady before doLoad returns
 * decides the reported result. Most other members are overridable defaults that return fixed
 * values or do nothing, and each method prints its elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告基类，维护就绪状态并定义加载流程
 */
public abstract class BaseAdListener {
    /**
     * Receives the load outcome; loadAd always passes a null message.
     */
    public interface Callback2 {
        void onResult(boolean success, String msg);
    }

    /**
     * Volatile so a flag written on one thread is seen by isReady on another; it stays false until
     * markReady runs.
     */
    private volatile boolean ready = false;

    /**
     * Public flag defaulting to true; nothing in this class reads it.
     */
    public boolean enabled = true;

    /**
     * Supplies the name used in reportStatus's log line and returned by getAdSourceName.
     */
    public abstract String resolveSourceName();

    public void reportStatus(boolean ready) {
        long startTime = System.currentTimeMillis();
        // Logs a warning built from the source name and a decoded suffix, with a null first
        // argument.
        Logger2.logWarn(null, resolveSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityReady(Activity act) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = ready;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void markReady() {
        long startTime = System.currentTimeMillis();
        this.ready = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markNotReady() {
        long startTime = System.currentTimeMillis();
        this.ready = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null unless overridden.
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String name = resolveSourceName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Deprecated; reports true for every type value.
     */
    @Deprecated
    public boolean checkAvailable(int type) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Deprecated; reports false for every type value.
     */
    @Deprecated
    public boolean checkSupport(int type) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void onFailed(String msg) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults to zero retries, and isExpired below defaults to not expired.
     */
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Example: if doLoad calls markReady before returning, cb gets (true, null); if doLoad only
     * starts an asynchronous request and marks ready later, cb gets (false, null) and this method
     * reports nothing more. A null cb skips reporting, but doLoad still runs.
     */
    public void loadAd(final Context ctx, AdSdkConfig cfg, final BaseAdListener.Callback2 cb) {
        long startTime = System.currentTimeMillis();
        doLoad(ctx, cfg);
        if (cb != null) {
            cb.onResult(isReady(), null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847416L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must finish setting the ready flag before returning for the outcome to reach loadAd's
     * callback; ctx and cfg are passed through unchanged.
     */
    public abstract void doLoad(Context ctx, AdSdkConfig cfg);
}
