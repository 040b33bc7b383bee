/*
 * A process-wide singleton that implements SettingsStore by mixing an in-memory flag map with two
 * preference stores reached through PreferenceHelper. The active flag lives only in the map. Key
 * sets are saved to session preferences, while the token set, the recorded timestamp and the
 * stored-key lookup use settings preferences. Every write calls applyEditor after its put.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PrefsPromptRecordStore implements SettingsStore {

    /**
     * Never persisted, so a value given to setActive does not outlive the process.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    private PrefsPromptRecordStore() {
    }

    public static PrefsPromptRecordStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Falls back to the default when the key is absent or mapped to null, so isActive returns true
     * until setActive is first called.
     */
    private boolean getFlag(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        }

        if (flags.get(key) == null) {
            return defaultValue;
        }

        return flags.get(key);
    }

    @Override
    public boolean isActive() {
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public int removeKeys(Set<String> keys) {
        // The caller's set is changed in place: entries also found in the session set are removed,
        // and the remaining count is returned. For example, keys {a,b,c} with stored {b} leaves
        // {a,c} and returns 2. Null input returns 0.
        Set<String> registered = PreferenceHelper.getSessionPrefs(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (keys != null) {
            keys.removeAll(registered);
            return keys.size();
        }
        return 0;
    }

    @Override
    public String getToken() {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        return prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void setToken(String token) {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());

        Set<String> set = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Adding a token already in the set leaves the set unchanged.
        set.add(token);

        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefs.applyEditor();
    }

    @Override
    public void saveKeys(Set<String> keys) {
        if (keys == null) {
            return;
        }
        PreferenceHelper prefs = PreferenceHelper.getSessionPrefs(AppHelper.getApplication());
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
        prefs.applyEditor();
    }

    @Override
    public void clearAll() {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        // Removes nothing; it stores the current server time as a formatted date-time string.
        Date d = new Date(TimeSync.getServerTime());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatter.format(d, DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.applyEditor();
    }

    @Override
    public boolean isKeyStored(String key) {
        PreferenceHelper prefs = PreferenceHelper.getSettingsPrefs(AppHelper.getApplication());
        Set<String> keys = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Reads settings preferences, not the session set that saveKeys writes.
        return keys.contains(key);
    }

    @Override
    public void setActive(boolean active) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), active);
    }

    public static class InstanceHolder {
        /**
         * Created once, when the holder class is first initialized on the first getInstance call.
         */
        private static final PrefsPromptRecordStore instance = new PrefsPromptRecordStore();

        private InstanceHolder() {
        }

        public static PrefsPromptRecordStore getInstance() {
            return instance;
        }
    }
}
