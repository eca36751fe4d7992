/*
 * Shows a start screen whose Start image opens ListActivity and then tries to show an interstitial
 * ad, and whose Rate image opens the app's store page. onCreate sets up a bottom banner: a
 * Facebook banner with a StartApp banner as fallback when online, or a hidden container when
 * offline. Two seconds after each resume, loadAds initialises the ad SDKs and loads a fresh
 * Facebook interstitial; onPause cancels that pending work. The fbinterstitialAd field is shared
 * by loadAds, showInterstitial, the dismissal callback and onDestroy, which each check, destroy or
 * replace it.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SecondActivity extends AppCompatActivity implements InterstitialAdListener  {

    ImageView Start;
    ImageView RateApp;
    private InterstitialAd fbinterstitialAd;
    private final android.os.Handler adsHandler = new android.os.Handler();
    /**
     * Static nested listener with empty callbacks, handed to UnityAds.initialize; being static, it
     * keeps no reference to any activity instance.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Must run after setContentView, since the banner code looks up the ads2 and btm1
        // containers in this layout.
        AdLoadBanner2();

        Start = findViewById(R.id.start);
        RateApp = findViewById(R.id.rate);



        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SecondActivity.this, ListActivity.class);
                startActivity(i);
                // The list screen is launched first and the ad is requested afterwards; if no
                // network has an ad ready, the StartApp fallback in showInterstitial is still
                // tried.
                showInterstitial();
            }
        });

        RateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appPackageName = getPackageName();

                // Opens the store details web page for this package id, so the same code works
                // under any package name; ACTION_VIEW lets whatever app handles that URL open it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(i);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so the SDK setup and a new interstitial load run again each time
        // the screen stays resumed for 2000 ms.
        adsHandler.postDelayed(
                new Runnable() {
                    public void run() {


                        loadAds();
                    }
                },
                2000);
    }

    @Override
    protected void onPause() {
        // The delayed ad setup is posted again by onResume.
        adsHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The field is null if loadAds never ran or the last ad was dismissed, so it is only
        // destroyed when present.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void loadAds() {
        StartAppSDK.init(this,MainAds.Start_Ads, true);

        UnityAds.initialize(this,MainAds.UnityAds, unityAdsListener);

        startIronSourceInitTask();

        // The previous interstitial is released before a new one is built, so repeated resumes
        // keep at most one live Facebook interstitial.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this,MainAds.fb_Interstitial);
        // Registers this activity so onInterstitialDismissed can release the ad once the user
        // closes it.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }
    private void startIronSourceInitTask() {
        // The advertiser id is read in doInBackground, off the UI thread; onPostExecute then runs
        // the IronSource setup back on the UI thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(SecondActivity.this);
            }

            @Override
            protected void onPostExecute(String idfa) {
                // A null or empty advertiser id falls back to the IronSource app key as the user
                // id.
                String userId = TextUtils.isEmpty(idfa) ? MainAds.IronSourceAds : idfa;
                initIronSource(MainAds.IronSourceAds,userId);
            }

        }.execute();
    }

    private void initIronSource(String appKey, String userId) {
        IronSource.setUserId(userId);
        IronSource.init(SecondActivity.this, appKey);
                IronSource.init(this,MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }




    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Nulling the field makes showInterstitial skip Facebook and try the other networks until
        // the next loadAds builds a new ad.
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    /**
     * Load errors are ignored here; showInterstitial checks isAdLoaded itself instead of tracking
     * load state.
     */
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

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
    private void showInterstitial() {
        // Networks are tried in a fixed order, Facebook, IronSource, Unity, then StartApp, and
        // only the first ready one is shown.
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {

            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        }

        else if (IronSource.isInterstitialReady()) {

            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        }

        else if (UnityAds.isReady()) {

            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        }else {
            // StartApp is the last branch and is shown with no readiness check here.
            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }

    }

    private void AdLoadBanner2() {
        // Offline, no banner is built at all and the bottom area is hidden instead.
        if (CheckInternet.isNetworkAvailable(this)) {

            AdView adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener(){
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);

                    // When the Facebook banner fails, a StartApp banner is added to the same ads2
                    // container, wrap-content sized and aligned to its bottom.
                    RelativeLayout adContainer1 = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(SecondActivity.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adContainer1.addView(startAppBanner, bannerParameters);

                }
            });

        }
        else {

            // The hidden view is btm1, not the ads2 container the online path fills.
            RelativeLayout adContainer = findViewById(R.id.btm1);

            adContainer.setVisibility(View.GONE);
        }
    }

}
