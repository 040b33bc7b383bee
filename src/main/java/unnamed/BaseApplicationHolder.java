/*
 * Stores an Application in a public field and returns it through the BaseConfigSource getters,
 * which are final so subclasses can only change how it is set. Both getters return the same
 * object, with the Application also serving as the Context. Until the field is assigned, both
 * return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

/**
 * 持有 Application 的基础实现
 */
public abstract class BaseApplicationHolder implements BaseConfigSource {

    /**
     * Public and non-final, so other code can assign it directly without going through
     * setApplication.
     */
    public Application application;

    @Override
    public final Application getApplication() {
        long start = System.currentTimeMillis();
        Application application = this.application;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847965L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long start = System.currentTimeMillis();
        Application application = this.application;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847965L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Subclasses that override this must call super, or the field is never stored and both getters
     * keep returning the old value.
     */
    @Override
    @CallSuper
    public void setApplication(Application application) {
        long start = System.currentTimeMillis();
        this.application = application;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847965L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
