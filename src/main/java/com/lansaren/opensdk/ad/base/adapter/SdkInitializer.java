/*
 * Contract for starting one network's SDK with a context; config passes the activity.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.content.Context;

/**
 * Starts one mediated network; EyuAdManager.config creates it by name and calls init once.
 */
public interface SdkInitializer {
    void init(Context context);
}
