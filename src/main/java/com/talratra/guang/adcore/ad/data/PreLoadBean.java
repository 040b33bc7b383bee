/*
 * Holds the preload queue size and the list of positions to preload, each a pair of position ids.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 广告预加载配置（PositionConfigLoader 以 JSON 解析，AdPreloadManager3 按队列加载）
 */
public class PreLoadBean {

    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** 一个预加载的广告位 */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
