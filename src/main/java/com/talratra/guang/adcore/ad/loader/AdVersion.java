/*
 * Lists ad platforms as constants, and each one exposes a target version code and a name through
 * getters.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * 各广告平台 SDK 的目标版本（版本号、版本名）
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, BAIDU, Sigmob, Vloveplay, MUSTANG, CSJMediation, TopOn, Bingomobi, OPPO, VIVO, TANX, ZJ;

    private int targetCode;
    /**
     * Starts as an empty string rather than null.
     */
    private String targetName = "";

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
