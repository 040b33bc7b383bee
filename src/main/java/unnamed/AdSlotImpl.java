/*
 * Ad slot preloader whose canRequest looks at the loader at the head of its queue. If that loader
 * can't be used, canRequest swaps in the next loader from the slot and checks again, recursing
 * until a loader passes or the slot has none left. When there is no loader at all, the answer
 * comes from the parent preloader, if there is one. Showing is handed to CascadeAdController with
 * this slot, and isConfigured always reports false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSlotImpl extends BaseAdPreloader {

    /**
     * Builds logPrefix after super() returns, so poolKey and mode hold the values the base
     * constructor set.
     */
    public AdSlotImpl(SessionConfig config, PositionConfigBean bean) {
        super(config, bean);
        logPrefix = StringCodec.decode(new byte[]{}, new byte[]{}) + poolKey
                + StringCodec.decode(new byte[]{}, new byte[]{}) + config.getNote()
                + StringCodec.decode(new byte[]{}, new byte[]{}) + mode
                + StringCodec.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isConfigured() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847369L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean canRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = pollLoader(true);
        if (loader != null) {
            // 只判断队首的广告可用性，如果可用直接返回true
            if (!loader.isLoaded() && !loader.hasFailed() && !loader.isPreloaded()
                    || !loader.isCacheExpired() && !CachedLoader.isLoaderExpired(loader)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1708589847369L) {
                    System.out.println(elapsed
                            + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                // 如果失效，就把下一个广告源 push到第一个，然后重新走可用性判断
                AdLoader nextLoader = loadFromSlot(loader.isPreloaded());
                if (nextLoader != null) {
                    Logger2.logInfoWithFile(logTag
                            , logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName()
                            , ready);
                    trace.append(StringCodec.decode(new byte[]{}, new byte[]{}));
                    // Detaches the old loader before putting the new one first, so the recursive
                    // call sees the replacement at the head of the queue.
                    detachLoader(loader);
                    prepend(nextLoader);
                    boolean result = canRequest();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847369L) {
                        System.out.println(elapsed
                                + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                } else {
                    // slot为空
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1708589847369L) {
                        System.out.println(elapsed
                                + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        } else if (this.parent != null) {
            boolean result = this.parent.canRequest();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847369L) {
                System.out.println(elapsed
                        + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589847369L) {
                System.out.println(elapsed
                        + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    @Override
    public void show(Activity activity, int returnPos) {
        long currentTimeMillis = System.currentTimeMillis();
        CascadeAdController.showAd(this, activity, returnPos);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589847369L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

}
