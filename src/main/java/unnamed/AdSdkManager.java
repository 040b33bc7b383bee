/*
 * Keeps one-time static setup for the ad SDK and serves the shared page-event listener afterwards.
 * A call to init returns early on a repeat call or when the application is not allowed. Otherwise
 * it sets the initialized flag, runs checkSupport, initializes the modules with the options,
 * switches logging, creates the listener and refreshes the content network controller, in that
 * order. getConfig reads the listener that init stored, so callers should run init first; before
 * that they get a no-op listener.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * Static-only holder: all state lives in the two static fields and is shared process-wide.
 */
public final class AdSdkManager {
    /**
     * Becomes true on the first init call that passes the app check, and nothing shown ever resets
     * it.
     */
    private static boolean initialized;
    /**
     * Null until init finishes its setup; getConfig checks for null rather than reading the
     * initialized flag.
     */
    private static PageEventListener config;

    private AdSdkManager() {
        // Throwing here stops instantiation, even through reflection.
        throw new RuntimeException(AdSdkManager.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each exit path prints the elapsed time since entry, but only when it exceeds the fixed
     * threshold. A null options object is accepted and turns logging off.
     */
    public static void init(Application context, Options options){
        long INIT_PRINTLN = System.currentTimeMillis();
        if (initialized) {
            AppLog2.logErrorDirect(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - INIT_PRINTLN;
            if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // This return leaves the flag false, so a later init call runs the app check again.
        if (!AppContext2.isAppAllowed(context)) {
            AppLog2.logErrorDirect(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - INIT_PRINTLN;
            if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The flag is set before the checks below, so a later init call takes the early return
        // even if checkSupport throws.
        initialized = true;
        // This runs before AppLog2.setEnabled below, so isEnabled inside checkSupport still
        // reflects the state before this init call.
        checkSupport();
        ModuleRegistry2.initModules(context, options);
        // With options null, or options.isEnabled() false, logging is disabled.
        AppLog2.setEnabled(null != options && options.isEnabled());
        // This replaces the value that getConfig returns. Until here getConfig hands out no-op
        // listeners.
        config = new AdDispatcher2();
        ContentNetworkController.update(context);
        long elapsed = System.currentTimeMillis() - INIT_PRINTLN;
        if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * All checks are skipped while logging is off. Otherwise it throws on the first failed
     * requirement, and the exception propagates out of init.
     */
    private static void checkSupport(){
        long CHECKSUPPORT_PRINTLN = System.currentTimeMillis();
        if (!AppLog2.isEnabled()) {
            long elapsed = System.currentTimeMillis() - CHECKSUPPORT_PRINTLN;
            if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // It throws only when both are false: off the main process and without the permission.
        if (!AppContext2.isOnMainProcess() && !AppContext2.isPermissionGranted()) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - CHECKSUPPORT_PRINTLN;
            if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw e;
        }
        // The dependent module must report at least version code 30001
        if (ModuleRegistry.getInstance(AdConfig5.class).getSDKVersionCode() < 30001) {
            // The error is logged before the exception is thrown, so the log records the cause
            // even if a caller catches the exception.
            AppLog2.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - CHECKSUPPORT_PRINTLN;
            if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw e;
        }
        long elapsed = System.currentTimeMillis() - CHECKSUPPORT_PRINTLN;
        if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @NonNull
    public static String getSdkVersion(){
        long GETSDKVERSION_PRINTLN = System.currentTimeMillis();
        // The version string is produced on each call and not cached.
        String version = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - GETSDKVERSION_PRINTLN;
        if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return version;
    }

    public static int getSdkVersionCode(){
        long GETSDKVERSIONCODE_PRINTLN = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - GETSDKVERSIONCODE_PRINTLN;
        if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A constant. Unlike the check in checkSupport, it does not read the registry.
        return 3001;
    }

    @NonNull
    public static PageEventListener getConfig(){
        long GETCONFIG_PRINTLN = System.currentTimeMillis();
        // Null here means init has not completed its setup, either because it was never called or
        // because it returned or threw early.
        if (null == config) {
            // Not initialized yet: hand out a no-op instance
            AppLog2.logErrorDirect(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each call in this state creates a new no-op instance, so callers should not compare
            // listeners by identity.
            PageEventListener fallback = new PageEventListener.NoOpListener();
            long elapsed = System.currentTimeMillis() - GETCONFIG_PRINTLN;
            if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fallback;
        }
        long elapsed = System.currentTimeMillis() - GETCONFIG_PRINTLN;
        if (elapsed > 1708589847792L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return config;
    }
}
