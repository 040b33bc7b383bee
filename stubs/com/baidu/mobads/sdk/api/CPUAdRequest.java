// Stand-in for the Baidu native content (CPU) request options (com.baidu.mobads.sdk.api.CPUAdRequest).
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    String customUserId, city, subChannelId;
    CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    boolean lpDarkMode;
    int listScene;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setCustomUserId(String v) { request.customUserId = v; return this; }
        public Builder setLpFontSize(CpuLpFontSize v) { request.lpFontSize = v; return this; }
        public Builder setLpDarkMode(boolean v) { request.lpDarkMode = v; return this; }
        public Builder setCityIfLocalChannel(String v) { request.city = v; return this; }
        public Builder setListScene(int v) { request.listScene = v; return this; }
        public Builder setSubChannelId(String v) { request.subChannelId = v; return this; }
        public CPUAdRequest build() { return request; }
    }
}
