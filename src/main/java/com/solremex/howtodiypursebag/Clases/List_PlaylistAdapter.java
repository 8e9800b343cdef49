/*
 * Shows `List_PlayList` entries in a `ListView`, with a circular thumbnail, a title and an id on
 * each row. The adapter keeps a reference to the list it was given and answers `getCount` and
 * `getItem` from that list rather than from `ArrayAdapter`'s own storage. Callers therefore add to
 * that same list and then call `notifyDataSetChanged`, as `TabPlaylist_Framgments` does. `getView`
 * inflates a row only when no recycled view is supplied.
 */
package com.solremex.howtodiypursebag.Clases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solremex.howtodiypursebag.R;

import java.util.ArrayList;

public class List_PlaylistAdapter extends ArrayAdapter<List_PlayList> {
    ArrayList<List_PlayList> arrayList;
    Context contxt;
    LayoutInflater layoutInflater;
    public ArrayList<List_PlayList> origional;

    public List_PlaylistAdapter(@NonNull Context context, int resource, ArrayList<List_PlayList> arrayList) {
        // No items are passed to `super`, so `ArrayAdapter`'s internal list stays empty, and the
        // overrides below make `arrayList` the only data source.
        super(context, resource);
        this.arrayList = arrayList;
        this.contxt = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Nullable
    @Override
    public List_PlayList getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled `convertView` already has the `playlist_item` layout, so inflation happens
        // only for new rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.playlist_item, null, true);
        }

        List_PlayList sc = getItem(position);

        ImageView imageView = convertView.findViewById(R.id.plitem_image);
        RequestOptions requestOptions = RequestOptions.circleCropTransform();

            // `getPthumb` is used directly as the image URL, and `circleCropTransform` crops the
            // loaded image to a circle.
            String thumb = sc.getPthumb();
            Glide.with(contxt)
                .load(thumb)
                .apply(requestOptions)
                .into(imageView);

        ((TextView) convertView.findViewById(R.id.plitem_titl)).setText(sc.getPtitle());
        ((TextView) convertView.findViewById(R.id.plitem_id)).setText(sc.getPid());

        return convertView;
    }
}
