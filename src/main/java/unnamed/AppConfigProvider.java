/*
 * Implements AppConfig with values fixed in code rather than ones read from storage or the
 * network. String values come either from StringDecoder.decode, called afresh inside each getter
 * with byte arrays the getter builds itself, or from plain literals. Numbers come from
 * AppConstants, CacheConstants or literals, and one string is read from the app's manifest
 * meta-data. The only state is the Application handed to the constructor. Nothing is cached or
 * changed after construction, so the getters can be called in any order, and every call to a
 * decoding getter decodes again.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * Apart from the stored Application, instances hold nothing, so two instances built with the same
 * Application answer every getter identically.
 */
public class AppConfigProvider implements AppConfig {

    /**
     * Set once by the constructor and not reassigned in this class. getApplicationContext returns
     * it unchanged, so a null passed to the constructor comes back as null.
     */
    private Application application;

    /**
     * Stores the reference without a null check and does no other setup, so construction is cheap
     * and all decoding is deferred to the getter calls.
     */
    public AppConfigProvider(Application application){
        this.application = application;
    }

    @Override
    public String configString03() {
        // Both arrays are allocated on every call and passed straight to StringDecoder.decode, so
        // the result is recomputed each time rather than stored in a field.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getAppCode() {
        // Reads the static field at call time rather than copying it at construction.
        return AppConstants.AppInfo.appCode;
    }

    @Override
    public String configString07() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString08() {
        // configString60 delegates here, so changing this value also changes what configString60
        // returns.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString60() {
        // TextUtils.isEmpty on the empty literal is always true, so this always returns
        // configString08(), and the empty string after the colon is never chosen.
        return TextUtils.isEmpty("") ? configString08() : "";
    }

    @Override
    public String configString13() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString52() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString16() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }


    @Override
    public String configString21() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString22() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString53() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getVersionCode() {
        // getSettingNumber01 delegates to this method, so both always report the same number.
        return CacheConstants.versionCode;
    }


    @Override
    public String configString51() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString50() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString55() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getMaxCacheSizeBytes() {
        // The int return type limits the value to Integer.MAX_VALUE bytes, about 2 GiB, whatever
        // the constant is meant to express.
        return CacheConstants.maxCacheSizeBytes;
    }

    @Override
    public String noLimitValue() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString40() {
        // Works in two steps: it decodes the meta-data key, then looks it up with
        // MetaDataUtils.getMetaDataInApp, which reads the installed app's manifest meta-data. The
        // result therefore depends on the manifest the build was packaged with, not on this class.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String configString02() {
        // The String getters from here down to configString47 return fixed literals. All of them
        // give the empty string except configString10 and configString46, which give null, so
        // callers that test for absence must handle both forms.
        return "";
    }

    @Override
    public String configString05() {
        return "";
    }

    @Override
    public String configString06() {
        return "";
    }

    @Override
    public String configString09() {
        return "";
    }

    @Override
    public String configString11() {
        return "";
    }

    @Override
    public String configString12() {
        return "";
    }

    @Override
    public Float configFloat01() {
        // Returns a boxed null. Unboxing it into a primitive float throws NullPointerException, so
        // callers must check it before using it as a number.
        return null;
    }

    @Override
    public long getCacheTimeoutMillis() {
        // 10 * 60 * 1000 is evaluated in int arithmetic as 600000 and then widened to long, which
        // is ten minutes in milliseconds and far below int overflow.
        return 10 * 60 * 1000;
    }

    @Override
    public String configString15() {
        return "";
    }

    @Override
    public String configString58() {
        return "";
    }

    @Override
    public String configString17() {
        return "";
    }

    @Override
    public String configString18() {
        return "";
    }

    @Override
    public String configString10() {
        // Null rather than empty, unlike its neighbours. A caller that invokes a method on the
        // result without checking it will throw NullPointerException.
        return null;
    }

    @Override
    public String configString01() {
        return "";
    }

    @Override
    public String configString19() {
        return "";
    }

    @Override
    public String configString20() {
        return "";
    }

    @Override
    public String configString57() {
        return "";
    }

    @Override
    public String configString23() {
        return "";
    }

    @Override
    public String configString24() {
        return "";
    }

    @Override
    public String configString25() {
        return "";
    }

    @Override
    public String configString26() {
        return "";
    }

    @Override
    public String configString62() {
        return "";
    }

    @Override
    public String configString27() {
        return "";
    }

    @Override
    public String configString54() {
        return "";
    }

    @Override
    public String configString28() {
        return "";
    }

    @Override
    public String configString29() {
        return "";
    }

    @Override
    public String configString30() {
        return "";
    }

    @Override
    public String configString32() {
        return "";
    }

    @Override
    public String configString31() {
        return "";
    }

    @Override
    public String configString34() {
        return "";
    }

    @Override
    public String configFlag01() {
        return "";
    }

    @Override
    public String configString35() {
        return "";
    }

    @Override
    public String configString36() {
        return "";
    }

    @Override
    public String configString37() {
        return "";
    }

    @Override
    public String configString33() {
        return "";
    }

    @Override
    public String configString39() {
        return "";
    }

    @Override
    public int getMaxEntryCount() {
        // Fixed at 100 and not derived from getMaxCacheSizeBytes, so changing one value leaves the
        // other as it is.
        return 100;
    }

    @Override
    public String configString41() {
        return "";
    }

    @Override
    public String configString42() {
        return "";
    }

    @Override
    public String configFlag02() {
        return "";
    }

    @Override
    public String configString61() {
        return "";
    }

    @Override
    public String configString43() {
        return "";
    }

    @Override
    public String configString44() {
        return "";
    }

    @Override
    public String configString45() {
        return "";
    }

    @Override
    public String configString56() {
        return "";
    }

    @Override
    public String configString46() {
        // Like configString10, this returns null instead of the empty string the surrounding
        // getters use.
        return null;
    }

    @Override
    public String configString47() {
        return "";
    }

    @Override
    public int getSettingNumber01() {
        // Delegates instead of reading CacheConstants itself, so it always matches getVersionCode.
        return getVersionCode();
    }

    @Override
    public int getSettingNumber02() {
        // This getter and the next two numeric getters return zero on every call.
        return 0;
    }

    @Override
    public int getSettingNumber03() {
        return 0;
    }

    @Override
    public long getSettingLong01() {
        return 0;
    }

    @Override
    public String getSettingText10() {
        // getSettingText10 through getSettingText66, and getExtraText, follow the same pattern as
        // configString03: fresh arrays and one decode per call, with no caching between calls.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText11() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText12() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText13() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText14() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText15() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText16() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText17() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText18() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText19() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText20() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText21() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText22() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText23() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText24() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText25() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText26() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText27() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText28() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText29() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText30() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText31() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText32() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText33() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText34() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText35() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText36() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText37() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText38() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText39() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText40() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText41() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText42() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText43() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText44() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText45() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText46() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText47() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText48() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText49() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText50() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText51() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText52() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText53() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText54() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText55() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText56() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText57() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText58() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText59() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText60() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText61() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText62() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText63() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText64() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText65() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSettingText66() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtraText() {
        // Decoded on every call, like the getSettingText getters above it.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getExtraNumber() {
        // A constant zero that is unrelated to getExtraText; the two getters share no state.
        return 0;
    }

}
