// Stand-in for the AppsFlyer SDK (its real AAR needs com.miui.referrer, which no registry here
// serves, and reports to AppsFlyer's servers): each call is logged under the tag "AppsFlyer".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * conversionListener is never called here; the real SDK delivers conversion data to it.
     */
    public void init(String devKey, Object conversionListener, Context context) {
        Log.d(TAG, "init " + devKey);
    }

    public void start(Context context) {
        Log.d(TAG, "start " + context.getPackageName());
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "logEvent " + eventName + " " + eventValues);
    }
}
