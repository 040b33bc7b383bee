/*
 * Holds public fields with no logic, filled by JSON parsing.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * 一个广告平台的接入参数（AdPositionCache 以 JSON 数组保存，按平台名取用）
 */
public class AdSourceIDConfig {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    /**
     * Boxed, so an absent value stays null rather than 0.
     */
    public Integer bidType;
}
