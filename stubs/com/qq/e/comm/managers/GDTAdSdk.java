// Stand-in for the GDT ad SDK's entry point GDTAdSdk.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        /** A plain buyer id for bidding requests. */
        public String getBuyerId(Map<String, Object> params) {
            return "gdt-buyer";
        }

        /** 0: no app waits to be opened or installed, so no dialog shows. */
        public int showOpenOrInstallAppDialog(com.qq.e.ads.dfa.GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
