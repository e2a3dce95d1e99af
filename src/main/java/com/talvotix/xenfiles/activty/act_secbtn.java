/*
 * Screen that shows a list of names fetched as JSON, with ads placed around it. onCreate keeps the
 * launching intent, then runs ads_show and button_show in that order. ads_show adds one to the
 * interstitial click count shared through the application object API_ads. It then loads Facebook
 * ads, AdMob ads, or the two in turn, depending on the configured network string. button_show
 * queues a Volley GET whose response fills arrayList from the array named by an intent extra,
 * while a native banner ad loads at the same time. Both callbacks set a new adapter built from the
 * same arrayList and nativeBannerAds, so the one that runs last decides what is shown.
 */
package com.talvotix.xenfiles.activty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.talvotix.xenfiles.Ads_utils;
import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.datashow.data_insert;
import com.talvotix.xenfiles.datashow.data_manual;
import com.talvotix.xenfiles.globalad.API_ads;
import com.talvotix.xenfiles.holderview.adapterview_secondbutton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class act_secbtn extends AppCompatActivity {

    /**
     * Filled only in the JSON response callback; the ad-loaded callback builds its adapter from
     * this same list, so the list may still be empty at that point.
     */
    ArrayList<data_manual> arrayList;
    RecyclerView recyclerViewf;
    Intent intent;
    API_ads api_ads;
    NativeAd nativeAd;
    private NativeBannerAd nativeBannerAds;
    private LinearLayout adView_admob_banner;
    private NativeAdLayout nativeAdLayout_nativebanners;
    private LinearLayout adView_nativebanners;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    Ads_utils ads_utils;
    /**
     * Kept so onDestroy can cancel the 4-second wait; it stays null on the AdMob paths, which
     * never start a timer.
     */
    CountDownTimer countDownTimer;
    /**
     * Created in button_show, which onCreate always runs, so onDestroy can stop it without a null
     * check.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondclickbutton_activity);
        // The cast works only if API_ads is the application class, which makes its counters and
        // switch shared by every screen.
        api_ads = (API_ads)getApplicationContext();
        ads_utils =new Ads_utils(this);

        // Kept for the response callback, which reads the btn_name_second extra to choose the JSON
        // array.
        intent = getIntent();

        ads_show();
        button_show();
    }

    public void ads_show() {
        // The network string selects the branch: "face", "admob", or any other value for the
        // alternating mode.
        if (api_ads.getCheck_ADMOB_FACE().equals("face")) {
            // Every visit counts one click before any ad check, so the third counted visit since
            // the last reset makes an interstitial due.
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);

            nativeAdLayout_nativebanners = findViewById(R.id.native_banner_ad_container_secondbtn);
            nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);

            nativeAdLayout = findViewById(R.id.native_ad_container_secondbtn);
            nativeAdLayout.setVisibility(View.VISIBLE);
            ads_utils.loadNativeAd(nativeAdLayout, adView, nativeAd, this, "secondclickbutton");

            adView_admob_banner = findViewById(R.id.adView_activity_secondbtn);
            adView_admob_banner.setVisibility(View.VISIBLE);
            ads_utils.banner_face(adView_admob_banner, "2");

            // The dialog is built on every face visit but shown only when an interstitial is due.
            // Example: the count goes from 2 to 3, the dialog shows, and after 4000 ms onFinish
            // resets the count and requests the interstitial.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Loading ads please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            if (api_ads.getClickercount_interstital() >= 3) {
                progressDialog.show();

            }
            // Every third click shows an interstitial after a short wait
            // The 1 ms tick interval does nothing since onTick is empty; only onFinish after 4000
            // ms matters.
            countDownTimer = new CountDownTimer(4000, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Reads the shared count again at finish time instead of reusing an earlier
                    // value, so it sees any change made during the wait.
                    if (api_ads.getClickercount_interstital() >= 3) {
                        api_ads.reset_interstital_click();
                        ads_utils.face_interstital();
                    }
                    // Needed because below three clicks the dialog was built but never shown.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            }.start();
        } else if (api_ads.getCheck_ADMOB_FACE().equals("admob")) {

            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);
            adView_admob_banner = findViewById(R.id.adView_activity_secondbtn);
            adView_admob_banner.setVisibility(View.VISIBLE);
            ads_utils.admob_banner(adView_admob_banner, "secondclickbutton");
            // On AdMob the interstitial is requested at once, with no wait or dialog, and only
            // when the count is exactly 3.
            if (api_ads.getClickercount_interstital() == 3) {
                api_ads.reset_interstital_click();
                ads_utils.admob_ads_intrstital(this);
            }
            ads_utils.admob_native_ads(true, this, "secondclickbutton");
        } else {
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);

            // Alternate between Facebook and AdMob on each visit
            if (api_ads.getSwitchclick_admob_face() == 0) {
                // Flips the shared switch before loading. Example: 0 gives Facebook now and 1 for
                // the next visit, and 1 gives AdMob now and 0 for the next visit.
                api_ads.setSwitchclick_admob_face(1);
                nativeAdLayout_nativebanners = findViewById(R.id.native_banner_ad_container_secondbtn);
                nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);

                nativeAdLayout = findViewById(R.id.native_ad_container_secondbtn);
                nativeAdLayout.setVisibility(View.VISIBLE);
                ads_utils.loadNativeAd(nativeAdLayout, adView, nativeAd, this, "secondclickbutton");

                adView_admob_banner = findViewById(R.id.adView_activity_secondbtn);
                adView_admob_banner.setVisibility(View.VISIBLE);
                ads_utils.banner_face(adView_admob_banner, "2");

                // Same dialog and 4000 ms timer as the face branch, with the same threshold of
                // three.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Loading ads please wait...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                if (api_ads.getClickercount_interstital() >= 3) {
                    progressDialog.show();

                }
                countDownTimer = new CountDownTimer(4000, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (api_ads.getClickercount_interstital() >= 3) {
                            api_ads.reset_interstital_click();
                            ads_utils.face_interstital();
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                }.start();
            } else {
                // Setting it back to 0 sends the following visit to the Facebook branch.
                api_ads.setSwitchclick_admob_face(0);
                adView_admob_banner = findViewById(R.id.adView_activity_secondbtn);
                adView_admob_banner.setVisibility(View.VISIBLE);
                ads_utils.admob_banner(adView_admob_banner, "secondclickbutton");
                if (api_ads.getClickercount_interstital() == 3) {
                    api_ads.reset_interstital_click();
                    ads_utils.admob_ads_intrstital(this);
                }
                ads_utils.admob_native_ads(true, this, "secondclickbutton");
            }

        }
    }

    /**
     * The JSON request and the ad load run independently, and each of their callbacks sets a new
     * adapter on recyclerViewf.
     */
    public void button_show(){

            nativeAdLayout_nativebanners = findViewById(R.id.native_banner_ad_container_secondbtn);
            nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);


            // Created before the request is queued, so both callbacks hand the same ad object to
            // their adapters.
            nativeBannerAds = new NativeBannerAd(this, api_ads.getFace_ad_native_banner());

        // A fresh list on every call; the response callback appends to it.
        arrayList=new ArrayList<data_manual>();
        recyclerViewf = findViewById(R.id.rec_act_secondbtn);

        final String requestUrl = data_insert.the_data;

        System.out.print(requestUrl);
        //Request a json Response from provider
        JsonObjectRequest jsObjRecuest = new JsonObjectRequest( Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject Response) {
                System.out.println(Response);
                try {

                    // The intent extra names the array to read. If that key is missing or does not
                    // hold an array, JSONException is thrown and only printed, so no adapter is
                    // set here.
                    JSONArray postArray = Response.getJSONArray(intent.getStringExtra("btn_name_second"));
                    for(int i =0 ; i <postArray.length() ; i++){
                        JSONObject post = postArray.getJSONObject(i);

                        // Each element must have a string "name", and the second argument is
                        // always empty. One element without "name" ends the loop with
                        // JSONException, and because the adapter is set after the loop, none of
                        // the items added so far are shown.
                        arrayList.add(new data_manual(post.getString("name") , ""));

                    }

                    // The adapter gets the same nativeBannerAds object whether or not its ad has
                    // loaded yet.
                    final adapterview_secondbutton adapterview_secondbutton = new adapterview_secondbutton(arrayList, act_secbtn.this,nativeBannerAds);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(act_secbtn.this, LinearLayoutManager.VERTICAL, false);
                    // The layout manager is attached only here, in the response callback.
                    recyclerViewf.setLayoutManager(layoutManager);

                    recyclerViewf.setAdapter(adapterview_secondbutton);




                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures are only printed, and the list gets no items.
                System.out.println(error.toString());

            }
        });
        // The queue is built on the application context rather than the activity, and onDestroy
        // stops it.
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(jsObjRecuest);
        requestQueue.getCache().clear();


        // Load an ad.
        nativeBannerAds.loadAd(
                (NativeAdBase.NativeLoadAdConfig) nativeBannerAds.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Replaces the adapter so the loaded ad can appear. If the JSON
                                // has not arrived yet, arrayList is still empty, and the response
                                // callback sets its own adapter later.
                                recyclerViewf.setAdapter(new adapterview_secondbutton(arrayList,act_secbtn.this,nativeBannerAds));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        }));

    }

    @Override
    protected void onDestroy() {
        // The wait and the request queue stop with the screen, so neither keeps it alive.
        if (countDownTimer != null) countDownTimer.cancel();
        requestQueue.stop();
        super.onDestroy();
    }

}
