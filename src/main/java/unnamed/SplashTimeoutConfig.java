/*
 * Keeps one shared instance that picks a splash timeout and a channel config value for the current
 * device, matching entries against the check digit from CheckDigitUtils. The setters keep
 * non-empty input in memory and write it to the default MMKV store. getTimeout parses the timeout
 * JSON on its first call, reading it from MMKV when nothing was set in memory, then caches the
 * result.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {

    public final static String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set when this class initializes, through the holder, so every getInstance call returns the
     * same object.
     */
    private static final SplashTimeoutConfig instance = InstanceHolder.getInstance();
    /**
     * Marks that no entry matched, while -1 in timeout means not yet resolved.
     */
    private final int noTimeout = -2;
    private final MMKV storage;
    private int timeout = -1;
    private String timeoutJson;
    private String channelConfig;

    public static SplashTimeoutConfig getInstance() {
        return instance;
    }

    private boolean containsGroup(String userGroup) {
        if (TextUtils.isEmpty(userGroup))
            return false;
        String digit = String.valueOf(CheckDigitUtils.currentDeviceCheckDigit());
        try {
            String[] strings = userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String string : strings) {
                if (digit.equals(string)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Goes through getTimeout, so the first check also triggers the lazy parse.
     */
    public boolean hasTimeout() {
        return getTimeout() != noTimeout;
    }

    public void setTimeoutJson(String timeoutJson) {
        // Null or empty input is ignored, so the earlier value stays in memory and in storage.
        if (!TextUtils.isEmpty(timeoutJson)) {
            this.timeoutJson = timeoutJson;
            this.storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), timeoutJson);
        }
    }

    public String getConfigValue() {
        String key = channelConfig;
        if (key != null) {
            // Splits the config into entries and each entry into a key and a value, skipping
            // entries with fewer than two parts. The first key that CheckDigitUtils matches wins,
            // and null is returned when nothing matches.
            String[] array = key.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String str : array) {
                String[] kv = str.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (kv.length > 1) {
                    String k = kv[0];
                    String v = kv[1];
                    if (CheckDigitUtils.containsCurrentCheckDigit(k)) {
                        return v;
                    }
                }
            }
        }

        return null;
    }

    public int getTimeout() {
        if (this.timeout == -1) {
            if (TextUtils.isEmpty(timeoutJson)) {
                this.timeoutJson = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(timeoutJson)) {
                List<FirstSplashTimeoutBean> items = null;
                try {
                    // A parse failure is swallowed, leaving items null so the timeout ends up as
                    // noTimeout.
                    items = JSON.parseArray(timeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (items != null) {
                    int checkDigit = CheckDigitUtils.currentDeviceCheckDigit();
                    for (FirstSplashTimeoutBean item : items) {
                        // The null check comes first because comparing the boxed group with an int
                        // unboxes it. For example, with groups 3 and 7 and digit 7, group 7 is
                        // chosen, and its timeout gives 5 if null or 8 if 8.
                        if (item.userGroup != null && item.userGroup == checkDigit) {
                            Integer second = item.timeout;
                            timeout = null == second ? 5 : second;
                            break;
                        }
                    }
                }
            }
        }
        // No matching group: remember that no timeout applies
        if (this.timeout == -1) {
            this.timeout = noTimeout;
        }
        return this.timeout;
    }

    public void setChannelConfig(String channelConfig) {
        if (!TextUtils.isEmpty(channelConfig)) {
            this.channelConfig = channelConfig;
            this.storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), channelConfig);
        }
    }

    public static class InstanceHolder {
        private static final SplashTimeoutConfig INSTANCE = new SplashTimeoutConfig();

        private InstanceHolder() {
        }

        public static SplashTimeoutConfig getInstance() {
            return INSTANCE;
        }
    }

    /**
     * MMKV.defaultMMKV needs MMKV to be initialized first, so this class must not be touched
     * before that.
     */
    private SplashTimeoutConfig() {
        storage = MMKV.defaultMMKV();
    }
}
