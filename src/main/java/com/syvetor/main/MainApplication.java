package com.syvetor.main;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.blankj.utilcode.util.Utils;

import unnamed.AdInitParams;
import unnamed.AppBootstrap;
import unnamed.AppConfigProvider;
import unnamed.AppContext2;
import unnamed.AppContextHolder2;
import unnamed.AppHolder;
import unnamed.AppInitializer;
import unnamed.ClassAliasRegistrar;
import unnamed.ClassRegistrar;
import unnamed.ModuleRegistry;
import unnamed.ReportScheduler;

/** The program's Application: the start of everything the modules need. */
public class MainApplication extends Application {
    private static final String TAG = "MainApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this); // utilcodex (ActivityUtils ...), which its own provider starts where manifests are merged
        AppContext2.setApplication(this);
        AppContextHolder2.setApplication(this);
        AppHolder.getInstance().init(new AppConfigProvider(this));
        RouteTables.register(new ARouter$$Root$$arouterapi(), new ARouter$$Providers$$arouterapi());
        RouteTables.register(new ARouter$$Root$$app(), new ARouter$$Providers$$app());
        ARouter.init(this);
        step(() -> AppBootstrap.getInstance().onAppCreate());
        step(() -> AppBootstrap.getInstance().initWithLauncher(new AdInitParams()));
        step(ClassAliasRegistrar::registerAll);
        step(ClassRegistrar::registerAll);
        step(() -> ModuleRegistry.initAll(this));
        step(() -> new AppInitializer(this).onInit());
        step(ReportScheduler::start);
    }

    /**
     * Runs one step of the start. A step that a hidden string stops (a system service or key that decodes to nothing)
     * ends there, logged, and the start goes on with the next.
     */
    private static void step(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            Log.w(TAG, "start step stopped", e);
        }
    }
}
