/*
 * Binds rows of the favourites cursor to list rows. `newView` inflates `listview_item` and caches
 * its child views in a `ViewHolder`, which it stores as the view's tag. `bindView` then reads the
 * cursor's current row by column name, loads a thumbnail built from `vid` through Glide, and fills
 * the text fields. The cursor must contain the `_id`, `title`, `vid`, `dur` and `desc` columns, as
 * produced by `AddToFavourite.getAll`.
 */
package com.solremex.howtodiypursebag.Clases;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solremex.howtodiypursebag.R;

public class FavouriteList_Adapter extends CursorAdapter {
    private LayoutInflater mInflater;

    public FavouriteList_Adapter(Context context, Cursor cursor) {
        super(context,cursor);
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // `attachToRoot` is false because the `ListView` attaches the returned row itself.
        final View view = mInflater.inflate(R.layout.listview_item, parent, false);

        final ViewHolder holder = new ViewHolder();

        holder.litem_image = view.findViewById(R.id.litem_image);
        holder.litem_id = view.findViewById(R.id.litem_id);
        holder.litem_titl = view.findViewById(R.id.litem_titl);
        holder.litem_yid = view.findViewById(R.id.litem_yid);
        holder.litem_time = view.findViewById(R.id.litem_time);
        holder.litem_detil = view.findViewById(R.id.litem_detil);

        // Storing the holder as the tag lets `bindView` reach the child views on recycled rows
        // without another `findViewById` pass.
        view.setTag(holder);

        return view;
    }



    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        RequestOptions requestOptions = new RequestOptions().centerCrop();

        // The `vid` value is placed between the fixed image host path and `/0.jpg`, so `vid` "abc"
        // produces a URL ending in `vi/abc/0.jpg`.
        String thumb = cursor.getString(cursor.getColumnIndex("vid"));

        Glide.with(context)
                .load("https://img.youtube.com/vi/"+thumb+"/0.jpg")
                .apply(requestOptions)
                .into(holder.litem_image);


        // The `_id` and `vid` are also written into text views, so click handlers on the same
        // `listview_item` layout can read them back from the row view.
        holder.litem_id.setText(cursor.getString(cursor.getColumnIndex("_id")));
        holder.litem_titl.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.litem_yid.setText(cursor.getString(cursor.getColumnIndex("vid")));
        holder.litem_time.setText(cursor.getString(cursor.getColumnIndex("dur")));
        holder.litem_detil.setText(cursor.getString(cursor.getColumnIndex("desc")));

    }

    /**
     * Holds the row's child views, looked up once in `newView` and reused by every later
     * `bindView` for that row.
     */
    static class ViewHolder {
        ImageView litem_image;
        TextView litem_id;
        TextView litem_titl;
        TextView litem_yid;
        TextView litem_time;
        TextView litem_detil;
    }


    /**
     * Delegates to `CursorAdapter`, so the count is the cursor's row count.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }
}
