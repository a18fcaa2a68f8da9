/*
 * Stand-in for the AdBuddiz ad service, which no package registry serves: the three static calls
 * the game makes, and no ad is ever shown.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

    public static void setPublisherKey(String publisherKey) {
    }

    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
    }
}
