// Stand-in for the Google Mobile Ads SDK (an ad service no reachable registry serves): fetches nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Shows a native ad as a plain solid block with the word "Ad". */
public class NativeAdView extends TextView {
    public NativeAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setHeight((int) (72 * context.getResources().getDisplayMetrics().density));
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Ignores the ad, unlike the real view.
        setBackgroundColor(0xFF6A1B9A);
        setText("Ad");
    }
}
