/*
 * Robolectric tests for each screen's ads under the stored network choice, the delayed
 * interstitial, and the ad rows inside lists. Every test starts from a full launch. adLog collects
 * the ad SDK log lines and then clears the log, so each assertion sees only the lines written
 * since the previous call. visit opens a screen with a step name and runs the main looper, so that
 * posted ad callbacks run before the checks.
 */
package com.talvotix.xenfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotix.xenfiles.activty.act_secbtn;
import com.talvotix.xenfiles.activty.act_thedata;
import com.talvotix.xenfiles.activty.threeACT;
import com.talvotix.xenfiles.datashow.data_manual;
import com.talvotix.xenfiles.globalad.API_ads;
import com.talvotix.xenfiles.holderview.adapterview_enter;
import com.talvotix.xenfiles.holderview.adapterview_secondbutton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8 and 9: each screen's ads by the stored choice, the interstitial, and the ad rows. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The lines a screen logs under the Facebook choice: the native ad first, then the banner.
     */
    private static final List<String> FACEBOOK = Arrays.asList("AudienceNetwork load native fb-native-101", "AudienceNetwork load banner fb-banner-103");
    /**
     * Under AdMob the order is reversed: the banner first, then the native ad.
     */
    private static final List<String> ADMOB = Arrays.asList("MobileAds load banner admob-banner-201", "MobileAds load native admob-native-202");
    /**
     * act_secbtn logs this extra Facebook native banner under every choice, AdMob included.
     */
    private static final String NATIVE_BANNER = "AudienceNetwork load native_banner fb-native-banner-102";
    private API_ads api;

    @Before
    public void launch() throws Exception {
        // The launch runs intro and init_ads through to the menu, so the ids and the choice are
        // already stored when a test starts.
        api = (API_ads) Host.launch().getApplicationContext();
    }

    /** The ad lines logged since the last call. */
    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the two ad tags count. Each line becomes "tag message", for example
            // "AudienceNetwork load banner fb-banner-103".
            if (item.tag.equals("AudienceNetwork") || item.tag.equals("MobileAds")) {
                lines.add(item.tag + " " + item.msg);
            }
        }
        // Clearing the log is what limits the next call to newer lines. Calling adLog right after
        // setting the choice throws away the lines logged during launch.
        ShadowLog.clear();
        return lines;
    }

    private static List<String> plus(List<String> lines, String... more) {
        // The lines are copied first because the constants are Arrays.asList lists, which have a
        // fixed size, so addAll on them would throw UnsupportedOperationException.
        List<String> all = new ArrayList<>(lines);
        all.addAll(Arrays.asList(more));
        return all;
    }

    /** Opens a screen on a step without ad rows, or on the given one. */
    private static <T extends Activity> T visit(Class<T> screen, String... step) {
        String name = step.length > 0 ? step[0] : "Sharing files";
        // The step name goes in as the "btn_name_second" extra that each screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("btn_name_second", name);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // setup runs the activity through create, start and resume. Idling afterwards runs the
        // callbacks that were posted during those steps.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void faceShowsFacebookAndEveryThirdVisitAnInterstitialAfterTheWait() {
        api.setCheck_ADMOB_FACE("face");
        adLog();
        visit(second.class);
        assertEquals(FACEBOOK, adLog());
        threeACT steps = visit(threeACT.class);
        assertEquals(FACEBOOK, adLog());
        assertEquals(1, ((ViewGroup) steps.findViewById(R.id.native_ad_container_third)).getChildCount());
        assertTrue(((ViewGroup) steps.findViewById(R.id.adView_activity_third)).getChildAt(0) instanceof com.facebook.ads.AdView);
        visit(act_secbtn.class);
        assertEquals(plus(FACEBOOK, NATIVE_BANNER), adLog());
        // act_secbtn opens no ProgressDialog. That makes the "Loading" dialog found later
        // act_thedata's own.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        visit(act_thedata.class);
        assertEquals(FACEBOOK, adLog());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading", shadowOf(loading).getTitle().toString());
        assertTrue(loading.isShowing());
        // Advancing the looper clock four seconds runs the delayed tasks. The interstitial is
        // loaded and shown only then, and the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("AudienceNetwork load interstitial fb-interstitial-104", "AudienceNetwork show interstitial fb-interstitial-104"), adLog());
        assertFalse(loading.isShowing());
        // The interstitial counter is 0 again once the interstitial has been shown.
        assertEquals(0, api.getClickercount_interstital());
    }

    @Test
    public void admobShowsAdMobAndTheInterstitialAtOnce() {
        api.setCheck_ADMOB_FACE("admob");
        adLog();
        visit(second.class);
        assertEquals(ADMOB, adLog());
        threeACT steps = visit(threeACT.class);
        assertEquals(ADMOB, adLog());
        assertTrue(((ViewGroup) steps.findViewById(R.id.adView_activity_third)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        visit(act_secbtn.class);
        assertEquals(plus(ADMOB, NATIVE_BANNER), adLog());
        visit(act_thedata.class);
        // Under AdMob the interstitial loads as the screen opens, between the banner and the
        // native ad. Its show line comes last, after all three loads.
        assertEquals(Arrays.asList("MobileAds load banner admob-banner-201", "MobileAds load interstitial admob-interstitial-203",
                "MobileAds load native admob-native-202", "MobileAds show interstitial admob-interstitial-203"), adLog());
        assertEquals(0, api.getClickercount_interstital());
    }

    @Test
    public void anyOtherChoiceAlternatesPerVisit() {
        // "both" is the choice that launch stores. Any value other than "face" or "admob" takes
        // this path.
        assertEquals("both", api.getCheck_ADMOB_FACE());
        adLog();
        visit(threeACT.class);
        // Visits alternate networks: Facebook, then AdMob, then Facebook again. The native banner
        // stays Facebook on the AdMob visit.
        assertEquals(FACEBOOK, adLog());
        visit(act_secbtn.class);
        assertEquals(plus(ADMOB, NATIVE_BANNER), adLog());
        visit(act_thedata.class);
        assertEquals(FACEBOOK, adLog());
    }

    private static View adRow() throws InterruptedException {
        // "Getting started" is a step with three rows. Position 1 is its ad row, between the
        // entries.
        RecyclerView list = visit(act_secbtn.class, "Getting started").findViewById(R.id.rec_act_secondbtn);
        // Rows arrive after the content loads, so the looper runs until all three are attached.
        Host.await(() -> list.getChildCount() == 3);
        assertEquals("Open a file", ((TextView) list.getChildAt(0).findViewById(R.id.txt_third)).getText().toString());
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private static RecyclerView.ViewHolder menuAdRow() {
        // The adapter is built directly from two rows. Row 0 must get view type 0, and the "AD
        // space" row gets the ad view type.
        ArrayList<data_manual> rows = new ArrayList<>(Arrays.asList(new data_manual("Start", 0), new data_manual("AD space", 0)));
        Activity menu = visit(second.class);
        adapterview_enter adapter = new adapterview_enter(rows, menu);
        assertEquals(0, adapter.getItemViewType(0));
        // A bare FrameLayout stands in as the parent, so the holder is created without any list
        // laying it out.
        return adapter.onCreateViewHolder(new FrameLayout(menu), adapter.getItemViewType(1));
    }

    @Test
    public void adRowsTakeTheHolderOfTheChoice() throws Exception {
        api.setCheck_ADMOB_FACE("face");
        // The choice is set before adRow opens the screen, because the holder kind follows the
        // stored choice.
        assertEquals("Advertiser", ((TextView) adRow().findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(menuAdRow() instanceof adapterview_enter.face_banner_Holder);

        api.setCheck_ADMOB_FACE("admob");
        View row = adRow();
        // Under AdMob the row itself is the view with id adView, and an AdMob AdView is its first
        // child.
        assertEquals(R.id.adView, row.getId());
        assertTrue(((ViewGroup) row).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(menuAdRow() instanceof adapterview_enter.admobHolder);
    }

    @Test
    public void aFacebookAdRowShowsTheAdInItselfAndOnlyTheLastBoundRowTakesItsClicks() throws Exception {
        api.setCheck_ADMOB_FACE("face");
        act_secbtn screen = visit(act_secbtn.class, "Getting started");
        RecyclerView list = screen.findViewById(R.id.rec_act_secondbtn);
        Host.await(() -> list.getChildCount() == 3);
        // Apart from the list rows, the screen's own native ad container holds exactly one unit.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.native_ad_container_secondbtn)).getChildCount());

        adapterview_secondbutton adapter = (adapterview_secondbutton) list.getAdapter();
        // Both holders are created for view type 1, the ad row, and then bound in turn. Only the
        // one bound second keeps click listeners on its title.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(list, 1);
        RecyclerView.ViewHolder next = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(first, 1);
        adapter.onBindViewHolder(next, 1);
        assertFalse(first.itemView.findViewById(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(next.itemView.findViewById(R.id.native_ad_title).hasOnClickListeners());
    }
}
