/*
 * Checks the splash's two ways to the list: waiting out its Timer, or being paused and resumed
 * before the timer fires. Both tests use AppStart's launcher intent and polling helper, because
 * the Timer runs in real time outside Robolectric's looper.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplachActivityTest {

    @Test
    public void opensTheListAfterSixSecondsAsksPermissionsAndFinishes() throws InterruptedException {
        ActivityController<SplachActivity> controller =
                Robolectric.buildActivity(SplachActivity.class, AppStart.launcherIntent()).setup();
        SplachActivity splash = controller.get();
        // Right after setup nothing has started, so the list opens only once the timer fires.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        Intent next = AppStart.awaitStartedScreen(splash, 15000);
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        // The toast text is checked exactly as the splash spells it.
        assertEquals("sucees", ShadowToast.getTextOfLatestToast());
        // The splash's last permission request is for these two permissions, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pausedAndResumedBeforeItsTimeOpensTheListAtOnce() throws InterruptedException {
        ActivityController<SplachActivity> controller =
                Robolectric.buildActivity(SplachActivity.class, AppStart.launcherIntent()).setup();
        controller.pause().resume();

        // A wait of 0 ms still idles the looper once, so the list must already have been started
        // by resume or by a task it posted.
        Intent next = AppStart.awaitStartedScreen(controller.get(), 0);
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
