/*
 * Keeps feed locations in static fields that other classes read, and builds a fixed title-and-icon
 * button list.
 */
package com.talvotix.xenfiles.datashow;

import com.talvotix.xenfiles.R;

import java.util.ArrayList;

public class data_insert {

    public static String url_ads = "https://appdata.example/app/ads.json";
    public static String the_data = "https://appdata.example/app/content.json";
    public static String the_ads_menu = "https://appdata.example/app/apps.json";
    public static String more_app = "Sample+Studio";

    /**
     * Builds a fresh list on each call; no title contains "AD", so both adapters here render all
     * three as plain rows.
     */
    public static ArrayList<data_manual> data_button_second() {
        ArrayList<data_manual> data = new ArrayList<>();
        data.add(new data_manual("Start", R.drawable.ic_play_arrow_black_24dp));
        data.add(new data_manual("Share", R.drawable.ic_share_black_24dp));
        data.add(new data_manual("Rate", R.drawable.ic_star_rate));

        return data;
    }
}
