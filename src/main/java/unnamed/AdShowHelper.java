/*
 * Attaches a fallback ad loader to a primary loader at show time, but only when the primary
 * reports ready. showWithFallback lets a non-null subLoader replace the given fallback, and passes
 * the chosen fallback through as is, even when it is null. show instead makes the primary loader
 * its own fallback when none is given. Both methods return early on a null primary, log whether
 * binding happened, and print the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告展示时绑定兜底加载器的工具类
 */
public class AdShowHelper {

    /**
     * Tag passed to every Logger2 call in both methods.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ALT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 为主加载器追加兜底加载器
     *
     * @param loader         主加载器（可为 null）
     * @param loaderFallback 兜底加载器（可为 null）
     * @param subLoader      非 null 时代替 loaderFallback 使用
     */
    public static void showWithFallback(
            AdLoader loader,
            AdLoader loaderFallback,
            AdLoader subLoader
    ) {
        // Start time for the elapsed-time check that each exit path repeats.
        long showWithFallbackStartTime = System.currentTimeMillis();
        Logger2.logInfo(
                TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // A null primary is logged and the method returns without binding, so both fallback
        // arguments are ignored.
        if (loader == null) {
            Logger2.logInfo(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long showWithFallbackEndTime = System.currentTimeMillis();
            if (showWithFallbackEndTime - showWithFallbackStartTime > 1708589847382L) {
                System.out.println((showWithFallbackEndTime - showWithFallbackStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // subLoader takes precedence: with loaderFallback A and subLoader B, B is bound. With
        // subLoader null, A is kept, and A may itself be null when it reaches bindFallback.
        if (subLoader != null) {
            loaderFallback = subLoader;
        }
        // Binding happens only when the loader is ready. Otherwise the loader's description,
        // cached flag and failed flag are just logged.
        if (loader.isReady()) {
            loader.bindFallback(loaderFallback);
            Logger2.logInfo(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getDescription() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.isCached() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.hasFailed() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getDescription() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.isCached() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.hasFailed() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        long showWithFallbackEndTime = System.currentTimeMillis();
        if (showWithFallbackEndTime - showWithFallbackStartTime > 1708589847382L) {
            System.out.println((showWithFallbackEndTime - showWithFallbackStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为主加载器绑定兜底加载器
     *
     * @param loader         主加载器（可为 null）
     * @param loaderFallback 兜底加载器（可为 null，为 null 时用 loader 自身）
     */
    public static void show(
            AdLoader loader,
            AdLoader loaderFallback
    ) {
        long showStartTime = System.currentTimeMillis();
        Logger2.logInfo(
                TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            long showEndTime = System.currentTimeMillis();
            if (showEndTime - showStartTime > 1708589847382L) {
                System.out.println((showEndTime - showStartTime) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Defaulting to the loader itself means this method never passes null to bindFallback,
        // since loader is known to be non-null here.
        if (loaderFallback == null) {
            loaderFallback = loader;
        }
        // Uses the same readiness gate as showWithFallback, but these log lines carry no loader
        // state.
        if (loader.isReady()) {
            loader.bindFallback(loaderFallback);
            Logger2.logInfo(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger2.logInfo(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long showEndTime = System.currentTimeMillis();
        if (showEndTime - showStartTime > 1708589847382L) {
            System.out.println((showEndTime - showStartTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
