package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import unnamed.AppConfigProvider;
import unnamed.AppContext2;
import unnamed.AppContextHolder2;
import unnamed.AppHolder;

/** The program's Application: the start of everything the parts need. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext2.setApplication(this);
        AppContextHolder2.setApplication(this);
        AppHolder.getInstance().init(new AppConfigProvider(this));
        RouteTables.register(new ARouter$$Root$$arouterapi(), new ARouter$$Providers$$arouterapi());
        RouteTables.register(new ARouter$$Root$$app(), new ARouter$$Providers$$app());
        ARouter.init(this);
    }
}
