// Stand-in for the Facebook Audience Network SDK (an ad service no reachable registry serves): fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** An interstitial whose show only writes its log line. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(NativeAdBase.TAG, "load interstitial " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    /**
     * Only logs; the SDK opens a full-screen ad.
     */
    public void show() {
        Log.i(NativeAdBase.TAG, "show interstitial " + placementId);
    }
}
