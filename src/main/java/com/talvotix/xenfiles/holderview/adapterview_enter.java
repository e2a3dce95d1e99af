/*
 * Renders menu rows as either a plain icon button or an ad banner, chosen per row from its title
 * text. Plain rows open threeACT, share the store link or open the store page, depending on their
 * position. Ad rows pick a Facebook Audience Network holder or an AdMob holder from the shared
 * API_ads value. Ad holders load their banner once in the constructor, so binding an ad row only
 * casts the holder.
 */
package com.talvotix.xenfiles.holderview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.talvotix.xenfiles.Ads_utils;
import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.activty.threeACT;
import com.talvotix.xenfiles.datashow.data_manual;
import com.talvotix.xenfiles.globalad.API_ads;

import java.util.ArrayList;

public class adapterview_enter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves the intents, animations, ad SDK calls and the cast to API_ads.
     */
    private final Activity ctx;
    ArrayList<data_manual> data_menus_top;
    API_ads api_ads;
    int pos;

    public adapterview_enter(ArrayList<data_manual> data_menus_top, Activity ctx) {
        this.data_menus_top = data_menus_top;
        this.ctx = ctx;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Read on every holder creation; the cast needs API_ads to be the registered Application.
        api_ads = ((API_ads) ctx.getApplicationContext());
        switch (viewType) {
            case 0:

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_enter, parent, false);
                return new card_view(v);

            case 1:

                // Only the exact string "face" picks the Facebook banner; any other value goes to
                // AdMob, and a null value, as before init_ads succeeds, throws here.
                if (api_ads.getCheck_ADMOB_FACE().equals("face")) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_face_banner, parent, false);
                    return new face_banner_Holder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_admob_banner, parent, false);
                    return new admobHolder(view);
                }
            default:
                // Not reached, since getItemViewType returns only 0 or 1.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0:

                card_view cardholder = (card_view) holder;
                cardholder.text_name_topP.setText(data_menus_top.get(position).getTitle_button());
                // An entry built without an icon passes resource id 0 here.
                cardholder.imageView.setImageResource(data_menus_top.get(position).getImg_btn());
                cardholder.card_menu.setAnimation(AnimationUtils.loadAnimation((ctx), R.anim.fade_transition_anim_right));
                cardholder.card_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bound position, not the title: index 0 opens threeACT, 1
                        // shares, 2 rates, and any other index does nothing whatever its title
                        // says.
                        switch (position) {

                            case 0:

                                Intent intent = new Intent(ctx, threeACT.class);
                                ctx.startActivity(intent);
                                break;
                            case 1:
                                shareApp(ctx);
                                break;
                            case 2:
                                rate();
                                break;

                        }
                    }
                });
                break;
            case 1:

                // Nothing more is bound: both ad holders load their banner in the constructor, so
                // a recycled ad row keeps the ad it first loaded.
                if (api_ads.getCheck_ADMOB_FACE().equals("face")) {

                    face_banner_Holder face_holder = (face_banner_Holder) holder;

                } else {
                    adapterview_enter.admobHolder admobholder = (adapterview_enter.admobHolder) holder;


                }

        }

    }


    @Override
    public int getItemCount() {
        // One row per entry, ads included, so ad rows take their own slots in the list.
        return data_menus_top.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Case-sensitive substring test, so "AD_1" and also "READ" become ad rows while "ad" does
        // not.
        if (data_menus_top.get(position).getTitle_button().contains("AD")) {
            return 1;

        } else {
            return 0;
        }
    }


    public class card_view extends RecyclerView.ViewHolder {
        TextView text_name_topP;
        ImageView imageView, card_menu;

        public card_view(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_enter);
            text_name_topP = itemView.findViewById(R.id.txt_enter);
            card_menu = itemView.findViewById(R.id.img_enters);


        }
    }

    public class face_banner_Holder extends RecyclerView.ViewHolder {
        /**
         * Built in the field initializer, before the constructor body runs, so each holder gets
         * its own AdView with the fixed placement string.
         */
        AdView adView = new AdView(ctx, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer;

        public face_banner_Holder(View itemView) {
            super(itemView);

            loadBannerAd(itemView);
        }

        private void loadBannerAd(View itemView) {
            // Runs on each Facebook holder creation, not once per app.
            AudienceNetworkAds.initialize(ctx);

            adContainer = itemView.findViewById(R.id.banner_container);


            // Added once per holder; because binding does not touch this container, a reused
            // holder keeps a single banner.
            adContainer.addView(adView);

            adView.loadAd();

        }
    }


    public class admobHolder extends RecyclerView.ViewHolder {
        LinearLayout adView;
        Ads_utils ads_utils;

        public admobHolder(View itemView) {
            super(itemView);

            loadBannerAd(itemView);

        }


        private void loadBannerAd(View itemView) {
            // A new Ads_utils is made per holder and handed this row's container.
            ads_utils = new Ads_utils(ctx);
            adView = itemView.findViewById(R.id.adView);
            ads_utils.admob_banner_adapter(adView);
        }
    }


    /***
     * share the app's store link through a chooser
     */

    public void shareApp(Context context) {
        // The chooser carries the app name as subject and a fixed store link as text.
        String name = context.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        String app_url = "https://play.google.com/store/apps/details?id=com.talvotix.xenfiles";
        intent.putExtra(Intent.EXTRA_TEXT, app_url);
        context.startActivity(Intent.createChooser(intent, "share app "));
    }

    /***
     *  open the app's store page, falling back to the browser when no market app is installed
     */


    public void rate() {

        final String appPackageName = ctx.getPackageName();

        try {
            // If no app handles the market scheme, ActivityNotFoundException sends the same
            // package to the web store page instead.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }


    public class FacebookNativeHolder extends RecyclerView.ViewHolder {

        private NativeAd nativeAd;
        private LinearLayout adView;
        private final String TAG = "WALLPAPERADAPTER";
        private LinearLayout nativeAdContainer;

        public FacebookNativeHolder(@NonNull View itemView) {
            super(itemView);

            loadNativeAd(itemView);

        }

        private void loadNativeAd(View itemView) {

            AudienceNetworkAds.initialize(ctx);

            nativeAd = new NativeAd(ctx, "");
            nativeAd.loadAd();
        }
    }

}
