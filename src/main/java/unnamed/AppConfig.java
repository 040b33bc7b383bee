/*
 * Declares the app's settings as a flat set of getters with numbered names. The implementation
 * supplies every value, and nothing here gives a default. Most getters return String; a few return
 * int, long or a boxed Float. The one constant, versionName, is fixed when the interface is first
 * initialised.
 */
package unnamed;

import android.app.Application;

/** The app's own settings, installed by the Application into AppHolder (AppConfigProvider gives them). */
public interface AppConfig {
    /** The app's version name. */
    String versionName = BuildConfig.VERSION_NAME;

    String configString03();

    int getAppCode();

    String configString07();

    String configString08();

    String configString60();

    String configString13();

    String configString52();

    String configString16();

    /**
     * Typed as Application, so callers get the application object itself without a cast.
     */
    Application getApplicationContext();

    String configString21();

    String configString22();

    String configString53();

    int getVersionCode();

    String configString51();

    String configString50();

    String configString55();

    /**
     * An int, so the largest size it can express is Integer.MAX_VALUE bytes, about 2 GiB.
     */
    int getMaxCacheSizeBytes();

    String noLimitValue();

    String configString40();

    String configString02();

    String configString05();

    String configString06();

    String configString09();

    String configString11();

    String configString12();

    /**
     * A boxed Float, so an implementation may return null. Unboxing null throws
     * NullPointerException, so check it before using it as a float.
     */
    Float configFloat01();

    long getCacheTimeoutMillis();

    String configString15();

    String configString58();

    String configString17();

    String configString18();

    String configString10();

    String configString01();

    String configString19();

    String configString20();

    String configString57();

    String configString23();

    String configString24();

    String configString25();

    String configString26();

    String configString62();

    String configString27();

    String configString54();

    String configString28();

    String configString29();

    String configString30();

    String configString32();

    String configString31();

    String configString34();

    /**
     * configFlag01 and configFlag02 return String rather than boolean, so any parsing into a flag
     * is up to the caller.
     */
    String configFlag01();

    String configString35();

    String configString36();

    String configString37();

    String configString33();

    String configString39();

    /**
     * getMaxEntryCount and the numbered int and long settings below carry no range or unit here;
     * they hold whatever the implementation returns.
     */
    int getMaxEntryCount();

    String configString41();

    String configString42();

    String configFlag02();

    String configString61();

    String configString43();

    String configString44();

    String configString45();

    String configString56();

    String configString46();

    String configString47();

    int getSettingNumber01();

    int getSettingNumber02();

    int getSettingNumber03();

    long getSettingLong01();

    String getSettingText10();

    String getSettingText11();

    String getSettingText12();

    String getSettingText13();

    String getSettingText14();

    String getSettingText15();

    String getSettingText16();

    String getSettingText17();

    String getSettingText18();

    String getSettingText19();

    String getSettingText20();

    String getSettingText21();

    String getSettingText22();

    String getSettingText23();

    String getSettingText24();

    String getSettingText25();

    String getSettingText26();

    String getSettingText27();

    String getSettingText28();

    String getSettingText29();

    String getSettingText30();

    String getSettingText31();

    String getSettingText32();

    String getSettingText33();

    String getSettingText34();

    String getSettingText35();

    String getSettingText36();

    String getSettingText37();

    String getSettingText38();

    String getSettingText39();

    String getSettingText40();

    String getSettingText41();

    String getSettingText42();

    String getSettingText43();

    String getSettingText44();

    String getSettingText45();

    String getSettingText46();

    String getSettingText47();

    String getSettingText48();

    String getSettingText49();

    String getSettingText50();

    String getSettingText51();

    String getSettingText52();

    String getSettingText53();

    String getSettingText54();

    String getSettingText55();

    String getSettingText56();

    String getSettingText57();

    String getSettingText58();

    String getSettingText59();

    String getSettingText60();

    String getSettingText61();

    String getSettingText62();

    String getSettingText63();

    String getSettingText64();

    String getSettingText65();

    String getSettingText66();

    String getExtraText();

    int getExtraNumber();
}
