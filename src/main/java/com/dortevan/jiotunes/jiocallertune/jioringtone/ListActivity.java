/*
 * Shows a fixed list of 25 ringtone entries and, when one is tapped, opens MainActivity with the
 * entry's position while showing a full-screen ad from one of several ad networks. onCreate fills
 * two banner slots (ironSource on top, Facebook below, each falling back to a StartApp banner on
 * failure) and asks for storage permission on Android 6.0 and later. Each onResume schedules
 * loadAds after two seconds; onPause cancels it. loadAds initialises StartApp, Unity Ads and
 * ironSource and builds a new Facebook interstitial. showInterstitial then picks whichever network
 * is ready, in a fixed order.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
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

import java.util.ArrayList;

/**
 * The activity is its own list click listener and Facebook interstitial listener, so taps and
 * interstitial events both land in this class; fbinterstitialAd is the only ad object it keeps and
 * destroys.
 */
public class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener , InterstitialAdListener {
    ArrayAdapter<String> adapter;
    /**
     * Static, so the same listener instance is passed to UnityAds.initialize on every loadAds
     * call; its callbacks do nothing.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private ListView listview;
    private InterstitialAd fbinterstitialAd;
    private int STORAGE_PERMISSION_CODE = 26;
    /**
     * Created when the activity is constructed on the main thread, so the runnable posted in
     * onResume runs on the UI thread.
     */
    private final Handler adsHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // Both banner loaders look up views by id, so they must run after setContentView.
        AdLoadBanner1();
        AdLoadBanner2();
        GetPermission();

        listview = findViewById(R.id.mylist);
        // Entry index matches the click position: "Jio Ringtone 1" is position 0 and "Jio Ringtone
        // 25" is position 24.
        final ArrayList<String> list = new ArrayList<String>();
        list.add("Jio Ringtone 1");
        list.add("Jio Ringtone 2");
        list.add("Jio Ringtone 3");
        list.add("Jio Ringtone 4");
        list.add("Jio Ringtone 5");
        list.add("Jio Ringtone 6");
        list.add("Jio Ringtone 7");
        list.add("Jio Ringtone 8");
        list.add("Jio Ringtone 9");
        list.add("Jio Ringtone 10");
        list.add("Jio Ringtone 11");
        list.add("Jio Ringtone 12");
        list.add("Jio Ringtone 13");
        list.add("Jio Ringtone 14");
        list.add("Jio Ringtone 15");
        list.add("Jio Ringtone 16");
        list.add("Jio Ringtone 17");
        list.add("Jio Ringtone 18");
        list.add("Jio Ringtone 19");
        list.add("Jio Ringtone 20");
        list.add("Jio Ringtone 21");
        list.add("Jio Ringtone 22");
        list.add("Jio Ringtone 23");
        list.add("Jio Ringtone 24");
        list.add("Jio Ringtone 25");
        // Each string is placed into the R.id.name view inside one inflated list_type row.
        adapter = new ArrayAdapter<String>(this , R.layout.list_type , R.id.name , list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(ListActivity.this);
    }

    // Permission...
    private void GetPermission() {
        // Runtime permission requests exist only from API 23; on older versions the permission is
        // granted at install time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ CheckAccessPermission(); }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    void CheckAccessPermission() {
        // MainActivity writes the ringtone file under /sdcard, which needs this permission.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only while the permission is missing; the answer comes back
            // tagged with STORAGE_PERMISSION_CODE (26).
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The zero-based position is passed as the "song" extra, so tapping the third row sends 2.
        Intent i = new Intent(ListActivity.this, MainActivity.class);
        i.putExtra("song",position);
        startActivity(i);
        // startActivity returns at once, so the interstitial is chosen and shown in the same tap,
        // after the launch of MainActivity is queued.
        showInterstitial();
    }


    public boolean isNetworkAvailable(){
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // True also while a connection is still being set up; false when there is no active
        // network.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void AdLoadBanner1() {
        // When offline the whole top1 container is hidden, not just the ads1 slot.
        if(CheckInternet.isNetworkAvailable(ListActivity.this)) {
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

            RelativeLayout layout = findViewById(R.id.ads1);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            // Index 0 makes the banner the first child of ads1.
            layout.addView(banner, 0, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // Switches to the UI thread before touching views, whatever thread delivered
                    // the failure callback.
                    ListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout layout = findViewById(R.id.ads1);
                            // The fallback StartApp banner is added to the same ads1 container,
                            // pinned to its bottom.
                            Banner bannerView = new Banner(ListActivity.this);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layout.addView(bannerView, layoutParams);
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
            RelativeLayout layout= findViewById(R.id.top1);
            layout.setVisibility(View.GONE);
        }
    }

    private void AdLoadBanner2() {
        if(CheckInternet.isNetworkAvailable(ListActivity.this)) {
            // A fixed 50dp-high Facebook banner placed into the ads2 slot.
            AdView adView = new AdView(ListActivity.this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);

            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);

            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    // On a Facebook load error the ads2 slot receives a StartApp banner pinned to
                    // its bottom.
                    RelativeLayout layout = findViewById(R.id.ads2);
                    Banner bannerView = new Banner(ListActivity.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layout.addView(bannerView, layoutParams);
                }
            });
        } else {
            // When offline the lower btm1 container is hidden.
            RelativeLayout layout= findViewById(R.id.btm1);
            layout.setVisibility(View.GONE);
        }
    }

    // Interstitial Ads...
    @Override
    protected void onResume() {
        super.onResume();

        // Runs two seconds after every resume, so coming back from MainActivity sets up ads again
        // and prepares a fresh Facebook interstitial.
        adsHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                loadAds();
            };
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
        // The field is null if loadAds never ran or the last interstitial was dismissed.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call re-initialises all four networks, so it can run many times over the activity's
     * life.
     */
    private void loadAds() {
        // Startapp...
        StartAppSDK.init(ListActivity.this, MainAds.Start_Ads, true);

        // UnityAds...
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);

        // ironSource...
        startIronSourceInitTask();

        // FB Ads...
        if (fbinterstitialAd != null) {
            // The previous interstitial is released before a new one replaces it in the field.
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(ListActivity.this, MainAds.fb_Interstitial);
        // Load, error and dismiss events for this ad arrive at this activity's callbacks.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    /**
     * A static nested class holds no reference to an activity instance.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }
    }

    // ironSource ads...
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Runs on a background thread; onPostExecute below then runs on the UI thread.
                return IronSource.getAdvertiserId(ListActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // An empty or null advertiser id falls back to the app key as the user id; a
                // non-empty id is used as is.
                String userId = TextUtils.isEmpty(advertiserId) ? MainAds.IronSourceAds : advertiserId;
                initIronSource(MainAds.IronSourceAds, userId);
            }
        }.execute();
    }

    private void initIronSource(String appKey, String userId) {
        // The user id is set before the init calls.
        IronSource.setUserId(userId);
        IronSource.init(ListActivity.this, appKey);
        // The banner and interstitial units are initialised with the same key on top of the
        // general init above.
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    // Facebook ads...
    @Override
    public void onInterstitialDisplayed(Ad ad) { }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        // Clearing the field makes showInterstitial skip Facebook until the next loadAds builds a
        // new ad.
        fbinterstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) { }

    @Override
    public void onAdLoaded(Ad ad) { }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }

    private void showInterstitial() {
        // Order is Facebook, ironSource, Unity, then StartApp; the last branch has no condition,
        // so each tap shows the toast and tries some ad. If Facebook has not loaded and ironSource
        // is not ready but Unity is, Unity shows.
        if (fbinterstitialAd!=null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if(UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }
}
