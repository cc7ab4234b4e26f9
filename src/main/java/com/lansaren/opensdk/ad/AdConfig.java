/*
 * Reads the three ad JSON configs from raw resources for the controllers, which look up a place
 * id, then its cache group, then the group's ad keys. Each setter replaces its object wholesale. A
 * getter returns null until its setter has run, and a resource that cannot be read or parsed
 * yields an empty object.
 */
package com.lansaren.opensdk.ad;

import android.content.Context;

import com.lansaren.opensdk.common.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The three JSON configs: ad places (place id to cache group), cache groups (group to ad keys) and
 * ad keys (key to network and placement key).
 */
public class AdConfig {
    private static final String TAG = "AdConfig";
    private JSONObject adPlaceConfig;
    private JSONObject adKeyConfig;
    private JSONObject adGroupConfig;

    public void setAdPlaceConfigResource(Context context, int resId) {
        adPlaceConfig = readJson(context, resId);
    }

    public void setAdKeyConfigResource(Context context, int resId) {
        adKeyConfig = readJson(context, resId);
    }

    public void setAdGroupConfigResource(Context context, int resId) {
        adGroupConfig = readJson(context, resId);
    }

    public JSONObject getAdPlaceConfig() {
        return adPlaceConfig;
    }

    public JSONObject getAdKeyConfig() {
        return adKeyConfig;
    }

    public JSONObject getAdGroupConfig() {
        return adGroupConfig;
    }

    /**
     * The "\\A" delimiter makes the whole resource one token, so next() returns the full text. On
     * an I/O or parse error the empty object makes every optJSONObject lookup return null, so a
     * bad place config shows up in loadAd as unknown place ids.
     */
    private static JSONObject readJson(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            LogUtil.e(TAG, "read config error, resId = " + resId, e);
            return new JSONObject();
        }
    }
}
