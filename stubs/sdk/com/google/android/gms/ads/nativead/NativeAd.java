// Stand-in for the Google Mobile Ads SDK (an ad service no reachable registry serves): fetches nothing.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
