/*
 * Holds the AppsFlyer key, which stays null until initAppsFlyer is called; with a null key
 * SdkCompat.init leaves AppsFlyer unstarted.
 */
package com.lansaren.opensdk.core;

/**
 * Collects the keys that SdkCompat.init starts the SDK's services with.
 */
public class InitializerBuilderImpl {
    private String appsFlyerKey;

    public void initAppsFlyer(String appsFlyerKey) {
        this.appsFlyerKey = appsFlyerKey;
    }

    public String getAppsFlyerKey() {
        return appsFlyerKey;
    }
}
