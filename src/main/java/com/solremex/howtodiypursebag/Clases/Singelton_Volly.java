/*
 * Creates one Volley request queue on first use and hands every request to it. The queue is built
 * from the application context, so it does not hold on to the activity that first asked for it.
 */
package com.solremex.howtodiypursebag.Clases;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app.
 */
public class Singelton_Volly {
    private static Singelton_Volly instance;
    private final RequestQueue requestQueue;

    private Singelton_Volly(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized Singelton_Volly getInstance(Context context) {
        if (instance == null) {
            instance = new Singelton_Volly(context);
        }
        return instance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
