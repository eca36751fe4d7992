/*
 * Plays one of 25 bundled sounds with its matching picture, starting at the "song" int extra of
 * the launching intent, and lets the user step through them, toggle looping playback, share a
 * store link, or set the current sound as ringtone or its picture as wallpaper. onCreate requests
 * two banner ads, then builds the two parallel resource lists and a single MediaPlayer. The next
 * and previous handlers move the shared mCurrentItemPosition and replace mMediaPlayer through
 * playSong, and the set-as actions read that same index. Each onResume schedules interstitial
 * setup two seconds later, and onPause cancels it. onBackPressed stops playback, tries the
 * Facebook, IronSource and Unity interstitials in that order, falls back to StartApp, and
 * finishes.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Audio service handle; onBackPressed checks isMusicActive on it before stopping the player.
     */
    AudioManager manager;
    /**
     * Start index read from the "song" extra; initWidgets copies it into mCurrentItemPosition
     * once.
     */
    int position;
    /**
     * Drawable id most recently put into image by the previous/next handlers.
     */
    int newimage;
    /**
     * Set to true when the play/pause button pauses playback; the play branch and both navigation
     * handlers set it back to false.
     */
    boolean ispaused;
    /**
     * Raw sound ids; index i pairs with listAlbumPics index i, so both lists must keep the same
     * length and order for picture and sound to stay in step.
     */
    private ArrayList<Integer> listOggRingtones;
    private ArrayList<Integer> listAlbumPics;
    /**
     * Layout used as a back button; its click goes through onBackPressed so the
     * stop-and-interstitial steps run.
     */
    RelativeLayout Back;


    /**
     * Stays 0 until the write-settings screen has been opened once. Ringtone requests still check
     * the permission each time, and open that screen again while it is not granted.
     */
    int status = 0;

    /**
     * Index of the item on screen, 0 to 24; the navigation handlers wrap it at both ends, and
     * setAsRingtone, setAsWallpaper and playSong read it.
     */
    int mCurrentItemPosition;

    // Media player
    MediaPlayer mMediaPlayer;

    /**
     * Main-thread handler that carries the delayed loadAds call; onPause removes every pending
     * message on it.
     */
    private final Handler adsHandler = new Handler();

    // Image buttons
    ImageButton imageButtonPlay;
    ImageView imageButtonNext;
    ImageView imageButtonPrevious;
    ImageView imageButtonSetAs;
    ImageView imageButtonShare;
    ImageView image;

    /**
     * Facebook interstitial that each loadAds recreates and onInterstitialDismissed sets to null;
     * showInterstitial checks null and isAdLoaded before showing it.
     */
    private InterstitialAd fbinterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // Both banner methods check connectivity themselves and hide their container when offline.
        AdLoadBanner1();
        AdLoadBanner2();
        initWidgets();
    }
    /**
     * True while the active network is connected or connecting; false when getActiveNetworkInfo
     * returns null.
     */
    public boolean isNetworkAvailable() {


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the lists first, because the starting picture and player are both taken from them at
     * the start index.
     */
    private void initWidgets() {

        loadRingtones();

        image = findViewById(R.id.image);

        imageButtonSetAs = findViewById(R.id.i1);
        imageButtonShare = findViewById(R.id.i5);
        imageButtonPrevious = findViewById(R.id.i2);
        imageButtonPlay =  findViewById(R.id.i3);
        imageButtonNext = findViewById(R.id.i4);


        // getExtras returns null when the intent carries no extras, so launchers must supply the
        // "song" int; a bundle without that key yields 0, the first item.
        Bundle extras = getIntent().getExtras();
        position = extras.getInt("song");


        // Set images to image view
        image.setImageResource(listAlbumPics.get(position));

        // MediaPlayer.create returns a player that is already prepared; it is set to half volume
        // on both channels and stays silent until the play button is pressed.
        mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(position));
        mMediaPlayer.setVolume(0.5f, 0.5f);

        // Initialize manager
        manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mCurrentItemPosition = position;

        // Set listeners
        imageButtonPlay.setOnClickListener(new PlayPauseClickListener());
        imageButtonNext.setOnClickListener(new NextClickListener());
        imageButtonPrevious.setOnClickListener(new PreviousClickListener());
        imageButtonShare.setOnClickListener(new ShareClickListener());
        imageButtonSetAs.setOnClickListener(new SetAsClickListener());
        mMediaPlayer.setOnCompletionListener(new CompletionListener());
    }

    // Set as wallpaper
    private void setAsWallpaper() {
        // Sets the picture at mCurrentItemPosition as the system wallpaper; any exception is
        // printed and the success toast is skipped.
        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);

            myWallpaperManager .setResource(listAlbumPics.get(mCurrentItemPosition));
            Toast.makeText(MainActivity.this, "Wallpaper set Successfully...!!!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Set as ringtone
    private boolean setAsRingtone(int type) {

        // Copies the current raw sound to a file on external storage, registers it in the
        // MediaStore and makes it the default phone ringtone; it returns false on any I/O failure
        // and true after the toast.
        InputStream fIn = getResources().openRawResource(listOggRingtones.get(mCurrentItemPosition));

        byte[] buffer = null;
        int size = 0;
        try {
            // The buffer is sized from available() and filled by one read, so the whole sound is
            // held in memory before it is written.
            size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();

            // The directory is created on the first call; later calls find it and skip mkdirs.
            boolean exists = (new File("/sdcard/sounds/media/")).exists();
            if (!exists) {
                new File("/sdcard/sounds/media/").mkdirs();
            }

        } catch (IOException e) {

            return false;
        }

        // Every sound is written to this one path, so each call overwrites the previous copy.
        String filename = "/sdcard/sounds/media/" + "KinjalDave Ringtone" + ".mp3";
        try {

            FileOutputStream save = new FileOutputStream(filename);
            save.write(buffer);
            save.flush();
            save.close();

            // Asks the media scanner to index the newly written file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + filename)));

            File k = new File(filename);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "Jio Ringtones");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "samplestudio");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // The existing MediaStore row for this path is deleted before insert, so repeated
            // calls leave one row; insert returns the content URI that becomes the default
            // ringtone.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
            Uri newUri = getContentResolver().insert(uri, values);
            // Requires the write-settings grant that SetAsClickListener checks before calling this
            // method.
            RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(getApplicationContext(), "Set Successfully...!!!", Toast.LENGTH_LONG).show();
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }

    }

    // Play listener
    class PlayPauseClickListener implements View.OnClickListener {

        /**
         * Pausing keeps the playback position, and start resumes from it with looping on, so a
         * sound repeats until it is paused or replaced.
         */
        @Override
        public void onClick(View view) {
            // Toggle between pause and play
            if (mMediaPlayer.isPlaying()) {
                //Pause
                mMediaPlayer.pause();
                // Change button image to play button
                imageButtonPlay.setBackgroundResource(R.drawable.ic_play);
                ispaused = true;
            } else {
                // Resume song

                ispaused = false;
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
                // Change button image to pause button
                imageButtonPlay.setBackgroundResource(R.drawable.ic_pause);
            }
        }
    }

    // Play the music from the beginning
    public void playSong(int songIndex){
        // Play song
        try {

            // Releases the current player and builds a new one for mCurrentItemPosition, which
            // callers set beforehand; the old instance must not be touched after this.
            mMediaPlayer.release();
            mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // Change Button Image to pause image
            imageButtonPlay.setImageResource(R.drawable.ic_pause);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Load ringtones data from resource
    private void loadRingtones() {

        // Both lists are filled in the same order, so picture i belongs to sound i; a new sound
        // needs a picture added at the same position.
        listAlbumPics = new ArrayList<Integer>();

        listAlbumPics.add(R.drawable.i1);
        listAlbumPics.add(R.drawable.i2);
        listAlbumPics.add(R.drawable.i3);
        listAlbumPics.add(R.drawable.i4);
        listAlbumPics.add(R.drawable.i5);
        listAlbumPics.add(R.drawable.i6);
        listAlbumPics.add(R.drawable.i7);
        listAlbumPics.add(R.drawable.i8);
        listAlbumPics.add(R.drawable.i9);
        listAlbumPics.add(R.drawable.i10);
        listAlbumPics.add(R.drawable.i11);
        listAlbumPics.add(R.drawable.i12);
        listAlbumPics.add(R.drawable.i13);
        listAlbumPics.add(R.drawable.i14);
        listAlbumPics.add(R.drawable.i15);
        listAlbumPics.add(R.drawable.i16);
        listAlbumPics.add(R.drawable.i17);
        listAlbumPics.add(R.drawable.i18);
        listAlbumPics.add(R.drawable.i19);
        listAlbumPics.add(R.drawable.i20);
        listAlbumPics.add(R.drawable.i21);
        listAlbumPics.add(R.drawable.i22);
        listAlbumPics.add(R.drawable.i23);
        listAlbumPics.add(R.drawable.i24);
        listAlbumPics.add(R.drawable.i25);


        listOggRingtones = new ArrayList<Integer>();

        listOggRingtones.add (R.raw.ringtone_1);
        listOggRingtones.add (R.raw.ringtone_2);
        listOggRingtones.add (R.raw.ringtone_3);
        listOggRingtones.add (R.raw.ringtone_4);
        listOggRingtones.add (R.raw.ringtone_5);

        listOggRingtones.add (R.raw.ringtone_6);
        listOggRingtones.add (R.raw.ringtone_7);
        listOggRingtones.add (R.raw.ringtone_8);
        listOggRingtones.add (R.raw.ringtone_9);
        listOggRingtones.add (R.raw.ringtone_10);

        listOggRingtones.add (R.raw.ringtone_11);
        listOggRingtones.add (R.raw.ringtone_12);
        listOggRingtones.add (R.raw.ringtone_13);
        listOggRingtones.add (R.raw.ringtone_14);
        listOggRingtones.add (R.raw.ringtone_15);

        listOggRingtones.add (R.raw.ringtone_16);
        listOggRingtones.add (R.raw.ringtone_17);
        listOggRingtones.add (R.raw.ringtone_18);
        listOggRingtones.add (R.raw.ringtone_19);
        listOggRingtones.add (R.raw.ringtone_20);

        listOggRingtones.add (R.raw.ringtone_21);
        listOggRingtones.add (R.raw.ringtone_22);
        listOggRingtones.add (R.raw.ringtone_23);
        listOggRingtones.add (R.raw.ringtone_24);
        listOggRingtones.add (R.raw.ringtone_25);


    }

    // Completion listner
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        /**
         * Rebuilds and restarts the current sound through playSong when the finishing player still
         * reports playing; otherwise playback stays stopped.
         */
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                playSong(mCurrentItemPosition);
            }
        }
    }


    // Previous listener
 class PreviousClickListener implements View.OnClickListener {

     @Override
     public void onClick(View view) {
         // The index wraps before it is decremented: at 0 it becomes size() (25) and then 24, the
         // last item; from 5 it simply becomes 4.
         if (mCurrentItemPosition == 0) {
             mCurrentItemPosition = listOggRingtones.size();
         }
         mCurrentItemPosition--;

         newimage = listAlbumPics.get(mCurrentItemPosition);
         image.setImageResource(newimage);

         // Restart playback at the new position
         if (mCurrentItemPosition > 0) {
             playSong(mCurrentItemPosition - 1);
         } else {
             playSong(mCurrentItemPosition - 0);
         }
         ispaused = true;

         ispaused = false;

         // Starting with looping and switching to the pause image leaves the new sound in the same
         // state as the play branch of PlayPauseClickListener.
         mMediaPlayer.start();
         mMediaPlayer.setLooping(true);
         // Change button image to pause button
         imageButtonPlay.setBackgroundResource(R.drawable.ic_pause);

     }
 }
    // Next listener
    class NextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The index is incremented and wraps to 0 when it reaches size() (25): from 24 it goes
            // to 0 and the first picture is shown, and from 3 it goes to 4.
            mCurrentItemPosition++;
            if (mCurrentItemPosition == listAlbumPics.size()) {

                mCurrentItemPosition = 0;
                playSong(mCurrentItemPosition);
                newimage = listAlbumPics.get(mCurrentItemPosition);
                image.setImageResource(newimage);
            }
            newimage = listAlbumPics.get(mCurrentItemPosition);
            image.setImageResource(newimage);

            // Restart playback at the new position, wrapping to the first song
            if (mCurrentItemPosition < listOggRingtones.size()) {
                playSong(mCurrentItemPosition + 1);
            } else {
                mCurrentItemPosition = 0;
                playSong(mCurrentItemPosition);
                newimage = listAlbumPics.get(0);
                image.setImageResource(newimage);
            }
            ispaused = true;

            ispaused = false;

            // As in the previous handler, the new sound ends up looping with the pause image on
            // the button.
            mMediaPlayer.start();
            mMediaPlayer.setLooping(true);
            // Change button image to pause button
            imageButtonPlay.setBackgroundResource(R.drawable.ic_pause);

        }
    }

    /**
     * Offers Ringtone or Wallpaper in a dialog; which is the item's array index, 0 for Ringtone
     * and 1 for Wallpaper.
     */
    class SetAsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            new AlertDialog.Builder(MainActivity.this).setTitle(
                    "Set as a").setIcon(R.drawable.ic).setItems(
                    new CharSequence[]{"Ringtone", "Wallpaper"}, new DialogInterface.OnClickListener() {

                        // Settings.System.canWrite exists only from API 23, hence the API marker
                        // on this handler.
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:


                                    // canWrite decides the path: when it is granted, the ringtone
                                    // is set in either branch; when it is not, status becomes 1
                                    // and the system write-settings screen for this package opens
                                    // with request code 200.
                                    if (status == 0 || !Settings.System.canWrite(getApplicationContext())) {

                                        if (Settings.System.canWrite(getApplicationContext())) {
                                            setAsRingtone(RingtoneManager.TYPE_RINGTONE);
                                        } else {
                                            // The flag is set before the user is sent to the
                                            // system settings screen.
                                            status = 1;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                if (!Settings.System.canWrite(getApplicationContext())) {
                                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                                    startActivityForResult(intent, 200);

                                                }
                                            }


                                        }

                                    } else {
                                        setAsRingtone(RingtoneManager.TYPE_RINGTONE);
                                    }



                                    break;
                                case 1:
                                    setAsWallpaper();

                                    break;
                            }
                        }
                    }).setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // Canceled.
                        }
                    }).create().show();
        }
    }


    /**
     * Sends plain text made of the app name and a Play Store link built from this package name to
     * any app that handles ACTION_SEND.
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            String appName = getResources().getString(R.string.app_name);
            String packageName = getPackageName();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    appName
                            + " \n : https://play.google.com/store/apps/details?id="
                            + packageName);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }
    }

    /**
     * After super.onBackPressed, the player is stopped only when audio is active and this player
     * is playing; then an interstitial is shown and finish is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (manager.isMusicActive() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        showInterstitial();

        finish();

    }
    /**
     * With a network, an IronSource banner is added to ads1 and loaded, and a failed load adds a
     * StartApp banner aligned to the bottom of ads1; without one, the top1 area is hidden.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(MainActivity.this)) {

            // ==============load IronSource banner ads =============

            IronSource.init(MainActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            final RelativeLayout layout = findViewById(R.id.ads1);
            final  IronSourceBannerLayout banner = IronSource.createBanner(MainActivity.this, ISBannerSize.BANNER);


            layout.addView(banner, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // runOnUiThread makes the view insertion run on the main thread whichever
                    // thread delivers the failure callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout layout = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(MainActivity.this);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layout.addView(startAppBanner, params);

                        }
                    });

                }

                @Override
                public void onBannerAdClicked() {
                }

                @Override
                public void onBannerAdScreenPresented() {
                }

                @Override
                public void onBannerAdScreenDismissed() {
                }

                @Override
                public void onBannerAdLeftApplication() {
                }
            });
            IronSource.loadBanner(banner);

        } else {
            RelativeLayout layout = findViewById(R.id.top1);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the lower area: a 50dp-high Facebook banner in ads2, with a StartApp banner
     * added to ads2 on error, and btm1 hidden when offline.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(MainActivity.this)) {


            // ==============FB Banner Ads =================

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    RelativeLayout layout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(MainActivity.this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layout.addView(startAppBanner, params);

                }
            });

        } else {
            RelativeLayout layout = findViewById(R.id.btm1);
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Ad setup runs two seconds after each resume, so every return to the activity builds a fresh
     * Facebook interstitial.
     */
    @Override
    protected void onResume() {
        super.onResume();

        adsHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        loadAds();
                    }
                }, 2000);

    }

    @Override
    protected void onPause() {
        // The delayed ad setup is posted again by onResume.
        adsHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player that playSong created last, and the Facebook interstitial if one
        // still exists.
        mMediaPlayer.release();
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * One static listener is shared by every UnityAds.initialize call; its callbacks are empty, so
     * showInterstitial polls UnityAds.isReady instead.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();


    /**
     * Initialises StartApp, Unity Ads and IronSource, then replaces any Facebook interstitial with
     * a new one whose events come to this activity.
     */
    private void loadAds() {

        // ==========start app Interstitial ads======

        StartAppSDK.init(MainActivity.this, MainAds.Start_Ads, true);

        // ===========Load unity ads Intersitial =====
        UnityAds.initialize(MainActivity.this, MainAds.UnityAds, unityAdsListener);

        // IronSource ads
        startIronSourceInitTask();

        // ===========Facebooka Ads Intersitial =====

        if (fbinterstitialAd != null) {
            // The old ad is destroyed before its reference is replaced.
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(MainActivity.this, MainAds.fb_Interstitial);

        // Set listeners for the Interstitial Ad
        fbinterstitialAd.setAdListener(this);

        // Load a new interstitial ad
        fbinterstitialAd.loadAd();


    }

    /**
     * doInBackground calls getAdvertiserId off the main thread, and onPostExecute passes the
     * result to initIronSource on the main thread.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(MainActivity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // Fall back to the app key when no advertising ID is available

                if (TextUtils.isEmpty(advertisingId))
                    advertisingId = MainAds.IronSourceAds;
                initIronSource(MainAds.IronSourceAds, advertisingId);
            }
        }.execute();
    }

    /**
     * The user ID is set before the init calls; IronSource is then initialised with the app key,
     * once in general and once each for the banner and interstitial units.
     */
    private void initIronSource(String appKey, String userId) {
        IronSource.setUserId(userId);
        IronSource.init(MainActivity.this, appKey);

        // Initialize the banner and interstitial ad units
        IronSource.init(MainActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(MainActivity.this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);

    }


    /**
     * This and the other empty callbacks take no action; showInterstitial reads load state through
     * isAdLoaded.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Dropping the shown ad means showInterstitial cannot show it again until the next loadAds
     * creates a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }


    /**
     * Tries Facebook, IronSource and then Unity, showing only the first that reports ready;
     * StartApp is called last without a readiness check, and each branch shows the same toast
     * first.
     */
    private void showInterstitial() {

        // ===========Facebooka Ads Intersitial =====


        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();

        } // ===========IronSource Ads Intersitial =====

        else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        }

        // ===========Unity Ads Intersitial ======
        else if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(MainActivity.this);
        }
        // ===========start app Interstitial ads======

        else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);


        }
    }

    /**
     * All four callbacks are no-ops; the class exists to satisfy the listener parameter of
     * UnityAds.initialize.
     */
    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placement) {

        }

        @Override
        public void onUnityAdsStart(String placement) {

        }

        @Override
        public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

}
