/*
 * Binds a list of DrugDtlBean records to rows of the stock_row layout, one row per list element,
 * for an AdapterView. getView inflates a row only when no recycled view is passed in, caches its
 * five TextViews in a ViewHolder kept as the row's tag, and on every call refills them from the
 * bean at that position. The adapter keeps the caller's list reference, so the count and contents
 * follow whatever that list holds when the view asks.
 */
package com.example.cdac.gujratapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter {

    private ArrayList<DrugDtlBean> listData;
    private LayoutInflater layoutInflater;

    public CustomListAdapter(Context context, ArrayList<DrugDtlBean> listData) {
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
        // the row id is just the position, so an id names a record only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // a new row is built only when there is no recycled view to reuse.
            convertView = layoutInflater.inflate(R.layout.stock_row, null);
            holder = new ViewHolder();
            holder.drugNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.drugName);
            holder.batchNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.batchNo);
            holder.expDateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.date);
            holder.stockView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.stock);
            holder.rateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.rate);
            // the holder is stored on the row so a recycled row skips the five findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // all five texts are set on every call because a recycled row still shows the values of
        // the record it last displayed.
        holder.drugNameView.setText(listData.get(position).getDrugName());
        holder.batchNameView.setText(listData.get(position).getBatchName());
        holder.expDateView.setText(listData.get(position).getExpDate());
        holder.stockView.setText(listData.get(position).getAvlQty());
        holder.rateView.setText(listData.get(position).getRateWithUnit());
        // colors are reapplied on each bind as well, so they stay the same on recycled rows.
        holder.batchNameView.setTextColor(Color.GREEN);
        holder.expDateView.setTextColor(Color.RED);
        holder.stockView.setTextColor(Color.DKGRAY);
        return convertView;
    }

    static class ViewHolder {
        TextView drugNameView;
        TextView batchNameView;
        TextView expDateView;
        TextView stockView;
        TextView rateView;
    }
}
