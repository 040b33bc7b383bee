// Stand-in for the Shuzilm DU SDK Main (not served): answers each id request at once with an opaque id made here for
// this process (one for the device's open id, one for the query id) and sends nothing.
package cn.shuzilm.core;

import android.content.Context;

import java.util.UUID;

public class Main {
    private static final String OPEN_ID = UUID.randomUUID().toString();
    private static final String QUERY_ID = UUID.randomUUID().toString().replace("-", "");

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler(OPEN_ID);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(OPEN_ID);
    }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        listener.handler(QUERY_ID);
    }
}
