/*
 * Adds to an adapter the banner view that a container puts into the layout, plus resume and pause
 * calls that follow the activity; the format is always BANNER.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.view.View;

import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;

public abstract class BannerAdAdapter extends BaseAdAdapter {

    protected BannerAdAdapter(String adPlaceId, EyuAdsListener listener) {
        super(AdFormat.BANNER, adPlaceId, listener);
    }

    public abstract View getAdView();

    public abstract void onResume();

    public abstract void onPause();
}
