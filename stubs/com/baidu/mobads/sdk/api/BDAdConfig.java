// Stand-in for the Baidu ad SDK init config (com.baidu.mobads.sdk.api.BDAdConfig); holds the stand-in's no-fill switch.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    /** Tests set this to make every Baidu ad and content load answer no fill through its error callback. */
    public static boolean stubNoFill = false;

    static Context context;
    final String appName, appsid;
    private final Context appContext;

    private BDAdConfig(Context context, String appName, String appsid) {
        this.appContext = context;
        this.appName = appName;
        this.appsid = appsid;
    }

    public void init() {
        BDAdConfig.context = appContext;
    }

    public static class Builder {
        private String appName, appsid;

        public Builder setAppName(String v) { appName = v; return this; }
        public Builder setAppsid(String v) { appsid = v; return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(context, appName, appsid); }
    }
}
