/*
 * Builds an ad loader only for requests whose source name equals one decoded name, ignoring case;
 * all other sources return early with a warning and null. Before the check, it logs the source
 * name and ad type under a tag that includes the position id. For a matching source,
 * AdLoaderFactory5 builds the loader, and the result is logged by class name, or as an error with
 * the ad type when it is null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 默认加载器工厂
 */
public class DefaultLoaderFactory implements AdLoaderFactory3 {

    @Override
    public AdLoader createLoader(Context context, BaseAdListener adRequestParams,
                                 PositionConfigBean.PositionConfigItem item, AdListener2 adListener,
                                 ViewStateStore container, String adPositionId) {
        long startTime = System.currentTimeMillis();
        // A null request yields an empty source name, so it reaches the early-return path unless
        // the decoded name is also empty.
        String sourceName = adRequestParams != null ? adRequestParams.resolveSourceName() : "";
        // -1 appears only in log text for a missing item; the item is still forwarded unchanged.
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
        if (!sourceName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    sourceName +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logWarn(logTag, message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847644L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader create = AdLoaderFactory5.createLoader(context, adRequestParams,
                item, adListener, container, adPositionId);
        if (create != null) {
            Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    create.getClass().getSimpleName());
        } else {
            Logger2.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adType +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847644L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null is returned here as well when AdLoaderFactory5 produced no loader.
        return create;
    }
}
