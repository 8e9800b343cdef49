// Stand-in for the Facebook Audience Network SDK, which no registry serves: a banner that shows a
// plain box of the banner's height, takes its own clicks and logs its load.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
        setClickable(true);
    }

    public void loadAd() {
        Log.i("AdStub", "Facebook banner loaded: " + placementId);
    }
}
