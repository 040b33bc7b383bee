/*
 * Starts and stops a crash reporter according to a boolean in the default shared preferences.
 * start stores the context, registers this object as a change listener, and reads the flag, which
 * defaults to true. If the flag is on, initReporter configures the ReportBuilder singleton; if it
 * is off, start only logs. Later changes to that key either re-run initReporter or stop the
 * singleton. The report URI, interaction mode and extras come from public getters, and the URI is
 * built around getBasePath.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class ReportConfigListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PATH_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PATH_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SETTINGS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SOURCE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REPORT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VERSION_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DISABLE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PREF_KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until start runs; initReporter dereferences it, so start must come first.
     */
    private Context context = null;
    public SharedPreferences prefs = null;

    public String getBasePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Every setter runs before init so that init sees the full configuration. Each time the flag
     * turns back on, the same singleton is configured again.
     */
    private void initReporter() {
        Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReportBuilder builder = ReportBuilder.getInstance();
        builder.setReportUri(getReportUri());
        builder.setInteractionMode(getInteractionMode());
        builder.setExtras(getExtras());
        builder.setContext(this.context.getApplicationContext());
        builder.init();
    }

    public void start(Context context) {
        this.context = context;
        // Preferences come from the application context, so the same default file is used
        // whichever context is passed in.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        // getBoolean throws if the key holds a value that isn't a boolean, and enabled then stays
        // false. So a wrongly typed value disables reporting, while an absent key enables it.
        boolean enabled = false;
        try {
            enabled = this.prefs.getBoolean(PREF_KEY_ENABLED, true);
        } catch (Exception e) {
        }
        if (enabled) {
            initReporter();
        } else {
            Logger2.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * The URI is built from a decoded prefix, then getBasePath(), then a decoded suffix, so the
     * endpoint can be changed by changing getBasePath.
     */
    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getBasePath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the enable key is acted on. The value is re-read from this.prefs, not from the
        // sharedPreferences argument, and it follows the same default and exception rule as start.
        if (PREF_KEY_ENABLED.equals(key)) {
            boolean enabled = false;
            try {
                enabled = this.prefs.getBoolean(PREF_KEY_ENABLED, true);
            } catch (Exception e) {

            }
            if (enabled) {
                initReporter();
            } else {
                // Turning the flag off stops the singleton; turning it on again goes back through
                // initReporter.
                ReportBuilder.getInstance().stop();
            }
        }
    }
}
