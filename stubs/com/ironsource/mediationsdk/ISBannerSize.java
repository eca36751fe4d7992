// Stand-in for the ironSource mediation SDK (no ad server here): the size of a banner.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
