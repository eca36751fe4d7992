/*
 * Holds the ad-network IDs as mutable static strings; MainActivity reads them to initialise
 * StartApp, Unity Ads and IronSource and to create Facebook banner and interstitial ads.
 */
package com.dortevan.jiotunes.jiocallertune.jioringtone;

public class MainAds {

    public static String Start_Ads = "YOUR_STARTAPP_APP_ID";

    public static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String admob_Interstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String admob_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static String admob_Native = "ca-app-pub-3940256099942544/2247696110";

    public static String UnityAds = "YOUR_UNITY_GAME_ID";
    /**
     * Used both as the IronSource app key and as the fallback user ID when no advertiser ID is
     * found.
     */
    public static String IronSourceAds = "YOUR_IRONSOURCE_APP_KEY";
    public static String MoreApps = "Sample+Studio";
}
