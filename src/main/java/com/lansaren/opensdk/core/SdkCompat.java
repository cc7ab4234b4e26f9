/*
 * Keeps the application for EventHelper and starts AppsFlyer when the builder holds a key.
 */
package com.lansaren.opensdk.core;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

/**
 * Keeps the application and starts the services that the builder names.
 */
public class SdkCompat {
    private static SdkCompat instance;
    private Application application;

    public static SdkCompat getInstance() {
        if (instance == null) {
            instance = new SdkCompat();
        }
        return instance;
    }

    /**
     * The application is stored before the key check, so EventHelper has it even when AppsFlyer is
     * not started.
     */
    public void init(Application application, InitializerBuilderImpl builder) {
        this.application = application;
        String appsFlyerKey = builder.getAppsFlyerKey();
        if (appsFlyerKey != null) {
            // AppsFlyer is given the key in init before start; the null argument registers no
            // conversion listener.
            AppsFlyerLib.getInstance().init(appsFlyerKey, null, application);
            AppsFlyerLib.getInstance().start(application);
        }
    }

    public Application getApplication() {
        return application;
    }
}
