/*
 * Shows one entry of remote JSON data per screen and places ads around it. onCreate may store a
 * button name from the launching intent in the shared API_ads application object. It then fetches
 * the JSON with Volley, takes the array keyed by that stored name and the element at the shared
 * click index, and fills the title and description. NEXT raises that index and opens this screen
 * again, which reads the raised value, while back resets it. The ad code bumps an interstitial
 * counter also held by the application object, so its count carries across screens.
 */
package com.talvotix.xenfiles.activty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.talvotix.xenfiles.Ads_utils;
import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.datashow.data_insert;
import com.talvotix.xenfiles.globalad.API_ads;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class act_thedata extends AppCompatActivity {

    ImageView banner;
    TextView title;
    TextView des;
    Intent intent;
    Button button;
    private LinearLayout adView_admob_banner;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView_nativebanners;
    private NativeAdLayout nativeAdLayout_nativebanners;
    Ads_utils ads_utils;
    NativeAd nativeAd;
    private NativeBannerAd nativeBannerAds;
    API_ads api_ads;
    /**
     * Holds only the timer from the latest face-path visit so onDestroy can cancel it; it stays
     * null when the admob path runs.
     */
    CountDownTimer countDownTimer;
    /**
     * Assigned by initlist during onCreate, so onDestroy can stop it without a null check.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showdata_activity);
        // The application object carries the button name, click index, interstitial counter and
        // network switch that these screens read and write.
        api_ads = (API_ads) getApplicationContext();
        ads_utils= new Ads_utils(act_thedata.this);
        intent = getIntent();

        // Only a launch carrying btn_name_second replaces the stored name; the NEXT button starts
        // this screen with a bare intent, so the name chosen earlier stays in effect for every
        // following page.
        if (intent.getStringExtra("btn_name_second") != null) {
            api_ads.setName_button(intent.getStringExtra("btn_name_second"));
            Log.d("hgd", "onCreate: " + intent.getStringExtra("btn_name_second"));
        }

        // Views must be bound before initlist, because its response handler writes to title and
        // des.
        initUI();
        // pos picks the element of the stored button name's array; NEXT raises it by one.
        initlist(api_ads.getClicker_increase());
        ads_show();
    }

    @Override
    public void onBackPressed() {
        // The shared index is reset before leaving, so the screen opened next does not pick up the
        // count that NEXT built up.
        api_ads.reset_increase();
        super.onBackPressed();
    }

    void initUI() {
        button = findViewById(R.id.btn_showdata);
        title = findViewById(R.id.txt_title_showdata);
        des = findViewById(R.id.txt_desc_showdata);
        banner = findViewById(R.id.img_showdata);
        // The label is set in code, overriding any text the layout gives the button.
        button.setText("NEXT");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is raised before the new screen starts, so its onCreate passes the
                // raised value to initlist; an index of 0 becomes 1 and the next screen shows the
                // array's second element.
                api_ads.increase_clicker();
                startActivity(new Intent(act_thedata.this, act_thedata.class));
            }
        });
    }

    /**
     * Requests data_insert.the_data as a JSON object and on success shows element pos of the array
     * named by the stored button name; the listener captures pos, so the value passed at call time
     * is used when the response arrives.
     */
    void initlist(int pos) {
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
                            // The key is built by string concatenation, so a null stored name
                            // looks up the key "null"; a missing key throws JSONException and
                            // neither text changes.
                            JSONArray jsonArray = response.getJSONArray("" + api_ads.getName_button());
                            // An index past the array's end throws JSONException and leaves
                            // both texts unchanged.
                            JSONObject jsonObject = jsonArray.getJSONObject(pos);
                            // Reached only after both the array and the element lookups succeed.
                            title.setText("" + api_ads.getName_button());
                            // A missing name field throws after the title is already set, so the
                            // description alone keeps its layout text.
                            des.setText(jsonObject.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are only printed; the texts stay as the layout gave
                        // them.
                        System.out.println(error.toString());
                    }
                }
        );

        // A new queue is created on each call and kept in the field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jr);
        requestQueue.getCache().clear();
    }



    /**
     * Every visit adds one to the shared interstitial counter, whatever the network; when it
     * reaches 3 the counter is reset and an interstitial is requested, so one shows on
     * every third screen opened across activities.
     */
    public void ads_show(){
        //Ads show
        if (api_ads.getCheck_ADMOB_FACE().equals("face")){
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);

                    //For native ads
                    nativeAdLayout_nativebanners = findViewById(R.id.native_ad_container_showdata);
                    // Both native fields are bound to the same container view.
                    nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);
                    nativeAdLayout = findViewById(R.id.native_ad_container_showdata);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    ads_utils.loadNativeAd(nativeAdLayout, adView, nativeAd, this, "showdata");
                                // Ads show
                        adView_admob_banner = findViewById(R.id.adView_activity_showdata);
                        adView_admob_banner.setVisibility(View.VISIBLE);
                        ads_utils.banner_face(adView_admob_banner, "4");

                        // The dialog is built on every visit but shown only once the counter
                        // reaches 3 or more, covering the wait before the interstitial request.
                        ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                        progressDialog.setTitle("Loading");
                        progressDialog.setMessage("Loading ads please wait...");
                        progressDialog.setIndeterminate(true);
                        // Taps outside do not close the dialog, so it stays up until the timer
                        // finishes.
                        progressDialog.setCanceledOnTouchOutside(false);
                        if (api_ads.getClickercount_interstital() >= 3) {
                            progressDialog.show();
                        }

                        // Waits 4000 ms; onTick is empty, so the 1 ms tick interval does no work
                        // and only onFinish matters.
                        countDownTimer = new CountDownTimer(4000, 1) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                // The counter is read again when the wait ends, so a reset made
                                // elsewhere during those 4 seconds skips the interstitial. For
                                // example, a counter of 2 on entry becomes 3, the dialog shows,
                                // and after 4 s the counter is reset and face_interstital is
                                // called.
                                if (api_ads.getClickercount_interstital() >= 3) {
                                    api_ads.reset_interstital_click();
                                    //show ads
                                    ads_utils.face_interstital();
                                }
                                // Dismisses only a dialog that was shown, so visits with a counter
                                // below 3 skip this step.
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        };
                        countDownTimer.start();
        }else if (api_ads.getCheck_ADMOB_FACE().equals("admob")){
// Ads show
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);
            adView_admob_banner = findViewById(R.id.adView_activity_showdata);
            adView_admob_banner.setVisibility(View.VISIBLE);

            ads_utils.admob_banner(adView_admob_banner, "showdata");
            // The admob path checks at once, with no wait or dialog, and fires only when the
            // counter equals 3 exactly.
            if (api_ads.getClickercount_interstital() == 3) {
                api_ads.reset_interstital_click();
                //show ads
                ads_utils.admob_ads_intrstital(this);
            }
            ads_utils.admob_native_ads(true, this, "showdata");

        }else{


            // In mixed mode the counter is bumped once, then the shared switch alternates networks
            // on each visit. With switch 0 this visit runs the face layout and sets 1; the next
            // visit sees 1, runs the admob layout and sets 0.
            api_ads.setClickercount_interstital(api_ads.getClickercount_interstital() + 1);
            if (api_ads.getSwitchclick_admob_face() == 0){
                api_ads.setSwitchclick_admob_face(1);
                //For native ads
                nativeAdLayout_nativebanners = findViewById(R.id.native_ad_container_showdata);
                nativeAdLayout_nativebanners.setVisibility(View.VISIBLE);
                nativeAdLayout = findViewById(R.id.native_ad_container_showdata);
                nativeAdLayout.setVisibility(View.VISIBLE);
                ads_utils.loadNativeAd(nativeAdLayout, adView, nativeAd, this, "showdata");
                // Ads show
                adView_admob_banner = findViewById(R.id.adView_activity_showdata);
                adView_admob_banner.setVisibility(View.VISIBLE);
                ads_utils.banner_face(adView_admob_banner, "4");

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
                // Setting 0 sends the next visit to this screen or to threeACT down the face
                // layout.
                api_ads.setSwitchclick_admob_face(0);
                // Ads show
                adView_admob_banner = findViewById(R.id.adView_activity_showdata);
                adView_admob_banner.setVisibility(View.VISIBLE);

                ads_utils.admob_banner(adView_admob_banner, "showdata");
                if (api_ads.getClickercount_interstital() == 3) {
                    api_ads.reset_interstital_click();
                    //show ads
                    ads_utils.admob_ads_intrstital(this);
                }
                ads_utils.admob_native_ads(true, this, "showdata");
            }


        }

    }

    @Override
    protected void onDestroy() {
        // The wait and the request queue stop with the screen, so neither keeps it alive.
        if (countDownTimer != null) countDownTimer.cancel();
        requestQueue.stop();
        super.onDestroy();
    }

}
