// Stand-in for the ironSource mediation SDK (no ad server here): a banner's load fails through
// its listener, no interstitial is ever ready, and the advertiser id is empty.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {

    public enum AD_UNIT {
        BANNER,
        INTERSTITIAL
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setUserId(String userId) {
    }

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        // Fails inside the call, while the real SDK loads over the network and reports later.
        if (banner.listener != null) {
            banner.listener.onBannerAdLoadFailed(new IronSourceError());
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }
}
