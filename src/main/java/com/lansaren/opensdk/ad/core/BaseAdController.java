/*
 * Turns a place id into a pool of adapters and drives their loads and shows for one format. On a
 * place's first load, the place config gives a cache group and the group lists ad keys. Each key
 * whose network serves this format and has an adapter class gets a reflected constructor, cached
 * per place. Every loadAd fills empty pool slots and starts loads on idle adapters, and show hands
 * out one loaded adapter and removes it from the pool. The controller is also every adapter's
 * listener, logging a funnel event per callback before forwarding to the game's listener.
 */
package com.lansaren.opensdk.ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lansaren.opensdk.ad.AdConfig;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.common.event.EventHelper;
import com.lansaren.opensdk.common.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Loads and shows the ads of one format. A place id resolves through the config to a cache group
 * and its ad keys; each ad key whose network serves this format gets one adapter in the place's
 * pool. A loaded adapter is handed out once and leaves the pool; the next load makes a new one.
 */
public class BaseAdController implements EyuAdsListener {
    /**
     * Uses the simple name of the runtime class, so a subclass such as BannerAdController logs
     * under its own tag; the tests filter on that tag.
     */
    protected final String tag;
    protected final Context context;
    protected final AdFormat adFormat;
    private final Set<AdPlatform> adPlatforms;
    private final String adapterClassFormat;
    private AdConfig adConfig;
    private EyuAdsListener adsListener;
    // place id -> ad key -> adapter constructor, resolved on the place's first load
    private final Map<String, Map<String, Constructor<?>>> adapterConstructors = new HashMap<>();
    // place id -> ad key -> adapter
    private final Map<String, Map<String, BaseAdAdapter>> adapterPools = new HashMap<>();

    public BaseAdController(Context context, AdFormat adFormat) {
        this.tag = getClass().getSimpleName();
        this.context = context;
        this.adFormat = adFormat;
        // The format fixes both the networks that may serve it and the adapter class name pattern;
        // the default branch covers BANNER.
        switch (adFormat) {
            case REWARDED:
                adPlatforms = AdapterConstant.REWARD_AD_ADAPTERS;
                adapterClassFormat = AdapterConstant.REWARD_AD_FORMAT;
                break;
            case INTERSTITIAL:
                adPlatforms = AdapterConstant.INTERSTITIAL_AD_ADAPTERS;
                adapterClassFormat = AdapterConstant.INTERSTITIAL_AD_FORMAT;
                break;
            default:
                adPlatforms = AdapterConstant.BANNER_AD_ADAPTERS;
                adapterClassFormat = AdapterConstant.BANNER_AD_FORMAT;
                break;
        }
    }

    /**
     * loadAd dereferences adConfig and every callback dereferences adsListener, so init must run
     * before either; EyuAdManager.config calls it right after creating the controllers.
     */
    public void init(AdConfig adConfig, EyuAdsListener adsListener) {
        this.adConfig = adConfig;
        this.adsListener = adsListener;
    }

    /**
     * Repeated calls only start loads on idle adapters. For example, with one ad key, the first
     * call creates the adapter and logs "reward_ad_LOADING" in the tests. A second call before the
     * load completes adds nothing, and after show has taken the adapter, the next call creates a
     * new one.
     */
    public void loadAd(String adPlaceId) {
        Map<String, Constructor<?>> constructors = adapterConstructors.get(adPlaceId);
        if (constructors == null) {
            JSONObject adPlace = adConfig.getAdPlaceConfig().optJSONObject(adPlaceId);
            // An unknown place is reported through this controller's own onAdLoadFailed, so it
            // logs a LOAD_FAILED event and reaches the game's listener with code -1. Nothing is
            // cached, so the next call looks the place up again.
            if (adPlace == null) {
                LogUtil.e(tag, "loadAd unknown adPlaceId = " + adPlaceId, null);
                onAdLoadFailed(adFormat, adPlaceId, "unknown adPlaceId", -1);
                return;
            }
            // A missing or empty cache group yields an empty map that is still cached, so from
            // then on the place loads nothing and reports no failure.
            constructors = resolveAdapters(adPlace.optString("cacheGroup"));
            adapterConstructors.put(adPlaceId, constructors);
            adapterPools.put(adPlaceId, new HashMap<>());
        }
        Map<String, BaseAdAdapter> pool = adapterPools.get(adPlaceId);
        for (Map.Entry<String, Constructor<?>> entry : constructors.entrySet()) {
            BaseAdAdapter adapter = pool.get(entry.getKey());
            if (adapter == null) {
                // Every key in the map passed resolveAdapters, which skips keys without an entry
                // in the key config, so this lookup finds the entry.
                String key = adConfig.getAdKeyConfig().optJSONObject(entry.getKey()).optString("key");
                try {
                    // The controller passes itself as the listener, so adapter callbacks go
                    // through the funnel logging below.
                    adapter = (BaseAdAdapter) entry.getValue().newInstance(context, adPlaceId, key, this);
                } catch (ReflectiveOperationException e) {
                    LogUtil.e(tag, "create adapter error, adKey = " + entry.getKey(), e);
                    // The slot stays empty, and creation is tried again on the next loadAd.
                    continue;
                }
                pool.put(entry.getKey(), adapter);
            }
            // Checking both flags keeps a second load from starting on an adapter that is already
            // loading or already holds an ad.
            if (!adapter.isAdLoaded() && !adapter.isAdLoading()) {
                EventHelper.getInstance().logEvent(adPlaceId + AdapterConstant.EVENT_LOADING);
                adapter.loadAd();
            }
        }
    }

