/*
 * Sets the start layout and hands this activity to the application object's init_ads.
 */
package com.talvotix.xenfiles.activty;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.globalad.API_ads;

public class intro extends AppCompatActivity {
    API_ads api_ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_activity);
        api_ads = (API_ads) getApplicationContext();
        api_ads.init_ads(this);
    }
}
