/*
 * Binds a list of IndentDtlBean summaries to demand_graph_row views. DemandGraphActivity uses it
 * when demandType is "1". getView inflates each row once and caches its five TextViews in a
 * StoreIndentAdapter.ViewHolder stored as the view's tag. On every call it refills those views
 * from the bean at that position.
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

public class DemandGraphAdapter extends BaseAdapter {
    /**
     * Kept as passed; getCount and getItem read from it on each call.
     */
    private ArrayList<IndentDtlBean> listData;
    private LayoutInflater layoutInflater;
    public DemandGraphAdapter(Context aContext, ArrayList<IndentDtlBean> listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the IndentDtlBean itself, and DemandGraphActivity casts it to read reqNo when a
        // row is tapped.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreIndentAdapter.ViewHolder holder;
        // Only a fresh row looks up its TextViews; a recycled row gets the holder back from its
        // tag, which must therefore be a StoreIndentAdapter.ViewHolder.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.demand_graph_row, null);
            holder = new StoreIndentAdapter.ViewHolder();
            holder.reqNoDateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqNoDate);
            holder.reqStoreNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqStoreName);
            holder.reqTypeView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqType);
            holder.reqNoView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqNo);
            holder.reqStoreIdView = (TextView)convertView.findViewById(com.example.cdac.login.R.id.reqStoreId);
            convertView.setTag(holder);
        } else {
            holder = (StoreIndentAdapter.ViewHolder) convertView.getTag();
        }
        // Labels follow the bean mapping in DemandGraphActivity: reqNoDate holds the total store
        // count, reqType the entered count, and reqStoreId the amount, shown with a "- Rs."
        // suffix.
        holder.reqNoDateView.setText("Total Store : "+listData.get(position).getReqNoDate());
        holder.reqStoreNameView.setText(listData.get(position).getReqStoreName());
        holder.reqTypeView.setText("Demand Entered : "+listData.get(position).getReqType());
        holder.reqNoView.setText(listData.get(position).getReqNo());
        holder.reqStoreIdView.setText(listData.get(position).getReqStoreId() +"- Rs.");

        holder.reqNoDateView.setTextColor(Color.BLACK);
        holder.reqStoreNameView.setTextColor(Color.BLACK);
        holder.reqTypeView.setTextColor(Color.BLACK);

        holder.reqStoreIdView.setTextColor(Color.BLACK);
        return convertView;
    }

    static class ViewHolder {
        TextView reqNoDateView;
        TextView reqStoreNameView;
        TextView reqTypeView;
        TextView reqNoView;
        TextView reqStoreIdView;
    }
}
