package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SdkBridge {
    public static int readVersion() {
        long startTime = System.currentTimeMillis();
        try {
            String verStr = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (verStr != null) {
                return Integer.parseInt(verStr);
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847473L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return -1;
    }

    public static void launchWithActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> bridgeClazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Constructor<?> constructor = bridgeClazz.getDeclaredConstructor(Activity.class);
            Object bridgeInstance = constructor.newInstance(activity);
            Method initMethod = bridgeClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            initMethod.setAccessible(true);
            initMethod.invoke(bridgeInstance);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847473L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getConfigString() {
        long startTime = System.currentTimeMillis();
        try {
            return invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847473L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> sdkClazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getLogConfigsMethod = sdkClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getLogConfigsMethod.setAccessible(true);
            return (LogConfigE[]) getLogConfigsMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847473L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    public static void attachApplication(Application app) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> bridgeClazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getInstanceMethod = bridgeClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getInstanceMethod.setAccessible(true);
            Object instance = getInstanceMethod.invoke(null, new Object[0]);
            Method attachMethod = bridgeClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            attachMethod.setAccessible(true);
            attachMethod.invoke(instance, app);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847473L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reflectively calls a (String, String) -> String method on a singleton; null on any failure.
    private static String invokeStringMethod(String key, String defaultValue) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> managerClazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getInstanceMethod = managerClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object instance = getInstanceMethod.invoke(null, new Object[0]);
            Method targetMethod = managerClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            targetMethod.setAccessible(true);
            return (String) targetMethod.invoke(instance, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1708589847473L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
