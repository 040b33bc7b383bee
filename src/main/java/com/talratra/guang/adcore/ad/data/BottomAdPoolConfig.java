/*
 * Groups bottom pool positions into a success list and an error list; each entry is a full
 * PositionConfigBean plus an error message, and the success type adds a minimum cache count.
 */
package com.talratra.guang.adcore.ad.data;

import android.text.TextUtils;

import java.util.List;

/**
 * 兜底广告池配置（BottomAdPoolManager 由 HighEcpmPositionConfigBean 的兜底池构建）
 */
public class BottomAdPoolConfig {

    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** 兜底池的一个广告位 */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        public String errorMsg;

        public boolean isSuccess() {
            // TextUtils.isEmpty counts both null and an empty string as no error, so an entry is a
            // success unless errorMsg has text, whichever subclass it is.
            return TextUtils.isEmpty(errorMsg);
        }
    }

    /** 配置成功的兜底池 */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    /** 配置失败的兜底池 */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
