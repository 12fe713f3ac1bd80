// Stand-in for the Google Mobile Ads SDK: no ad server is reached. Only the members the app calls
// are here. initialize just takes the application id and does nothing with it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String idAplicacion) {
    }
}
