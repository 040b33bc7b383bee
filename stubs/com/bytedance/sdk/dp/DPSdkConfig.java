// Stand-in for the Pangle drama/content SDK init config (com.bytedance.sdk.dp.DPSdkConfig).
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public boolean debug;

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean v) { config.debug = v; return this; }
        public DPSdkConfig build() { return config; }
    }
}
