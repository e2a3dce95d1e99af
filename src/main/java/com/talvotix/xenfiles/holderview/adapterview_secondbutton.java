/*
 * Renders button rows that each open act_thedata with their title, interleaved with ad rows chosen
 * by title text. The shared API_ads value decides which kind of ad row is used. One kind is a
 * Facebook native banner layout filled from the single NativeBannerAd given to the constructor.
 * The other is an AdMob banner loaded when its holder is built. Because one ad object serves all
 * "face" rows, each bind re-registers it on the latest holder's views, and the clickable list is
 * reused across binds.
 */
package com.talvotix.xenfiles.holderview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;
import com.talvotix.xenfiles.Ads_utils;
import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.activty.act_thedata;
import com.talvotix.xenfiles.datashow.data_manual;
import com.talvotix.xenfiles.globalad.API_ads;

import java.util.ArrayList;
import java.util.List;

public class adapterview_secondbutton extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity ctx;
    ArrayList<data_manual> data_menus_top;
    /**
     * Shared across binds rather than kept per holder, so its content is valid only for the most
     * recent registration.
     */
    List<View> clickableViews = new ArrayList<>();
    API_ads api_ads;
    int pos;

    NativeBannerAd nativeAd;


    /**
     * Receives one shared NativeBannerAd from the caller, so every "face" ad row in
     * this list shows that same ad.
     */
    public adapterview_secondbutton(ArrayList<data_manual> data_menus_top, Activity ctx, NativeBannerAd nativeAd) {
        this.data_menus_top = data_menus_top;

        this.nativeAd = nativeAd;


        this.ctx = ctx;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Fetched on each holder creation; it must be the registered Application and must have
        // parsed its feed, since its check value is compared below.
        api_ads = ((API_ads) ctx.getApplicationContext());
        switch (viewType) {
            case 0:

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_third, parent, false);
                return new card_view(v);

            case 1:

                // Only the exact string "face" picks the native layout; any other value, such as
                // "both", falls to AdMob.
                if (api_ads.getCheck_ADMOB_FACE().equals("face")) {

                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ad_unit, parent, false);
                    return new NativeAdditionalHolder(view2);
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
                // Only the title is bound; imageView is looked up but not set here.
                cardholder.text_name_topP.setText(data_menus_top.get(position).getTitle_button());

                cardholder.card_menu.setAnimation(AnimationUtils.loadAnimation((ctx), R.anim.slideup));
                cardholder.card_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The title goes to act_thedata under "btn_name_second"; a row titled
                        // "Start" sends "Start".
                        Intent intent = new Intent(ctx, act_thedata.class);
                        intent.putExtra("btn_name_second", data_menus_top.get(position).getTitle_button());
                        Log.d("btn", "onClick: " + data_menus_top.get(position).getTitle_button());
                        ctx.startActivity(intent);

                    }
                });
                break;

            case 1:

                if (api_ads.getCheck_ADMOB_FACE().equals("face")) {

                    // Detaches the shared ad from the views it was last registered on, so that
                    // registration moves to the row bound most recently.
                    nativeAd.unregisterView();
                    NativeAdditionalHolder holder1 = (NativeAdditionalHolder) holder;

                    holder1.nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    holder1.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE keeps the button's space in the layout when the ad has no call to
                    // action.
                    holder1.nativeAdCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    holder1.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    holder1.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views, holding this holder's views alone
                    clickableViews.clear();
                    clickableViews.add(holder1.nativeAdTitle);
                    clickableViews.add(holder1.nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    nativeAd.registerViewForInteraction(
                            holder1.adView,
                            holder1.nativeAdIconView,
                            clickableViews);


                } else {
                    // Cast only; the AdMob banner was already loaded when the holder was
                    // constructed.
                    adapterview_secondbutton.admobHolder admobholder = (adapterview_secondbutton.admobHolder) holder;


                }
            // Case 1 falls through to here, which just returns.
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad entries too, since ad rows are ordinary list entries marked by their titles.
        return data_menus_top.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Case-sensitive substring test: "AD" anywhere, as in "READ", makes an ad row.
        if (data_menus_top.get(position).getTitle_button().contains("AD")) {
            return 1;

        } else {
            return 0;
        }

    }


    public class card_view extends RecyclerView.ViewHolder {
        TextView text_name_topP;
        ImageView imageView;
        CardView card_menu;

        public card_view(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_third);
            text_name_topP = itemView.findViewById(R.id.txt_third);
            // The clickable element is this card, not the whole row.
            card_menu = itemView.findViewById(R.id.card_third);

        }
    }


    /***
     * HOLDER FOR ADDITIONAL
     */

    private class NativeAdditionalHolder extends RecyclerView.ViewHolder {
        MediaView nativeAdIconView;
        TextView nativeAdTitle, nativeAdSocialContext, sponsoredLabel;
        Button nativeAdCallToAction;
        private LinearLayout adView;

        public NativeAdditionalHolder(@NonNull View itemView) {
            super(itemView);

            // The row itself is the ad view, so the ad is registered on the views that show it.
            adView = (LinearLayout) itemView;

            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdIconView = itemView.findViewById(R.id.native_icon_view);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        }
    }


    /**
     * Banner holder for the non-"face" case; Ads_utils loads the banner once, when the holder is
     * constructed.
     */
    public class admobHolder extends RecyclerView.ViewHolder {
        LinearLayout adView;
        Ads_utils ads_utils;

        public admobHolder(View itemView) {
            super(itemView);

            loadBannerAd(itemView);

        }


        private void loadBannerAd(View itemView) {
            // Each holder builds its own Ads_utils around this row's container, so every AdMob row
            // loads a separate banner.
            ads_utils = new Ads_utils(ctx);
            adView = itemView.findViewById(R.id.adView);
            ads_utils.admob_banner_adapter(adView);
        }
    }


}
