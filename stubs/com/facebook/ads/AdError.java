// Stand-in for the Facebook Audience Network SDK (no ad server here): why a load failed.
package com.facebook.ads;

public class AdError {

    /** Every load ends with this: there is no ad server to fill it. */
    public static final AdError NO_FILL = new AdError();
}
