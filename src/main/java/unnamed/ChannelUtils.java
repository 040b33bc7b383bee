/*
 * Reads distribution-channel data from the installed APK file. getSourceDir finds the package path
 * from ApplicationInfo, and ApkChannelReader parses either a ChannelInfo or a raw key-value map
 * from that file. The getters built on these two readers turn a missing path or missing data into
 * null or a default supplied by the caller. Every method wraps its body in a try/finally that
 * measures wall-clock milliseconds and prints the elapsed time with a decoded suffix when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 渠道工具类
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * 读取渠道信息封装类
     */
    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull Context context) {
        // The finally block runs on every exit, including the early null return, so the timing
        // check covers all of them.
        final long startTime = System.currentTimeMillis();
        try {
            final String sourceDir = getSourceDir(context);
            // A null or empty path means there is no file to read, so null is returned before
            // ApkChannelReader is called.
            if (TextUtils.isEmpty(sourceDir)) {
                return null;
            }

            return ApkChannelReader.readChannelInfo(new File(sourceDir));
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589849710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取APK的安装路径
     */
    @Nullable
    private static String getSourceDir(@NonNull Context context) {
        final long startTime = System.currentTimeMillis();
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Throwable e) {
            return null;
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589849710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 直接读取渠道信息中Key-Value键值对
     */
    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        final long startTime = System.currentTimeMillis();
        try {
            final String sourceDir = getSourceDir(context);
            if (TextUtils.isEmpty(sourceDir)) {
                return null;
            }

            return ApkChannelReader.readChannelMap(new File(sourceDir));
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589849710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 直接读取渠道标识,读取不到渠道信息时返回传入的默认值
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String channel) {
        final long startTime = System.currentTimeMillis();
        try {
            ChannelInfo channelInfo = readChannelInfo(context);
            // Example: when no channel data can be read, getChannelOrDefault(ctx, "x") returns
            // "x". When data is found, its getChannel() value is returned, even if that value is
            // null.
            if (channelInfo == null) {
                return channel;
            }

            return channelInfo.getChannel();
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589849710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 直接读取渠道标识,读取不到渠道信息时返回null
     */
    @Nullable
    public static String getChannelName(@NonNull Context context) {
        final long startTime = System.currentTimeMillis();
        try {
            // Passes null as the default despite the @NonNull annotation, so a missing channel
            // yields null.
            return getChannelOrDefault(context, null);
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589849710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 读取渠道信息中自定义Key-Value键值对,读取不到时返回null
     */
    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String key) {
        final long startTime = System.currentTimeMillis();
        try {
            Map<String, String> channelMap = readChannelMap(context);
            // A missing map and a missing key both give null, so callers cannot tell the two cases
            // apart.
            if (channelMap == null) {
                return null;
            }

            return channelMap.get(key);
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589849710L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
