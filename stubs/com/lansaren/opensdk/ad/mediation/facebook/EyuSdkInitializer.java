// Stand-in for the Facebook Audience Network SDK's start-up: no ad network is reached here.
package com.lansaren.opensdk.ad.mediation.facebook;

import android.content.Context;
import android.util.Log;

import com.lansaren.opensdk.ad.base.adapter.SdkInitializer;

public class EyuSdkInitializer implements SdkInitializer {
    @Override
    public void init(Context context) {
        Log.d("Facebook", "init " + context.getPackageName());
    }
}
