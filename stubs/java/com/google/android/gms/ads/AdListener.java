// Stand-in for Google Mobile Ads' AdListener (not served by any registry here): callbacks that the
// stand-in ads never call, since no ad loads.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; the real AdListener also has others, such as onAdFailedToLoad and
 * onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
