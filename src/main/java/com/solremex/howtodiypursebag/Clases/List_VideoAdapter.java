/*
 * Adapts a list of videos to list rows and narrows them by a title search. getCount, getItem and
 * getView all read arrayList. arrayList starts as the caller's own list, and publishResults swaps
 * in either that list again or a new list of matches. origional always stays the caller's list, so
 * every search runs over all the videos.
 */
package com.solremex.howtodiypursebag.Clases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solremex.howtodiypursebag.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * ArrayAdapter over the caller's list of videos. Until a search filters it, it shows that list
 * itself; a filter puts the matching rows in a list of the adapter's own, so the caller's list is
 * never changed.
 */
public class List_VideoAdapter extends ArrayAdapter<List_Video> {
    /**
     * This is what the rows show now; only publishResults replaces it, and it does so on the main
     * thread.
     */
    ArrayList<List_Video> arrayList;
    Context contxt;
    int resource;
    public ArrayList<List_Video> origional;
    Filter filter;

    public List_VideoAdapter(@NonNull Context context, int resource, ArrayList<List_Video> arrayList) {
        // The list is not passed to ArrayAdapter, so its own storage stays empty and every count
        // and lookup must go through the overrides below.
        super(context, resource);
        this.arrayList = arrayList;
        this.origional = arrayList;
        this.contxt = context;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Nullable
    @Override
    public List_Video getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the filter changes the list.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A reused row is refilled field by field below, so nothing from its earlier video
        // remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(contxt).inflate(resource, parent, false);
        }
        List_Video video = getItem(position);

        // Fetches the thumbnail from YouTube's image server by the video id and center-crops it to
        // fit the row's image view.
        Glide.with(contxt)
                .load("https://img.youtube.com/vi/" + video.getVideoid() + "/0.jpg")
                .apply(new RequestOptions().centerCrop())
                .into((ImageView) convertView.findViewById(R.id.litem_image));

        ((TextView) convertView.findViewById(R.id.litem_id)).setText(video.getId());
        ((TextView) convertView.findViewById(R.id.litem_titl)).setText(video.getTitle());
        ((TextView) convertView.findViewById(R.id.litem_yid)).setText(video.getVideoid());
        ((TextView) convertView.findViewById(R.id.litem_time)).setText(video.getDuration());
        ((TextView) convertView.findViewById(R.id.litem_detil)).setText(video.getDescription());
        return convertView;
    }

    /**
     * Keeps the videos whose title contains the text, ignoring case; empty text shows them all.
     * One filter serves every call, so the results of quick keystrokes arrive in order.
     */
    @NonNull
    @Override
    public Filter getFilter() {
        if (filter != null) {
            return filter;
        }
        return filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Lowercasing both sides with Locale.ROOT makes matching the same in every device
                // locale; for example, typing Tote gives tote, which matches a title Denim Tote
                // Bag.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                if (text.isEmpty()) {
                    // Handing back origional itself, not a copy, means videos the caller adds
                    // later show up again once the search is cleared.
                    results.values = origional;
                } else {
                    ArrayList<List_Video> matches = new ArrayList<>();
                    // performFiltering runs on a worker thread, so it walks a copy taken at the
                    // start rather than the list the caller may still be appending to.
                    for (List_Video video : new ArrayList<>(origional)) {
                        if (video.getTitle().toLowerCase(Locale.ROOT).contains(text)) {
                            matches.add(video);
                        }
                    }
                    results.values = matches;
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; after it, getCount and getItem read the new list.
                arrayList = (ArrayList<List_Video>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
