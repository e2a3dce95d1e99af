/*
 * Home screen that shows a one-column menu from data_insert, ads chosen by the configured network
 * string, and sometimes a rating dialog. onCreate runs ads_show, then button_show, then makes a
 * random draw to decide whether to show the dialog. In the mixed mode the ad network is drawn at
 * random on each launch, with no state shared across launches. A rating of four or more opens the
 * app's store page, and any rating closes the dialog.
 */
package com.talvotix.xenfiles;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.talvotix.xenfiles.datashow.data_insert;
import com.talvotix.xenfiles.globalad.API_ads;
import com.talvotix.xenfiles.holderview.adapterview_enter;

import java.util.Random;

public class second extends AppCompatActivity {
    API_ads api_ads;
    Ads_utils ads_utils;
    NativeAd nativeAd;
    private NativeBannerAd nativeBannerAds;
    private LinearLayout adView_admob_banner;
    private NativeAdLayout nativeAdLayout_nativebanners;
    private LinearLayout adView_nativebanners;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Kept as a field so the rating listener and onDestroy can dismiss it; it stays null when the
     * draw skips the dialog.
     */
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast works only if API_ads is the application class.
        api_ads = (API_ads)getApplicationContext();
        ads_utils =new Ads_utils(this);

        ads_show();

        button_show();

        // Show the rating dialog on about half of the launches
        Random rand = new Random();
        // A new Random on each launch; only a draw of 1 builds the dialog, and nothing is
        // remembered between launches.
        int rand_int = rand.nextInt(2);
        if (rand_int==1){
            AlertDialog.Builder builder = new AlertDialog.Builder(second.this);

            ViewGroup viewGroup1 = findViewById(android.R.id.content);
            // The content view is passed only for layout parameters; attachToRoot is false so the
            // builder, not that parent, places the view.
            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_saved, viewGroup1, false);
            RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
            builder.setView(dialogView);
            alertDialog = builder.create();
            // Window features must be requested before the dialog is shown, which is why this
            // comes before show().
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();



            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {



                    // Example: choosing four or five stars opens the store page, while three or
                    // fewer only closes the dialog.
                    if (rating >= 4) {

                        final String appname = getApplicationContext().getPackageName();
                        try {
                            // Started from the application context, which Android requires to
                            // carry FLAG_ACTIVITY_NEW_TASK; the page is chosen by this app's own
                            // package name.
                            getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appname)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException activityNotFound) {

                        }
                        // If no app can open the link, the exception is ignored and the dialog
                        // still closes.
                        alertDialog.dismiss();
                    } else {
                        alertDialog.dismiss();
                    }

                }
            });
        }

    }


    public void ads_show(){
        if(api_ads.getCheck_ADMOB_FACE().equals("face")) {
            // The Audience Network SDK is initialized only on the branches that load Facebook ads,
            // before the first load.
            AudienceNetworkAds.initialize(this);
            nativeAdLayout_nativebanners = findViewById(R.id.native_banner_ad_container);
            nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);

            nativeAdLayout = findViewById(R.id.native_ad_container);
            nativeAdLayout.setVisibility(View.VISIBLE);
            ads_utils.loadNativeAd(nativeAdLayout , adView, nativeAd, this, "first");

            adView_admob_banner = findViewById(R.id.adView_activity);
            adView_admob_banner.setVisibility(View.VISIBLE);
            // The "1" and "first" tags are passed as they are; act_secbtn uses "2" and
            // "secondclickbutton" for its own ad units.
            ads_utils.banner_face(adView_admob_banner,"1");
        }else if(api_ads.getCheck_ADMOB_FACE().equals("admob")){

            adView_admob_banner = findViewById(R.id.adView_activity);
            adView_admob_banner.setVisibility(View.VISIBLE);
            ads_utils.admob_banner(adView_admob_banner,"first");
                ads_utils.admob_native_ads(true, this, "first");
        }else {
            Random rand = new Random();

            // Pick Facebook or AdMob at random
            int rand_int = rand.nextInt(2);
            // This draw keeps no state, so two launches in a row can pick the same network.
            if (rand_int==0) {
                AudienceNetworkAds.initialize(this);
                nativeAdLayout_nativebanners = findViewById(R.id.native_banner_ad_container);
                nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);

                nativeAdLayout = findViewById(R.id.native_ad_container);
                nativeAdLayout.setVisibility(View.VISIBLE);
                ads_utils.loadNativeAd(nativeAdLayout , adView, nativeAd, this, "first");

                adView_admob_banner = findViewById(R.id.adView_activity);
                adView_admob_banner.setVisibility(View.VISIBLE);
                ads_utils.banner_face(adView_admob_banner, "1");
            }else {
                //start admob banner
                adView_admob_banner = findViewById(R.id.adView_activity);
                adView_admob_banner.setVisibility(View.VISIBLE);
                ads_utils.admob_banner(adView_admob_banner, "first");

                    ads_utils.admob_native_ads(true, this, "first");

            }
        }
    }

    /**
     * A grid with one span, so each menu entry fills a full row; the entries come from
     * data_insert.data_button_second().
     */
    public void button_show(){
        RecyclerView recyclerView = findViewById(R.id.rec_menu);
        adapterview_enter adapter_ob = new adapterview_enter(data_insert.data_button_second(),this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter_ob);
    }

    @Override
    protected void onDestroy() {
        // The rating dialog closes with the screen, so its window does not outlive it.
        if (alertDialog != null) alertDialog.dismiss();
        super.onDestroy();
    }

}
