/*
 * Carries a list of per-platform restrictions, each an AbnormalParam naming a platform with its
 * allowed ad ids, position types, an ecpm floor and a bid flag. Both classes are plain holders
 * with no checks and no defaults beyond Java's, so every list stays null until it is set.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 风控广告源下发（AdPreloadController 以 JSON 解析）
 */
public class AbnormalParamResp {

    /**
     * Null when absent, not an empty list, so readers must check before iterating.
     */
    private List<AbnormalParam> riskPlatforms;

    public List<AbnormalParam> getRiskPlatforms() {
        return riskPlatforms;
    }

    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) {
        this.riskPlatforms = riskPlatforms;
    }

    /** 一个平台的风控限制：允许的广告ID、广告位类型、ECPM 下限、是否含竞价 */
    public static class AbnormalParam {
        private String platform;
        private List<String> adIds;
        private List<Integer> adPosTypes;
        /**
         * Primitive, so an absent value reads as 0.0 and cannot be told apart from an explicit
         * zero; includeBid likewise defaults to false.
         */
        private double ecpm;
        private boolean includeBid;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public List<String> getAdIds() {
            return adIds;
        }

        public void setAdIds(List<String> adIds) {
            this.adIds = adIds;
        }

        public List<Integer> getAdPosTypes() {
            return adPosTypes;
        }

        public void setAdPosTypes(List<Integer> adPosTypes) {
            this.adPosTypes = adPosTypes;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isIncludeBid() {
            return includeBid;
        }

        public void setIncludeBid(boolean includeBid) {
            this.includeBid = includeBid;
        }
    }
}
