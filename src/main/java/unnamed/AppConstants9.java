/*
 * Holds application-wide settings as static final fields, filled once when the class is first
 * initialized. The first group comes from StringDecoder.decode calls, one int is a plain literal,
 * and the rest are read one by one from the config object returned by
 * AppHolder.getInstance().getConfig(). Java runs these initializers top to bottom, so the decoded
 * strings are set before any config read, and every config getter runs during that single
 * initialization. A nested class keeps two more config values whose reads happen on their own
 * schedule.
 */
package unnamed;

/**
 * Nothing here is recomputed: each field keeps the value seen at initialization, so a config
 * change made after the first access to any of these fields is not reflected, and the config must
 * be ready before that first access.
 */
public class AppConstants9 {

    /**
     * Each decode call receives its two byte arrays and runs exactly once, during class
     * initialization; the resulting string is then shared by every reader for as long as the class
     * stays loaded.
     */
    public static final String settingText01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingText02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingText09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * PRODUCT_ID and the two DEFAULT_ strings below are built the same way as the settingText
     * fields above; this class gives their names no different handling.
     */
    public static final String PRODUCT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String DEFAULT_ID_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String DEFAULT_BRAND_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A literal int, so unlike every other field here it is a compile-time constant: javac copies
     * the value into the classes that read it, reading it does not trigger initialization of this
     * class, and changing it means recompiling those readers.
     */
    public static final int DEFAULT_VERSION_FLAG = 0;

    /**
     * From here on each field calls AppHolder.getInstance().getConfig() afresh and reads one
     * getter, so the config is looked up once per field rather than once for the class. If any of
     * these calls throws, initialization of the whole class fails with ExceptionInInitializerError
     * and later uses of its other fields get NoClassDefFoundError.
     */
    public static final int settingNumber01 = AppHolder.getInstance().getConfig().getSettingNumber01();
    public static final String settingText10 = AppHolder.getInstance().getConfig().getSettingText10();
    public static final String settingText11 = AppHolder.getInstance().getConfig().getSettingText11();
    public static final String settingText12 = AppHolder.getInstance().getConfig().getSettingText12();
    public static final String settingText13 = AppHolder.getInstance().getConfig().getSettingText13();
    public static final String settingText14 = AppHolder.getInstance().getConfig().getSettingText14();
    public static final String settingText15 = AppHolder.getInstance().getConfig().getSettingText15();
    public static final String settingText16 = AppHolder.getInstance().getConfig().getSettingText16();
    public static final String settingText17 = AppHolder.getInstance().getConfig().getSettingText17();
    public static final String settingText18 = AppHolder.getInstance().getConfig().getSettingText18();
    public static final String settingText19 = AppHolder.getInstance().getConfig().getSettingText19();
    public static final String settingText20 = AppHolder.getInstance().getConfig().getSettingText20();
    public static final String settingText21 = AppHolder.getInstance().getConfig().getSettingText21();
    public static final String settingText22 = AppHolder.getInstance().getConfig().getSettingText22();
    public static final String settingText23 = AppHolder.getInstance().getConfig().getSettingText23();
    public static final String settingText24 = AppHolder.getInstance().getConfig().getSettingText24();
    public static final String settingText25 = AppHolder.getInstance().getConfig().getSettingText25();
    public static final String settingText26 = AppHolder.getInstance().getConfig().getSettingText26();
    public static final String settingText27 = AppHolder.getInstance().getConfig().getSettingText27();

    public static final String settingText28 = AppHolder.getInstance().getConfig().getSettingText28();
    public static final String settingText29 = AppHolder.getInstance().getConfig().getSettingText29();
    public static final String settingText30 = AppHolder.getInstance().getConfig().getSettingText30();
    public static final String settingText31 = AppHolder.getInstance().getConfig().getSettingText31();
    public static final String settingText32 = AppHolder.getInstance().getConfig().getSettingText32();

