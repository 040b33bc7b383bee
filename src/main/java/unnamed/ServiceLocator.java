/*
 * Calls a type's public static no-argument getInstance() through reflection and caches the result
 * per class, so later calls for that class skip reflection.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out the host's service singletons by type (each type's own static {@code getInstance()}). */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> T getInstance(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                Method getter = type.getMethod("getInstance");
                service = getter.invoke(null);
            } catch (ReflectiveOperationException e) {
                // A missing or failing getInstance() gives null instead of an exception.
                return null;
            }
            // A null answer is not cached, so the next call tries again.
            if (service != null) {
                services.put(type, service);
            }
        }
        return type.cast(service);
    }
}
