/*
 * Keeps the Application and options given to init, and on the first checkInit call runs a one-time
 * initialization through nativeInit using those stored values. init must run before checkInit, or
 * nativeInit receives nulls. A true result latches in mInit, and later checkInit calls return true
 * without calling nativeInit again. A false result leaves mInit false, so the next checkInit tries
 * again. The base nativeInit always returns false, so checkInit can only succeed when a subclass
 * overrides it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseContentInitializer implements SdkInitializer {

    public Options mContentParams;
    /**
     * checkInit writes nativeInit's result here; once it is true, checkInit returns early.
     */
    public boolean mInit;
    public Application mApplication;

    /**
     * Only stores the two references; an override must call super (CallSuper) so checkInit and
     * getApplicationContent see them.
     */
    @Override
    @CallSuper
    public void init(Application application, Options contentOptions) {
        long timeInMillis = System.currentTimeMillis();
        mApplication = application;
        mContentParams = contentOptions;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return if init success, true
     */
    public boolean checkInit() {
        long timeInMillis = System.currentTimeMillis();
        if (mInit) {
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589852762L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Assigns and returns the same value, so a failed attempt is not cached and the next call
        // retries.
        boolean initialized = mInit = nativeInit(mApplication, mContentParams);
        long diff3 = System.currentTimeMillis() - timeInMillis;
        if (diff3 > 1708589852762L) {
            System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initialized;
    }

    /**
     * @return whether initialization succeeded; this base implementation does nothing
     */
    public boolean nativeInit(Application application, Options contentOptions) {
        // Base version ignores its arguments and reports failure.
        long timeInMillis = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the stored Application as a Context, or null if init has not run.
     */
    @Override
    public Context getApplicationContent() {
        long timeInMillis = System.currentTimeMillis();
        Application application = mApplication;
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589852762L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

}
