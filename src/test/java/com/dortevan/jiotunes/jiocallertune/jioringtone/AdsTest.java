/*
 * Opens each ad-showing screen under Robolectric and checks where its banners end up. The ad SDKs
 * here are stubs whose banners always fail, so with a network each ad container should end with
 * the StartApp Banner that takes the failed banner's place. Without a network, the ad areas are
 * set to GONE instead. Every screen gets a song index of 0, and the main looper is drained after
 * setup because the Facebook stub reports its failure through a posted task.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void hostPlaysEverySound() {
        // Robolectric needs a length and a preparation delay for every media source: here each one
        // gets 600 ms and no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("song", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertEndsWithAStartAppBanner(Activity activity, int container) {
        ViewGroup ads = activity.findViewById(container);
        // Only the last child is checked, so earlier children such as the failed banners may stay
        // in place.
        assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof Banner);
    }

    @Test
    public void withANetworkEachFailedBannerIsReplacedByAStartAppBanner() {
        for (Class<? extends Activity> type : Arrays.asList(ListActivity.class, MainActivity.class)) {
            Activity activity = open(type);
            assertEndsWithAStartAppBanner(activity, R.id.ads1);
            assertEndsWithAStartAppBanner(activity, R.id.ads2);
        }
        assertEndsWithAStartAppBanner(open(SecondActivity.class), R.id.ads2);
    }

    @Test
    public void withoutANetworkTheAdAreasAreHidden() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes CheckInternet.isNetworkAvailable return false for every
        // screen opened after this line.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        for (Class<? extends Activity> type : Arrays.asList(ListActivity.class, MainActivity.class)) {
            Activity activity = open(type);
            assertEquals(View.GONE, activity.findViewById(R.id.top1).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.btm1).getVisibility());
        }
        assertEquals(View.GONE, open(SecondActivity.class).findViewById(R.id.btm1).getVisibility());
    }
}
