/*
 * Picks a concrete AdLoader for one ad request by reading the source name from the request
 * parameters and the numeric ad type from the position config item, then mapping that number to
 * one loader class through a switch. A source name that fails the gate ends the call early with
 * null. An ad type outside the handled set also yields null, so callers must handle a null loader.
 * Every path logs under a tag built around adReqKey and times the call, printing the elapsed
 * milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂实现。
 */
public class AdLoaderFactory implements AdLoaderFactory3 {

    /**
     * 根据广告类型创建对应的加载器。
     */
    @Override
    public AdLoader createLoader(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, ViewStateStore adContainer, String adReqKey) {
        // Start of the timing that both return paths end with the same elapsed-time check.
        long startTime = System.currentTimeMillis();
        AdLoader apiAdLoader = null;
        // Null request parameters become an empty source name, so the log line and the comparisons
        // below never dereference a null requestParams.
        String sourceName = requestParams == null ? "" : requestParams.resolveSourceName();
        // A null config item becomes ad type -1, which matches no case in the switch, so a missing
        // config item ends in the default branch and a null loader.
        int adType = configItem == null ? -1 : configItem.getAdType();
        // The tag places adReqKey between two decoded fragments, so every log line from this call
        // carries the request key.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adReqKey + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // Case-insensitive gate: any other source name is logged as an error, and the method
        // returns null at once after the same timing check as the normal exit.
        if (!sourceName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger2.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long method_time = endTime - startTime;
            // The elapsed time is printed only when it is larger than this constant.
            if (method_time > 1708589847144L) {
                System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The source name and ad type are read a second time from the same inputs rather than
        // reused from above.
        String loaderSourceName = requestParams == null ? "" : requestParams.resolveSourceName();
        int loaderAdType = configItem == null ? -1 : configItem.getAdType();
        // Unlike the gate above, this comparison is case-sensitive. When it fails, the switch is
        // skipped, apiAdLoader stays null and the warning branch below runs.
        if (loaderSourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each handled ad type maps to exactly one loader class, and every loader receives the
            // same six arguments. For example, type 5 builds a RewardVideoAdLoader and type 17 a
            // SplashAdLoader, while unlisted types such as 3, 9 or 24 reach default.
            switch (loaderAdType) {
                case 1:
                    apiAdLoader = new BiddingAd(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 2:
                    apiAdLoader = new FullScreenVideoAdWrapper(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 4:
                    apiAdLoader = new FullScreenVideoAdWrapper2(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 5:
                    apiAdLoader = new RewardVideoAdLoader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 6:
                    apiAdLoader = new FeedAdProvider(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 7:
                    apiAdLoader = new InteractionExpressAd(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 8:
                    apiAdLoader = new DrawFeedAdLoader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 12:
                    apiAdLoader = new ExpressFeedAd(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 15:
                    apiAdLoader = new NativeExpressAd(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 16:
                    apiAdLoader = new NativeAdLoader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 17:
                    apiAdLoader = new SplashAdLoader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 20:
                    apiAdLoader = new ToutiaoNativeLoader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 21:
                    apiAdLoader = new CsjSplashLoader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 22:
                    apiAdLoader = new ExpressAd(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 23:
                    apiAdLoader = new PangleBannerAd(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 25:
                    apiAdLoader = new FullScreenVideoAdapter2(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 26:
                    apiAdLoader = new FullScreenVideoAd2(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                case 27:
                    apiAdLoader = new AdType27Loader(context, requestParams, configItem, adListener, adContainer, adReqKey);
                    break;
                // Unhandled types, including -1 from a null config item, leave the result null
                // instead of throwing.
                default: {
                    apiAdLoader = null;
                    break;
                }
            }
        }

        // On success the chosen loader's simple class name is logged. A null result logs a warning
        // with the ad type read before the gate.
        if (apiAdLoader != null) {
            Logger2.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + apiAdLoader.getClass().getSimpleName());
        } else {
            Logger2.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847144L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Either a newly constructed loader or null; each successful branch builds a new instance,
        // so nothing is reused between calls.
        return apiAdLoader;
    }
}
