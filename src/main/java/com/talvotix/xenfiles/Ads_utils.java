/*
 * Loads the Facebook Audience Network and AdMob ads: banners, native ads and interstitials. Every
 * ad unit id comes from the application object, which has to be an API_ads. Each method builds a
 * new ad object, then either puts it in the given container or sets a listener, and then starts
 * the load. Native views are filled, and interstitials shown, only from the load callback, so
 * nothing appears for them if loading fails.
 */
package com.talvotix.xenfiles;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvotix.xenfiles.globalad.API_ads;

import java.util.Arrays;

/**
 * Loads and shows the ads of both networks with the ids that init_ads stored on API_ads.
 */
public class Ads_utils {
    private final Activity activity;
    private final API_ads api_ads;

    public Ads_utils(Activity activity) {
        this.activity = activity;
        // The cast needs the app's Application class to be API_ads, or a ClassCastException is
        // thrown here. The ids are read on each load call, not in the constructor, so they must
        // already be stored when a load method runs.
        this.api_ads = (API_ads) activity.getApplicationContext();
    }

    /**
     * Facebook native ad: once loaded it is shown in the given layout through native_banner_ad_unit,
     * with its title and call-to-action registered for clicks.
     */
    public void loadNativeAd(final NativeAdLayout nativeAdLayout, LinearLayout adView, NativeAd nativeAd, Activity activity, String tag) {
        // This uses the activity parameter, not the field. The unit is inflated now but stays
        // detached.
        final NativeAd ad = new NativeAd(activity, api_ads.getFace_ad_native());
        // With attachToRoot false, the unit gets its layout params from nativeAdLayout but is not
        // added to it. The layout keeps its old content until an ad has actually loaded.
        final LinearLayout unit = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        // Only onAdLoaded acts. On an error the layout stays as it was.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad loaded) {
            }

            @Override
            public void onError(Ad loaded, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                // The title shows the advertiser name. It is also one of the views registered for
                // clicks below.
                TextView title = unit.findViewById(R.id.native_ad_title);
                Button callToAction = unit.findViewById(R.id.native_ad_call_to_action);
                title.setText(ad.getAdvertiserName());
                ((TextView) unit.findViewById(R.id.native_ad_social_context)).setText(ad.getAdSocialContext());
                ((TextView) unit.findViewById(R.id.native_ad_sponsored_label)).setText(ad.getSponsoredTranslation());
                callToAction.setText(ad.getAdCallToAction());
                // Clearing the layout first keeps repeated loads into the same layout from
                // stacking one unit on top of another.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(unit);
                // This registers the unit with its icon view. Only the title and the
                // call-to-action button are passed as clickable views.
                ad.registerViewForInteraction(unit, unit.findViewById(R.id.native_icon_view), Arrays.asList(title, callToAction));
            }

            @Override
            public void onAdClicked(Ad loaded) {
            }

            @Override
            public void onLoggingImpression(Ad loaded) {
            }
        }));
    }

    public void banner_face(LinearLayout container, String tag) {
        // The banner is 50 units high. It goes into the container before loadAd, so it takes its
        // place in the layout whatever the load returns.
        AdView adView = new AdView(activity, api_ads.getFace_ad_banner(), AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

    public void admob_banner(LinearLayout container, String tag) {
        // Delegates to admob_banner_adapter with the same container.
        admob_banner_adapter(container);
    }

    public void admob_banner_adapter(LinearLayout container) {
        // The size and ad unit id are set before loadAd, which needs both of them.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(api_ads.getAdmob_ad_banner());
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * AdMob native ad: once loaded, and when asked to show it, it goes on top of the screen's
     * layout.
     */
    public void admob_native_ads(final boolean show, final Activity activity, String tag) {
        AdLoader adLoader = new AdLoader.Builder(activity, api_ads.getAdmob_native_ads())
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // If show is false, the loaded ad is left unused.
                        if (show) {
                            NativeAdView adView = new NativeAdView(activity);
                            adView.setNativeAd(nativeAd);
                            // Child 0 of android.R.id.content is the activity's own root view. It
                            // must be a ViewGroup, and setContentView must already have run, or
                            // this line fails. Adding at index 0 puts the ad before that root's
                            // other children.
                            ViewGroup content = activity.findViewById(android.R.id.content);
                            ((ViewGroup) content.getChildAt(0)).addView(adView, 0);
                        }
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void face_interstital() {
        // The ad is held final so that the listener can call show on the same object.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, api_ads.getFace_ad_interstital());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        // The listener is set before loadAd so that the load callback always finds it.
        interstitialAd.loadAd();
    }

    public void admob_ads_intrstital(Activity activity) {
        // This uses the activity parameter rather than the field.
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(api_ads.getAdmob_ad_interstital());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
