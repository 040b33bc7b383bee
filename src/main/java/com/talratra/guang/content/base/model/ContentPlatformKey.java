/*
 * Plain serializable holder whose public fields carry one content platform's app id and key
 * strings; callers fill and read them directly.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

/**
 * 内容平台的密钥配置，按 platform + platformType 存取
 */
public class ContentPlatformKey implements Serializable {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
