/*
 * Wraps one nested enum naming install, open or no-app actions.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * 下载类广告应用的动作
 */
public class GdtApkType {
    public enum Type {
        INSTALL,
        OPEN,
        NO_APP
    }
}
