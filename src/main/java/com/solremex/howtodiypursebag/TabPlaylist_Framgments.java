/*
 * Fragment that lists playlists fetched from the server as a JSON array through Volley. It reuses
 * the `content_main` layout, showing `tab_PlistView` and hiding the pull-to-refresh container.
 * `onCreateView` binds a `List_PlaylistAdapter` to `tab1_arrayList` and calls `getData` with no
 * network check. The response callback then appends parsed `List_PlayList` entries to that list
 * and notifies the adapter. Tapping a row reads the id and title back from its text views and
 * opens `Activity_PLListAll` with them as the `pid` and `ptitle` extras.
 */
package com.solremex.howtodiypursebag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.howtodiypursebag.Clases.List_PlayList;
import com.solremex.howtodiypursebag.Clases.List_PlaylistAdapter;
import com.solremex.howtodiypursebag.Clases.Singelton_Volly;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabPlaylist_Framgments extends Fragment{
    ListView list_View;
    ProgressBar progress_taBar;
    ArrayList<List_PlayList> tab1_arrayList;
    List_PlaylistAdapter List_Adapter;
    Intent intent;
    SwipeRefreshLayout pullToRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_main, container, false);

        tab1_arrayList = new ArrayList<>();
        list_View = rootView.findViewById(R.id.tab_PlistView);
        progress_taBar = rootView.findViewById(R.id.tab_progressBar);
        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);

        list_View.setVisibility(View.VISIBLE);
        // `INVISIBLE` hides the pull-to-refresh container but still reserves its space in the
        // layout.
        pullToRefresh.setVisibility(View.INVISIBLE);

        // The adapter reads `tab1_arrayList` directly, so appending to it and calling
        // `notifyDataSetChanged` is enough to update the list.
        List_Adapter = new List_PlaylistAdapter(getActivity(), R.layout.playlist_item, tab1_arrayList);
        list_View.setAdapter(List_Adapter);

        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These text views were filled by `List_PlaylistAdapter` from `getPid` and
                // `getPtitle`, so they hold the playlist's server id and name.
                String pid = ((TextView) view.findViewById(R.id.plitem_id)).getText().toString();
                String ptitel = ((TextView) view.findViewById(R.id.plitem_titl)).getText().toString();

                intent= new Intent(getActivity(),Activity_PLListAll.class);
                intent.putExtra("pid",pid);
                intent.putExtra("ptitle",ptitel);

                startActivity(intent);
            }
        });

        // The request is sent with no prior connectivity check, so being offline reaches the error
        // listener, which shows a toast.
        getData();
        setHasOptionsMenu(true);
        return rootView;
    }

    public void getData()  {

        String url = "http://howto-api.example/HowTo/howto-api-playlist.php?app_id=6";
        JsonArrayRequest request = new JsonArrayRequest(
                url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progress_taBar.setVisibility(View.VISIBLE);
                        // A malformed element or missing key skips only that entry, and the loop
                        // carries on with the rest.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonobject = response.getJSONObject(i);
                                List_PlayList lvid = new List_PlayList();

                                lvid.setPid(jsonobject.getString("Hid"));
                                lvid.setPtitle(jsonobject.getString("Hname"));
                                // `Himage` is stored as is and later loaded directly as the
                                // thumbnail URL by the adapter.
                                lvid.setPthumb(jsonobject.getString("Himage"));

                                // Entries are appended to the list created in `onCreateView`, so
                                // each new view starts from an empty list.
                                tab1_arrayList.add(lvid);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        List_Adapter.notifyDataSetChanged();
                        progress_taBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the spinner is hidden and the list stays empty until the view
                        // is created again.
                        progress_taBar.setVisibility(View.GONE);
                        Toast.makeText(list_View.getContext(), "Could not load the playlists", Toast.LENGTH_SHORT).show();
                    }
                });

        // The request is added to the shared `Singelton_Volly` queue, which sends it and invokes
        // one of the two listeners above.
        Singelton_Volly.getInstance(getActivity()).addToRequestque(request);
    }
}
