// Stand-in for the Facebook Audience Network SDK, which no registry serves: a load completes at
// once, and show() logs that it showed.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        Log.i("AdStub", "Facebook interstitial shown: " + placementId);
        return true;
    }
}
