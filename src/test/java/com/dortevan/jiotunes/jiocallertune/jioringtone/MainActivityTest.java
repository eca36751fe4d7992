/*
 * Drives MainActivity, the player for one song, through its buttons and its set-as dialog. Each
 * test opens it on a zero-based song index, which picks the picture and the raw sound together: 0
 * gives i1 and ringtone_1, and 24 gives i25 and ringtone_25. Buttons are reached by view id: i2
 * steps back, i3 plays or pauses, i4 steps forward, i1 opens the set-as dialog and i5 shares.
 * Setting a ringtone goes through MediaStoreProvider and writes RINGTONE_FILE.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The file that the set-as-ringtone path writes; its bytes must equal the chosen raw sound.
     */
    private static final File RINGTONE_FILE = new File("/sdcard/sounds/media/KinjalDave Ringtone.mp3");

    @Before
    public void setUp() {
        // Robolectric plays no sound: it needs to be told each sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        // Deleting it first stops a file left by one test from passing the checks of the next.
        RINGTONE_FILE.delete();
    }

    private static MainActivity open(int song) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("song", song)).setup().get();
    }

    private static void assertShows(MainActivity activity, int picture, int sound) {
        ImageView image = activity.findViewById(R.id.image);
        // getCreatedFromResId is the drawable resource the image was loaded from.
        assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
        // getSourceResId is the raw resource the current player was created from; mMediaPlayer is
        // read straight from the activity.
        assertEquals(sound, shadowOf(activity.mMediaPlayer).getSourceResId());
    }

    private static int playButtonImage(MainActivity activity) {
        // The play button shows its state through its background, not through an image source.
        return shadowOf(activity.findViewById(R.id.i3).getBackground()).getCreatedFromResId();
    }

    private static AlertDialog openSetAs(MainActivity activity) {
        activity.findViewById(R.id.i1).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void showsThePictureAndPreparesTheSoundOfTheChosenSong() {
        MainActivity first = open(0);
        assertShows(first, R.drawable.i1, R.raw.ringtone_1);

        MainActivity last = open(24);
        assertShows(last, R.drawable.i25, R.raw.ringtone_25);
    }

    @Test
    public void playButtonTogglesPlayAndPause() {
        MainActivity activity = open(3);
        View play = activity.findViewById(R.id.i3);

        play.performClick();
        assertTrue(activity.mMediaPlayer.isPlaying());
        // Playing also loops the sound, so it keeps going until it is paused.
        assertTrue(activity.mMediaPlayer.isLooping());
        assertEquals(R.drawable.ic_pause, playButtonImage(activity));

        play.performClick();
        assertFalse(activity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playButtonImage(activity));
    }

    @Test
    public void nextAndPreviousStepPictureAndSoundTogetherAndPlay() {
        MainActivity activity = open(5);
        // The first player is kept so the test can check that stepping releases it.
        MediaPlayer first = activity.mMediaPlayer;

        activity.findViewById(R.id.i4).performClick();
        // From index 5 (i6), next gives index 6, shown as i7 with ringtone_7.
        assertShows(activity, R.drawable.i7, R.raw.ringtone_7);
        // END is the state after release, so a step frees the old player instead of only stopping
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(activity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, playButtonImage(activity));

        activity.findViewById(R.id.i2).performClick();
        // Two steps back from index 6 reach index 4, i5 with ringtone_5, and the sound keeps
        // playing.
        activity.findViewById(R.id.i2).performClick();
        assertShows(activity, R.drawable.i5, R.raw.ringtone_5);
        assertTrue(activity.mMediaPlayer.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAroundTheEnds() {
        MainActivity activity = open(24);
        // Next from the last index, 24, wraps to 0: i1 and ringtone_1.
        activity.findViewById(R.id.i4).performClick();
        assertShows(activity, R.drawable.i1, R.raw.ringtone_1);

        // Previous from 0 wraps back to 24: i25 and ringtone_25.
        activity.findViewById(R.id.i2).performClick();
        assertShows(activity, R.drawable.i25, R.raw.ringtone_25);
        assertTrue(activity.mMediaPlayer.isPlaying());
    }

    @Test
    public void setAsOffersRingtoneWallpaperAndCancelAndWallpaperTakesTheCurrentPicture() {
        MainActivity activity = open(2);
        // Stepping from index 2 to 3 first shows that the wallpaper takes the picture on screen,
        // i4, and not the one the screen opened with.
        activity.findViewById(R.id.i4).performClick();

        AlertDialog dialog = openSetAs(activity);
        assertEquals("Set as a", shadowOf(dialog).getTitle().toString());
        assertArrayEquals(new CharSequence[]{"Ringtone", "Wallpaper"}, shadowOf(dialog).getItems());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Item 1 is Wallpaper; item 0, Ringtone, is tested below.
        shadowOf(dialog).clickOnItem(1);

        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // Robolectric's WallpaperManager records which resource was set as the wallpaper.
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.i4));
        assertEquals("Wallpaper set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneWithoutPermissionOpensWriteSettingsUntilItIsGrantedThenIsSet() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = open(4);
        setWriteSettings(activity, AppOpsManager.MODE_ERRORED);

        // Two denied attempts show that the request repeats on every try and that no file is
        // written while the op is denied.
        for (int attempt = 0; attempt < 2; attempt++) {
            shadowOf(openSetAs(activity)).clickOnItem(0);
            IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
            assertEquals(Uri.parse("package:" + activity.getPackageName()), asked.intent.getData());
            // The settings screen is asked for with request code 200 and this app's package URI.
            assertEquals(200, asked.requestCode);
            assertFalse(RINGTONE_FILE.exists());
        }

        setWriteSettings(activity, AppOpsManager.MODE_ALLOWED);
        shadowOf(openSetAs(activity)).clickOnItem(0);
        assertRingtoneSetTo(activity, media, R.raw.ringtone_5);
    }

    private static void setWriteSettings(MainActivity activity, int mode) {
        // The mode is stored per op, uid and package, and all three here are the app's own.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), mode);
    }

    @Test
    public void ringtoneWithPermissionIsSetAtOnce() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = open(9);

        shadowOf(openSetAs(activity)).clickOnItem(0);

        // A null result means no settings screen was opened, because the op is allowed by default.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertRingtoneSetTo(activity, media, R.raw.ringtone_10);
    }

    private static void assertRingtoneSetTo(MainActivity activity, MediaStoreProvider media, int sound) throws Exception {
        try (InputStream in = activity.getResources().openRawResource(sound)) {
            // The written file must hold exactly the raw sound's bytes.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(RINGTONE_FILE.toPath()));
        }
        try (Cursor rows = media.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, new String[]{"_id"},
                MediaStore.MediaColumns.DATA + " = ?", new String[]{RINGTONE_FILE.getAbsolutePath()}, null)) {
            // Exactly one media row must point at the file.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            // The row's content URI is built from its _id, and only paths are compared with the
            // stored default ringtone.
            Uri row = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, rows.getString(0));
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
            assertEquals(row.getPath(), ringtone.getPath());
        }
        assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        MainActivity activity = open(0);
        activity.findViewById(R.id.i5).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text ends with a store link built from the package name.
        assertEquals("Jio Ringtones \n : https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStopsThePlayingSoundTriesAnInterstitialAndFinishes() {
        MainActivity activity = open(0);
        activity.findViewById(R.id.i3).performClick();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Robolectric reports no music as active unless told, so this is set before back is
        // pressed.
        shadowOf(audio).setIsMusicActive(true);

        activity.findViewById(R.id.back).performClick();

        assertFalse(activity.mMediaPlayer.isPlaying());
        // The state is STOPPED and not END, so back stops the player but does not release it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.mMediaPlayer).getState());
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
