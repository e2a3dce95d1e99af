/*
 * Checks the launch through intro. A normal launch stores all seven ad ids and the "both" choice,
 * shows no toast, and reaches the menu. If the ad server does not answer, intro stays open with a
 * toast and starts nothing. With no active network a toast is shown, but the launch still reaches
 * the menu.
 */
package com.talvotix.xenfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.talvotix.xenfiles.activty.intro;
import com.talvotix.xenfiles.datashow.data_insert;
import com.talvotix.xenfiles.globalad.API_ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: intro fetches the ad ids, stores them and moves on to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStoresTheIdsAndOpensTheMenu() throws Exception {
        second menu = Host.launch();
        API_ads api = (API_ads) menu.getApplicationContext();
        assertEquals("fb-native-101", api.getFace_ad_native());
        assertEquals("fb-native-banner-102", api.getFace_ad_native_banner());
        assertEquals("fb-banner-103", api.getFace_ad_banner());
        assertEquals("fb-interstitial-104", api.getFace_ad_interstital());
        assertEquals("admob-banner-201", api.getAdmob_ad_banner());
        assertEquals("admob-native-202", api.getAdmob_native_ads());
        assertEquals("admob-interstitial-203", api.getAdmob_ad_interstital());
        // "both" is the choice that the served ids come with.
        assertEquals("both", api.getCheck_ADMOB_FACE());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerAnsweringKeepsIntroWithAToast() throws Exception {
        // serve sets both URLs first. The ads URL is then changed to a local port that is not
        // expected to accept connections.
        Host.serve();
        data_insert.url_ads = "http://127.0.0.1:1/app/ads.json";
        intro intro = Robolectric.buildActivity(intro.class).setup().get();
        // The fetch fails off the main thread, so the looper runs until the toast appears.
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("please check the internet", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        // Nothing was started, so intro never reached the menu.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noActiveNetworkToastsOnTheWay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is how Robolectric presents a device with no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.launch();
        // Host.launch still returned the menu, so the toast did not stop the launch.
        assertEquals("No internet connection.!", ShadowToast.getTextOfLatestToast());
    }
}
