// Stand-in for the Facebook Audience Network SDK (no ad server here): a banner view that is never
// filled. Its load fails after loadAd has returned, as a real load would, so a listener set just
// after loadAd hears of it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private AbstractAdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always reports NO_FILL; the real SDK requests an ad and calls onAdLoaded when one is
        // filled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
