/*
 * Resolves a numeric channel string for the app. It asks ChannelUtils first, and if that yields
 * nothing it scans the installed APK's zip entries for a name starting with a decoded prefix and
 * takes the second piece of that name. The static channel field caches the answer between calls,
 * and channelEntry caches the scan result so later calls skip reopening the APK. A value that does
 * not parse as an int is replaced by an empty string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号读取工具类<br>
 */
public class ApkChannelReader2 {

    /**
     * 渠道号
     */
    public static String channel;
    private static final String reservedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 缓存匹配到的入口名,避免重复扫描apk
     */
    private static String channelEntry;

    /**
     * Synchronized so that concurrent scans do not interleave their writes to channelEntry.
     */
    private static synchronized void scanApkEntries(Context ctx) {
        long jj = System.currentTimeMillis();
        // sourceDir is the path of the installed base APK, which ZipFile opens directly.
        String apkPath = ctx.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(apkPath);
            for (Enumeration<? extends ZipEntry> entries = apkZip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // 入口名以前缀开头时记录下来
                if (name.startsWith(prefix)) {
                    // Each match overwrites the previous one, so when several entries share the
                    // prefix the last one in enumeration order wins.
                    channelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // channelEntry is never left null, even when opening fails or nothing matches, so
            // getChannel can split it without a null check and will not scan again.
            if (channelEntry == null) {
                channelEntry = "";
            }

            long used = System.currentTimeMillis() - jj;
            if (used > 1708589847464L) {
                System.out.println(used + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static String getChannel(Context ctx) {
        long jj = System.currentTimeMillis();
        // 如果内存中已经存在对应的渠道号,则直接返回
        if (!TextUtils.isEmpty(channel)) {
            String cached = channel;
            long used = System.currentTimeMillis() - jj;
            if (used > 1708589847463L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // 步骤1: 优先使用ChannelUtils获取的渠道号
        channel = ChannelUtils.getChannelName(ctx);
        
        // 步骤2: 未获取到时,从apk入口名中解析
        if (TextUtils.isEmpty(channel)) {
            // 入口名未缓存时扫描apk
            if (channelEntry == null) {
                scanApkEntries(ctx);
            }

            // String.split treats the decoded separator as a regular expression; a name with fewer
            // than two pieces leaves channel empty.
            String[] channelBytes = channelEntry.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            channel = "";
            if (channelBytes.length >= 2) {
                channel = channelBytes[1];
            }

            // 判断渠道号是否是整数
            try {
                // For example a piece "1024" parses and is kept, while "abc", "" or "3000000000",
                // which exceeds int range, all throw and reset channel to "".
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String result = channel;
        long used = System.currentTimeMillis() - jj;
        if (used > 1708589847463L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
