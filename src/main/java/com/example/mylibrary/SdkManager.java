/*
 * Bridges the game to the ad and analytics SDK singletons. Init(Application) stores the
 * application and starts the core SDK with an AppsFlyer key. InitAd(Activity) must follow, because
 * it reads that stored application to load the ad place, key and cache configuration resources,
 * and it stores the activity that the show methods pass on. Ad checks, loads and shows forward to
 * EyuAdManager with fixed place ids. A granted reward and the helper methods report back to Unity
 * through UnitySendMessage to the GameObject named Main, and custom events go to EventHelper.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.EyuAdManager;
import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.core.InitializerBuilderImpl;
import com.lansaren.opensdk.core.SdkCompat;
import com.unity3d.player.UnityPlayer;

public class SdkManager {
    /**
     * Created lazily by GetInstance; Main and Unity-side callers share this one object and its
     * stored application and activity.
     */
    public static SdkManager instance;
    public Application mainApplication;
    /**
     * Null until InitAd runs; ShowRewardAd and ShowInterstitialAd pass whatever is stored here.
     */
    public Activity mainActivity;
    private String Appsflyerkey = "YOUR_APPSFLYER_DEV_KEY";
    private String Facebook_APPID = "YOUR_FACEBOOK_APP_ID";
    private String appid = "YOUR_FACEBOOK_APP_ID";

    /**
     * Place ids given to every EyuAdManager call for their format; the rewarded id is shared by
     * the check, load and show methods.
     */
    private String reward_ad_id = "reward_ad";
    private String inter_ad_id = "inter_ad";

    private String banner_ad_id = "banner_ad";

    private String TAG="SdkManager";

    //单例模式,获取静态变量
    public static SdkManager GetInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    //初始化SDK
    public void Init(Application app){
        // Stored before any SDK call so that InitAd, which runs later with an activity, can pass
        // the application to the AdConfig resource setters.
        mainApplication=app;
        InitializerBuilderImpl builder=new InitializerBuilderImpl();
        builder.initAppsFlyer(Appsflyerkey);
        SdkCompat.getInstance().init(app,builder);
        Log.d(TAG, "Init: 初始化完成--------------");
    }


    // 初始化广告SDK
    public void InitAd(Activity activity) {
        // Kept so later show calls have an activity even though they take none as a parameter.
        mainActivity = activity;
        AdConfig adConfig = new AdConfig();
        // 配置AD_PLACE广告位置信息
        adConfig.setAdPlaceConfigResource(mainApplication, R.raw.and_ad_setting);
        // 配置AD_KEY广告平台秘钥信息
        adConfig.setAdKeyConfigResource(mainApplication, R.raw.and_ad_key_setting);
        // 配置广告缓存预加载策略，将加载的广告缓存到缓存池里面,用的时候直接到缓存池拿
        adConfig.setAdGroupConfigResource(mainApplication, R.raw.and_ad_cache_setting);
        // 游戏自定义参数（暂时还没用到）
        Bundle customParams = new Bundle();

        // 初始化广告sdk
        EyuAdManager.getInstance().config(mainActivity, adConfig, new EyuAdsListener(){
            @Override
            public void onAdLoaded(AdFormat adFormat, String adPlaceId) {
                Log.d(TAG, "onAdLoaded: "+adPlaceId);
            }

            @Override
            public void onAdLoadFailed(AdFormat adFormat, String adPlaceId, String message, int errorCode) {

            }

            @Override
            public void onAdShowed(AdFormat adFormat, String adPlaceId) {

            }

            @Override
            public void onAdClicked(AdFormat adFormat, String adPlaceId) {

            }

            @Override
            public void onAdClosed(AdFormat adFormat, String adPlaceId) {

            }

            @Override
            public void onAdReward(AdFormat adFormat, String adPlaceId) {
                // The reward callback reports to AndroidVedioCallBack, a different Unity method
                // from the VedioCallBack used by TestAAA and Reward; the other callbacks do
                // nothing apart from logging loads.
                UnityPlayer.UnitySendMessage("Main","AndroidVedioCallBack","OK");
            }

            @Override
            public void onImpression(AdFormat adFormat, String adPlaceId) {

            }

            @Override
            public void onDefaultNativeAdClicked() {

            }
        });
        Log.d(TAG, "初始化成功 ============= ssssss" );
    }



    public void TestAAA(){
        UnityPlayer.UnitySendMessage("Main","VedioCallBack","-----success-----------");
    }

    //获取是否有广告
    public boolean CheckHasAd(AdFormat adFormat, String adPlaceId) {
        // True only when the SDK reports a loaded ad for this exact format and place id pair.
        return EyuAdManager.getInstance().isAdLoaded(adFormat, adPlaceId);
    }

    //检查是否有展示的广告
    public boolean CheckHasRewardAd() {
        // For example, it is true once a REWARDED ad for "reward_ad" has loaded, whether
        // LoadRewardAd started that load or the SDK cached it.
        return CheckHasAd(AdFormat.REWARDED, reward_ad_id);
    }

    //预加载广告
    public void LoadRewardAd() {
        EyuAdManager.getInstance().loadAd(AdFormat.REWARDED, reward_ad_id);
    }

    //展示奖励广告
    public void ShowRewardAd() {
        Log.d(TAG, "ShowRewardAd: 显示视频调用成功");
        // Shows against the activity stored by InitAd, so InitAd must run before this.
        EyuAdManager.getInstance().show(AdFormat.REWARDED, mainActivity, reward_ad_id);
    }

    //展示插屏广告
    public void ShowInterstitialAd() {
        EyuAdManager.getInstance().show(AdFormat.INTERSTITIAL, mainActivity, inter_ad_id);
    }

    //广告奖励成功
    public void Reward(boolean isTrue) {
        // Sends the same "success" message on every call.
        UnityPlayer.UnitySendMessage("Main", "VedioCallBack", "success");
    }

    public void CustomEventTrack(String jsonParams,String eventName){
        // Forwards the JSON parameter string first and the event name second, then logs both
        // separately.
        EventHelper.getInstance().logEventWithJsonParams(jsonParams,eventName);

        Log.d(TAG, jsonParams);
        Log.d(TAG, eventName);
    }

}
