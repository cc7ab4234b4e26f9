/*
 * Manages banner ads for each activity. It keeps one container per activity and placement id, plus
 * a list recording which activity owns each created container. show finds or creates a container,
 * marks it, and fills it with a ready adapter or requests a load. When a banner later loads,
 * onAdLoaded fills an empty container of the activity whose container was created last. Resume and
 * pause are forwarded to every container adapter of that activity, and onDestroy drops the
 * activity's entries and destroys their adapters.
 */
package com.lansaren.opensdk.ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.base.adapter.BannerAdAdapter;
import com.lansaren.opensdk.ad.base.container.BannerAdViewContainer;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class BannerAdController extends BaseAdController {

    // 每个activity的ad container以adPlaceId为key
    private final HashMap<Activity, Map<String, BannerAdViewContainer>> mBannerAdViewContainerMap =
            new HashMap<>();
    /**
     * Gets one entry per container created, so an activity with two placements appears twice, and
     * peekLast gives the owner of the newest container.
     */
    private LinkedList<Activity> mActivities = new LinkedList<>();

    public BannerAdController(Context context) {
        super(context, AdFormat.BANNER);
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String adPlaceId) {
        LogUtil.d(tag, "showBannerAd adPlaceId = " + adPlaceId);
        try {
            // Retrieve or create ad container
            final BannerAdViewContainer bannerAdViewContainer =
                    getBannerAdViewContainer(activity, viewGroup, adPlaceId);
            // Both flags are set on every show call, including for a container reused from the
            // cache.
            bannerAdViewContainer.setCanShow(true);
            bannerAdViewContainer.setNeedUpdate(true);
            // A null result means no adapter is ready. A load is then requested, and onAdLoaded
            // can fill this container later if its activity is the last one listed.
            final BannerAdAdapter bannerAdAdapter = (BannerAdAdapter) getAvailableAdapter(adPlaceId);
            if (bannerAdAdapter != null) {
                bannerAdViewContainer.updateBannerAd(bannerAdAdapter);
            } else {
                loadAd(adPlaceId);
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the adapter, is logged here and not
            // rethrown.
            LogUtil.e(tag, "showBannerAd error", e);
        }
    }

    @Override
    public void onAdLoaded(AdFormat adFormat, String adPlaceId) {
        super.onAdLoaded(adFormat, adPlaceId);
        // 尝试恢复需要显示但显示失败的横幅广告
        if (adFormat == AdFormat.BANNER) {
            // Returns null when no container has ever been created, which skips recovery.
            Activity activity = mActivities.peekLast();
            if (activity != null && mBannerAdViewContainerMap.containsKey(activity)) {
                BannerAdViewContainer bannerAdViewContainer =
                        mBannerAdViewContainerMap.get(activity).get(adPlaceId);
                if (bannerAdViewContainer != null) {
                    BannerAdAdapter bannerAdAdapter = bannerAdViewContainer.getBannerAdAdapter();
                    // Only a container still without an adapter is filled, so a banner that is
                    // already set is not replaced.
                    if (bannerAdAdapter == null) {
                        final BannerAdAdapter showBannerAdAdapter =
                                (BannerAdAdapter) getAvailableAdapter(adPlaceId);
                        if (showBannerAdAdapter != null) {
                            bannerAdViewContainer.updateBannerAd(showBannerAdAdapter);
                        }
                    }
                }

            }
        }
    }

    public boolean isBannerLoadFailed(Activity activity, String adPlaceId) {
        BannerAdViewContainer bannerAdViewContainer =
                getBannerAdViewContainerFromCache(activity, adPlaceId);
        if (bannerAdViewContainer == null) {
            return true;
        }
        BannerAdAdapter bannerAdAdapter = bannerAdViewContainer.getBannerAdAdapter();
        // For example, an adapter that is not loaded but is still loading gives false. A missing
        // container, a null adapter, or an adapter neither loaded nor loading gives true.
        return bannerAdAdapter == null || !(bannerAdAdapter.isAdLoaded() || bannerAdAdapter.isAdLoading());
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Activities that never showed a banner have no map, so nothing happens for them.
        Map<String, BannerAdViewContainer> bannerAdViewContainerMap = mBannerAdViewContainerMap.get(activity);
        if (bannerAdViewContainerMap != null) {
            for (Map.Entry<String, BannerAdViewContainer> entry : bannerAdViewContainerMap.entrySet()) {
                BannerAdViewContainer bannerAdViewContainer = entry.getValue();
                BannerAdAdapter bannerAdAdapter = bannerAdViewContainer.getBannerAdAdapter();
                if (bannerAdAdapter != null) {
                    bannerAdAdapter.onResume();
                }
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Map<String, BannerAdViewContainer> bannerAdViewContainerMap = mBannerAdViewContainerMap.get(activity);
        if (bannerAdViewContainerMap != null) {
            for (Map.Entry<String, BannerAdViewContainer> entry : bannerAdViewContainerMap.entrySet()) {
                BannerAdViewContainer bannerAdViewContainer = entry.getValue();
                BannerAdAdapter bannerAdAdapter = bannerAdViewContainer.getBannerAdAdapter();
                if (bannerAdAdapter != null) {
                    bannerAdAdapter.onPause();
                }
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Runs after the base class handles the destroy.
        removeBannerAdViewContainerCache(activity);
    }

    private BannerAdViewContainer getBannerAdViewContainer(Activity activity, ViewGroup viewGroup,
                                                           String adPlaceId) {
        BannerAdViewContainer bannerAdViewContainer =
                getBannerAdViewContainerFromCache(activity, adPlaceId);
        if (bannerAdViewContainer == null) {
            // The container is bound to the viewGroup from its first show, and later calls for the
            // same activity and id reuse it even with a different viewGroup.
            bannerAdViewContainer = new BannerAdViewContainer(activity, viewGroup);
            LogUtil.d(tag, "init BannerAdViewContainer = " + bannerAdViewContainer);
            putBannerAdViewContainerToCache(activity, bannerAdViewContainer, adPlaceId);
        }
        return bannerAdViewContainer;
    }

    private void putBannerAdViewContainerToCache(Activity activity,
                                                 BannerAdViewContainer bannerAdViewContainer,
                                                 String adPlaceId) {
        Map<String, BannerAdViewContainer> bannerAdViewContainerMap =
                mBannerAdViewContainerMap.get(activity);
        if (bannerAdViewContainerMap == null) {
            bannerAdViewContainerMap = new HashMap<>();
            mBannerAdViewContainerMap.put(activity, bannerAdViewContainerMap);
        }
        bannerAdViewContainerMap.put(adPlaceId, bannerAdViewContainer);
        // Added once per container, not once per activity; removeBannerAdViewContainerCache relies
        // on this by removing repeatedly.
        mActivities.add(activity);
    }

    private BannerAdViewContainer getBannerAdViewContainerFromCache(Activity activity, String adPlaceId) {
        // Null inputs return no container and leave the maps untouched.
        if (activity == null || adPlaceId == null) {
            return null;
        }
        Map<String, BannerAdViewContainer> bannerAdViewContainerMap =
                mBannerAdViewContainerMap.get(activity);
        // Looking up an unseen activity, for example from isBannerLoadFailed, leaves an empty
        // inner map for it without adding it to mActivities.
        if (bannerAdViewContainerMap == null) {
            bannerAdViewContainerMap = new HashMap<>();
            mBannerAdViewContainerMap.put(activity, bannerAdViewContainerMap);
        }
        return bannerAdViewContainerMap.get(adPlaceId);
    }

    private void removeBannerAdViewContainerCache(Activity activity) {
        // the activity is added once per container, so drop every occurrence
        while (mActivities.remove(activity)) {
        }
        // The entry is removed before its adapters are destroyed, so the activity has no cached
        // containers afterward.
        Map<String, BannerAdViewContainer> bannerAdViewContainerMap =
                mBannerAdViewContainerMap.remove(activity);
        if (bannerAdViewContainerMap != null) {
            for (Map.Entry<String, BannerAdViewContainer> entry : bannerAdViewContainerMap.entrySet()) {
                BannerAdViewContainer bannerAdViewContainer = entry.getValue();
                BannerAdAdapter bannerAdAdapter = bannerAdViewContainer.getBannerAdAdapter();
                if (bannerAdAdapter != null) {
                    bannerAdAdapter.destroy();
                }
            }
            // The map is already detached from mBannerAdViewContainerMap; this empties it after
            // its adapters are destroyed.
            bannerAdViewContainerMap.clear();
        }
    }
}
