/*
 * Reports the device's IPv4 address as text, or null. getIpAddress2 chooses by the active
 * connection type. On mobile data it walks the network interfaces through getLocalIpAddress. On
 * Wi-Fi it converts WifiManager's integer address with intToIpString. With no connected network,
 * or any other type, it returns null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {

    public static String getLocalIpAddress() {
        // Gives null unless a connected mobile network is active, so on Wi-Fi it returns null even
        // though interfaces with addresses exist.
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return null;
        }

        if (activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }

        try {
            // Returns the first non-loopback IPv4 address in enumeration order and skips IPv6. If
            // none is found or enumeration throws SocketException, the result is null.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface netIf = interfaces.nextElement();
                Enumeration<InetAddress> addresses = netIf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The 0xFF mask keeps each part in 0..255 even when the arithmetic shift fills in sign bits.
     * For example, 0x0100A8C0 yields 192, 168, 0 and 1, joined by the separators from
     * StringDecoder.
     */
    public static String intToIpString(int ipInt) {
        // Joins the four bytes of the address, lowest byte first.
        return (ipInt & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (ipInt >> 8 & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (ipInt >> 16 & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (ipInt >> 24 & 0xFF);
    }

    public static String getIpAddress2() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return null;
        }

        // The mobile branch repeats the connection and type checks inside getLocalIpAddress, which
        // are harmless here.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // WifiInfo reports the address as an int with the first octet in the lowest byte,
            // which is the order intToIpString expects.
            return intToIpString(wifiManager.getConnectionInfo().getIpAddress());
        }

        return null;
    }
}
