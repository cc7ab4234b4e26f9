/*
 * Robolectric tests that drive SdkManager, the game-facing entry, end to end. Each test builds an
 * activity, calls SdkManager and then reads ShadowLog, where AppsFlyer calls, ad network calls and
 * messages to Unity appear under their own tags. Loads finish only when the main looper is idled,
 * so a test idles between a load and any check that depends on it.
 */
package com.example.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.base.model.AdFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * SdkManager is a process-wide singleton, so every test shares it and whatever the ad manager
     * keeps.
     */
    private final SdkManager sdk = SdkManager.GetInstance();
    private Main main;
    private Activity activity;

    @Before
    public void setUp() {
        main = (Main) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * An empty prefix keeps every message of the tag.
     */
    public static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    // The names of the events that reached AppsFlyer.
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (String message : logs("AppsFlyer", "logEvent ")) {
            // The event name is the second space-separated word; for example, "logEvent level_up
            // {level=3}" gives "level_up".
            events.add(message.split(" ")[1]);
        }
        return events;
    }

    public static void idle() {
        // Runs the tasks posted to the main looper, which is where ad loads complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The two expected lines match the init-then-start order in SdkCompat.init.
     */
    @Test
    public void appStartStartsAppsFlyerWithTheKey() {
        assertSame(main, sdk.mainApplication);
        assertEquals(Arrays.asList("init YOUR_APPSFLYER_DEV_KEY", "start com.example.mylibrary"),
                logs("AppsFlyer", ""));
    }

    @Test
    public void unityMessagesReachUnity() {
        sdk.Reward(true);
        sdk.TestAAA();
        com.example.mylibrary.Test.Instance().Func();
        main.TestAd();
        assertEquals(Arrays.asList("Main.VedioCallBack(success)", "Main.VedioCallBack(-----success-----------)",
                "Main.VedioCallBack(success)", "Main.VedioCallBack(success)"), logs("Unity", ""));
    }

    /**
     * The malformed call yields one EventHelper error line and no event, so level_up is the only
     * event sent.
     */
    @Test
    public void customEventTrackSendsTheJsonFieldsAndDropsMalformedJson() {
        sdk.CustomEventTrack("{\"level\":3}", "level_up");
        sdk.CustomEventTrack("{level", "broken");
        assertTrue(logs("AppsFlyer", "").contains("logEvent level_up {level=3}"));
        assertEquals(Arrays.asList("level_up"), events());
        assertEquals(1, ShadowLog.getLogsForTag("EventHelper").size());
    }

    /**
     * Only a network whose initializer class exists is started; ADMOB is logged as skipped, with
     * the class it looked for.
     */
    @Test
    public void initAdStartsTheNetworksThatHaveAnInitializer() {
        sdk.InitAd(activity);
        assertEquals(Arrays.asList("init com.example.mylibrary"), logs("Facebook", ""));
        assertTrue(logs("EyuAdManager", "").contains(
                "skip ADMOB: no com.lansaren.opensdk.ad.mediation.admob.EyuSdkInitializer"));
    }

    /**
     * The load stays pending until idle, and loading the reward place does not load the
     * interstitial one.
     */
    @Test
    public void loadRewardAdIsReadyOnceTheLoadCompletes() {
        sdk.InitAd(activity);
        sdk.LoadRewardAd();
        assertFalse(sdk.CheckHasRewardAd());
        idle();
        assertTrue(sdk.CheckHasRewardAd());
        assertFalse(sdk.CheckHasAd(AdFormat.INTERSTITIAL, "inter_ad"));
    }

    /**
     * The unknown place fails before any adapter exists, so LOAD_FAILED is the only event, with no
     * LOADING event before it.
     */
    @Test
    public void unknownPlaceLoadsNothingAndReportsLoadFailed() {
        sdk.InitAd(activity);
        EyuAdManager.getInstance().loadAd(AdFormat.REWARDED, "no_such_ad");
        idle();
        assertFalse(sdk.CheckHasAd(AdFormat.REWARDED, "no_such_ad"));
        assertEquals(Arrays.asList("no_such_ad_LOAD_FAILED"), events());
    }

    /**
     * The first show finds nothing and only starts a load, so Unity hears nothing. After idle, the
     * second show plays, rewards Unity once and takes the adapter out of the pool, so no reward ad
     * remains.
     */
    @Test
    public void showRewardAdRewardsUnityOnce() {
        sdk.InitAd(activity);
        main.ShowRewardAd();
        assertTrue(logs("Unity", "").isEmpty());
        idle();
        main.ShowRewardAd();
        assertEquals(Arrays.asList("Main.AndroidVedioCallBack(OK)"), logs("Unity", ""));
        assertFalse(sdk.CheckHasRewardAd());
        assertEquals(Arrays.asList("reward_ad_LOADING", "reward_ad_LOAD_SUCCESS", "reward_ad_SHOW",
                "eyu_ad_impression", "reward_ad_REWARDED"), events());
    }

    /**
     * Same two-step show as the reward ad, but an interstitial raises no reward, so there is no
     * REWARDED event and no Unity message.
     */
    @Test
    public void showInterstitialAdLoadsWhenNothingIsLoadedThenShowsWithoutReward() {
        sdk.InitAd(activity);
        sdk.ShowInterstitialAd();
        idle();
        assertTrue(sdk.CheckHasAd(AdFormat.INTERSTITIAL, "inter_ad"));
        sdk.ShowInterstitialAd();
        assertFalse(sdk.CheckHasAd(AdFormat.INTERSTITIAL, "inter_ad"));
        assertEquals(Arrays.asList("inter_ad_LOADING", "inter_ad_LOAD_SUCCESS", "inter_ad_SHOW", "eyu_ad_impression"),
                events());
        assertTrue(logs("Unity", "").isEmpty());
    }

    /**
     * Clearing the singleton by reflection gives a manager that config never ran on, so the ad
     * calls find no controller, only log, and send no events.
     */
    @Test
    public void adCallsBeforeInitAdDoNothing() throws Exception {
        Field instance = EyuAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        sdk.LoadRewardAd();
        sdk.ShowRewardAd();
        idle();
        assertFalse(sdk.CheckHasRewardAd());
        assertTrue(events().isEmpty());
    }
}
