/*
 * Wraps a platform ad loader so that it writes log lines naming the loader class, code id,
 * position id and ad source before or after the base class does its work. It holds no state of its
 * own and relies on fields inherited from PlatformAdLoader.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class ConfigAdLoader extends PlatformAdLoader {
    public ConfigAdLoader(Context context, BaseAdListener requestParams, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener2, ViewStateStore viewStateStore, String sdkAppId) {
        super(context, requestParams, positionConfig, listener2, viewStateStore, sdkAppId);
    }

    /**
     * Builds one error-level line under logTag from the class's simple name, codeId, positionId
     * and a source name. The source name is adSourceName, or adPlatform when adSourceName is null,
     * empty or equal to a fixed decoded string. The format uses the fixed Locale.CHINA, so the
     * output does not depend on the device locale.
     */
    @Override
    public void logState(String state) {
        long startTime = System.currentTimeMillis();
        String sourceName = adSourceName;
        if(TextUtils.isEmpty(sourceName) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceName)) {
            sourceName = adPlatform;
        }

        String msg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigAdLoader.class.getSimpleName(), codeId, positionId, sourceName);
        Logger2.logError(logTag, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs super.startLoad() first, so the base loader has already begun loading when the info
     * line carrying adSourceName is written.
     */
    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        super.startLoad();
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceName);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847388L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
