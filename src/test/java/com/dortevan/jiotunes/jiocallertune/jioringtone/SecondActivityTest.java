/*
 * Checks SecondActivity's two buttons: start opens the ringtone list with the ad toast, and rate
 * opens the store page for this app's package. Started intents are taken from the activity's
 * shadow in order, so the rate intent is read after the list intent has been consumed.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void startOpensTheListAndRateOpensTheStorePage() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();

        activity.findViewById(R.id.start).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is built from the package name, not from a fixed id.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()),
                rate.getData());
    }
}
