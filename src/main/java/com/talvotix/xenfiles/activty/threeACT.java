/*
 * Lists step names fetched as JSON and places ads around the list. onCreate runs the ad code
 * first, then starts a Volley request for data_insert.the_data. The response handler, run on the
 * main thread by Volley, reads the steps array and builds the RecyclerView adapter. The ad code
 * shares its interstitial counter and network switch with the other screens through the API_ads
 * application object, so the count and the alternation continue from where the last screen left
 * them.
 */
package com.talvotix.xenfiles.activty;

import android.app.ProgressDialog;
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.gson.Gson;
import com.talvotix.xenfiles.Ads_utils;
import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.datashow.data_insert;
import com.talvotix.xenfiles.datashow.data_manual;
import com.talvotix.xenfiles.globalad.API_ads;
import com.talvotix.xenfiles.holderview.adapterview_third;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class threeACT extends AppCompatActivity {
    ArrayList<data_manual> arrayList;
    RecyclerView recyclerViewf;
    private LinearLayout adView_admob_banner, adView;
    private LinearLayout adView_nativebanners;
    private NativeAdLayout nativeAdLayout, nativeAdLayout_nativebanners;
    Ads_utils ads_utils;
    NativeAd nativeAd;
    private NativeBannerAd nativeBannerAds;
    API_ads api_ads;
    /**
     * Holds only the timer from the latest face-path visit so onDestroy can cancel it; it stays
     * null on the admob path.
     */
    CountDownTimer countDownTimer;
    /**
     * Assigned by button_show during onCreate, so onDestroy can stop it without a null check.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_act);
        // The application object carries the interstitial counter and network switch shared with
        // the data screen.
        api_ads = (API_ads) getApplicationContext();
        ads_utils= new Ads_utils(threeACT.this);

        // For ads
ads_show();
        //For others
        button_show();

    }

    /**
     * Each call adds one to the interstitial counter that all screens share; the visit that brings
     * it to 3 resets it and requests an interstitial (on Facebook after the wait, when it is still 3
     * or more), so the cycle counts visits across screens.
     */
    public void ads_show(){
        //Ads show
        if (api_ads.getCheck_ADMOB_FACE().equals("face")){
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);

            //For native ads
            nativeAdLayout_nativebanners = findViewById(R.id.native_ad_container_third);
            // Both native fields are bound to the same container view.
            nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);
            nativeAdLayout = findViewById(R.id.native_ad_container_third);
            nativeAdLayout.setVisibility(View.VISIBLE);
            ads_utils.loadNativeAd(nativeAdLayout, adView, nativeAd, this, "third");
            // Ads show
            adView_admob_banner = findViewById(R.id.adView_activity_third);
            adView_admob_banner.setVisibility(View.VISIBLE);
            ads_utils.banner_face(adView_admob_banner, "3");

            // Built on every face visit but shown only when the counter has reached 3 or more.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Loading ads please wait...");
            progressDialog.setIndeterminate(true);
            // Outside taps do not close the dialog, so it stays until the timer's onFinish.
            progressDialog.setCanceledOnTouchOutside(false);
            if (api_ads.getClickercount_interstital() >= 3) {
                progressDialog.show();
            }

            // A 4000 ms wait whose empty onTick makes the 1 ms interval irrelevant; only onFinish
            // acts.
            countDownTimer = new CountDownTimer(4000, 1) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Re-reading the counter after the wait lets a reset made elsewhere cancel the
                    // request. For example, a counter of 2 on entry becomes 3, the dialog shows,
                    // and 4 s later the counter is reset and face_interstital runs.
                    if (api_ads.getClickercount_interstital() >= 3) {
                        api_ads.reset_interstital_click();
                        //show ads
                        ads_utils.face_interstital();
                    }
                    // Visits with a counter below 3 never showed the dialog, so nothing is
                    // dismissed.
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            };
            countDownTimer.start();
        }else if (api_ads.getCheck_ADMOB_FACE().equals("admob")){
// Ads show
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);
            adView_admob_banner = findViewById(R.id.adView_activity_third);
            adView_admob_banner.setVisibility(View.VISIBLE);

            ads_utils.admob_banner(adView_admob_banner, "third");
            // No wait here: the interstitial is requested at once, and only when the counter is
            // exactly 3.
            if (api_ads.getClickercount_interstital() == 3) {
                api_ads.reset_interstital_click();
                //show ads
                ads_utils.admob_ads_intrstital(this);
            }
            ads_utils.admob_native_ads(true, this, "third");

        }else{


            // The counter rises once per visit, then the shared switch alternates. For example,
            // switch 0 runs the face layout and stores 1, and the following visit on any screen
            // reading it runs admob and stores 0.
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);
            if (api_ads.getSwitchclick_admob_face() == 0){
                api_ads.setSwitchclick_admob_face(1);
                //For native ads
                nativeAdLayout_nativebanners = findViewById(R.id.native_ad_container_third);
                nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);
                nativeAdLayout = findViewById(R.id.native_ad_container_third);
                nativeAdLayout.setVisibility(View.VISIBLE);
                ads_utils.loadNativeAd(nativeAdLayout, adView, nativeAd, this, "third");
                // Ads show
                adView_admob_banner = findViewById(R.id.adView_activity_third);
                adView_admob_banner.setVisibility(View.VISIBLE);
                ads_utils.banner_face(adView_admob_banner, "3");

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
                            //show ads
                            ads_utils.face_interstital();
                        }
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                };
                countDownTimer.start();

            }else{
                // Storing 0 makes the next visit, on this or the data screen, take the face
                // layout.
                api_ads.setSwitchclick_admob_face(0);
                // Ads show
                adView_admob_banner = findViewById(R.id.adView_activity_third);
                adView_admob_banner.setVisibility(View.VISIBLE);

                ads_utils.admob_banner(adView_admob_banner, "third");
                if (api_ads.getClickercount_interstital() == 3) {
                    api_ads.reset_interstital_click();
                    //show ads
                    ads_utils.admob_ads_intrstital(this);
                }
                ads_utils.admob_native_ads(true, this, "third");
            }


        }

    }

    /**
     * Fetches the JSON and fills the RecyclerView from its steps array once the response arrives;
     * until then the list has no adapter.
     */
    public void button_show(){
        // A fresh list on each call; items are added only inside the response handler.
        arrayList = new ArrayList<>();
        recyclerViewf = findViewById(R.id.rec_act_third);
        String url = data_insert.the_data;
        System.out.print(url);
        JsonObjectRequest jr = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println(response);
                        try {
                            Gson gson = new Gson();
                            // The key is fixed, so this list does not depend on the stored button
                            // name.
                            JSONArray jsonArray = response.getJSONArray("steps");
                            // An empty array yields an empty adapter; a missing steps key or name
                            // field throws before the adapter is set, leaving the list without
                            // one.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Only each step's name is used; the second field is always an
                                // empty string.
                                arrayList.add(new data_manual(jsonObject.getString("name"), ""));
                            }
                            // The adapter is built after all items are added, so it receives the
                            // complete list at once.
                            adapterview_third adapterview_grids = new adapterview_third(arrayList, threeACT.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(threeACT.this, LinearLayoutManager.VERTICAL, false);
                            recyclerViewf.setLayoutManager(linearLayoutManager);
                            recyclerViewf.setAdapter(adapterview_grids);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only printed, and the list stays empty.
                        System.out.println(error.toString());
                    }
                }
        );

        // A new queue per call, kept in the field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jr);
        requestQueue.getCache().clear();

    }

    @Override
    protected void onDestroy() {
        // The wait and the request queue stop with the screen, so neither keeps it alive.
        if (countDownTimer != null) countDownTimer.cancel();
        requestQueue.stop();
        super.onDestroy();
    }
}
