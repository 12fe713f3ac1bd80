// Stand-in for the Google Mobile Ads SDK: no ad server is reached. The banner is a plain, empty
// View that inflates from layouts; loading an ad shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest solicitud) {
    }
}
