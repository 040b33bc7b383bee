package com.talratra.guang.adcore.ad.loader.config;

/**
 * 产品ID 到广告位ID 的映射（AdConfigManager 以 JSON 数组解析）
 */
public class AdProdID2PosAdIDBean {

    public String productID;
    public String positionId;
}
