/*
 * Resolves the app's channel as a numeric string and caches it in the static channel field.
 * getChannel tries ChannelUtils first, then an APK entry name found by readApkChannelEntry, then a
 * debug-only property, then defaultChannel. saveChannel and loadChannelPref write and read an int
 * under channelPrefKey in the default shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String channelEntryName;
    private static int defaultChannel = AppConstants9.settingNumber02;

    /**
     * A value of -1 is stored as defaultChannel instead.
     */
    public static void saveChannel(Context context, int i) {
        if (i == -1) {
            putChannelPref(context, defaultChannel);
        } else {
            putChannelPref(context, i);
        }
    }

    public static String channel = null;

    /**
     * Once channel holds a non-empty value, later calls return it without repeating any lookup.
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ChannelUtils.getChannelName(context);
        if (TextUtils.isEmpty(channel)) {
            if (channelEntryName == null) {
                readApkChannelEntry(context);
            }
            // String.split treats the separator as a regular expression. A name without the
            // separator, or the empty name set when nothing matched, gives one piece and leaves
            // channel empty.
            String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
        }

        // The parse only checks the value. An empty or non-numeric value throws and falls back to
        // the debug property, then to defaultChannel; the debug property itself is not parsed.
        try {
            Integer.parseInt(channel);
        } catch (Exception ignored) {
            if (DebugConfig.isDebug()) {
                channel = SettingsStore2.getInstance().getProperty(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannel);
            }
        }
        return channel;
    }

    private static void putChannelPref(Context context, int i) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(channelPrefKey, i);
        edit.apply();
    }


    /**
     * Scans every entry of the installed APK, and the last name starting with channelPrefix wins.
     * A name containing the marker stops the scan through the thrown exception, which keeps any
     * match found before it.
     */
    private static synchronized void readApkChannelEntry(Context context) {

        String apkPath = context.getApplicationInfo().sourceDir;

        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = ((ZipEntry) entries.nextElement()).getName();
                if (name.contains(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                if (name.startsWith(channelPrefix)) {
                    channelEntryName = name;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // The empty name marks the scan as done, so getChannel neither repeats it nor splits
            // null.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static int loadChannelPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey,
                defaultChannel);
    }


}
