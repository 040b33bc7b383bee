/*
 * Two static network checks. One scans the device's network interfaces and reports whether any has
 * either of two decoded names. The other gets the connectivity system service, takes its active
 * network, and reports that network's availability. It returns false early for a null context, a
 * missing service or no active network. Every return path in both methods first prints the elapsed
 * milliseconds if they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络工具类
 */
public class NetworkUtils3 {

    /**
     * 判断是否存在指定名称的网络接口
     *
     * @return 是否
     */
    public static boolean hasNamedNetworkInterface() {
        long startTime = System.currentTimeMillis();
        // Stays false unless a matching name is found, so any exception caught below also yields
        // false.
        boolean hasNamedInterface = false;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Names compare case-sensitively with equals; the first interface matching either
                // name sets the flag and ends the scan.
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    hasNamedInterface = true;
                    break;
                }
            }
        } catch (Throwable throwable) {
            // Listing failures, such as a SocketException, are only printed, and the method still
            // returns normally.
            throwable.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847975L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasNamedInterface;
    }

    /**
     * The result comes from NetworkInfo.isAvailable on the active network, not from isConnected,
     * so an available network that is not yet connected counts as true.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847975L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The service name is decoded at run time, and a null lookup result is handled next as not
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847975L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847975L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isConnected = networkInfo.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847975L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isConnected;
    }

}
