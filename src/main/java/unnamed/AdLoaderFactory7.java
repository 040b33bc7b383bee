/*
 * Builds the loader for one configured source. A matching decoded source name plus one of eleven
 * handled ad types (3, 6 to 13, 22 and 23) picks the adapter, and anything else leaves null. Build
 * time is measured and printed only beyond a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory7 {

    /**
     * 创建适配器
     *
     * @param originListener 广告源监听器
     * @param item           广告位配置
     * @return 适配器，可能为null
     */
    public static AdLoader createLoader(
            Context context,
            BaseAdListener originListener,
            PositionConfigBean.PositionConfigItem item,
            AdListener2 adCallback,
            ViewStateStore associate,
            String logTag) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null source becomes the literal empty name and a null item becomes type -1.
        String sourceName = originListener != null ? originListener.resolveSourceName() : "";
        int adType = item != null ? item.getAdType() : -1;
        // Starts as null, so an unmatched name or type returns null without an else branch.
        AdLoader loader = null;

        if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The cases are not in numeric order. Type 7 builds NativeExpressAdAdapter and type 22
            // builds GdtInterstitialAd2, while types 4, 5 and -1 reach default.
            switch (adType) {
                case 3:
                    loader = new GdtNativeAd(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 22:
                    loader = new GdtInterstitialAd2(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 23:
                    loader = new SplashAd2(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 6:
                    loader = new GdtRewardVideoAd(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 7:
                    loader = new NativeExpressAdAdapter(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 8:
                    loader = new SplashAdAdapter(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 9:
                    loader = new GdtInterstitialAd3(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 10:
                    loader = new GdtBannerAd(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 11:
                    loader = new BaseSplashAd(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 12:
                    loader = new GdtInterstitialAd(context, originListener, item, adCallback, associate, logTag);
                    break;
                case 13:
                    loader = new RewardVideoAd2(context, originListener, item, adCallback, associate, logTag);
                    break;
                // Leaves loader null, so the caller must check the result.
                default:
                    break;
            }
        }
        // Measured from before the name check, so the chosen constructor's time is included.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Printed with a decoded suffix only when elapsed milliseconds exceed this fixed constant.
        if (elapsed > 1708589847655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when the name or type did not match, otherwise the new adapter.
        return loader;
    }
}
