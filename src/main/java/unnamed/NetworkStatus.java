/*
 * Reads signal bars for the cellular and Wi-Fi connections from system services; each method falls
 * back to 0 when the level can't be read.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * 网络信号：移动网络的信号格数与 Wi-Fi 的信号格数，取不到时为 0（上报时不写）。
 */
public final class NetworkStatus {
    private static final NetworkStatus instance = new NetworkStatus();

    public static NetworkStatus getInstance() {
        return instance;
    }

    public int getSignalStrength(Context context) {
        // TelephonyManager.getSignalStrength exists only from API 28, so older devices report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SignalStrength strength = manager != null ? manager.getSignalStrength() : null;
        return strength != null ? strength.getLevel() : 0;
    }

    public int getNetworkLevel(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
        // A network id of -1 means no configured Wi-Fi is connected; otherwise the RSSI maps to a
        // bar count from 0 to 4.
        return info != null && info.getNetworkId() != -1 ? WifiManager.calculateSignalLevel(info.getRssi(), 5) : 0;
    }
}
