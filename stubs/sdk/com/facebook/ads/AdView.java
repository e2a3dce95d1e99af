// Stand-in for the Facebook Audience Network SDK (an ad service no reachable registry serves): fetches nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain solid strip with the word "Ad" once loaded. */
public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    /**
     * Fetches nothing, unlike the SDK; it only logs and paints.
     */
    public void loadAd() {
        Log.i(NativeAdBase.TAG, "load banner " + placementId);
        setBackgroundColor(0xFF1565C0);
        setText("Ad");
    }
}
