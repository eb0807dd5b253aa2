/*
 * Stand-in for the ad service's banner (stubs/, not the real SDK): a plain grey bar that the
 * layouts inflate; loadAd fetches nothing and only logs the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner requested, test devices " + request.testDevices);
    }
}
