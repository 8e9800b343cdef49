package com.solremex.howtodiypursebag.Clases;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.solremex.howtodiypursebag.Activity_ListAll;

/**
 * A Facebook interstitial for Activity_ListAll.hande_inter, loaded when created.
 */
public class FBInetstitial {
    private final InterstitialAd interstitialAd;

    public FBInetstitial(Context context) {
        interstitialAd = new InterstitialAd(context, Activity_ListAll.hande_inter);
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad once it has loaded; before that it only logs.
     */
    public void showAds() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial ad wasn't loaded yet.");
        }
    }
}
