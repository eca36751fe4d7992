// Stand-in for the Facebook Audience Network SDK (no ad server here): an interstitial that is
// never loaded, so it never shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Fixed false here, while the real one turns true after a load.
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
