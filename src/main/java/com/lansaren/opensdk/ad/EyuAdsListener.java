/*
 * Callbacks for one ad's life: load result, show, click, close, reward and impression, each tagged
 * with a format and a place id. Adapters call them on their controller, which logs a funnel event
 * and passes the call on to the game's listener.
 */
package com.lansaren.opensdk.ad;

import com.lansaren.opensdk.ad.base.model.AdFormat;

public interface EyuAdsListener {
    void onAdLoaded(AdFormat adFormat, String adPlaceId);

    void onAdLoadFailed(AdFormat adFormat, String adPlaceId, String message, int errorCode);

    void onAdShowed(AdFormat adFormat, String adPlaceId);

    void onAdClicked(AdFormat adFormat, String adPlaceId);

    void onAdClosed(AdFormat adFormat, String adPlaceId);

    void onAdReward(AdFormat adFormat, String adPlaceId);

    void onImpression(AdFormat adFormat, String adPlaceId);

    /**
     * The only callback without a format or place id; the controller logs it under one fixed event
     * name.
     */
    void onDefaultNativeAdClicked();
}
