// Stand-in for the Kuaishou SDK init config (com.kwad.sdk.api.SdkConfig) and its fluent builder.
package com.kwad.sdk.api;

public class SdkConfig {
    public String appId, appKey, appName, appWebKey;
    public boolean debug, showNotification;
    public KsCustomController customController;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String v) { config.appId = v; return this; }
        public Builder appKey(String v) { config.appKey = v; return this; }
        public Builder appName(String v) { config.appName = v; return this; }
        public Builder appWebKey(String v) { config.appWebKey = v; return this; }
        public Builder debug(boolean v) { config.debug = v; return this; }
        public Builder showNotification(boolean v) { config.showNotification = v; return this; }
        public Builder customController(KsCustomController v) { config.customController = v; return this; }
        public SdkConfig build() { return config; }
    }
}
