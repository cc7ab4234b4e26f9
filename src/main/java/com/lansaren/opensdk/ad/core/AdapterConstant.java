/*
 * Holds constants for the ad mediation layer. It has event name strings, class-name templates with
 * one %s for the platform package segment, and one set per ad format listing the registered
 * platforms. A static block fills every set once, when the class loads. The sets are HashSets, so
 * their iteration order does not follow the order of the add calls, and adding the same platform
 * twice keeps one entry.
 */
package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.AdPlatform;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter配置类，需要将游戏需要使用的广告平台及支持的AdFormat注册进来
 */
public class AdapterConstant {
    /**
     * Public and not final, unlike the templates. The first six values begin with an underscore,
     * while the last two are whole names.
     */
    public static String EVENT_LOADING = "_LOADING";
    public static String EVENT_LOAD_SUCCESS = "_LOAD_SUCCESS";
    public static String EVENT_LOAD_FAILED = "_LOAD_FAILED";
    public static String EVENT_SHOW = "_SHOW";
    public static String EVENT_CLICKED = "_CLICKED";
    public static String EVENT_REWARDED = "_REWARDED";
    public static String EVENT_DEFAULT_AD_CLICKED = "EVENT_DEFAULT_AD_CLICKED";
    public static String EVENT_AD_IMPRESSION = "eyu_ad_impression";
    /**
     * Class-name templates with exactly one %s. Formatting INTERSTITIAL_AD_FORMAT with x gives
     * com.lansaren.opensdk.ad.mediation.x.EyuInterstitialAdAdapter.
     */
    public static final String INTERSTITIAL_AD_FORMAT = "com.lansaren.opensdk.ad.mediation.%s.EyuInterstitialAdAdapter";
    /**
     * Each template uses the same package pattern and differs only in the adapter class simple
     * name, so one platform segment yields one class name per format.
     */
    public static final String INTER_REWARD_AD_FORMAT = "com.lansaren.opensdk.ad.mediation.%s.EyuInterRewardAdAdapter";
    public static final String REWARD_AD_FORMAT = "com.lansaren.opensdk.ad.mediation.%s.EyuRewardAdAdapter";
    public static final String BANNER_AD_FORMAT = "com.lansaren.opensdk.ad.mediation.%s.EyuBannerAdAdapter";
    public static final String NATIVE_AD_FORMAT = "com.lansaren.opensdk.ad.mediation.%s.EyuNativeAdAdapter";
    public static final String SDK_INITIALIZER_FORMAT = "com.lansaren.opensdk.ad.mediation.%s.EyuSdkInitializer";

    // 需要接入新的广告平台，需将平台配置在MEDIATOR_SDK_INITIALIZER以及其他对应的广告集合里面
    static final Set<AdPlatform> INTERSTITIAL_AD_ADAPTERS = new HashSet<>();
    /**
     * Only FACEBOOK is registered for the interstitial-reward format.
     */
    static final Set<AdPlatform> INTER_REWARD_AD_ADAPTERS = new HashSet<>();
    static final Set<AdPlatform> REWARD_AD_ADAPTERS = new HashSet<>();
    static final Set<AdPlatform> BANNER_AD_ADAPTERS = new HashSet<>();
    static final Set<AdPlatform> NATIVE_AD_ADAPTERS = new HashSet<>();
    /**
     * Public, while the per-format sets are package-private and so reachable only from this
     * package.
     */
    public static final Set<AdPlatform> MEDIATOR_SDK_INITIALIZER = new HashSet<>();

    static {
        // Ten platforms are registered for interstitials, the same ten as for rewarded ads and
        // initializers.
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.FACEBOOK);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.ADMOB);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.UNITY);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.VUNGLE);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.APPLOVIN);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.MTG);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.PANGLE);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.MAX);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.TOPON);
        INTERSTITIAL_AD_ADAPTERS.add(AdPlatform.TRADPLUS);

        INTER_REWARD_AD_ADAPTERS.add(AdPlatform.FACEBOOK);

        REWARD_AD_ADAPTERS.add(AdPlatform.FACEBOOK);
        REWARD_AD_ADAPTERS.add(AdPlatform.ADMOB);
        REWARD_AD_ADAPTERS.add(AdPlatform.UNITY);
        REWARD_AD_ADAPTERS.add(AdPlatform.VUNGLE);
        REWARD_AD_ADAPTERS.add(AdPlatform.APPLOVIN);
        REWARD_AD_ADAPTERS.add(AdPlatform.MTG);
        REWARD_AD_ADAPTERS.add(AdPlatform.PANGLE);
        REWARD_AD_ADAPTERS.add(AdPlatform.MAX);
        REWARD_AD_ADAPTERS.add(AdPlatform.TOPON);
        REWARD_AD_ADAPTERS.add(AdPlatform.TRADPLUS);

        // Six platforms are registered for banners. UNITY, VUNGLE, APPLOVIN and MTG are absent.
        BANNER_AD_ADAPTERS.add(AdPlatform.FACEBOOK);
        BANNER_AD_ADAPTERS.add(AdPlatform.ADMOB);
        BANNER_AD_ADAPTERS.add(AdPlatform.MAX);
        BANNER_AD_ADAPTERS.add(AdPlatform.TOPON);
        BANNER_AD_ADAPTERS.add(AdPlatform.TRADPLUS);
        BANNER_AD_ADAPTERS.add(AdPlatform.PANGLE);

        // Native ads have the smallest list, three platforms.
        NATIVE_AD_ADAPTERS.add(AdPlatform.FACEBOOK);
        NATIVE_AD_ADAPTERS.add(AdPlatform.ADMOB);
        NATIVE_AD_ADAPTERS.add(AdPlatform.PANGLE);



        // The initializer set holds all ten platforms that appear in any format set, so every
        // format platform also has an initializer entry.
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.FACEBOOK);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.ADMOB);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.UNITY);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.VUNGLE);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.APPLOVIN);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.MTG);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.PANGLE);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.MAX);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.TOPON);
        MEDIATOR_SDK_INITIALIZER.add(AdPlatform.TRADPLUS);
    }

}
