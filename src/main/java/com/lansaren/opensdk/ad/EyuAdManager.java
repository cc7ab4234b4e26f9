/*
 * Sets up the ad system once and then routes each call by format. config starts every mediated
 * network by a reflected class name, creates one controller per format, and gives each controller
 * the config and the game's listener. It also registers application-wide activity callbacks that
 * forward resume, pause and destroy to all controllers. Load, check and show calls look up the
 * controller for their format; until config has run the map is empty, so they only log.
 */
package com.lansaren.opensdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lansaren.opensdk.ad.base.adapter.SdkInitializer;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.core.AdapterConstant;
import com.lansaren.opensdk.ad.core.BannerAdController;
import com.lansaren.opensdk.ad.core.BaseAdController;
import com.lansaren.opensdk.common.utils.LogUtil;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * The game's entry to the ads: config starts the mediated networks and makes one controller per
 * format; before it, every call logs and does nothing.
 */
public class EyuAdManager {
    private static final String TAG = "EyuAdManager";
    /**
     * Created on the first getInstance call and kept for the life of the process; no method here
     * resets it.
     */
    private static EyuAdManager instance;
    /**
     * An EnumMap iterates in enum order (REWARDED, INTERSTITIAL, BANNER), so lifecycle events
     * reach the banner controller last.
     */
    private final Map<AdFormat, BaseAdController> adControllers = new EnumMap<>(AdFormat.class);
    /**
     * Kept apart from the map because only the banner controller offers isBannerLoadFailed.
     */
    private BannerAdController bannerAdController;

    public static EyuAdManager getInstance() {
        if (instance == null) {
            instance = new EyuAdManager();
        }
        return instance;
    }

    public void config(Activity activity, AdConfig adConfig, EyuAdsListener adsListener) {
        for (AdPlatform adPlatform : AdapterConstant.MEDIATOR_SDK_INITIALIZER) {
            // The class name comes from the lower-case enum name; the tests expect ADMOB to give
            // com.lansaren.opensdk.ad.mediation.admob.EyuSdkInitializer. A network without that
            // class is logged and skipped, so config goes on with the rest.
            String className = String.format(AdapterConstant.SDK_INITIALIZER_FORMAT,
                    adPlatform.name().toLowerCase(Locale.ROOT));
            try {
                ((SdkInitializer) Class.forName(className).getConstructor().newInstance()).init(activity);
                LogUtil.d(TAG, "init " + adPlatform);
            } catch (ReflectiveOperationException e) {
                LogUtil.d(TAG, "skip " + adPlatform + ": no " + className);
            }
        }
        Context context = activity.getApplicationContext();
        bannerAdController = new BannerAdController(context);
        adControllers.put(AdFormat.REWARDED, new BaseAdController(context, AdFormat.REWARDED));
        adControllers.put(AdFormat.INTERSTITIAL, new BaseAdController(context, AdFormat.INTERSTITIAL));
        adControllers.put(AdFormat.BANNER, bannerAdController);
        // Every controller needs the config and listener before its first load, since loadAd reads
        // adConfig and every callback forwards to the listener.
        for (BaseAdController adController : adControllers.values()) {
            adController.init(adConfig, adsListener);
        }
        // Registered on the application, so events of every activity, not only the one passed in,
        // reach all controllers.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (BaseAdController adController : adControllers.values()) {
                    adController.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (BaseAdController adController : adControllers.values()) {
                    adController.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (BaseAdController adController : adControllers.values()) {
                    adController.onDestroy(activity);
                }
            }
        });
    }

    /**
     * Returns null before config or for a format with no controller; every caller treats null as
     * do nothing.
     */
    private BaseAdController getAdController(AdFormat adFormat) {
        BaseAdController adController = adControllers.get(adFormat);
        if (adController == null) {
            LogUtil.d(TAG, "no controller for " + adFormat + ", call config first");
        }
        return adController;
    }

    public boolean isAdLoaded(AdFormat adFormat, String adPlaceId) {
        BaseAdController adController = getAdController(adFormat);
        return adController != null && adController.isAdLoaded(adPlaceId);
    }

    public void loadAd(AdFormat adFormat, String adPlaceId) {
        BaseAdController adController = getAdController(adFormat);
        if (adController != null) {
            adController.loadAd(adPlaceId);
        }
    }

    public void show(AdFormat adFormat, Activity activity, String adPlaceId) {
        BaseAdController adController = getAdController(adFormat);
        if (adController != null) {
            // The null view group is passed through: BaseAdController.show does not use it, and a
            // BannerAdViewContainer built with null uses the activity's content view.
            adController.show(activity, null, adPlaceId);
        }
    }

    /**
     * True before config, so a game polling this sees failure until a banner is in place.
     */
    public boolean isBannerLoadFailed(Activity activity, String adPlaceId) {
        return bannerAdController == null || bannerAdController.isBannerLoadFailed(activity, adPlaceId);
    }
}
