/*
 * Walks the content path: from the menu's Start row to the steps, to a step's entries, to an
 * entry's title and text. It then follows NEXT past the last entry and presses back. Each click
 * starts an activity that Host.follow builds from the recorded intent. Host.await runs the looper
 * until the lists or texts, which load asynchronously, have filled. A second test opens both
 * screens with names that match nothing in the content.
 */
package com.talvotix.xenfiles;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotix.xenfiles.activty.act_secbtn;
import com.talvotix.xenfiles.activty.act_thedata;
import com.talvotix.xenfiles.activty.threeACT;
import com.talvotix.xenfiles.globalad.API_ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Jobs 3, 6 and 7: the steps, a step's entries, an entry's texts with NEXT and back. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Test
    public void stepsEntriesAndTexts() throws Exception {
        second menu = Host.launch();
        RecyclerView rows = menu.findViewById(R.id.rec_menu);
        // Row 0 is Start. Clicking its image opens the steps screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_enters).performClick();

        threeACT steps = (threeACT) Host.follow();
        RecyclerView stepList = steps.findViewById(R.id.rec_act_third);
        // The step list fills only after the content arrives, so this waits for both step rows.
        Host.await(() -> stepList.getChildCount() == 2);
        assertEquals(Arrays.asList("Getting started", "Sharing files"), Host.texts(stepList));

        // Child 1 is "Sharing files", which has two entries and no ad row.
        stepList.getChildAt(1).performClick();
        act_secbtn entries = (act_secbtn) Host.follow();
        RecyclerView entryList = entries.findViewById(R.id.rec_act_secondbtn);
        Host.await(() -> entryList.getChildCount() == 2);
        assertEquals(Arrays.asList("Send a file", "Receive a file"), Host.texts(entryList));

        entryList.getChildAt(1).performClick();
        act_thedata first = (act_thedata) Host.follow();
        TextView title = first.findViewById(R.id.txt_title_showdata);
        TextView text = first.findViewById(R.id.txt_desc_showdata);
        // The title and text are set together once the content loads, so a non-empty text means
        // both are ready.
        Host.await(() -> text.length() > 0);
        assertEquals("Receive a file", title.getText().toString());
        assertEquals("Received files wait in Downloads.", text.getText().toString());

        // NEXT starts a new act_thedata for the entry that follows.
        first.findViewById(R.id.btn_showdata).performClick();
        act_thedata next = (act_thedata) Host.follow();
        TextView nextText = next.findViewById(R.id.txt_desc_showdata);
        Host.await(() -> nextText.length() > 0);
        assertEquals("Open one to move it to a folder.", nextText.getText().toString());

        // Past the array's end the texts stay as they are
        next.findViewById(R.id.btn_showdata).performClick();
        act_thedata past = (act_thedata) Host.follow();
        // Nothing signals that the past-the-end screen has finished, so the looper simply runs for
        // a second.
        Host.settle();
        assertEquals("", ((TextView) past.findViewById(R.id.txt_desc_showdata)).getText().toString());

        past.onBackPressed();
        // Going back past the end leaves the click counter at 0.
        assertEquals(0, ((API_ads) past.getApplicationContext()).getClicker_increase());
    }

    @Test
    public void missingKeysLeaveTheListEmptyAndTheTextsUnchanged() throws Exception {
        Host.launch();
        Intent step = new Intent(RuntimeEnvironment.getApplication(), act_secbtn.class).putExtra("btn_name_second", "No such step");
        act_secbtn entries = Robolectric.buildActivity(act_secbtn.class, step).setup().get();
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), act_thedata.class).putExtra("btn_name_second", "No such entry");
        act_thedata texts = Robolectric.buildActivity(act_thedata.class, entry).setup().get();
        // An unknown key leaves no visible change to wait for, so the looper runs for a fixed
        // second.
        Host.settle();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) entries.findViewById(R.id.rec_act_secondbtn)).getAdapter();
        // The adapter may never have been set. A null adapter counts as an empty list.
        assertEquals(0, adapter == null ? 0 : adapter.getItemCount());
        assertEquals("", ((TextView) texts.findViewById(R.id.txt_title_showdata)).getText().toString());
        assertEquals("", ((TextView) texts.findViewById(R.id.txt_desc_showdata)).getText().toString());
    }
}
