// Stand-in for the Facebook Audience Network SDK (no ad server here): an ad that reports to a listener.
package com.facebook.ads;

public interface Ad {
}
