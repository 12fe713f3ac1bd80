// Stand-in for the Google Mobile Ads SDK: no ad server is reached. The app only overrides
// onAdClosed, which InterstitialAd calls when a shown ad closes.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
