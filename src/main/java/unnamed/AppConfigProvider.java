package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppConfigProvider implements AppConfig {

    private Application application;

    public AppConfigProvider(Application application){
        this.application = application;
    }

    @Override
    public String configString03() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getAppCode() {
        return AppConstants.AppInfo.appCode;
    }

    @Override
    public String configString07() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString08() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString60() {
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
        return CacheConstants.maxCacheSizeBytes;
    }

    @Override
    public String noLimitValue() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String configString40() {
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String configString02() {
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
        return null;
    }

    @Override
    public long getCacheTimeoutMillis() {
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
        return null;
    }

    @Override
    public String configString47() {
        return "";
    }

}
