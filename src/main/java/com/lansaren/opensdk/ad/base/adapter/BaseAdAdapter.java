/*
 * Holds the shared state and load bookkeeping for one ad of one network and one place id. The
 * controller calls loadAd, checks isAdLoaded and isAdLoading to avoid a second load, and calls
 * show once the ad is loaded. The subclass reports results through the listener, which is the
 * controller itself.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;

import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;

/**
 * One ad of a mediated network. The controller creates it by reflection with the constructor
 * (Context, String adPlaceId, String adKey, EyuAdsListener) and learns of it through the listener.
 */
public abstract class BaseAdAdapter {
    protected final AdFormat adFormat;
    protected final String adPlaceId;
    protected final EyuAdsListener listener;
    /**
     * In this class only notifyOnAdLoaded changes these flags, and adLoaded is never cleared; a
     * shown adapter stays marked loaded, so the controller drops it from its pool instead.
     */
    protected boolean adLoaded;
    protected boolean adLoading;

    protected BaseAdAdapter(AdFormat adFormat, String adPlaceId, EyuAdsListener listener) {
        this.adFormat = adFormat;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public abstract void loadAd();

    public abstract void show(Activity activity);

    public abstract void destroy();

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isAdLoading() {
        return adLoading;
    }

    /**
     * The flags change before the listener runs, so a listener that asks isAdLoaded for this place
     * already sees true.
     */
    protected void notifyOnAdLoaded() {
        adLoading = false;
        adLoaded = true;
        listener.onAdLoaded(adFormat, adPlaceId);
    }
}
