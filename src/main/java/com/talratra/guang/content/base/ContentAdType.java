/*
 * Holds a single constant, UNKNOWN, as the only ad type.
 */
package com.talratra.guang.content.base;

/**
 * 内容中的广告类型，由内容广告回调带回
 */
public enum ContentAdType {
    UNKNOWN
}
