/*
 * Holds an Application set from outside, and exposes it and its application context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 由 ModuleRegistry 创建并持有 Application 的模块
 */
public interface BaseConfigSource {

    Application getApplication();

    Context getApplicationContext();

    void setApplication(Application application);
}
