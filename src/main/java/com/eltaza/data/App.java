/*
 * Starts crash collection as the application is created, before any activity runs.
 */
package com.eltaza.data;

import android.app.Application;

import com.eltaza.util.CrashCollector;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashCollector.getInstance().init(this);
    }
}
