/*
 * Decides, for one ad placement, whether a ready ad loader is kept out of the normal clear and
 * cache paths by comparing its eCPM with a placement price threshold. Clear and cache requests
 * first run isLoaderReady2 and then checkPriceAllowed; only a ready loader that passes the price
 * rule bypasses the superclass handling. linkLoaders applies the same price rule when chaining. A
 * passing loader is detached, and a failing one is detached, re-cached and prepended. Both the
 * price rule and the log prefix read the placement flags, and the blocked flag wins over flag 512
 * when both are set.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Requesting, showing and filling are switched off here: canRequest and tryFill return false and
 * show does nothing, so this controller acts only through its clear, cache and link overrides.
 */
public class ChainAdStrategy extends AdLoadController {

    public ChainAdStrategy(SessionConfig adConfig3) {
        super(adConfig3);
        // Default lead label, replaced only in the flag 512 branch below.
        String extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String modeInfo;

        // the log prefix depends on the active price mode
        if (getPlacement().isFlag4Set()) {
            // The flags are tested in a fixed order, so a placement with several flags gets the
            // label of the first match: flag 4, then blocked, then background loading, then flag
            // 512.
            modeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getPlacement().isBlocked()) {
            modeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getPlacement().isLoadingInBackground()) {
            modeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (getPlacement().isFlag512Set()) {
            modeInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            // In flag 512 mode both the lead label and the mode label change.
            extraInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // With none of the flags set, the mode part of the prefix is empty.
            modeInfo = "";
        }

        // Joins the pool key, config note, placement id and mode label, using the flags as they
        // are at construction time.
        logPrefix = extraInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig3.getNote() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + modeInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns false on every call, so this strategy never reports that a new request may start.
     */
    @Override
    public boolean canRequest() {
        long start = System.currentTimeMillis();

        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void show(Activity context, int floorLevel) {
        long start = System.currentTimeMillis();

        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检测单个广告加载器是否已经准备好
     */
    private boolean isLoaderReady2(AdLoader loader) {
        long start = System.currentTimeMillis();


        // A null loader counts as not ready. Because callers join this check with && before
        // checkPriceAllowed, the price check never receives a null loader from them.
        boolean result = loader != null && (loader.isLoaded() || loader.isPreloaded());
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 检测 loader价格是否达标
     */
    private boolean checkPriceAllowed(AdLoader loader) {
        long start = System.currentTimeMillis();


        // The loader must be non-null here, because its eCPM is read at once.
        double checkingPrice = loader.getEcpm();
        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + checkingPrice);
        // Blocked mode: the loader passes when its eCPM is at or below the bid limit. A missing
        // limit becomes 0, so an eCPM of 3.0 fails, while 3.0 against a limit of 5.0 passes.
        if (getPlacement().isBlocked()) {
            double targetPrice = 0;
            if (getPlacement().getBidLimitEcpm() != null) targetPrice = getPlacement().getBidLimitEcpm();
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPrice);
            boolean result = checkingPrice <= targetPrice;
            long stop = System.currentTimeMillis();
            if ((stop - start) > 1708589847371L) {
                System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (getPlacement().isFlag512Set()) {
            // Flag 512 mode, reached only when blocked is off: the loader passes only if the
            // placement eCPM is set and the loader's eCPM is strictly below it, so 5.0 against 5.0
            // fails.
            Double targetPrice = getPlacement().getEcpm();
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPrice);
            boolean result = targetPrice != null && checkingPrice < targetPrice;
            long stop = System.currentTimeMillis();
            if ((stop - start) > 1708589847371L) {
                System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Any other mode rejects every loader, so clear and cache fall through to the
            // superclass.
            long stop = System.currentTimeMillis();
            if ((stop - start) > 1708589847371L) {
                System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

    }


    /**
     * A ready loader that passes the price rule is only logged with a warning and is not cleared
     * by the superclass. Any other loader, null included, goes to the superclass clear.
     */
    @Override
    public void clearResult(AdLoader next) {
        long start = System.currentTimeMillis();
        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady2(next) && checkPriceAllowed(next)) {
            Logger2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long stop = System.currentTimeMillis();
            if ((stop - start) > 1708589847371L) {
                System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.clearResult(next);
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 链接下游广告
     */
    @Override
    public void linkLoaders(AdLoader loader, AdLoader nextLoader) {
        long start = System.currentTimeMillis();


        // A null loader leaves the chain untouched.
        if (loader != null) {
            double price = loader.getEcpm();
            Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A passing loader is detached and not cached, and a trace entry records which mode
            // let it through.
            if (checkPriceAllowed(loader)) {
                if (getPlacement().isBlocked()) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (getPlacement().isFlag512Set()) {
                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                detachLoader(loader);

            } else {
                // A failing loader is detached, cached and moved to the front. The cache call goes
                // through this class's override, whose price check fails again under the same
                // placement state, so the loader reaches the superclass cache.
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(loader);
                cacheAdLoader(slotKey, loader);
                prepend(loader);
            }
        }
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns false for every loader, so this strategy never fills.
     */
    @Override
    public boolean tryFill(AdLoader loader) {
        long start = System.currentTimeMillis();

        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Uses the same guard as clearResult: a ready loader within the price rule is only logged and
     * not stored, and anything else goes to the superclass cache under the given key.
     */
    @Override
    public void cacheAdLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady2(loader) && checkPriceAllowed(loader)) {
            Logger2.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long stop = System.currentTimeMillis();
            if ((stop - start) > 1708589847371L) {
                System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.cacheAdLoader(key, loader);
        long stop = System.currentTimeMillis();
        if ((stop - start) > 1708589847371L) {
            System.out.println((stop - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
