// Stand-in for the Google Mobile Ads SDK (an ad service no reachable registry serves): fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain solid strip with the word "Ad" once loaded. */
public class AdView extends TextView {
    static final String TAG = "MobileAds";
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAdSize(AdSize adSize) {
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fetches nothing, unlike the real banner, which requests an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "load banner " + adUnitId);
        setBackgroundColor(0xFF2E7D32);
        setText("Ad");
    }
}
