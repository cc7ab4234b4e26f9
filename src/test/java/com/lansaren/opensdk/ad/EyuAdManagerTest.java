/*
 * Robolectric tests of the banner path and of adapter resolution through EyuAdManager. setUp
 * configures the manager through SdkManager.InitAd with the app's own configs. The banner tests
 * check the activity's content view, and the last test configures again with edited JSON to see
 * which ad keys are skipped. The log and idle helpers come from SdkManagerTest.
 */
package com.lansaren.opensdk.ad;

import static com.example.mylibrary.SdkManagerTest.idle;
import static com.example.mylibrary.SdkManagerTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibrary.R;
import com.example.mylibrary.SdkManager;
import com.lansaren.opensdk.ad.base.model.AdFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EyuAdManagerTest {
    private final EyuAdManager manager = EyuAdManager.getInstance();
    private ActivityController<Activity> activityController;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        activityController = Robolectric.buildActivity(Activity.class).setup();
        activity = activityController.get();
        content = activity.findViewById(android.R.id.content);
        // config creates new controllers, so each test starts with empty pools for its new
        // activity.
        SdkManager.GetInstance().InitAd(activity);
    }

    @Test
    public void bannerFillsTheContentViewWhenItsLoadCompletes() {
        // With nothing loaded the show only starts a load, so the content view stays empty until
        // idle.
        manager.show(AdFormat.BANNER, activity, "banner_ad");
        assertEquals(0, content.getChildCount());
        idle();
        assertEquals(1, content.getChildCount());
        View first = content.getChildAt(0);
        assertEquals("Ad", ((TextView) first).getText().toString());

        // A second load refills the pool but leaves the shown view alone; only the next show swaps
        // it, leaving one child that is a new view.
        manager.loadAd(AdFormat.BANNER, "banner_ad");
        idle();
        assertEquals(first, content.getChildAt(0));
        manager.show(AdFormat.BANNER, activity, "banner_ad");
        assertEquals(1, content.getChildCount());
        assertNotSame(first, content.getChildAt(0));
    }

    @Test
    public void bannerLoadFailedUntilTheBannerIsInItsContainer() {
        // True before any show and while the load is pending; false once the banner is in its
        // container.
        assertTrue(manager.isBannerLoadFailed(activity, "banner_ad"));
        manager.show(AdFormat.BANNER, activity, "banner_ad");
        assertTrue(manager.isBannerLoadFailed(activity, "banner_ad"));
        idle();
        assertFalse(manager.isBannerLoadFailed(activity, "banner_ad"));
    }

    @Test
    public void activityLifecycleReachesTheBanner() {
        manager.show(AdFormat.BANNER, activity, "banner_ad");
        idle();
        // This activity's pause, resume and destroy reach the banner through the lifecycle
        // callbacks, while start and stop produce no banner line; after destroy the place counts
        // as failed again.
        activityController.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("banner onPause banner_ad", "banner onResume banner_ad",
                "banner onPause banner_ad", "banner destroy banner_ad"), logs("Facebook", "banner"));
        assertTrue(manager.isBannerLoadFailed(activity, "banner_ad"));
    }

    @Test
    public void adKeysWithoutAnAdapterForTheFormatAreSkipped() throws Exception {
        AdConfig adConfig = new AdConfig();
        adConfig.setAdPlaceConfigResource(activity, R.raw.and_ad_setting);
        adConfig.setAdKeyConfigResource(activity, R.raw.and_ad_key_setting);
        adConfig.setAdGroupConfigResource(activity, R.raw.and_ad_cache_setting);
        // Puts a unity key, which BANNER does not support, and an admob key, whose banner adapter
        // class is absent, ahead of facebook_banner in the group.
        adConfig.getAdKeyConfig()
                .put("unity_banner", new JSONObject().put("network", "unity").put("key", "u"))
                .put("admob_banner", new JSONObject().put("network", "admob").put("key", "a"));
        adConfig.getAdGroupConfig().getJSONObject("banner_group")
                .put("keys", new JSONArray().put("unity_banner").put("admob_banner").put("facebook_banner"));
        // The proxy returns null for every listener method, which works because all of them are
        // void.
        manager.config(activity, adConfig, (EyuAdsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EyuAdsListener.class}, (proxy, method, args) -> null));

        manager.loadAd(AdFormat.BANNER, "banner_ad");
        idle();
        assertEquals(Arrays.asList("skip unity_banner: network 'unity' has no BANNER",
                "skip admob_banner: no adapter com.lansaren.opensdk.ad.mediation.admob.EyuBannerAdAdapter"),
                logs("BannerAdController", "skip"));
        // Only facebook_banner gets an adapter, so one LOADING event is logged and the place ends
        // up loaded.
        assertEquals(1, logs("AppsFlyer", "logEvent banner_ad_LOADING").size());
        assertTrue(manager.isAdLoaded(AdFormat.BANNER, "banner_ad"));
    }
}
