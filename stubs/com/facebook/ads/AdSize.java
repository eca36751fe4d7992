// Stand-in for the Facebook Audience Network SDK (no ad server here): the size of a banner.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
