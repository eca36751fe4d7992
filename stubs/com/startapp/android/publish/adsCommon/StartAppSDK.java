// Stand-in for the StartApp SDK (no ad server here): set-up that has nothing to connect to.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
