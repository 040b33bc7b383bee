/*
 * Adapts the KsAdSDK advertising library to the BaseAdListener contract. doLoad reads the app ID,
 * app key and web key from the AdSdkConfig, with the keyword list as a fallback for the app ID. It
 * then initializes the SDK with a config whose custom controller denies package, phone-state and
 * OAID access but supplies identifiers taken from DeviceInfo4 and AppContext2, and finally calls
 * markReady. reportStatus passes consent both to the base class and to the SDK's
 * personal-recommendation switch. The class keeps no fields, so all state lives in the SDK after
 * init.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsSdkAdapter extends BaseAdListener {

    /**
     * 上报隐私策略
     */
    @Override
    public void reportStatus(boolean agreed) {
        long startTime = System.currentTimeMillis();
        // The base class records consent first, and then the same flag turns the SDK's personal
        // recommendations on or off.
        super.reportStatus(agreed);
        KsAdSDK.setPersonalRecommend(agreed);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847894L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 初始化添加需要的参数
     */
    @Override
    public void doLoad(Context i_context, AdSdkConfig i_config) {
        long startTime = System.currentTimeMillis();
        // Lookup key for the fallback app ID in the config's keyword lists.
        String keywordStr = StringDecoder.decode(new byte[]{},new byte[]{});
        // The three config values feed the SDK builder: formatClass gives the app ID,
        // getMediationTag the app key and getAdvertiserId the web key.
        String appId = i_config.formatClass();
        String keyword = i_config.getMediationTag();
        String publisherId = i_config.getAdvertiserId();
        // When formatClass gives null or empty, the first keyword entry is used instead. For
        // example, ["k1","k2"] gives "k1". A null or empty list leaves appId unchanged.
        if (TextUtils.isEmpty(appId)) {
            List<String> keywordArray = i_config.getKeywordsFor(keywordStr);
            if (keywordArray != null && keywordArray.size() > 0) {
                appId = keywordArray.get(0);
            }
        }
        /**
         * 检查是否存在
         */
        if ((appId == null || appId.length() == 0)) {
            // Without an app ID the method logs and returns before init, so markReady is never
            // reached and the adapter stays unready.
            Logger2.logError(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847894L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Builder inputs: appName comes from getLanguage, debug from isEnabled, and notifications
        // are always on. A null app key or web key is replaced with an empty string rather than
        // passed through. markReady runs only after this init call returns.
        KsAdSDK.init(i_context,
                new SdkConfig.Builder().appId(appId).appName(i_config.getLanguage()).showNotification(true).debug(i_config.isEnabled())
                        .appKey(keyword == null ? "" : keyword).appWebKey(publisherId == null ? "" : publisherId).customController(new KsCustomController() {
                    // The SDK calls these controller callbacks. This one always answers false,
                    // whatever the context.
                    @Override
                    public boolean canReadInstalledPackages() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847894L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return false;
                    }

                    // Always answers false, whatever the context.
                    @Override
                    public boolean canUsePhoneState() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847894L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return false;
                    }

                    // Always answers false, even though getOaid below still returns a value taken
                    // from AppContext2.
                    @Override
                    public boolean canUseOaid() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847894L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public String getImei() {
                        long startTime = System.currentTimeMillis();
                        // Uses the context that was passed into doLoad, captured by this anonymous
                        // class.
                        String result = DeviceInfo4.getImei(i_context);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847894L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return result;
                    }

                    @Override
                    public String getAndroidId() {
                        long startTime = System.currentTimeMillis();
                        // The Android ID requested here is answered with DeviceInfo4's unique
                        // identifier for the captured context.
                        String result = DeviceInfo4.getUniqueIdentifier(i_context);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847894L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return result;
                    }

                    @Override
                    public String getOaid() {
                        long startTime = System.currentTimeMillis();
                        // Read from the AppContext2 singleton on each call rather than cached when
                        // init runs.
                        String result = AppContext2.getInstance().getOaid();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847894L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return result;
                    }

                }).build());
        /**
         * 已经就绪
         */
        markReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847894L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 检查是否支持类型
     */
    @Override
    public boolean checkSupport(int i_type) {
        long startTime = System.currentTimeMillis();
        // Only ad types 1 and 2 are reported as supported.
        boolean supported = (i_type == 1 || i_type == 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847894L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supported;
    }

    /**
     * 解析SDK分类名称
     */
    @Override
    public String resolveSourceName() {
        long startTime = System.currentTimeMillis();
        // The decoded constant names this adapter's source.
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847894L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 检查是否可用
     */
    @Override
    public boolean checkAvailable(int i_type) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847894L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always false for every type, so types 1 and 2 are supported but never reported as
        // available.
        return false;
    }
}
