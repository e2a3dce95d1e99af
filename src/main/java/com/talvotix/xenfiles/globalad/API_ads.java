/*
 * Loads ad unit ids from a remote JSON feed into one process-wide object, then moves the user on
 * to the second screen. init_ads sends a Volley GET, parses the first ADS_STATION entry into the
 * fields behind these getters, starts second and finishes the calling activity; on failure it only
 * shows toasts and logs. Adapters reach this same object through getApplicationContext, so the ids
 * and counters act as shared state. The ad choice they read is null until a response has been
 * parsed.
 */
package com.talvotix.xenfiles.globalad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvotix.xenfiles.second;
import com.talvotix.xenfiles.datashow.data_insert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapters cast the application context to this type, so that cast throws ClassCastException
 * unless this class is the app's registered Application.
 */
public class API_ads extends Application {


    private String name_button;

    public String getName_button() {
        return name_button;
    }

    public void setName_button(String name_button) {
        this.name_button = name_button;
    }

    /**
     * All null until init_ads parses a response; callers that call equals on the check value need
     * that to have happened first.
     */
    private String face_ad_native, face_ad_native_banner,face_ad_banner,face_ad_interstital, admob_ad_banner,admob_ad_interstital, admob_native_ads, check_ADMOB_FACE,admob_app_id;
    /**
     * Plain counters starting at 0; nothing here changes them except the setters and
     * reset_interstital_click.
     */
    int switchclick_admob_face = 0, clickercount_interstital = 0;
    public String getFace_ad_native() {
        return face_ad_native;
    }

    public void setFace_ad_native(String face_ad_native) {
        this.face_ad_native = face_ad_native;
    }

    public String getFace_ad_native_banner() {
        return face_ad_native_banner;
    }

    public void setFace_ad_native_banner(String face_ad_native_banner) {
        this.face_ad_native_banner = face_ad_native_banner;
    }

    public String getFace_ad_banner() {
        return face_ad_banner;
    }

    public void setFace_ad_banner(String face_ad_banner) {
        this.face_ad_banner = face_ad_banner;
    }

    public String getFace_ad_interstital() {
        return face_ad_interstital;
    }

    public void setFace_ad_interstital(String face_ad_interstital) {
        this.face_ad_interstital = face_ad_interstital;
    }

    public String getAdmob_ad_banner() {
        return admob_ad_banner;
    }

    public void setAdmob_ad_banner(String admob_ad_banner) {
        this.admob_ad_banner = admob_ad_banner;
    }

    public String getAdmob_ad_interstital() {
        return admob_ad_interstital;
    }

    public void setAdmob_ad_interstital(String admob_ad_interstital) {
        this.admob_ad_interstital = admob_ad_interstital;
    }

    public String getCheck_ADMOB_FACE() {
        return check_ADMOB_FACE;
    }

    public void setCheck_ADMOB_FACE(String check_ADMOB_FACE) {
        this.check_ADMOB_FACE = check_ADMOB_FACE;
    }

    public int getSwitchclick_admob_face() {
        return switchclick_admob_face;
    }

    public void setSwitchclick_admob_face(int switchclick_admob_face) {
        this.switchclick_admob_face = switchclick_admob_face;
    }
    public int getClickercount_interstital() {
        return clickercount_interstital;
    }

    public void setClickercount_interstital(int clickercount_interstital) {
        this.clickercount_interstital = clickercount_interstital;
    }
    public void reset_interstital_click() {
        this.clickercount_interstital = 0;
    }

    public String getAdmob_app_id() {
        return admob_app_id;
    }

    public void setAdmob_app_id(String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }


    public String getAdmob_native_ads() {
        return admob_native_ads;
    }

    public void setAdmob_native_ads(String admob_native_ads) {
        this.admob_native_ads = admob_native_ads;
    }

