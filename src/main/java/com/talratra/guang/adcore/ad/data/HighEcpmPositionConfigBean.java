/*
 * Holds high-price pool entries and bottom pool entries, each split into success and error lists;
 * every high-price entry extends PositionConfigBean with cache counts and durations.
 */
package com.talratra.guang.adcore.ad.data;

import android.text.TextUtils;

import java.util.List;

/**
 * 高价广告池配置：成功/失败的高价池与兜底池（PositionConfigLoader 解析，AdPositionCache 保存）
 */
public class HighEcpmPositionConfigBean {

    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** 一个高价池：池的广告位配置，预加载的缓存数与间隔 */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public int minCacheCount;
        public int stepCount;
        public int minDuration;
        public int maxDuration;
        /**
         * Boxed, so null means no limit was set, unlike the int fields that read 0.
         */
        public Double bidLimitEcpm;
        public String errorMsg;

        /**
         * Null or empty errorMsg means success.
         */
        public boolean isSuccess() {
            return TextUtils.isEmpty(errorMsg);
        }
    }
}
