package com.syvetor.main;

import android.app.Application;

/** The program's Application: the start of everything the parts need. */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
