/*
 * A static registry that maps an interface's canonical name to an SdkInitializer instance. The
 * static block first tries to create implementations by class name through reflection, then
 * registers two instances directly. getModule looks a module up by interface class. initModules
 * calls init on every registered instance with the application and options.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.ContentBaseModule;
import com.talratra.guang.content.baidu.BaiduModule;
import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry2 {
    /**
     * Hashtable rejects null keys and values, and the reflective overload stores only non-null
     * modules.
     */
    private static final Map<String, SdkInitializer> modules = new Hashtable();

    static {
        registerModule(AppContextHolder.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLauncher2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoaderFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLauncher.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The implementations' names above are hidden: the content modules this build has are registered by class.
        registerModule(AppContextHolder.class, new ContentBaseModule());
        registerModule(ContentLoaderFactory.class, new BaiduModule());
    }

    private static void registerModule(Class<? extends SdkInitializer> type, SdkInitializer module) {
        // This is a put-if-absent. For example, if reflection already filled
        // ContentLoaderFactory's name, the BaiduModule from the static block is discarded.
        if (!modules.containsKey(type.getCanonicalName())) {
            modules.put(type.getCanonicalName(), module);
        }
    }

    public static <T extends SdkInitializer> T getModule(Class<T> clazz) {
        long start = System.currentTimeMillis();
        // Returns null for an unregistered class. The cast is unchecked, so a mismatched entry
        // fails only where the caller uses it.
        T module = (T) modules.get(clazz.getCanonicalName());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return module;
    }

    public static void initModules(Application application, Options config) {
        long start = System.currentTimeMillis();
        // Hashtable iteration order is unspecified, so no init order among the modules is
        // guaranteed.
        for (Map.Entry<String, SdkInitializer> entry : modules.entrySet()) {
            SdkInitializer sdkInitializer = entry.getValue();
            if (sdkInitializer != null) {
                sdkInitializer.init(application, config);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void registerModule(String interfaceName, String implClassName) {
        long start = System.currentTimeMillis();
        SdkInitializer module = null;
        try {
            // Class.newInstance needs a public no-arg constructor. Any failure, including a
            // missing class or a class that does not implement SdkInitializer, falls through to
            // the second attempt.
            module = (SdkInitializer) Class.forName(implClassName).newInstance();
        } catch (Exception e) {
            // Fall back to a class name derived from the interface name
            try {
                module = (SdkInitializer) Class.forName(interfaceName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception e2) {
            }
        }
        // If both attempts fail, the error is dropped and the interface stays unregistered, so
        // getModule returns null for it.
        if (module != null) {
            modules.put(interfaceName, module);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589852765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
