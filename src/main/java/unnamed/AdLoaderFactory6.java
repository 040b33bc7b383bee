/*
 * Maps an ad slot and a position config to a concrete AdLoader. The source name comes from the
 * slot and the ad type comes from the config. Only when the source name equals the decoded
 * constant does the type switch pick one of nine loader classes, each built from the same six
 * arguments. Any other source and any unlisted type yield null, so callers must handle a null
 * loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂 - 统一创建广告加载器
 * <p>
 * 根据广告源与广告类型创建对应的加载器
 */
public class AdLoaderFactory6 {

    /**
     * 创建广告加载器
     *
     * @param context      上下文
     * @param adSlot       广告位
     * @param config       配置
     * @param adListener   广告监听器
     * @param adExposure   广告曝光回调
     * @param realCodeId   真实广告ID
     * @return 广告加载器实例，不支持时为 null
     */
    public static AdLoader createAdLoader(
            Context context,
            BaseAdListener adSlot,
            PositionConfigBean.PositionConfigItem config,
            AdListener2 adListener,
            ViewStateStore adExposure,
            String realCodeId) {
        long tA = System.currentTimeMillis();
        // Missing inputs become defaults instead of throwing: an empty name for a null slot and -1
        // for a null config.
        String adSourceName = adSlot != null ? adSlot.resolveSourceName() : "";
        // -1 matches no case in the switch below, so a null config always ends with a null loader.
        int adType = config != null ? config.getAdType() : -1;
        AdLoader loader = null;

        // Only this one source name selects a loader; any other source skips the switch and loader
        // stays null.
        if (adSourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The switch expression returns the chosen loader directly; every loader gets the same
            // context, slot, config, listener, exposure store and real code ID.
            loader = switch (adType) {
                case 1 ->
                    // 激励视频
                        new RewardVideoAdController(context, adSlot, config, adListener, adExposure, realCodeId);
                case 2 ->
                    // 全屏视频
                        new KsFullScreenVideoAdapter(context, adSlot, config, adListener, adExposure, realCodeId);
                case 3 ->
                    // 信息流
                        new KsNativeAdLoader(context, adSlot, config, adListener, adExposure, realCodeId);
                case 4 ->
                    // 渲染信息流
                        new KsFeedAdController(context, adSlot, config, adListener, adExposure, realCodeId);
                case 5 ->
                    // 沉浸式广告（Draw）
                        new DrawAdPresenter(context, adSlot, config, adListener, adExposure, realCodeId);
                case 7 ->
                    // 开屏
                        new KsSplashAdProvider(context, adSlot, config, adListener, adExposure, realCodeId);
                case 9 ->
                    // 插屏视频
                        new KsInterstitialAdapter(context, adSlot, config, adListener, adExposure, realCodeId);
                case 10 ->
                    // 插全屏视频广告
                        new FullScreenVideoAdProvider(context, adSlot, config, adListener, adExposure, realCodeId);
                case 11 ->
                    // 互动广告
                        new InteractionAd(context, adSlot, config, adListener, adExposure, realCodeId);
                // Types 6 and 8, and any value outside 1–11, have no loader here; for example,
                // type 6 returns null.
                default -> null;
            };
        }
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847903L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null whenever the source or type is unsupported, per the javadoc contract.
        return loader;
    }
}
