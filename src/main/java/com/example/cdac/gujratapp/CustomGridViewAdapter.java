/*
 * Fills a grid with Item tiles, putting each item's title and bitmap into the row layout given to
 * the constructor. Recycled rows are reused through a RecordHolder stored in the row's tag, so the
 * child views are looked up only once per row.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter of the home screen's public tiles: each Item shows its image and caption in the
 * grid item layout passed in.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
    /**
     * This must be an Activity, because getView casts it to get its layout inflater.
     */
    Context context;
    int layoutResourceId;
    /**
     * The same list handed to the ArrayAdapter, so positions in getView agree with the adapter's
     * count.
     */
    ArrayList<Item> data;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder;
        // A new row has its views found once and kept in the tag; a recycled row takes the holder
        // back from its tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.txtTitle = (TextView) row.findViewById(com.example.cdac.login.R.id.item_text);
            holder.imageItem = (ImageView) row.findViewById(com.example.cdac.login.R.id.item_image);
            row.setTag(holder);
        } else {
            holder = (RecordHolder) row.getTag();
        }
        Item item = data.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.imageItem.setImageBitmap(item.getImage());
        return row;
    }

    static class RecordHolder {
        TextView txtTitle;
        ImageView imageItem;
    }
}
