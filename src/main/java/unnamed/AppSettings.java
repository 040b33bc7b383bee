/*
 * Holds the app's persisted and in-memory settings behind one lazily created singleton, spread
 * over four stores: the PreferenceHelper settings preferences, an MMKV instance fetched from
 * MmkvManager under mmkvName, the SettingsStore2 property file, and a per-process HashMap. Every
 * accessor looks its store up again on each call and builds its key with StringDecoder.decode at
 * that moment, so no store handle is kept between calls. Most preference writers put a value and
 * then call commit2 at once. Agreement state merges an override from the ComponentManager
 * agreement service with stored flags, and setFlagAndNotify publishes changes as a sticky EventBus
 * event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AppSettings {
    /**
     * Marked volatile so a thread that sees a non-null reference outside the lock also sees the
     * fully constructed object.
     */
    private static volatile AppSettings instance;
    /**
     * Lives only as long as the process; values put here are gone after a restart and never reach
     * any persistent store.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * Names the MMKV instance shared by every MMKV-backed method here, including the static
     * counter helpers, which is why it is static.
     */
    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String intKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String boolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String defaultTrueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 双重校验锁
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each creating an instance.
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the number as text via String.valueOf, for example 42 becomes "42", so anything
     * reading it back must parse it.
     */
    public void saveIntSetting(int num){
        SettingsStore2.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(num));
    }

    public String readSettingString() {
        // Returns "" rather than null when the key is absent.
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public void setSettingString(String str) {
        PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }

    public boolean containsStoredKey() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int readStoredInt() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public int getVersionFlag() {
        // Falls back to AppConstants9.DEFAULT_VERSION_FLAG when nothing has been stored yet.
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConstants9.DEFAULT_VERSION_FLAG);
    }

    public void setStoredInt(int num) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
        // Written and committed in the same call, so the value is persisted before the method
        // returns control to the caller.
        settingsPrefs.commit2();
    }

    public String readStoredText() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public void setStoredString(String str) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        settingsPrefs.commit2();
    }

    public void setStoredText(String str) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        // Finishes with applyEditor instead of the commit2 call that the other preference setters
        // here use.
        settingsPrefs.applyEditor();
    }


    @Nullable
    public String getStoredNullableString() {
        // Uses null as the default so callers can tell an absent key from a stored empty string.
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }


    public boolean getStoredBoolean() {
        // Reads from the MMKV store, not the preferences, so it only reflects values written
        // through the MMKV setters.
        return MmkvManager.getInstance().getMmkv(mmkvName).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }



    public boolean readStoredFlag() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean readFlagDefaultTrue() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean resolveAgreement() {
        // A non-null override from the agreement service decides the result outright; the stored
        // flags are consulted only when it is null.
        Boolean flagEnabled = ComponentManager.Companion.getInstance().agreementService().getAgreementOverride();
        if (flagEnabled != null) {
            return flagEnabled;
        }

        boolean isRead = readStoredFlag();

        // When the first stored flag is false the answer is false without reading the second flag;
        // when true, the second flag decides and defaults to true if absent.
        if (isRead) {
            boolean storedFlag = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            // 解码结果未使用
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + storedFlag;
            return storedFlag;
        } else {

            // 解码结果未使用
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            return false;
        }
    }

    public void saveFlag(boolean z) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        settingsPrefs.commit2();
    }

    public void saveFlagSetting(boolean flag) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        settingsPrefs.commit2();
    }

    public int getStoredIntOrDefault() {
        String propertyFileDate = SettingsStore2.getInstance().getPropertyFromFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Integer.parseInt throws NumberFormatException if the property text is not a whole
        // number; no fallback is applied for that case.
        int num = Integer.parseInt(propertyFileDate);
        // A stored 0 is treated as unset and replaced, so for example "0" yields
        // AppConstants9.settingNumber01 while "7" yields 7.
        if(num==0){
            num = AppConstants9.settingNumber01;
        }
        return num;
    }

    public boolean readFlagOff() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setCachedInt(int intValue) {
        this.memoryCache.put(intKey, intValue);
    }

    /**
     * Returns -1 when the key is missing, maps to null, or holds a non-Integer value (the cast
     * failure is caught), so -1 cannot be told apart from a real stored -1.
     */
    public int getCachedInt() {
        Object obj;
        if (this.memoryCache.containsKey(intKey) && (obj = this.memoryCache.get(intKey)) != null) {
            try {
                return ((Integer) obj).intValue();
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public boolean isExpiredByDate() {
        String string = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String format = DateFormatter.formatDate(new Date());
        // A missing stored date, or a failure to format today, counts as expired.
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(format)) {
            return true;
        }

        // Expired only past 55 days as DateFormatter.daysBetween counts them: 56 gives true, 55
        // gives false.
        return DateFormatter.daysBetween(format, string) > 55;
    }

    public void setStoredFlag(boolean z) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        settingsPrefs.commit2();
    }

    public void setStoredTrue() {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        settingsPrefs.commit2();
    }

    public void setCachedFlag(boolean z) {
        this.memoryCache.put(defaultTrueKey, z);
    }

    public boolean getCachedFlag() {
        // Defaults to false when the key has never been put into the memory cache.
        return this.memoryCache.containsKey(boolKey) ? ((Boolean) this.memoryCache.get(boolKey)).booleanValue() : false;
    }

    public boolean getCachedFlagDefaultTrue() {
        // Defaults to true when the key is absent, the opposite default from getCachedFlag.
        return this.memoryCache.containsKey(defaultTrueKey) ? ((Boolean) this.memoryCache.get(defaultTrueKey)).booleanValue() : true;
    }

    public static long getCounter() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        // Yields 0 both when the MMKV instance is unavailable and when the counter has never been
        // written.
        return mmkv != null ? mmkv.decodeLong(counterKey, 0L) : 0L;
    }

    public static void incrementCounter() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            // Reads the current value through getCounter and writes it back plus one, so starting
            // from nothing the first call stores 1; with no MMKV instance nothing is written.
            mmkv.encode(counterKey, getCounter() + 1);
        }
    }

    public static boolean isEvenDeviceIdSuffix(Context context) {
        String deviceIdentifier = DeviceInfoCollector.getDeviceIdentifier(context);
        if (TextUtils.isEmpty(deviceIdentifier)) {
            return false;
        }
        // Integer.valueOf here receives the last character's char code, not its digit value; for
        // digits the parity matches, so "…7" (code 55) gives false and "…4" (code 52) gives true.
        return Integer.valueOf(deviceIdentifier.charAt(deviceIdentifier.length() - 1)).intValue() % 2 == 0;
    }

    // 值为空或等于特定值时写入新的值
    public void clearStoredKey() {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        String string = settingsPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Only two cases write: an empty or missing value, and one equal to a specific decoded
        // value; any other stored string is left untouched.
        if (TextUtils.isEmpty(string)) {
            settingsPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            settingsPrefs.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(string)) {
            settingsPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            settingsPrefs.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public boolean isStoredFlagEnabled() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean readStoredFlagDefaultTrue() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean readStoredFlagDefaultFalse() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void saveMmkvText(String str) {
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }


    public String getStoredString() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        return mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getMmkvString() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        return mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String readMmkvString() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        return mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getStoredLong() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    public void setStoredLong(long j) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j);
        settingsPrefs.commit2();
    }

    public boolean isNotDefaultValue() {
        String string = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A missing key reads as "" and is compared like any other string against the decoded
        // value.
        if (!defaultValue.equals(string)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    public void storeBooleanValue(boolean bool) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), bool);
        settingsPrefs.commit2();
    }

    /**
     * Returns false every time, without reading any stored state.
     */
    public boolean isFeatureDisabled() {
        return false;
    }

    public boolean canUseFeature() {
        // True only when the preference key exists and resolveAgreement, override included, comes
        // out false.
        return getInstance().containsStoredKey() && !getInstance().resolveAgreement();
    }


    public void setFlagAndNotify(boolean b) {
        PreferenceHelper settingsPrefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        settingsPrefs.commit2();
        // Reads the flag back after commit2 so the event is posted only when the stored flag is
        // now true; the event carries the value passed in.
        if (readStoredFlag()) {
            // Posted as sticky so subscribers registering later still receive the latest change.
            EventBus.getDefault().postSticky(new AgreementChangedEvent(b));
        }
    }

    public void setMmkvFlag(boolean b) {
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    public void saveMmkvString(String b) {
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    public void saveMmkvStringCopy(String b){
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    /** The device ids sent with the device info (ApiClient2): the OAID as the OAID provider has it. */
    public String getOaid() {
        return DeviceInfoCollector.getOaid2(AppHelper.getApplication());
    }

    public String getVaid() {
        // Like the other id getters below, returns "" when nothing has been stored under its key.
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public String getAaid() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public String getCtId() {
        return PreferenceHelper.getSettingsPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }
}
