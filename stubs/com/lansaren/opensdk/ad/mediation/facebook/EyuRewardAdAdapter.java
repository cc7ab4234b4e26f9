// Stand-in for a Facebook Audience Network rewarded video: the interstitial stand-in, rewarding
// before it closes.
package com.lansaren.opensdk.ad.mediation.facebook;

import android.content.Context;

import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;

public class EyuRewardAdAdapter extends EyuInterstitialAdAdapter {

    public EyuRewardAdAdapter(Context context, String adPlaceId, String adKey, EyuAdsListener listener) {
        super(AdFormat.REWARDED, adPlaceId, listener);
    }
}
