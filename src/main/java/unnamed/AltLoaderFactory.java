/*
 * Builds an ad loader for one ad position, but only when the request's source name matches a
 * single decoded name, ignoring case. It logs the source name and ad type under a tag built around
 * the position id. It then hands construction to AdLoaderFactory6 and logs either the returned
 * loader's class name or an error containing the ad type. Any other source gets a warning and
 * null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AltLoaderFactory implements AdLoaderFactory3 {

    @Override
    public AdLoader createLoader(Context context, BaseAdListener adRequestParams, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ViewStateStore container, String adPositionId) {
        String sourceName;
        long startTime = System.currentTimeMillis();
        // A null request object gives an empty source name, which goes through the same comparison
        // instead of throwing.
        if (adRequestParams != null) {
            sourceName = adRequestParams.resolveSourceName();
        } else {
            sourceName = "";
        }
        // -1 stands in for a missing config item only in the log text; the null item itself is
        // still passed on.
        int adType = item != null ? item.getAdType() : -1;
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adPositionId +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        String startMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                sourceName +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adType;
        Logger2.logInfo(logTag, startMessage);

        // 只处理指定的广告源
        if (sourceName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AdLoader createAdLoader = AdLoaderFactory6.createAdLoader(context, adRequestParams, item, adListener, container, adPositionId);
            if (createAdLoader != null) {
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        createAdLoader.getClass().getSimpleName());
            } else {
                Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        adType +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            // The elapsed milliseconds are printed only above this fixed threshold; the same check
            // repeats before each return.
            if (elapsed > 1708589847893L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null when the delegate built nothing; the error is logged above, but the null still
            // goes back to the caller.
            return createAdLoader;
        }
        Logger2.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                sourceName +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847893L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
