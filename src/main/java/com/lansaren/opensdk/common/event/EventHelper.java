/*
 * Sends named events, with optional values, to AppsFlyer. The ad controllers send bare funnel
 * events, and the game sends events whose values come from a JSON object. Both paths end in one
 * private method that relies on SdkCompat.init having stored the application.
 */
package com.lansaren.opensdk.common.event;

import com.appsflyer.AppsFlyerLib;
import com.lansaren.opensdk.common.utils.LogUtil;
import com.lansaren.opensdk.core.SdkCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends the game's and the ad funnel's events to AppsFlyer.
 */
public class EventHelper {
    private static final String TAG = "EventHelper";
    private static EventHelper instance;

    public static EventHelper getInstance() {
        if (instance == null) {
            instance = new EventHelper();
        }
        return instance;
    }

    public void logEvent(String eventName) {
        // A bare event carries an empty value map rather than null.
        logEvent(eventName, new HashMap<>());
    }

    // Each field of the JSON object becomes one event value; malformed JSON sends nothing.
    public void logEventWithJsonParams(String jsonParams, String eventName) {
        Map<String, Object> values = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // get keeps each value's JSON type, so numbers stay numbers and nested objects or
                // arrays stay JSON objects; in the tests, {"level":3} reaches AppsFlyer as
                // {level=3}.
                values.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "logEventWithJsonParams error, eventName = " + eventName, e);
            return;
        }
        logEvent(eventName, values);
    }

    /**
     * Uses the application stored by SdkCompat.init; before that call the field is still null.
     */
    private void logEvent(String eventName, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(SdkCompat.getInstance().getApplication(), eventName, values);
    }
}
