/*
 * Builds the loader for one configured source. When the source's resolved name equals the single
 * decoded name checked here, the config item's ad type picks one of fourteen adapter classes
 * (types 2 to 15), and any other name or type gives null. All constructors receive the same six
 * arguments in the same order. Build time is measured and printed only beyond a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {
    /**
     * A null source resolves to the literal empty name and a null item to type -1, so neither
     * throws before the name check.
     */
    public static AdLoader createLoader(Context context, BaseAdListener params, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, ViewStateStore adContainer, String requestId) {
        // Taken before the switch, so the measured span includes the chosen constructor.
        long currentTimeMillis = System.currentTimeMillis();
        String resolveSourceName = params != null ? params.resolveSourceName() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        resolveSourceName.hashCode();
        AdLoader adLoader;
        // Only a source whose name matches this one decoded string reaches the switch; every other
        // source takes the else branch and gets null.
        if (resolveSourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // For example, type 6 builds RewardVideoAdapter and type 14 builds
            // FullScreenVideoAdapter, while type 1, type 16 or the -1 from a null item reach
            // default.
            switch (adType) {
                case 2:
                    adLoader = new BaiduSplashAdapter(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 3:
                    adLoader = new AdNativeLoader(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 4:
                    adLoader = new BaiduNativeAdLoader(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 5:
                    adLoader = new BaiduFeedAd2(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 6:
                    adLoader = new RewardVideoAdapter(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 7:
                    adLoader = new BaiduBannerLoader(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 8:
                    adLoader = new BaiduAdapter(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 9:
                    adLoader = new BaiduExpressLoader(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 10:
                    adLoader = new BaiduExpressInterstitial(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 11:
                    adLoader = new BaiduRewardVideoAdapter(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 12:
                    adLoader = new BaiduFeedAdLoader(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 14:
                    adLoader = new FullScreenVideoAdapter(context, params, positionItem, listener, adContainer, requestId);
                    break;
                case 15:
                    adLoader = new SplashAd3(context, params, positionItem, listener, adContainer, requestId);
                    break;
                // An unhandled type leaves no loader, so the caller must handle a null result.
                default:
                    adLoader = null;
                    break;
            }
        } else {
            adLoader = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        // Elapsed milliseconds are compared with a fixed constant, and the duration is printed
        // with a decoded suffix only when it exceeds that constant.
        if (currentTimeMillis2 - currentTimeMillis > 1708589847630L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null for an unmatched name or type, otherwise the new adapter.
        return adLoader;
    }
}
