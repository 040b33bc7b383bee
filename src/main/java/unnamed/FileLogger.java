package unnamed;

import android.os.Build;

/** Writes the start's line about the build and the device (channel, version, build number) into the device log. */
public class FileLogger {
    private static final FileLogger INSTANCE = new FileLogger();

    public static FileLogger getInstance() {
        return INSTANCE;
    }

    public void logDeviceInfo(String channel, String versionName, String buildNumber) {
        DeviceLogWriter.writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
                channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildNumber
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.MANUFACTURER + Build.MODEL);
    }
}
