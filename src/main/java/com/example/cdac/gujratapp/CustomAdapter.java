/*
 * Backs the drug picker list with Country items and filters them by name prefix. The constructor
 * points allData and listData at the same list. A filter pass scans allData; publishing then swaps
 * listData for the matches. As a result, getCount, getItem and getView see only the current
 * matches, while every query still starts from the full set.
 */
package com.example.cdac.gujratapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drug picker's list: each row shows a drug name and keeps its brand id. Filtering keeps the
 * drugs whose name starts with the typed text, ignoring case.
 */
public class CustomAdapter extends BaseAdapter implements Filterable {
    /**
     * The full list; no shown code reassigns it, so each filter pass searches all drugs.
     */
    private ArrayList<Country> allData;
    /**
     * The rows on show. It starts as the same object as allData and is replaced by each published
     * filter result.
     */
    private ArrayList<Country> listData;
    private LayoutInflater layoutInflater;

    public CustomAdapter(Context context, ArrayList<Country> listData) {
        this.allData = listData;
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it refers to a different drug after a filter changes
        // listData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.drug_list_row, parent, false);
        }
        ((TextView) convertView.findViewById(com.example.cdac.login.R.id.brandId)).setText(listData.get(position).getCode());
        ((TextView) convertView.findViewById(com.example.cdac.login.R.id.drugName)).setText(listData.get(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes "". A zero-length regionMatches is true, so every drug
                // matches and the whole list comes back.
                String typed = constraint == null ? "" : constraint.toString();
                ArrayList<Country> found = new ArrayList<Country>();
                for (Country country : allData) {
                    // Compares the first typed.length() characters ignoring case. For example,
                    // "par" matches "Paracetamol", while typed text longer than a name never
                    // matches it.
                    if (country.getName().regionMatches(true, 0, typed, 0, typed.length())) {
                        found.add(country);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter calls publishResults on the UI thread, which is where listData may be
                // swapped and the list told to redraw.
                listData = (ArrayList<Country>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
