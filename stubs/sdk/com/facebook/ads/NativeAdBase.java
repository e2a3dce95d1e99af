// Stand-in for the Facebook Audience Network SDK (an ad service no reachable registry serves): fetches nothing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A native ad whose parts are plain words; a load reports loaded on the main looper. */
public abstract class NativeAdBase implements Ad {
    static final String TAG = "AudienceNetwork";

    public interface NativeLoadAdConfig {
    }

    public static class NativeAdLoadConfigBuilder implements NativeLoadAdConfig {
        NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }
    }

    private final String name;
    private final List<View> registered = new ArrayList<>();

    NativeAdBase(String name) {
        this.name = name;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig());
    }

    public void loadAd(NativeLoadAdConfig config) {
        Log.i(TAG, "load " + name);
        // Unlike the real SDK, no request is made and onError is never reported.
        final NativeAdListener listener = ((NativeAdLoadConfigBuilder) config).listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
        }
    }

    /**
     * Fixed text here; the real SDK returns the loaded ad's own text.
     */
    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            // Clicks only log; the real SDK also calls onAdClicked.
            view.setOnClickListener(v -> Log.i(TAG, "click " + name));
            registered.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
