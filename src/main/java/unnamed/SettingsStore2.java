/*
 * Keeps settings as strings in a properties file, loaded lazily into one Properties held by the
 * singleton. Reads reuse that cached copy, except getPropertyFromFile, which rereads the file
 * first. Each put saves the whole set. The get and put methods share the instance lock.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** The debug settings kept in a properties file in the app's files dir (debug panel switches, test values). */
public class SettingsStore2 {
    private static final String FILE_NAME = "settings.properties";
    private static final SettingsStore2 INSTANCE = new SettingsStore2();

    private Properties properties;

    public static SettingsStore2 getInstance() {
        return INSTANCE;
    }

    public synchronized String getProperty(String key, String defaultValue) {
        if (properties == null) {
            properties = load();
        }
        return properties.getProperty(key, defaultValue);
    }

    public synchronized String getPropertyFromFile(String key, String defaultValue) {
        // Rereads the file, so edits made to it outside this instance show up.
        properties = load();
        return properties.getProperty(key, defaultValue);
    }

    public synchronized void putProperty(String key, String value) {
        if (properties == null) {
            properties = load();
        }
        properties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file())) {
            properties.store(out, null);
        } catch (IOException e) {
            // A failed save is only printed; the value stays set in memory until the next reload.
            e.printStackTrace();
        }
    }

    private static Properties load() {
        Properties loaded = new Properties();
        File file = file();
        // With no file yet, the set is empty and every read falls back to its default.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                loaded.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return loaded;
    }

    private static File file() {
        return new File(Utils.getApp().getFilesDir(), FILE_NAME);
    }
}
