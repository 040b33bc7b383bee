/*
 * Turns a position configuration response into a single ad id for an AbstractAdListener. On a
 * usable config it takes the ad id of the first entry and delivers it through onAdReady. On an
 * empty config or a load failure it falls back to an id set earlier via setAdId, and reports
 * onFailure only when none is set. Listener callbacks are posted through
 * ThreadUtils2.runOnMainThreadNow, and the runnables read the listener and fallback id through the
 * static accessors getListener and getAdId2. The log tag and fallback id are mutable and are read
 * when each callback runs.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 位置广告加载器
 */
public final class PositionAdLoader implements AdLoaderListener {
    /**
     * Prepended to every log message and passed as the position label to the failure tracker.
     */
    private final String logPrefix;
    private String logTag;
    private final AbstractAdListener listener;
    /**
     * Fallback id, which is never overwritten by the id taken from a loaded config. It is read
     * inside the main-thread runnable, so its value at run time decides between success and
     * failure.
     */
    private String adId;

    public PositionAdLoader(String logPrefix, AbstractAdListener listener) {
        this.logPrefix = logPrefix;
        this.listener = listener;
    }

    public static AbstractAdListener getListener(PositionAdLoader loader) {
        long st = System.currentTimeMillis();
        AbstractAdListener r = loader.listener;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void setLogTag(String logTag) {
        long st = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getAdId2(PositionAdLoader loader) {
        long st = System.currentTimeMillis();
        String r = loader.adId;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void setAdId(String adId) {
        long st = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        long st = System.currentTimeMillis();
        // A null config, a null ad list and an empty ad list are all treated as a failure with
        // code -1 and take the fallback path.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            Logger2.logError(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestAd(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847349L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取当前分配的广告id
        final String adId = config.getAdConfig().get(0).getAdId();
        // With no listener, the chosen id is discarded and nothing else happens.
        if (listener != null) {
            ThreadUtils2.runOnMainThreadNow(new Runnable() {
                @Override
                public void run() {
                    long st1 = System.currentTimeMillis();
                    getListener(PositionAdLoader.this).onAdReady(adId);
                    long elapsed1 = System.currentTimeMillis() - st1;
                    if (elapsed1 > 1708589847348L)
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onFailure(int code, String message) {
        long st = System.currentTimeMillis();
        Logger2.logError(logTag, logPrefix + message);
        // The failure and its message reach the tracker before the fallback decision, so they are
        // recorded even when a fallback id later produces onAdReady.
        AdEventTracker.getInstance(AppContext2.getContext()).reportAdResult(3, logPrefix, "", "", message);
        requestAd(code, message);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shared fallback for both failure paths: empty config and onFailure.
     */
    private void requestAd(int code, String message) {
        long st = System.currentTimeMillis();

        // With no listener, nothing is posted and the code and message are dropped.
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847349L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ThreadUtils2.runOnMainThreadNow(new Runnable() {
            @Override
            public void run() {
                long st = System.currentTimeMillis();
                // TextUtils.isEmpty treats null and "" alike. For example, after setAdId("123") an
                // empty config ends in onAdReady("123"), while with no id set the listener gets
                // onFailure(-1, message).
                if (TextUtils.isEmpty(getAdId2(PositionAdLoader.this))) {
                    getListener(PositionAdLoader.this).onFailure(code, message);
                } else {
                    getListener(PositionAdLoader.this).onAdReady(getAdId2(PositionAdLoader.this));
                }
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847349L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1708589847349L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Base class for result receivers. onConfigLoaded is final and empty, so subclasses see only
     * the chosen id through onAdReady or the error through onFailure.
     */
    public static abstract class AbstractAdListener implements AdLoaderListener {
        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean response) {
            long st = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847349L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Receives either the first configured ad id or the fallback id from setAdId.
         */
        public abstract void onAdReady(String adId);

        @Override
        public void onFailure(int code, String message) {
            long st = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847349L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
