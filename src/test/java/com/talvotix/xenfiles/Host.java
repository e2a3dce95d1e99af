package com.talvotix.xenfiles;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotix.xenfiles.activty.intro;
import com.talvotix.xenfiles.datashow.data_insert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appdata.ContentServer;

/**
 * The host's part, as a phone plays it: serves the content stand-in, launches each activity that
 * the app asks for and runs the main looper. Its test {@link #start} is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
    /**
     * Static, so one content server serves every test in the run.
     */
    private static String server;

    /** Points data_insert's URLs at the content stand-in, started once. */
    public static void serve() throws Exception {
        if (server == null) {
            server = ContentServer.start();
        }
        // Set on every call because a test may have changed a URL after the server started.
        data_insert.url_ads = server + "/app/ads.json";
        data_insert.the_data = server + "/app/content.json";
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline, since the content is fetched on other threads that looper time
        // does not move.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the fetching threads time to post their results.
            Thread.sleep(10);
        }
        // Runs what was posted by the step that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a second, for what leaves no sign when it is done. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1_000;
        // Waits a full second of wall time while the looper runs.
        await(() -> System.currentTimeMillis() > end);
    }

    /** Starts the activity that the app asked for last, as the system would. */
    public static Activity follow() throws ClassNotFoundException {
        // Takes the intent off the queue; with none started it is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches intro as a launcher would and follows init_ads to the menu. */
    public static second launch() throws Exception {
        serve();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), intro.class);
        intro intro = Robolectric.buildActivity(intro.class, main).setup().get();
        // intro finishes once it has started the menu.
        await(intro::isFinishing);
        return (second) follow();
    }

    /** The texts that the view and its children show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views are left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Activity screen = launch();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("On screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(root));
        System.out.println("Rating dialog shown: " + (ShadowDialog.getLatestDialog() != null));
        // Needs a laid-out window; native graphics mode makes the drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/screen.png");
    }
}
