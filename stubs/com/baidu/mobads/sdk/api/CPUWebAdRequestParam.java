// Stand-in for the Baidu content page (CpuAdView) request options (com.baidu.mobads.sdk.api.CPUWebAdRequestParam).
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    String customUserId, city, subChannelId;
    CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    boolean lpDarkMode;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setCustomUserId(String v) { param.customUserId = v; return this; }
        public Builder setLpFontSize(CpuLpFontSize v) { param.lpFontSize = v; return this; }
        public Builder setLpDarkMode(boolean v) { param.lpDarkMode = v; return this; }
        public Builder setCityIfLocalChannel(String v) { param.city = v; return this; }
        public Builder setSubChannelId(String v) { param.subChannelId = v; return this; }
        public CPUWebAdRequestParam build() { return param; }
    }
}
