/*
 * Ad formats an ad source may provide, plus OTHER and ERROR values.
 */
package com.talratra.guang.adcore.global;

/**
 * 广告源的广告形式
 */
public enum AdSourceType {
    SPLASH,
    REWARD_VIDEO,
    FULL_VIDEO,
    INTERACTION,
    FEED,
    BANNER,
    NOTIFICATION,
    OTHER,
    ERROR
}
