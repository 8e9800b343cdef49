/*
 * Shows one item's details from the intent extras and lets the user play it, mark it as a
 * favourite and see ads. onCreate reads the extras into static fields and loads an image with
 * Glide while a progress bar spins. It then sets up a banner chosen by
 * Activity_ListAll.hande_service. The options menu reads and changes the favourite state through
 * AddToFavourite, keyed by K_yid, and onBackPressed may show an interstitial before leaving. The
 * ad objects created in onCreate are the ones onBackPressed uses, so both methods take the branch
 * for the same service value.
 */
package com.solremex.howtodiypursebag;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.solremex.howtodiypursebag.Clases.AddToFavourite;
import com.solremex.howtodiypursebag.Clases.FBInetstitial;
import com.solremex.howtodiypursebag.Clases.InterAds;
import com.solremex.howtodiypursebag.Clases.Model;

import java.util.Collections;

public class Activity_Dettaills extends AppCompatActivity {

    AddToFavourite addFav;
    FBInetstitial fbInetstitial;
    InterAds interAds;
    TextView txtktitle, txtkdisc;
    ImageView K_image;
    RelativeLayout bannerImgViewDesc;
    ProgressBar progress_dt;
    Button btnplay;
    /**
     * Static, so these values are shared by every instance of this activity and overwritten by
     * each onCreate; the menu handlers read them later.
     */
    private static String K_title, K_duration, K_desc, K_yid,K_thumb;
    /**
     * Kept from onCreateOptionsMenu so that onOptionsItemSelected can change the favourite item's
     * icon.
     */
    private Menu mOptionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dettaills);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("DIY Purse & Bags");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtktitle = findViewById(R.id.txtTitle);
        txtkdisc = findViewById(R.id.txtDisc);
        K_image = findViewById(R.id.imgDescription);
        btnplay = findViewById(R.id.button_play);
        addFav = new AddToFavourite(Activity_Dettaills.this);

        progress_dt = findViewById(R.id.progress_dt);

        // Each extra is read by the key the launching screen used; Activity_Favourits supplies
        // title, duration, desc and yid, and a missing key yields null.
        Intent intent = getIntent();
        K_title = intent.getStringExtra("title");
        K_duration = intent.getStringExtra("duration");
        K_desc = intent.getStringExtra("desc");
        K_yid = intent.getStringExtra("yid");
        K_thumb = intent.getStringExtra("thumb");
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // The image address is built from K_yid. Both callbacks hide progress_dt, so the spinner
        // goes away on success and on failure. Returning false lets Glide go on and handle K_image
        // itself.
        Glide.with(Activity_Dettaills.this).load("https://img.youtube.com/vi/" + K_yid + "/0.jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress_dt.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress_dt.setVisibility(View.GONE);
                return false;
            }
        }).apply(requestOptions).into(K_image);
        txtktitle.setText(K_title);
        txtkdisc.setText(K_desc);
        bannerImgViewDesc = findViewById(R.id.bannerImgViewDesc);

        // Only one branch runs, chosen by the string in hande_service, and any other value sets up
        // no banner; the Facebook and AdMob banners both use the hande_bnner unit id.
        if (Activity_ListAll.hande_service.equals("Facebook")) {
            AdView adView = new AdView(getApplicationContext(), Activity_ListAll.hande_bnner, AdSize.BANNER_HEIGHT_50);
            bannerImgViewDesc.addView(adView);
            adView.loadAd();
            // Created here so that the Facebook branch of onBackPressed has an interstitial to
            // show.
            fbInetstitial = new FBInetstitial(getApplicationContext());
        }
        else if (Activity_ListAll.hande_service.equals("AdMob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(Activity_ListAll.hande_bnner);
            bannerImgViewDesc.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());

            // Loaded now so an ad is ready when onBackPressed reaches its AdMob branch; that
            // branch requests a new one after each showing.
            interAds = new InterAds();
            interAds.LoadIAd(getApplicationContext());
        }
        else if (Activity_ListAll.hande_service.equals("Qureka"))
        {
            // Shuffling the shared list and taking element 0 picks a random banner; the click
            // listener below also reads element 0, so the link it opens matches the image shown.
            if(Activity_ListAll.modelArrayListBanner.size() != 0) {
                Collections.shuffle(Activity_ListAll.modelArrayListBanner);
                Glide.with(getApplicationContext()).load(Activity_ListAll.modelArrayListBanner.get(0).getQimg()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bannerImgViewDesc.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }

        // The listener is set whatever the service is, but it returns at once while the banner
        // list is empty.
        bannerImgViewDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Activity_ListAll.modelArrayListBanner.size() == 0)
                    return;
                String url = Activity_ListAll.modelArrayListBanner.get(0).getQlink();
                if(!(url.startsWith("http://") || url.startsWith("https://"))){
                    url = "http://" + url;
                }
                new Model().DislpayQuAd(url, getApplicationContext());
            }
        });

        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only K_yid is passed on to the player screen.
                Intent i = new Intent(getApplicationContext(), Activity_PlayY.class);
                i.putExtra("yid", K_yid);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each selection is treated as handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.favourite:
                // The state is read from AddToFavourite on every tap rather than cached, so the
                // icon and toast follow what is stored; adding stores title, id, duration and
                // description.
                if (addFav.isFavourite(K_yid)) {
                    addFav.removeToFav(K_yid);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite_border);
                    Toast.makeText(this, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    addFav.addToFav(K_title, K_yid, K_duration, K_desc);
                    mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite);
                    Toast.makeText(this, "Added To Favourite", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept before inflating so that the favourite item can be found again later. The filled
        // icon is set only when K_yid is already stored; otherwise the menu resource's own icon
        // stays.
        mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.favourite_menu, menu);
        if(addFav.isFavourite(K_yid))
            mOptionsMenu.findItem(R.id.favourite).setIcon(R.drawable.favorite);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onBackPressed() {

        // An interstitial is shown once every BACK_PRESSES_PER_AD back presses
        if(Activity_ListAll.hande_service.equals("Facebook")) {
            // The counter restarts at 1, not 0. With BACK_PRESSES_PER_AD = 3 the presses go 1→2,
            // then 2→3, and the third press shows the ad and resets the counter to 1.
            if (Activity_ListAll.backPressed == Activity_ListAll.BACK_PRESSES_PER_AD) {
                Activity_ListAll.backPressed = 1;
                fbInetstitial.showAds();
            }
            else
                Activity_ListAll.backPressed =  Activity_ListAll.backPressed + 1;

            // Runs after the ad call, so the screen closes whether or not an ad was shown.
            super.onBackPressed();
        }
        else if(Activity_ListAll.hande_service.equals("AdMob")) {
            if (Activity_ListAll.backPressed == Activity_ListAll.BACK_PRESSES_PER_AD) {
                Activity_ListAll.backPressed = 1;
                // A new interstitial is requested right after showing so that the next cycle has
                // one ready.
                InterAds.ShowIAd(Activity_Dettaills.this);
                interAds.LoadIAd(getApplicationContext());
            }
            else
                Activity_ListAll.backPressed =  Activity_ListAll.backPressed + 1;

            super.onBackPressed();
        }
        else if(Activity_ListAll.hande_service.equals("Qureka"))
        {
            // With no interstitial images the screen closes at once. Otherwise closing waits for
            // the user to tap the dialog's image or its close button, and each of these dismisses
            // the dialog before leaving.
            if (Activity_ListAll.modelArrayListInter.size() == 0) {
                super.onBackPressed();
                return;
            }
            final Dialog dialogs = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialogs.setContentView(R.layout.interstital_dialog);
            ImageView iv_quredOne= dialogs.findViewById(R.id.img_interstitial);
            ImageView iv_quredClose= dialogs.findViewById(R.id.img_interstitialClose);
            // Same shuffle-then-take-first pick as the banner; the image click below reads element
            // 0 again to get the matching link.
            Collections.shuffle(Activity_ListAll.modelArrayListInter);
            Glide.with(getApplicationContext()).load(Activity_ListAll.modelArrayListInter.get(0).getQimg()).into(iv_quredOne);
            iv_quredOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                    // The qualified form is needed because a plain super inside the anonymous
                    // listener would refer to the listener's superclass, not the activity's.
                    Activity_Dettaills.super.onBackPressed();

                    String url = Activity_ListAll.modelArrayListInter.get(0).getQlink();
                    if(!(url.startsWith("http://") || url.startsWith("https://"))){
                        url = "http://" + url;
                    }
                    new Model().DislpayQuAd(url, getApplicationContext());
                }
            });
            iv_quredClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                    Activity_Dettaills.super.onBackPressed();
                }
            });
            dialogs.show();
        }
        else
            super.onBackPressed();
    }
}
