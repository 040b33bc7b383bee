// Stand-in for the TongDun mobrisk SDK TDRisk (not served): after init it answers one opaque device token for this
// process, made here and sent nowhere; before init the token is empty.
package cn.tongdun.mobrisk;

import android.content.Context;

import java.util.UUID;

public class TDRisk {
    public static final String COUNTRY_CN = "cn";

    private static volatile String blackBox = "";

    public static void initWithOptions(Context context, Builder builder) {
        if (blackBox.isEmpty()) {
            blackBox = UUID.randomUUID().toString();
        }
    }

    public static void getBlackBox(TDRiskCallback callback) {
        callback.onEvent(blackBox);
    }

    public static String getBlackBox() {
        return blackBox;
    }

    public static class Builder {
        public Builder partnerCode(String partnerCode) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder country(String country) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }
    }
}
