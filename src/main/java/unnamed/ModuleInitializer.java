/*
 * Module entry point that creates a StrategyCacheImpl when the application is set, then forwards
 * initialization and config fetching to that delegate.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 将调用委托给 StrategyCacheImpl 的模块入口。
 */
public class ModuleInitializer extends BaseApplicationHolder implements AdConfig4 {

    private StrategyCacheImpl delegate;

    @Override
    public void setApplication(Application application) {
        super.setApplication(application);
        // The delegate exists only once setApplication has run, so initialize and fetchConfig
        // depend on that call coming first; each further call replaces the delegate with a new
        // one.
        this.delegate = new StrategyCacheImpl();
    }

    @Override
    public void initialize(Context context) {
        delegate.initialize(context);
    }

    @Override
    public void fetchConfig(SuccessCallback<Boolean> callback) {
        delegate.fetchConfig(callback);
    }
}
