/*
 * Wraps Android SharedPreferences files behind getters that fall back to defaults and setters that
 * stage changes. open builds a new helper on each call, wraps the named file in
 * SharedKeyPreferences and creates one editor up front. Put methods only stage changes on that
 * editor; commit2 writes them synchronously and applyEditor writes them on a background thread.
 * clearAll wipes three preference files, the MmkvManager store and WebView storage.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebStorage;

import java.util.Map;
import java.util.Set;

public final class PreferenceHelper {

  /**
   * Lazily built shared helper for getInstance; volatile makes the double-checked locking publish
   * a fully built object.
   */
  private static volatile PreferenceHelper instance;
  /**
   * Created once in open and reused, so staged puts build up across calls until a commit writes
   * them.
   */
  private SharedPreferences.Editor editor;
  private SharedPreferences prefs;

  private PreferenceHelper() {
  }

  public static PreferenceHelper getAppPrefs(Context context) {
    return open(context, StringDecoder
        .decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
  }

  public static PreferenceHelper getUserPrefs(Context context) {
    return open(context, StringDecoder
        .decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
  }

  public static void clearAll(Context context) {
    // Each getter opens a new helper, and clear2 commits synchronously, so each file is cleared
    // before the next one.
    getSettingsPrefs(context).clear2();
    getSessionPrefs(context).clear2();
    getAppPrefs(context).clear2();
    MmkvManager.getInstance().clear();
    clearWebStorage();
  }

  public static PreferenceHelper getSettingsPrefs(Context context) {
    return open(context, StringDecoder
        .decode(new byte[]{}, new byte[]{}),
        Context.MODE_PRIVATE);
  }

  private static void clearWebStorage() {
    WebStorage.getInstance().deleteAllData();
  }

  public static void clearAllPrefs() {
    getAppPrefs(AppHelper.getApplication());
    getSettingsPrefs(AppHelper.getApplication());
    getSessionPrefs(AppHelper.getApplication());
  }

  public static PreferenceHelper getSessionPrefs(Context context) {
    return open(context, StringDecoder
        .decode(new byte[]{}, new byte[]{}),
        Context.MODE_PRIVATE);
  }

  /**
   * commit blocks on disk I/O, so it runs on BackgroundExecutor; its boolean result is dropped and
   * a failed write is not reported.
   */
  private static void commitAsync(
      final SharedPreferences.Editor editor) {

    BackgroundExecutor.executeOnBackground(
        new Runnable() {
          @Override
          public void run() {
            editor.commit();
          }
        });
  }

  /**
   * Returns null when context is null or opening throws, and the static getters pass that null on
   * to their callers.
   */
  public static PreferenceHelper open(Context context, String path, int mode) {
    if (context != null) {
      try {
        PreferenceHelper preferenceHelper=new PreferenceHelper();
        preferenceHelper.prefs = new SharedKeyPreferences(context.getSharedPreferences(path, mode));
        preferenceHelper.editor = preferenceHelper.prefs.edit();
        return preferenceHelper;
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

  public static PreferenceHelper getInstance(Context context) {
    if(instance == null){
      synchronized (PreferenceHelper.class){
        // The second check inside the lock stops two threads that both saw null from each opening
        // a helper; if open returned null, the next call tries again.
        if(instance == null){
          instance =
              open(context, StringDecoder
                  .decode(new byte[]{}, new byte[]{}),
                  Context.MODE_PRIVATE);
        }
      }
    }
    return instance;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void putStringSet(String key, Set<String> val) {
    if (editor != null) {
      editor.putStringSet(key, val);
    }
  }

  public Map<String, ?> getAll() {
    return prefs.getAll();
  }

  public void putString(String key, String val) {
    if (editor != null) {
      editor.putString(key, val);
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public Set<String> getStringSet(String key, Set<String> defVal) {

    if (prefs != null) {
      return prefs.getStringSet(key, defVal);
    }
    return defVal;
  }

  public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  public void putInt(String key, int val) {
    if (editor != null) {
      editor.putInt(key, val);
    }
  }

  public long getLong(String key, long def) {
    if (prefs != null) {
      return prefs.getLong(key, def);
    }
    return def;
  }

  /**
   * Staged values are written only when the background commit runs; use commit2 when the caller
   * needs them stored before it continues.
   */
  public void applyEditor() {
    if (editor != null) {
      commitAsync(editor);
    }
  }

  public void remove2(String key) {
    // Uses a separate editor and commits at once; changes staged on the shared editor stay
    // pending.
    prefs.edit().remove(key).commit();
  }

  public void putLong(String key, long val) {
    if (editor != null) {
      editor.putLong(key, val);
    }
  }

  public void putFloat(String key, float val) {
    if (editor != null) {
      editor.putFloat(key, val);
    }
  }

  public void putBoolean(String key, boolean val) {
    if (editor != null) {
      editor.putBoolean(key, val);
    }
  }

  public float getFloat(String key, float def) {
    if (prefs != null) {
      return prefs.getFloat(key, def);
    }
    return def;
  }

  public boolean commit2() {
    if (editor != null) {
      return editor.commit();
    }
    return false;
  }

  public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    prefs.unregisterOnSharedPreferenceChangeListener(listener);
  }

  public boolean getBoolean(String key, boolean def) {
    if (prefs != null) {
      return prefs.getBoolean(key, def);
    }
    return def;
  }

  public String getString(String key, String def) {
    if (prefs != null) {
      return prefs.getString(key, def);
    }
    return def;
  }

  public int getInt(String key, int def) {
    if (prefs != null) {
      return prefs.getInt(key, def);
    }
    return def;
  }

  public void clear2() {
    if (editor != null) {
      // open always sets both fields, so helpers it returns take this branch; the else branch
      // covers a helper that has prefs but no editor.
      editor.clear().commit();
    } else if (prefs != null) {
      editor = prefs.edit();
      editor.clear().commit();
    }
  }

  @SuppressLint("CommitPrefEdits")
  public void ensureEditor() {
    // Does nothing when an editor already exists, so staged changes on it are kept.
    if (editor == null && prefs != null) {
      editor = prefs.edit();
    }
  }

  public boolean contains(String key) {
    // A null key returns false without querying the store.
    if (prefs != null && key != null) {
      return prefs.contains(key);
    }
    return false;
  }
}
