/*
 * Declares the same five values as AdSdkConstants: code 30002, three strings decoded at class load
 * through identical StringDecoder calls, and a disabled debug flag.
 */
package unnamed;

/**
 * SDK 核心默认配置
 */
public final class AdSdkDefaults {

    public static final String CONFIG_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int CONFIG_CODE = 30002;

    public static final String CONFIG_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 调试总开关 */
    public static final boolean DEBUG_ENABLED = false;
}