    /**
     * Builds the constructor map in the group's key order. A key is kept only when its network is
     * one this format supports and the class named by the pattern exists with a (Context, String,
     * String, EyuAdsListener) constructor. In the tests, unity_banner is dropped for BANNER by the
     * first rule and admob_banner by the second.
     */
    private Map<String, Constructor<?>> resolveAdapters(String cacheGroup) {
        Map<String, Constructor<?>> constructors = new LinkedHashMap<>();
        JSONObject group = adConfig.getAdGroupConfig().optJSONObject(cacheGroup);
        JSONArray adKeys = group == null ? null : group.optJSONArray("keys");
        for (int i = 0; adKeys != null && i < adKeys.length(); i++) {
            String adKeyName = adKeys.optString(i);
            JSONObject adKey = adConfig.getAdKeyConfig().optJSONObject(adKeyName);
            // A missing key entry gives an empty network, which no platform matches, so the key is
            // skipped.
            String network = adKey == null ? "" : adKey.optString("network");
            if (!isSupported(network)) {
                LogUtil.d(tag, "skip " + adKeyName + ": network '" + network + "' has no " + adFormat);
                continue;
            }
            // The network is inserted as written while isSupported ignores case, so only the
            // lower-case form matches the adapter package.
            String className = String.format(adapterClassFormat, network);
            try {
                constructors.put(adKeyName, Class.forName(className).getConstructor(Context.class,
                        String.class, String.class, EyuAdsListener.class));
            } catch (ReflectiveOperationException e) {
                LogUtil.d(tag, "skip " + adKeyName + ": no adapter " + className);
            }
        }
        return constructors;
    }

    private boolean isSupported(String network) {
        for (AdPlatform adPlatform : adPlatforms) {
            if (adPlatform.name().equalsIgnoreCase(network)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the adapter hands it to the caller and empties its slot, so the next loadAd creates
     * a fresh adapter for that key. Returns null for a place never loaded or with nothing loaded.
     */
    public BaseAdAdapter getAvailableAdapter(String adPlaceId) {
        Map<String, BaseAdAdapter> pool = adapterPools.get(adPlaceId);
        if (pool != null) {
            for (Iterator<BaseAdAdapter> it = pool.values().iterator(); it.hasNext(); ) {
                BaseAdAdapter adapter = it.next();
                if (adapter.isAdLoaded()) {
                    it.remove();
                    return adapter;
                }
            }
        }
        return null;
    }

    /**
     * Unlike getAvailableAdapter, this leaves the pool untouched.
     */
    public boolean isAdLoaded(String adPlaceId) {
        Map<String, BaseAdAdapter> pool = adapterPools.get(adPlaceId);
        if (pool != null) {
            for (BaseAdAdapter adapter : pool.values()) {
                if (adapter.isAdLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With nothing loaded this starts a load instead of showing, so the game must call show again
     * after the load completes. This class does not use viewGroup.
     */
    public void show(Activity activity, ViewGroup viewGroup, String adPlaceId) {
        BaseAdAdapter adapter = getAvailableAdapter(adPlaceId);
        if (adapter != null) {
            adapter.show(activity);
        } else {
            LogUtil.d(tag, "show nothing loaded, loadAd adPlaceId = " + adPlaceId);
            loadAd(adPlaceId);
        }
    }

    /**
     * No-op here; EyuAdManager calls these three hooks on every activity's resume, pause and
     * destroy.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * Each callback logs an event named from the place id plus a suffix, such as
     * "reward_ad_LOAD_SUCCESS" in the tests, then forwards the same arguments.
     */
    @Override
    public void onAdLoaded(AdFormat adFormat, String adPlaceId) {
        EventHelper.getInstance().logEvent(adPlaceId + AdapterConstant.EVENT_LOAD_SUCCESS);
        adsListener.onAdLoaded(adFormat, adPlaceId);
    }

    @Override
    public void onAdLoadFailed(AdFormat adFormat, String adPlaceId, String message, int errorCode) {
        EventHelper.getInstance().logEvent(adPlaceId + AdapterConstant.EVENT_LOAD_FAILED);
        adsListener.onAdLoadFailed(adFormat, adPlaceId, message, errorCode);
    }

    @Override
    public void onAdShowed(AdFormat adFormat, String adPlaceId) {
        EventHelper.getInstance().logEvent(adPlaceId + AdapterConstant.EVENT_SHOW);
        adsListener.onAdShowed(adFormat, adPlaceId);
    }

    @Override
    public void onAdClicked(AdFormat adFormat, String adPlaceId) {
        EventHelper.getInstance().logEvent(adPlaceId + AdapterConstant.EVENT_CLICKED);
        adsListener.onAdClicked(adFormat, adPlaceId);
    }

    /**
     * Close is forwarded without logging an event.
     */
    @Override
    public void onAdClosed(AdFormat adFormat, String adPlaceId) {
        adsListener.onAdClosed(adFormat, adPlaceId);
    }

    @Override
    public void onAdReward(AdFormat adFormat, String adPlaceId) {
        EventHelper.getInstance().logEvent(adPlaceId + AdapterConstant.EVENT_REWARDED);
        adsListener.onAdReward(adFormat, adPlaceId);
    }

    /**
     * Impressions log one fixed event name that does not include the place id.
     */
    @Override
    public void onImpression(AdFormat adFormat, String adPlaceId) {
        EventHelper.getInstance().logEvent(AdapterConstant.EVENT_AD_IMPRESSION);
        adsListener.onImpression(adFormat, adPlaceId);
    }

    @Override
    public void onDefaultNativeAdClicked() {
        EventHelper.getInstance().logEvent(AdapterConstant.EVENT_DEFAULT_AD_CLICKED);
        adsListener.onDefaultNativeAdClicked();
    }
}
