// Stand-in for the Facebook Audience Network SDK (no ad server here): a banner's listener, whose
// callbacks do nothing unless overridden.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }
}
