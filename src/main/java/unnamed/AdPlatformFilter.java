/*
 * Decides whether an ad position's platform has been switched off, as the isBlocked check of the
 * load callback. isBlocked takes the item's platform name and asks isPlatformDisabled, which reads
 * a boolean switch from a store obtained through MmkvProvider. When the platform is blocked,
 * isBlocked logs a block of warnings that includes the platform and the ad id. Both methods time
 * themselves and print the elapsed milliseconds only when that exceeds a fixed limit.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.io.PrintStream;

public class AdPlatformFilter implements AdLoadCallback {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A null or empty platform counts as enabled, so such items are never blocked here. For "abc"
     * the key read is "ABC"; if that key is absent the default true makes disabled false.
     */
    private boolean isPlatformDisabled(String platform) {
        long startTime = System.currentTimeMillis();
        boolean disabled;
        if (TextUtils.isEmpty(platform)) {
            disabled = false;
        } else {
            // Platform switches are stored under upper-case keys and default to enabled
            disabled = !MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(platform.toUpperCase(), true);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847386L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return disabled;
    }

    @Override
    public boolean isBlocked(PositionConfigBean.PositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String platform = item.getAdPlatform();
        // The blocked result is returned unchanged after logging, so the warnings only report the
        // decision and never alter it.
        boolean blocked = this.isPlatformDisabled(platform);
        if (blocked) {
            Logger2.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String header = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The platform and ad id are joined into a single warning so one log line names both.
            Logger2.logWarn(LOG_TAG, header + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId());
            Logger2.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847386L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return blocked;
    }
}
