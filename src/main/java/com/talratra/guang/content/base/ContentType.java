/*
 * Two content kinds, with UNKNOWN first as ordinal zero.
 */
package com.talratra.guang.content.base;

/**
 * 内容类型
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
