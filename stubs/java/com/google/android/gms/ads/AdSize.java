// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the one size the app uses.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
