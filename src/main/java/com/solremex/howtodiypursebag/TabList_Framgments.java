/*
 * Fragment that lists videos fetched from the server as a JSON array through Volley.
 * `onCreateView` binds a `List_VideoAdapter` to `tab1_arrayList`, requests data only if a network
 * is active, and wires pull-to-refresh and row clicks. The response callback appends parsed
 * `List_Video` items to that shared list and notifies the adapter. A row click reads the values
 * back from the row's text views and opens `Activity_Dettaills`. The options menu adds a
 * `SearchView` that feeds the adapter's filter, and `onResume` requires the host activity to be
 * `Activity_ListAll`.
 */
package com.solremex.howtodiypursebag;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.solremex.howtodiypursebag.Clases.List_Video;
import com.solremex.howtodiypursebag.Clases.List_VideoAdapter;
import com.solremex.howtodiypursebag.Clases.Singelton_Volly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabList_Framgments extends Fragment{
    ListView list_View;
    ProgressBar progress_taBar;
    ArrayList<List_Video> tab1_arrayList;
    List_VideoAdapter List_Adapter;
    Intent intent;
    SwipeRefreshLayout pullToRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_main, container, false);

        // The adapter receives this same list object: `getData` appends to it and `refreshItems`
        // shuffles it, and both changes show through the adapter.
        tab1_arrayList = new ArrayList<>();
        list_View = rootView.findViewById(R.id.tab_listView);
        progress_taBar = rootView.findViewById(R.id.tab_progressBar);
        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);

        List_Adapter = new List_VideoAdapter(getActivity(), R.layout.listview_item, tab1_arrayList);
        list_View.setAdapter(List_Adapter);


        list_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reading from the clicked row's text views gives the values actually displayed,
                // so no mapping from `position` back into `tab1_arrayList` is needed even while a
                // filter is active.
                String vtitle = ((TextView) view.findViewById(R.id.litem_titl)).getText().toString();
                String vdurtion = ((TextView) view.findViewById(R.id.litem_time)).getText().toString();
                String vdetails = ((TextView) view.findViewById(R.id.litem_detil)).getText().toString();
                String vyid = ((TextView) view.findViewById(R.id.litem_yid)).getText().toString();

                intent= new Intent(getActivity(),Activity_Dettaills.class);
                intent.putExtra("title",vtitle);
                intent.putExtra("duration",vdurtion);
                intent.putExtra("desc",vdetails);
                intent.putExtra("yid",vyid);
                startActivity(intent);
            }
        });


        // Without an active network no request is sent; `showAlert` is shown instead, and its OK
        // button closes the activity.
        if (isNetworkConnectionAvailable()) {
            getData();
        }

        pullToRefresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing only reorders the data already loaded, without refetching, so the
                // spinner can be cleared right after it.
                refreshItems();
                pullToRefresh.setRefreshing(false);
            }
        } );

        setHasOptionsMenu(true);
        return rootView;
    }

    void refreshItems() {
        // Seeding with the current time gives a different order on each refresh. Replacing the
        // adapter is safe for search, because the query listener reads the `List_Adapter` field at
        // call time and so filters the new adapter.
        Collections.shuffle(tab1_arrayList, new Random(System.currentTimeMillis()));
        List_Adapter = new List_VideoAdapter(getActivity(), R.layout.listview_item, tab1_arrayList);
        list_View.setAdapter(List_Adapter);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        final MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change run the adapter's filter. `Filter.filter`
                // works asynchronously and updates the list when it finishes.
                List_Adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                List_Adapter.getFilter().filter(newText);
                return true;
            }
        });

        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Activity_ListAll)getActivity()).SetNavItemChecked(0);
    }


    public void getData()  {

            // The URL is fixed. This `JsonArrayRequest` constructor, with no request body, sends a
            // GET.
            String url = "http://howto-api.example/HowTo/howto-api.php?app_id=6&cat_id=42";
            JsonArrayRequest request = new JsonArrayRequest(
                url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Volley delivers the response on the main thread, so the progress bar is
                        // shown and hidden within this one callback, around the parse loop.
                        progress_taBar.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.length(); i++) {
                            // A bad element or missing key skips only that element. For example,
                            // 10 elements with one lacking `Htitle` yield 9 items.
                            try {
                                JSONObject jsonobject = response.getJSONObject(i);
                                List_Video lvid = new List_Video();

                                lvid.setId(jsonobject.getString("Hid"));
                                lvid.setTitle(jsonobject.getString("Htitle"));
                                lvid.setVideoId(jsonobject.getString("Hyid"));
                                lvid.setDuration(jsonobject.getString("Htime"));
                                lvid.setDescription(jsonobject.getString("Hdetail"));

                                // Items are appended without clearing. This is safe here because
                                // `onCreateView` creates a fresh list before `getData` runs.
                                tab1_arrayList.add(lvid);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The adapter reads the shared list, so this call alone makes the new
                        // items appear.
                        List_Adapter.notifyDataSetChanged();
                        progress_taBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list stays as it was and only a short toast explains it.
                        progress_taBar.setVisibility(View.GONE);
                        Toast.makeText(list_View.getContext(), "Could not load the videos", Toast.LENGTH_SHORT).show();
                    }
                });

        // The request goes onto the shared queue from `Singelton_Volly`, which sends it and
        // delivers the callbacks above.
        Singelton_Volly.getInstance(getActivity()).addToRequestque(request);
    }


    public boolean isNetworkConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts as available. Otherwise the alert is shown and false
        // is returned.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return true;
        } else {
            showAlert();
        }
        return false;
    }

    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("No Network Connection");
        builder.setMessage("Please turn on internet connection to continue")
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.dismiss();
                        // `finish` closes the host activity, so dismissing the dialog leaves the
                        // whole screen, not just this tab.
                        getActivity().finish();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
