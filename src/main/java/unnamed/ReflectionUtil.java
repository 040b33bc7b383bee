/*
 * Reads one field by reflection, returning null when the class is null or the lookup or read fails
 * in any way.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtil {
    /**
     * Only fields declared directly on clz are found, not inherited ones; setAccessible lets
     * private fields be read, and instance may be null for a static field. A null result cannot
     * tell a failure from a field that holds null.
     */
    public static Object getFieldValue(Object instance, Class<?> clz, String field) {
        long f = System.currentTimeMillis();
        if (clz == null) {
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Object value;
        try {
            Field entity = clz.getDeclaredField(field);
            entity.setAccessible(true);
            value = entity.get(instance);
        } catch (Throwable ignore) {
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
