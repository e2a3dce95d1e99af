/*
 * Checks the menu. Its three rows show Start, Share and Rate with their icons. The rating dialog
 * opens a store page when rated 4 stars or more, and otherwise only closes. Share offers the store
 * link through a chooser. Rate opens the market URI, or the web page when no activity handles the
 * market URI. Each test reads the started intents that Robolectric records on the application.
 */
package com.talvotix.xenfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2, 4 and 5: the menu's rows, its rating dialog, Share and Rate. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The store page address used by Share, by the web fallback of Rate, and by ratings of 4 stars
     * or more.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talvotix.xenfiles";

    private static View row(second menu, int position) {
        // findViewHolderForAdapterPosition returns null until the row is laid out. Host.launch
        // runs the looper so that the rows exist.
        return ((RecyclerView) menu.findViewById(R.id.rec_menu)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rowsShowTheirTitlesAndIcons() throws Exception {
        second menu = Host.launch();
        String[] titles = {"Start", "Share", "Rate"};
        int[] icons = {R.drawable.ic_play_arrow_black_24dp, R.drawable.ic_share_black_24dp, R.drawable.ic_star_rate};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(menu, i).findViewById(R.id.txt_enter)).getText().toString());
            ImageView icon = row(menu, i).findViewById(R.id.img_enter);
            // getCreatedFromResId compares the drawable resource id that each icon was loaded
            // from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** Opens the menu until its rating dialog comes, as it does on about half of the launches. */
    private static RatingBar ratingBar() {
        // With about half of the opens showing the dialog, 60 misses in a row have a chance of
        // about (1/2)^60, roughly 9e-19.
        for (int i = 0; i < 60; i++) {
            // Each try builds a new menu. getLatestDialog then returns the dialog made most
            // recently.
            Robolectric.buildActivity(second.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog.findViewById(R.id.ratingBar);
            }
        }
        fail("no rating dialog");
        return null;
    }

    @Test
    public void fourStarsOrMoreOpenTheStorePageAndFewerCloseTheDialog() throws Exception {
        Host.launch();
        // Setting 3 stars fires the rating listener. The dialog closes and nothing is started.
        ratingBar().setRating(3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(app().getNextStartedActivity());

        // A new dialog is needed, because the first one has already closed.
        ratingBar().setRating(4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(STORE, app().getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        row(Host.launch(), 1).findViewById(R.id.img_enters).performClick();
        Intent chooser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketPageOrElseTheWebPage() throws Exception {
        View rate = row(Host.launch(), 2).findViewById(R.id.img_enters);
        rate.performClick();
        // By default Robolectric records any startActivity without checking that something
        // resolves it, so the market URI is accepted.
        assertEquals("market://details?id=com.talvotix.xenfiles", app().getNextStartedActivity().getDataString());

        // With activity checking on, an intent that nothing resolves makes startActivity throw.
        // The only resolver registered here is a browser for the web URL, so the market intent
        // fails and Rate falls back to the web page.
        app().checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        rate.performClick();
        assertEquals(STORE, app().getNextStartedActivity().getDataString());
    }
}
