// Stand-in for the Google Mobile Ads SDK: no ad server is reached. An ad request carries nothing;
// it only exists so the app can build one and pass it to loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
