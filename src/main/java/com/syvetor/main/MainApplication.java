package com.syvetor.main;

import android.app.Application;

import unnamed.AppContext2;
import unnamed.AppContextHolder2;

/** The program's Application: the start of everything the parts need. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext2.setApplication(this);
        AppContextHolder2.setApplication(this);
    }
}
