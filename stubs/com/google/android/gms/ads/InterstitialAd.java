// Stand-in for the Google Mobile Ads SDK: no ad server is reached. loadAd makes the ad loaded at
// once; show() on a loaded ad closes it at once: it is no longer loaded and the listener's
// onAdClosed runs. show() on an ad that is not loaded does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean cargado;
    private AdListener oyente;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String idUnidad) {
    }

    public void loadAd(AdRequest solicitud) {
        cargado = true;
    }

    public boolean isLoaded() {
        return cargado;
    }

    public void setAdListener(AdListener oyente) {
        this.oyente = oyente;
    }

    public void show() {
        if (!cargado) {
            return;
        }
        cargado = false;
        if (oyente != null) {
            oyente.onAdClosed();
        }
    }
}
