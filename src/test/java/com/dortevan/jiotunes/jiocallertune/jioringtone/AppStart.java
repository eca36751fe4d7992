/*
 * Drives start-up on Robolectric's main looper: the launcher activity is shown, polled until it
 * starts an explicit intent, and that intent's screen is then shown with its list rows printed.
 * show builds each activity from the class named in its intent's component and passes the intent
 * in, so the extras reach it. It then drains the looper and draws the decor view into
 * target/name.png; FileOutputStream creates no folders, so target/ must already exist. The two
 * static helpers are also used by SplachActivityTest.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The host's part in starting the app, not a test (the README's start command runs it): starts the
 * manifest's launcher activity under Robolectric, lets the splash's timer run out, starts the screen
 * that the splash asked for with its intent, and prints and draws (into target/) each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = show(launcherIntent(), "splash");
        // The 15000 ms are wall-clock time: the splash's Timer runs on its own thread, so moving
        // Robolectric's looper clock does not make it fire.
        Intent next = awaitStartedScreen(splash, 15000);
        Activity list = show(next, "list");
        ListView rows = list.findViewById(R.id.mylist);
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes getView build a fresh row, and each row must be a TextView
            // for the cast.
            System.out.println("  " + ((TextView) adapter.getView(i, null, rows)).getText());
        }
        // The ad networks are set up 2 s after the screen resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The intent that starts the manifest's MAIN/LAUNCHER activity. */
    static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Gives null when the manifest declares no MAIN/LAUNCHER activity.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /**
     * Runs the main looper, for the given time at most, until the splash has started one of the
     * app's own screens, and returns that intent, or null; the splash waits on a real Timer. The
     * permission request starts a system screen, which is passed over.
     */
    static Intent awaitStartedScreen(Activity splash, long millis) throws InterruptedException {
        // With millis 0 the loop still idles and drains once before giving up, which
        // SplachActivityTest relies on to check a start that has already happened.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
                // Intents with no component, such as the permission request's, are drained and
                // skipped in the same pass, so a later explicit intent is still found.
                if (started.getComponent() != null) {
                    return started;
                }
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            // 100 ms between passes bounds how late a start is noticed.
            Thread.sleep(100);
        }
    }

    private static Activity show(Intent intent, String name) throws ClassNotFoundException, IOException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + type.getSimpleName() + " (target/" + name + ".png)");

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
