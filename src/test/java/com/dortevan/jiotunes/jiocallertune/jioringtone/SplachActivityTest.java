package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplachActivityTest {

    private static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** The app's own screen that the splash started; the permission request starts the system's. */
    private static String startedScreen(SplachActivity splash) {
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                return started.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void opensTheListAfterSixSecondsAsksPermissionsAndFinishes() throws InterruptedException {
        ActivityController<SplachActivity> controller =
                Robolectric.buildActivity(SplachActivity.class, launcherIntent()).setup();
        SplachActivity splash = controller.get();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The splash waits on a real Timer, so the test waits the 6 seconds out.
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(ListActivity.class.getName(), startedScreen(splash));
        assertEquals("sucees", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pausedAndResumedBeforeItsTimeOpensTheListAtOnce() {
        ActivityController<SplachActivity> controller =
                Robolectric.buildActivity(SplachActivity.class, launcherIntent()).setup();
        controller.pause().resume();

        assertEquals(ListActivity.class.getName(), startedScreen(controller.get()));
        assertTrue(controller.get().isFinishing());
    }
}
