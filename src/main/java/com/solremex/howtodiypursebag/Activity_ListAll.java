/*
 * Downloads the app's ad settings into public statics that other screens read, and hosts the
 * two-tab pager and the navigation drawer. onCreate builds the toolbar, the pager and the drawer
 * listener, then calls getAdSettings. Volley fills the statics later, on its response, so any
 * reader sees empty strings and empty lists until that response has been handled. backPressed is
 * shared with the detail screen, which counts Back presses against BACK_PRESSES_PER_AD.
 */
package com.solremex.howtodiypursebag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.howtodiypursebag.Clases.Model;
import com.solremex.howtodiypursebag.Clases.Singelton_Volly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list screen: a video tab and a playlist tab, a navigation drawer, and the app's ad settings
 * loaded from the server into statics that the other screens read.
 */
public class Activity_ListAll extends AppCompatActivity {
    /**
     * These stay empty strings until the settings response arrives. The test harness's start waits
     * for hande_service to be non-empty before it returns the screen.
     */
    public static String hande_service = "", hande_bnner = "", hande_inter = "";
    public static ArrayList<Model> modelArrayListBanner = new ArrayList<>();
    public static ArrayList<Model> modelArrayListInter = new ArrayList<>();
    /** Back presses on the detail screen; an interstitial shows on every BACK_PRESSES_PER_AD-th. */
    public static int backPressed = 1;
    public static final int BACK_PRESSES_PER_AD = 3;

    ListView nav_list;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab reaches the resumed
        // state. The other tab stops at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the video tab and any other position is the playlist tab. getCount
                // limits the positions to 0 and 1.
                return position == 0 ? new TabList_Framgments() : new TabPlaylist_Framgments();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.videos : R.string.playlists);
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        nav_list = findViewById(R.id.nav_list);
        nav_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer closes on any row. Only row 1 starts another screen, so tapping row 0
                // (videos) just closes the drawer.
                drawerLayout.closeDrawers();
                if (position == 1) {
                    startActivity(new Intent(Activity_ListAll.this, Activity_Favourits.class));
                }
            }
        });

        // The settings are requested on every onCreate. A recreated screen fetches them again and
        // replaces the statics.
        getAdSettings();
    }

    public void SetNavItemChecked(int position) {
        // setItemChecked only shows a checked row when the list's choice mode allows one.
        nav_list.setItemChecked(position, true);
    }

    /**
     * Fills the ad statics from the first settings entry the server gives for this app.
     */
    void getAdSettings() {
        String url = "http://howto-api.example/HowTo/howto-api-ads.php?app_id=6";
        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first array element is read. On an empty array
                            // getJSONObject throws a JSONException, which the catch below
                            // swallows, so the statics keep their earlier values.
                            JSONObject settings = response.getJSONObject(0);
                            hande_service = settings.getString("Hservice");
                            hande_bnner = settings.getString("Hbanner");
                            hande_inter = settings.getString("Hinter");
                            // Both lists are replaced with new instances, not changed in place.
                            // Anything holding the old list keeps its old contents. If a key is
                            // missing, the fields assigned before it keep their new values.
                            modelArrayListBanner = readModels(settings.getJSONArray("Hqbanner"));
                            modelArrayListInter = readModels(settings.getJSONArray("Hqinter"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On a network or server error nothing changes, so the statics keep their
                    // empty start values on first launch.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        Singelton_Volly.getInstance(this).addToRequestque(request);
    }

    /**
     * Builds one Model per entry, in array order. An empty array gives an empty list. A single
     * entry that lacks Hqimg or Hqlink throws, and that discards the whole list.
     */
    static ArrayList<Model> readModels(JSONArray entries) throws JSONException {
        ArrayList<Model> models = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            models.add(new Model(entry.getString("Hqimg"), entry.getString("Hqlink")));
        }
        return models;
    }
}