    public static final String settingText33 = AppHolder.getInstance().getConfig().getSettingText33();
    public static final String settingText34 = AppHolder.getInstance().getConfig().getSettingText34();

    public static final String settingText35 = AppHolder.getInstance().getConfig().getSettingText35();

    /**
     * Read in the same pass as the strings; its position among the initializers does not matter
     * because no initializer here reads another field of this class.
     */
    public static final long settingLong01 = AppHolder.getInstance().getConfig().getSettingLong01();

    public static final String settingText36 = AppHolder.getInstance().getConfig().getSettingText36();

    public static final String settingText37 = AppHolder.getInstance().getConfig().getSettingText37();

    public static final String settingText38 = AppHolder.getInstance().getConfig().getSettingText38();

    public static final String settingText39 = AppHolder.getInstance().getConfig().getSettingText39();

    public static final String settingText40 = AppHolder.getInstance().getConfig().getSettingText40();

    public static final String settingText41 = AppHolder.getInstance().getConfig().getSettingText41();

    public static final String settingText42 = AppHolder.getInstance().getConfig().getSettingText42();

    public static final int settingNumber02 = AppHolder.getInstance().getConfig().getSettingNumber02();

    public static final String settingText43 = AppHolder.getInstance().getConfig().getSettingText43();

    public static final String settingText44 = AppHolder.getInstance().getConfig().getSettingText44();

    public static final String settingText45 = AppHolder.getInstance().getConfig().getSettingText45();

    public static final String settingText46 = AppHolder.getInstance().getConfig().getSettingText46();

    public static final String settingText47 = AppHolder.getInstance().getConfig().getSettingText47();

    public static final String settingText48 = AppHolder.getInstance().getConfig().getSettingText48();

    public static final String settingText49 = AppHolder.getInstance().getConfig().getSettingText49();

    public static final String settingText50 = AppHolder.getInstance().getConfig().getSettingText50();

    public static final String settingText51 = AppHolder.getInstance().getConfig().getSettingText51();

    public static final String settingText52 = AppHolder.getInstance().getConfig().getSettingText52();

    public static final String settingText53 = AppHolder.getInstance().getConfig().getSettingText53();

    public static final String settingText54 = AppHolder.getInstance().getConfig().getSettingText54();

    public static final String settingText55 = AppHolder.getInstance().getConfig().getSettingText55();

    public static final String settingText56 = AppHolder.getInstance().getConfig().getSettingText56();

    public static final String settingText57 = AppHolder.getInstance().getConfig().getSettingText57();

    public static final String settingText58 = AppHolder.getInstance().getConfig().getSettingText58();

    public static final String settingText59 = AppHolder.getInstance().getConfig().getSettingText59();

    public static final String settingText60 = AppHolder.getInstance().getConfig().getSettingText60();

    public static final String settingText61 = AppHolder.getInstance().getConfig().getSettingText61();

    public static final String settingText62 = AppHolder.getInstance().getConfig().getSettingText62();

    public static final String settingText63 = AppHolder.getInstance().getConfig().getSettingText63();

    public static final String settingText64 = AppHolder.getInstance().getConfig().getSettingText64();

    public static final String settingText65 = AppHolder.getInstance().getConfig().getSettingText65();

    public static final int settingNumber03 = AppHolder.getInstance().getConfig().getSettingNumber03();

    public static final String settingText66 = AppHolder.getInstance().getConfig().getSettingText66();

    /**
     * A static nested class is initialized on its own: its two config reads run the first time
     * extraText or extraNumber is touched, not when the outer class initializes, and touching them
     * does not initialize the outer class either.
     */
    public static class NamedConstants {
        /**
         * Because this read is deferred, it can see config set up after the outer class was
         * initialized, but it is still frozen at its first access.
         */
        public static final String extraText = AppHolder.getInstance().getConfig().getExtraText();
        public static final int extraNumber = AppHolder.getInstance().getConfig().getExtraNumber();
    }
}
