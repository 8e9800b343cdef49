/*
 * Lists the stored favourites and opens Activity_Dettaills for a tapped row, with a banner set up
 * the same way as on the details screen. FillFavList builds the list from AddToFavourite.getAll().
 * It runs in onCreate and again in onResume, so changes made on the details screen show up on
 * return. Row taps read their values back out of the row's TextViews, not from the cursor.
 */
package com.solremex.howtodiypursebag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.solremex.howtodiypursebag.Clases.AddToFavourite;
import com.solremex.howtodiypursebag.Clases.FavouriteList_Adapter;
import com.solremex.howtodiypursebag.Clases.Model;

import java.util.Collections;

public class Activity_Favourits extends AppCompatActivity {
    AddToFavourite addtoFavourit;
    ListView list_View;
    TextView not_found;
    private FavouriteList_Adapter favListAdapter;
    ProgressBar progress_tbBar;
    RelativeLayout bannerImgViewFav;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourits);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Favourites");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        list_View = findViewById(R.id.tab_listView);
        not_found = findViewById(R.id.not_found);
        progress_tbBar = findViewById(R.id.tab_progressBar);
        // Android calls onResume right after onCreate, so the list is built twice on start; the
        // second build closes the first one's cursor and database.
        FillFavList();
        // FillFavList has already set the adapter by the time it returns, so the bar can be hidden
        // straight after.
        progress_tbBar.setVisibility(View.INVISIBLE);
        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The values are whatever the adapter wrote into these row views. No "thumb" extra
                // is sent, and the details screen builds its image from the id alone.
                String ctg_itemTitle = ((TextView) view.findViewById(R.id.litem_titl)).getText().toString();
                String ctg_itemduration = ((TextView) view.findViewById(R.id.litem_time)).getText().toString();
                String ctg_itemDisc = ((TextView) view.findViewById(R.id.litem_detil)).getText().toString();
                String ctg_id = ((TextView) view.findViewById(R.id.litem_yid)).getText().toString();
                Intent intent = new Intent(getApplicationContext(), Activity_Dettaills.class);
                intent.putExtra("title", ctg_itemTitle);
                intent.putExtra("duration", ctg_itemduration);
                intent.putExtra("desc", ctg_itemDisc);
                intent.putExtra("yid", ctg_id);
                startActivity(intent);
            }
        });

        // One branch for each hande_service value, as in Activity_Dettaills, and no banner for any
        // other value; this screen sets up no interstitial.
        bannerImgViewFav = findViewById(R.id.bannerImgViewFav);
        if (Activity_ListAll.hande_service.equals("Facebook")) {
            AdView adView = new AdView(getApplicationContext(), Activity_ListAll.hande_bnner, AdSize.BANNER_HEIGHT_50);
            bannerImgViewFav.addView(adView);
            adView.loadAd();
        } else if (Activity_ListAll.hande_service.equals("AdMob")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(Activity_ListAll.hande_bnner);
            bannerImgViewFav.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (Activity_ListAll.hande_service.equals("Qureka")) {
            if (Activity_ListAll.modelArrayListBanner.size() != 0){
                // Shuffling picks a random banner as element 0, and the click listener below reads
                // that same element for its link.
                Collections.shuffle(Activity_ListAll.modelArrayListBanner);
                Glide.with(getApplicationContext()).load(Activity_ListAll.modelArrayListBanner.get(0).getQimg()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bannerImgViewFav.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }

        bannerImgViewFav.setOnClickListener(new View.OnClickListener() {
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

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here picks up favourites that were added or removed on the details screen
        // since the list was last drawn.
        FillFavList();
    }

    /**
     * A new AddToFavourite and a new adapter are created on every call, after the previous ones'
     * cursor and database are closed. When the adapter is empty, the "not found" text replaces the
     * list.
     */
    public void FillFavList() {

        // favListAdapter is null only on the first call; addtoFavourit is replaced in the same
        // call as the adapter, so both are set together here.
        if (favListAdapter != null) {
            favListAdapter.getCursor().close();
            addtoFavourit.close();
        }
        addtoFavourit = new AddToFavourite(Activity_Favourits.this);
        favListAdapter = new FavouriteList_Adapter(Activity_Favourits.this, addtoFavourit.getAll());
        list_View.setAdapter(favListAdapter);
        if (favListAdapter.getCount() != 0) {
            list_View.setVisibility(View.VISIBLE);
            not_found.setVisibility(View.GONE);
        } else {
            list_View.setVisibility(View.GONE);
            not_found.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen with finish(), and every item returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
