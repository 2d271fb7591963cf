/*
 * Backs a ListView of SupplierAccpBean rows. It inflates supplier_accp_row only when no recycled
 * view is passed in, and caches that row's seven TextViews in a ViewHolder stored as the view's
 * tag. getView then copies the bean at each position into those cached views on every call, so a
 * reused row shows only the new bean's values.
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

public class SupplierAccpListAdapter extends BaseAdapter {
    private ArrayList<SupplierAccpBean> listData;
    private LayoutInflater layoutInflater;

    /**
     * Reads the caller's list directly rather than a copy, so count and items follow whatever that
     * list holds.
     */
    public SupplierAccpListAdapter(Context context, ArrayList<SupplierAccpBean> listData) {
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
        // Ids are positions, so an item's id changes if the list order changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.supplier_accp_row, null);
            holder = new ViewHolder();
            holder.drugNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.drugName);
            holder.poPreFixView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.poPrefix);
            holder.poDateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.date);
            holder.orderQtyView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.stock);
            holder.poTypeView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.potype);
            holder.poNo=(TextView) convertView.findViewById(com.example.cdac.login.R.id.poNo);
            holder.raisingStoreId=(TextView) convertView.findViewById(com.example.cdac.login.R.id.raisingStoreId);
            // The tag lets later calls with this view skip the seven findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.drugNameView.setText(listData.get(position).getDrugName());
        holder.poPreFixView.setText(listData.get(position).getPoPrefix());
        holder.poDateView.setText(listData.get(position).getPoDate());
        // Quantity and type get fixed labels, e.g. quantity 10 shows "Order Qty - 10"; a null
        // value shows as "null" after the label.
        holder.orderQtyView.setText("Order Qty - " + listData.get(position).getOrderQty());
        holder.poTypeView.setText("PO Type - "+listData.get(position).getRpFlag());
        // Fields that were never set arrive as null, and setText(null) leaves these views empty.
        holder.poNo.setText(listData.get(position).getPoNo());
        holder.raisingStoreId.setText(listData.get(position).getPoStoreId());
        // Colours are set on every bind rather than only at inflation, so recycled rows keep the
        // same colours.
        holder.poPreFixView.setTextColor(Color.BLUE);
        holder.orderQtyView.setTextColor(Color.RED);


        return convertView;

    }

    static class ViewHolder {
        TextView drugNameView;
        TextView poPreFixView;
        TextView orderQtyView;
        TextView poDateView;
        TextView poTypeView;
        TextView poNo;
        TextView raisingStoreId;


    }
}
