// Stand-in for the StartApp SDK (no ad server here): the last interstitial tried, which shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    /**
     * Empty here, while the real one shows an interstitial.
     */
    public static void showAd(Context context) {
    }
}
