/*
 * Lists the videos of one playlist. It reads the pid and ptitle extras from the starting intent,
 * sets the toolbar title, and requests that playlist's videos. The response is appended to
 * arrayList, which is the same list given to the adapter, and then the adapter is notified.
 * Tapping a row forwards four of the video's fields to Activity_Dettaills. Either outcome of the
 * request hides the spinner.
 */
package com.solremex.howtodiypursebag;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.howtodiypursebag.Clases.List_Video;
import com.solremex.howtodiypursebag.Clases.List_VideoAdapter;
import com.solremex.howtodiypursebag.Clases.Singelton_Volly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos of one playlist (extras pid and ptitle); a tapped one opens Activity_Dettaills.
 */
public class Activity_PLListAll extends AppCompatActivity {
    /**
     * The adapter is built over this same list. getData appends to it and then calls
     * notifyDataSetChanged so the rows appear.
     */
    ArrayList<List_Video> arrayList = new ArrayList<>();
    List_VideoAdapter List_Adapter;
    ProgressBar progress_taBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pllistall);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("ptitle"));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        // onOptionsItemSelected handles the up arrow this enables.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progress_taBar = findViewById(R.id.tab_progressBar);
        ListView list_View = findViewById(R.id.tab_listView);
        List_Adapter = new List_VideoAdapter(this, R.layout.listview_item, arrayList);
        list_View.setAdapter(List_Adapter);
        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's video comes from the adapter at the tapped position, not from
                // arrayList directly.
                List_Video video = List_Adapter.getItem(position);
                Intent intent = new Intent(Activity_PLListAll.this, Activity_Dettaills.class);
                // Activity_Dettaills receives these four extras. The tests read title, duration
                // and yid back from its intent.
                intent.putExtra("title", video.getTitle());
                intent.putExtra("duration", video.getDuration());
                intent.putExtra("desc", video.getDescription());
                intent.putExtra("yid", video.getVideoid());
                startActivity(intent);
            }
        });
        getData(getIntent().getStringExtra("pid"));
    }

    void getData(String pid) {
        String url = "http://howto-api.example/HowTo/howto-api-playlist-videos.php?pid=" + pid;
        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            // The try wraps each entry separately. An entry missing any of the
                            // five keys is skipped, and the later entries are still added.
                            try {
                                JSONObject entry = response.getJSONObject(i);
                                List_Video video = new List_Video();
                                video.setId(entry.getString("Hid"));
                                video.setTitle(entry.getString("Htitle"));
                                video.setVideoId(entry.getString("Hyid"));
                                video.setDuration(entry.getString("Htime"));
                                video.setDescription(entry.getString("Hdetail"));
                                arrayList.add(video);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is notified once, after the whole loop. On an empty response
                        // the list stays empty and the spinner is still hidden.
                        List_Adapter.notifyDataSetChanged();
                        progress_taBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the spinner is hidden and a toast is shown. No rows are
                        // added.
                        progress_taBar.setVisibility(View.GONE);
                        Toast.makeText(Activity_PLListAll.this, "Could not load the videos", Toast.LENGTH_SHORT).show();
                    }
                });
        Singelton_Volly.getInstance(this).addToRequestque(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish returns to whichever screen started this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
