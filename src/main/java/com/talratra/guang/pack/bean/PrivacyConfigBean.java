/*
 * Three public text fields per privacy entry, read and written directly.
 */
package com.talratra.guang.pack.bean;

/**
 * 隐私说明配置项（assets 中的列表）
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
