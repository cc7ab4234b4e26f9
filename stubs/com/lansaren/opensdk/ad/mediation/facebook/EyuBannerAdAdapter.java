// Stand-in for a Facebook Audience Network banner: a load completes on the main looper; the view
// is a plain solid-colour TextView reading "Ad"; pause and resume are logged under "Facebook".
package com.lansaren.opensdk.ad.mediation.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lansaren.opensdk.ad.EyuAdsListener;
import com.lansaren.opensdk.ad.base.adapter.BannerAdAdapter;

public class EyuBannerAdAdapter extends BannerAdAdapter {
    private final TextView adView;

    public EyuBannerAdAdapter(Context context, String adPlaceId, String adKey, EyuAdsListener listener) {
        super(adPlaceId, listener);
        adView = new TextView(context);
        adView.setText("Ad");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
    }

    @Override
    public void loadAd() {
        adLoading = true;
        // Loading always succeeds here with no network request; a real banner load can fail and
        // report an error instead.
        new Handler(Looper.getMainLooper()).post(this::notifyOnAdLoaded);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void show(Activity activity) {
    }

    @Override
    public void onResume() {
        Log.d("Facebook", "banner onResume " + adPlaceId);
    }

    @Override
    public void onPause() {
        Log.d("Facebook", "banner onPause " + adPlaceId);
    }

    @Override
    public void destroy() {
        adLoaded = false;
        Log.d("Facebook", "banner destroy " + adPlaceId);
    }
}
