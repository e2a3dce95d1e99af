// Stand-in for the Google Mobile Ads SDK (an ad service no reachable registry serves): fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** An interstitial whose show only writes its log line. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdView.TAG, "load interstitial " + adUnitId);
        new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
    }

    /**
     * Only logs; the real interstitial shows a full-screen ad.
     */
    public void show() {
        Log.i(AdView.TAG, "show interstitial " + adUnitId);
    }
}
