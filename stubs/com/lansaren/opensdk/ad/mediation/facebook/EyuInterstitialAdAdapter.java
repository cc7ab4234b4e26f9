// Stand-in for a Facebook Audience Network interstitial: a load completes on the main looper, and a
// show reports showed, impression and closed, and leaves the adapter unloaded.
package com.lansaren.opensdk.ad.mediation.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdFormat;

public class EyuInterstitialAdAdapter extends BaseAdAdapter {

    public EyuInterstitialAdAdapter(Context context, String adPlaceId, String adKey, EyuAdsListener listener) {
        this(AdFormat.INTERSTITIAL, adPlaceId, listener);
    }

    protected EyuInterstitialAdAdapter(AdFormat adFormat, String adPlaceId, EyuAdsListener listener) {
        super(adFormat, adPlaceId, listener);
    }

    @Override
    public void loadAd() {
        adLoading = true;
        new Handler(Looper.getMainLooper()).post(this::notifyOnAdLoaded);
    }

    @Override
    public void show(Activity activity) {
        // Nothing is displayed and every callback fires at once, whereas a real interstitial
        // reports closed only once the user dismisses it.
        adLoaded = false;
        listener.onAdShowed(adFormat, adPlaceId);
        listener.onImpression(adFormat, adPlaceId);
        if (adFormat == AdFormat.REWARDED) {
            listener.onAdReward(adFormat, adPlaceId);
        }
        listener.onAdClosed(adFormat, adPlaceId);
    }

    @Override
    public void destroy() {
        adLoaded = false;
    }
}
