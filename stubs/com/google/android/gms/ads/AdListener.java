/*
 * Stand-in for the ad service's AdListener (stubs/, not the real SDK): the callbacks that the
 * InterstitialAd stand-in calls.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened and onAdClosed callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
