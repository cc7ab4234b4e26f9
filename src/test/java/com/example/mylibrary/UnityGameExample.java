/*
 * Makes one scripted session of game calls, in the order a game would make them, and prints the
 * outcome instead of asserting it. Loads complete only when the main looper is idled, so the
 * printed checks differ before and after the first idle.
 */
package com.example.mylibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.model.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: does the Unity player's part. Robolectric starts Main from the manifest; this builds
 * the game's activity, calls SdkManager as a game script would, and prints what reached the
 * Unity, AppsFlyer and ad network stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void playGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager sdk = SdkManager.GetInstance();
        sdk.InitAd(activity);
        sdk.LoadRewardAd();
        // Prints false, because the load task has not run yet.
        System.out.println("CheckHasRewardAd before the load completes: " + sdk.CheckHasRewardAd());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("CheckHasRewardAd after: " + sdk.CheckHasRewardAd());
        // The reward ad is loaded by now, so this shows it at once.
        sdk.ShowRewardAd();
        // Nothing is loaded for the interstitial, so this only starts its load, which completes in
        // the next idle along with the banner's.
        sdk.ShowInterstitialAd();
        // With nothing loaded this starts the banner load; since no view group is given, the
        // banner's container is the activity's content view.
        EyuAdManager.getInstance().show(AdFormat.BANNER, activity, "banner_ad");
        shadowOf(Looper.getMainLooper()).idle();
        // This second call finds the interstitial loaded and shows it.
        sdk.ShowInterstitialAd();
        // Prints false once the banner sits in its container, as EyuAdManagerTest checks.
        System.out.println("isBannerLoadFailed: " + EyuAdManager.getInstance().isBannerLoadFailed(activity, "banner_ad"));
        sdk.CustomEventTrack("{\"level\":3,\"score\":1200}", "level_complete");
        // Prints only the Unity, AppsFlyer and Facebook lines, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Arrays.asList("Unity", "AppsFlyer", "Facebook").contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
