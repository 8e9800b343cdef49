package com.solremex.howtodiypursebag.Clases;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * One Qureka ad entry: the image to show and the link it opens.
 */
public class Model {
    private String qimg;
    private String qlink;

    public Model() {
    }

    public Model(String qimg, String qlink) {
        this.qimg = qimg;
        this.qlink = qlink;
    }

    public String getQimg() {
        return qimg;
    }

    public String getQlink() {
        return qlink;
    }

    /**
     * Opens the link in a browser. The context may be an application context, so the intent
     * starts a new task.
     */
    public void DislpayQuAd(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
