// Stand-in for the Kuaishou ad info model (com.kwad.sdk.core.response.model.AdInfo) with its base info.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName = "";
        public String appPackageName = "";
        public String corporationName = "";
        public String productName = "Placeholder";
        public String adDescription = "AD";
    }
}
