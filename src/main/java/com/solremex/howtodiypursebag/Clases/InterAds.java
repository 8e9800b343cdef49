/*
 * Loads an interstitial ad into a static field shared by all instances, so LoadIAd on any instance
 * fills the slot that the static ShowIAd reads. Loading is asynchronous. ShowIAd shows the ad only
 * if a load has already succeeded; otherwise it only logs a message.
 */
package com.solremex.howtodiypursebag.Clases;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solremex.howtodiypursebag.Activity_ListAll;

public class InterAds {
    /**
     * Null until a load succeeds, and set back to null whenever a load fails.
     */
    public static  InterstitialAd mInterstitialAd;

    public void LoadIAd(Context context){

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is read from Activity_ListAll.hande_inter. The result arrives later in
        // one of the two callbacks.
        InterstitialAd.load(context,Activity_ListAll.hande_inter, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d("TAG", loadAdError.toString());
                    mInterstitialAd = null;
                }
            });
    }

    /**
     * Does nothing visible when no ad has loaded yet, so callers can invoke it at any time.
     */
    public static void ShowIAd(Activity activity){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
