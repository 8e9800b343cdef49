// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the error a failed
// load would report; the stand-in's loads never fail.
package com.google.android.gms.ads;

public class LoadAdError {
}
