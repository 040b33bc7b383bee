package com.talratra.guang.adcore.global;

/**
 * 广告形式。
 */
public enum AdSourceType {
    SPLASH,
    INTERACTION,
    FULL_VIDEO,
    REWARD_VIDEO,
    FEED,
    BANNER,
    NOTIFICATION,
    OTHER,
    ERROR
}
