// Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry here): no ad ever loads, so
// isLoaded() is always false and the app takes its no-ad paths.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing; the real show() displays a loaded ad.
     */
    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
