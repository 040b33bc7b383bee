package unnamed;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The preference files of PreferenceHelper and LocalStore2. Their keys are hidden strings, which decode to nothing
 * (StringDecoder), so the values of a file share one key: a value read as another type than the last one written
 * there gives the caller's default, as the MMKV store does, instead of ending the program's start.
 */
final class SharedKeyPreferences implements SharedPreferences {
    private final SharedPreferences prefs;

    SharedKeyPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(String key, Class<T> type, T defValue) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? (T) value : defValue;
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return read(key, String.class, defValue); }
    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return read(key, Set.class, defValues); }
    @Override public int getInt(String key, int defValue) { return read(key, Integer.class, defValue); }
    @Override public long getLong(String key, long defValue) { return read(key, Long.class, defValue); }
    @Override public float getFloat(String key, float defValue) { return read(key, Float.class, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return read(key, Boolean.class, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return prefs.edit(); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.unregisterOnSharedPreferenceChangeListener(listener); }
}
