/*
 * Keeps a registry of named BaseConfigSource classes and builds one instance of each. register
 * records a name and a class. initAll creates each registered class through its no-argument
 * constructor, gives it the application and stores it under the same name. getInstance looks an
 * instance up by a class's canonical name. register must therefore run before initAll, and names
 * must be canonical class names for lookups to succeed.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {
    private static final Map<String, Class<?>> classRegistry = new HashMap<>();
    private static final Map<String, BaseConfigSource> instanceMap = new HashMap<>();

    public static void initAll(Application application) {
        long startTime = System.currentTimeMillis();
        // Once any instance exists, later calls return at once, so classes registered after the
        // first successful initAll are never created.
        if (!instanceMap.isEmpty()) {
            long j = 1708589847965L;
            long processingTime = System.currentTimeMillis() - startTime;
            if (processingTime > j) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry : classRegistry.entrySet()) {
            String name = entry.getKey();
            Class<?> clazz = entry.getValue();
            BaseConfigSource instance = null;
            
            try {
                // This needs an accessible no-argument constructor. A constructor failure, or a
                // class that is not a BaseConfigSource, is logged and skipped.
                instance = (BaseConfigSource) clazz.newInstance();
            } catch (Exception e) {
                Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (instance != null) {
                instance.setApplication(application);
                instanceMap.put(name, instance);
            }
        }
        long processingTime2 = System.currentTimeMillis() - startTime;
        if (processingTime2 > 1708589847965L) {
            System.out.println(processingTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void register(String name, Class<?> clazz) {
        long startTime = System.currentTimeMillis();
        // Registering a name again replaces the earlier class, since put overwrites.
        classRegistry.put(name, clazz);
        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1708589847965L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public static <T extends BaseConfigSource> T getInstance(Class<T> clazz) {
        long startTime = System.currentTimeMillis();
        // The lookup returns null unless register used exactly this canonical name and initAll
        // created that instance.
        Object configSource = instanceMap.get(clazz.getCanonicalName());
        BaseConfigSource instance = configSource != null ? (BaseConfigSource) configSource : null;
        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1708589847965L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) instance;
    }
}