    /**
     * Activity used for toasts, the connectivity lookup and navigation; the one-argument
     * constructor sets it and init_ads replaces it.
     */
    Activity ctx;
    public API_ads(Activity ctx) {
        this.ctx=ctx;
    }

    /**
     * Android creates an Application through its no-argument constructor; this path leaves ctx
     * null until init_ads runs, so calling Check before then would throw.
     */
    public API_ads() {
    }

    /**
     * Rises by one per increase_clicker call with no upper bound until reset_increase sets it to
     * 0; three calls followed by a reset read 3, then 0.
     */
    private int clicker_increase = 0;
    public int getClicker_increase() {
        return clicker_increase;
    }

    public void increase_clicker() {
        this.clicker_increase = clicker_increase + 1;
    }
    public void reset_increase() {
        this.clicker_increase = 0;
    }

    /**
     * Fetches the ads JSON, stores the ids on this object, then opens second and finishes
     * the given activity. On a network error the activity stays open and only a toast is shown.
     */
    public void init_ads(Activity ctx) {

        // Stored first because the response callbacks and Check use this field, not the parameter.
        this.ctx = ctx;



        // Volley delivers either the response listener or the error listener below, on the main
        // thread, once the queue has run the GET.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, data_insert.url_ads, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONObject object = new JSONObject(response);
                    // A missing ADS_STATION key, an empty array or any missing id key throws
                    // JSONException, which skips navigation and leaves the activity open.
                    JSONArray json_array = object.getJSONArray("ADS_STATION");

                    // Only the first station is read; with {"ADS_STATION":[{...},{...}]} the
                    // second object is ignored.
                    JSONObject jsonObject1 = json_array.getJSONObject(0);
                    setFace_ad_native(jsonObject1.getString("face_native"));
                    setFace_ad_native_banner(jsonObject1.getString("face_native_banner"));
                    setFace_ad_banner(jsonObject1.getString("face_banner"));
                    setFace_ad_interstital(jsonObject1.getString("face_interstital"));

                    setAdmob_ad_banner(jsonObject1.getString("admob_banner"));
                    setAdmob_native_ads(jsonObject1.getString("admob_nativeads"));
                    setAdmob_ad_interstital(jsonObject1.getString("admob_interstital"));
                    // Adapters compare this value with "face" to pick the ad holder, so it has to
                    // be set before any adapter builds an ad row.
                    setCheck_ADMOB_FACE(jsonObject1.getString("admob_or_face_or_both"));

                    Log.d("check", "onResponse: " + getCheck_ADMOB_FACE());


                    // Reached only after all eight ids are stored, so the next screen never starts
                    // with a partly filled object from this response.
                    Intent intent = new Intent(API_ads.this.ctx, second.class);
                    API_ads.this.ctx.startActivity(intent);
                    // The result is ignored; Check only adds a long toast when no connection is
                    // active.
                    Check();

                    Log.d("chek", "id banner : " + getAdmob_ad_banner());
                    // Finishing the caller keeps it off the back stack after moving to
                    // second.
                    API_ads.this.ctx.finish();

                } catch (JSONException e) {
                    // Setters that ran before the failing key keep their values; if face_banner is
                    // missing, both native ids are set and the rest stay as they were.
                    e.printStackTrace();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Shown for every error type, before the specific message is chosen.
                Toast.makeText(API_ads.this.ctx, "please check the internet", Toast.LENGTH_SHORT).show();
                // Stays null for error types not listed, and is only logged, never shown to the
                // user.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Log.d("message", "onErrorResponse: "+message);

            }
        });
        // A new request queue is created on each call to init_ads.
        RequestQueue requestQueue = Volley.newRequestQueue(ctx);
        requestQueue.add(stringRequest);
    }


    /**
     * Returns true only when an active network exists and reports connected; otherwise it shows a
     * long toast and returns false.
     */
    public Boolean Check() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {

            Toast.makeText(ctx, "No internet connection.!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

}
