/*
 * Keeps at most one banner adapter in a view group and swaps it only when the caller has set both
 * canShow and needUpdate.
 */
package com.lansaren.opensdk.ad.base.container;

import android.app.Activity;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.base.adapter.BannerAdAdapter;

/**
 * Holds the banner shown in one activity for one place id.
 */
public class BannerAdViewContainer {
    private final ViewGroup viewGroup;
    private BannerAdAdapter bannerAdAdapter;
    private boolean canShow;
    private boolean needUpdate;

    // A null viewGroup means the activity's content view.
    public BannerAdViewContainer(Activity activity, ViewGroup viewGroup) {
        this.viewGroup = viewGroup != null ? viewGroup : activity.findViewById(android.R.id.content);
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public BannerAdAdapter getBannerAdAdapter() {
        return bannerAdAdapter;
    }

    /**
     * The old view is removed and its adapter destroyed before the new view is added, so the group
     * never holds two banners from this container. If either flag is false, the current banner
     * stays and the passed adapter is not used.
     */
    public void updateBannerAd(BannerAdAdapter adapter) {
        if (!canShow || !needUpdate) {
            return;
        }
        if (bannerAdAdapter != null) {
            viewGroup.removeView(bannerAdAdapter.getAdView());
            bannerAdAdapter.destroy();
        }
        viewGroup.addView(adapter.getAdView());
        bannerAdAdapter = adapter;
    }
}
