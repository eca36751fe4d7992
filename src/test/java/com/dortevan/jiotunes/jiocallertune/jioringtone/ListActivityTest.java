/*
 * Checks the ringtone list screen: its 25 rows and their titles, what a tap on a row starts, and
 * when the storage permission is requested. Each test builds a fresh ListActivity through setup,
 * so onCreate has already run before any check.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Test
    public void showsTwentyFiveRingtonesAndATapOpensThePlayerForThatRow() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mylist);

        assertEquals(25, list.getAdapter().getCount());
        for (int i = 0; i < 25; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(R.id.name, row.getId());
            // Position i shows Jio Ringtone i+1, for example position 0 shows Jio Ringtone 1.
            assertEquals("Jio Ringtone " + (i + 1), row.getText().toString());
        }

        // Tapping position 7, the row titled Jio Ringtone 8, must start MainActivity with song 7,
        // so the extra is the zero-based position.
        shadowOf(list).performItemClick(7);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("song", -1));
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForTheStoragePermissionOnlyWhenItIsMissing() {
        ListActivity without = Robolectric.buildActivity(ListActivity.class).setup().get();
        // A fresh Robolectric application holds no granted permissions, so the first screen must
        // request exactly this one.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(without).getLastRequestedPermission().requestedPermissions);

        // Granting on the application's shadow affects activities built afterwards, and a null
        // last request means none was made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListActivity with = Robolectric.buildActivity(ListActivity.class).setup().get();
        assertNull(shadowOf(with).getLastRequestedPermission());
    }
}
