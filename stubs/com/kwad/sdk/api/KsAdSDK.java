// Stand-in for the Kuaishou ad/content SDK entry point (com.kwad.sdk.api.KsAdSDK): init, load manager, player control.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    /** Tests set this to make every ad load answer no fill through the listener's onError. */
    public static boolean stubNoFill = false;
    /** Tests set this to make a shown splash ad fail to show (onAdShowError) instead of showing. */
    public static boolean stubShowError = false;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    static Context context;
    static SdkConfig config;
    static boolean personalRecommend = true;

    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        KsAdSDK.config = config;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static void pauseCurrentPlayer() {
        if (KsContentPage.current != null) KsContentPage.current.pausePlayer();
    }

    public static void resumeCurrentPlayer() {
        if (KsContentPage.current != null) KsContentPage.current.resumePlayer();
    }
}
