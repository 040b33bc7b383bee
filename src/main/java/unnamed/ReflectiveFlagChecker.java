/*
 * Reads a boolean flag through reflection: it loads a class by decoded name, calls a static
 * no-argument method to get an instance, then calls a second no-argument method on it. Any
 * Throwable, an SDK level below Lollipop, or a non-Boolean result gives false.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectiveFlagChecker {
    public static boolean isReflectiveFlagSet() {
        try{
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (instanceMethod == null) {
                return false;
            }
            // invoke(null) needs a static method; since setAccessible is never called, a
            // non-public method throws here and the result is false.
            Object obj = instanceMethod.invoke(null);
            if (obj == null) {
                return false;
            }
            Method flagMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (flagMethod == null) {
                return false;
            }
            Object flagValue = flagMethod.invoke(obj);

            if(flagValue instanceof Boolean){
                return (boolean)flagValue;
            }
        }catch (Throwable t){
            if(DebugConfig.isDebug()){
                t.printStackTrace();
            }
        }
        return false;
    }
}
