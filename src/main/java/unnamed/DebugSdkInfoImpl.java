/*
 * Answers an SDK information interface by forwarding each query to static accessors on
 * AppContext2, to the ad source list reloaded from AdPositionCache, or to the event and report
 * senders. Each method records a start time and, once its result is ready, prints the elapsed
 * milliseconds with a decoded label only if they exceed a fixed threshold. The returned value
 * never depends on that timing. getVersionCode and isDebug work together, since a debug build may
 * override the package's real version code with a configured number. getLogList and isLogEnabled
 * read the same cached config object on every call and log what they find.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class DebugSdkInfoImpl extends BaseApplicationHolder implements AdConfig5 {

    @Override
    public int getVersionCode() {
        // The start time is taken before any work so that each return path below, early or not,
        // measures the whole call.
        long startTime = System.currentTimeMillis();

        Context context = AppContext2.getContext();
        // Only debug builds consult the override string; in other builds the package's own version
        // code is always returned.
        if (isDebug()) {
            final String ext = SdkBridge.getConfigString();
            // A positive number wins: "12" returns 12, while "0" or "-3" fall through to the
            // package value. A null string skips the override, and a non-numeric string makes
            // Integer.parseInt throw NumberFormatException out of this method.
            if (ext != null && Integer.parseInt(ext) > 0) {
                // Parses the string a second time, because the first parse only served the
                // positive check.
                int configuredCode = Integer.parseInt(ext);

                long elapsed = System.currentTimeMillis() - startTime;
                // This early return needs its own timing check, as the one at the end of the
                // method is not reached from here.
                if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return configuredCode;
            }

        }

        // Fallback path: the version code of this app's own package, looked up through the shared
        // application context.
        int result = AppUtils3.getVersionCode(context, context.getPackageName());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public List<String> getLogList() {
        long startTime = System.currentTimeMillis();

        // Starts as null, so a missing config makes the method return null rather than an empty
        // list.
        List<String> result = null;
        // The list is reloaded on every call; nothing here caches it between calls.
        ConfigData adConfig = AdPositionCache.loadAdSourceList();
        if (adConfig == null) {
            Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            List<String> adSources = adConfig.adSources;
            Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + joinList(adSources));
            // Returns the list held by the loaded config object itself, not a new list built here.
            result = adSources;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Returning inside the else branch means the code after this block runs only when no
            // config was loaded.
            return result;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    /**
     * Builds one string: an opening text, then each element followed by a separator text, then a
     * closing text. For [a, b] the result is opening + a + sep + b + sep + closing, so a separator
     * also follows the last element. A null or empty list gives just the opening and closing
     * texts.
     */
    private String joinList(List<String> list) {
        long startTime = System.currentTimeMillis();

        StringBuilder b = new StringBuilder();
        b.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null && list.size() > 0) {
            for (String l : list) {
                b.append(l).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        b.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = b.toString();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getServerUrl() {
        long startTime = System.currentTimeMillis();

        // The server URL is a fixed decoded constant rather than a lookup, so it is the same on
        // every call.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public JSONObject getExtraInfo() {
        long startTime = System.currentTimeMillis();

        JSONObject result = AppContext2.getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getCountry() {
        long startTime = System.currentTimeMillis();

        // Dereferences getSdkConfig() without a null check, so this call requires the SDK config
        // to exist; isServiceMissing reports the case where it does not.
        String result = AppContext2.getSdkConfig().getCountry();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getLanguage() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getAppInfo().getLanguage();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getRegion() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getRegion();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();

        // Reads the same cached ad source config as getLogList, reloaded on each call.
        ConfigData debugConfig = AdPositionCache.loadAdSourceList();
        if (debugConfig == null) {
            Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Chooses one of two decoded texts for the log message depending on whether status
            // equals 1.
            String statusText = debugConfig.status == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + statusText);
        }

        // True only when a config was loaded and its status is exactly 1; a null config, status 0
        // or status 2 all give false.
        boolean result = !(debugConfig == null || debugConfig.status != 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public boolean isPrivacyAgreed() {
        long startTime = System.currentTimeMillis();

        boolean result = AppContext2.getSdkConfig().isPrivacyAgreed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public boolean isFirstLaunch() {
        long startTime = System.currentTimeMillis();

        boolean result = AppContext2.isFirstLaunch();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getExtraTag() {
        long startTime = System.currentTimeMillis();

        // Nothing is computed here, so the measured span covers only the clock reads; the tag is
        // always the empty string.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return "";
    }

    @Override
    public int getNetworkType() {
        long startTime = System.currentTimeMillis();

        int result = AppContext2.getNetworkTypeCode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getManufacturer() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getManufacturer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public void initPlatform(Context context, String data) {
        long startTime = System.currentTimeMillis();

        // Passes the context and data unchanged to ReportSender.dispatchPushMessage; no parsing or
        // checks happen here.
        ReportSender.dispatchPushMessage(context, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();

        boolean result = AppContext2.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();

        // Delegating to the superclass is what stores the application in the inherited holder;
        // overriding without this call would lose it.
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();

        // getVersionCode calls this too, so this value also decides whether a configured version
        // code override is allowed.
        boolean result = AppContext2.isDebugBuild();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();

        // Null-guarded: returns null when no SDK config exists instead of throwing as the
        // unguarded getters would.
        String result = AppContext2.getSdkConfig() != null ? AppContext2.getSdkConfig().getUserId() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getSessionId() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getSdkConfig().getSessionId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getPrimaryUrl() {
        // Returns null directly, with no lookup and no timing check.
        return null;
    }

    @Override
    public String getSecondaryUrl() {
        // Returns null directly, with no lookup and no timing check.
        return null;
    }

    @Override
    public boolean isCrashReportOn() {
        long startTime = System.currentTimeMillis();

        boolean result = AppContext2.isCrashReportOn();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getBuildType() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getBuildType();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public void reportEvent(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();

        // Forwards the event name and JSON payload unchanged to EventReporter2.
        EventReporter2.sendObject(eventName, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void reportConfig(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();

        // The payload carries a fixed decoded key plus two values copied out of the given JSON
        // object.
        ConfigPayload payload = new ConfigPayload();
        payload.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // optString returns an empty string for an absent key instead of null, so both fields are
        // always set; jsonObject itself must be non-null.
        String primaryValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String secondaryValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        payload.primary = primaryValue;
        payload.secondary = secondaryValue;
        // The upload happens before the timing check, so the measured span includes it.
        EventReporter2.uploadSerialized(payload);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getRomVersion() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getRomVersion();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getAppName() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getAppInfo().getAppName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();

        String result = AppContext2.getAppInfo().getAppVersion();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();

        // The device id is resolved against the shared app context on every call; nothing is
        // cached here.
        String result = AppContext2.resolveDeviceId(AppContext2.getContext());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public String getChannel() {
        long startTime = System.currentTimeMillis();

        // Null-guarded like getUserId, returning null when the SDK config is absent.
        String result = AppContext2.getSdkConfig() != null ? AppContext2.getSdkConfig().getChannel() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public Class<? extends EventProvider> getServiceClass() {
        long startTime = System.currentTimeMillis();

        // Requires a non-null SDK config, as the getter is called without a guard.
        Class<? extends EventProvider> result = AppContext2.getSdkConfig().getServiceClass();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public boolean isAutoUpload() {
        long startTime = System.currentTimeMillis();

        // Reads the agreement state from PrivacyPolicyManager, a different source from the SDK
        // config flag that isPrivacyAgreed returns.
        boolean result = PrivacyPolicyManager.getInstance().isAgreed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public boolean isServiceMissing() {
        long startTime = System.currentTimeMillis();

        // True exactly when getSdkConfig() returns null, which is the case where the unguarded
        // getters in this class would throw NullPointerException.
        boolean result = AppContext2.getSdkConfig() == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public int getSampleRate() {
        long startTime = System.currentTimeMillis();

        // Requires a non-null SDK config; the sample rate is returned as the config reports it,
        // with no range check here.
        int result = AppContext2.getSdkConfig().getSampleRate();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return result;
    }

    @Override
    public int getSDKVersionCode() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847513L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The SDK version code is the fixed literal 30014, unlike getVersionCode, which reads
        // configuration or the package.
        return 30014;
    }
}
