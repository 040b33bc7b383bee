/*
 * Three font sizes, whose ordinals rise from SMALL to LARGE.
 */
package com.talratra.guang.content.base.info;

/**
 * 信息流字号
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
