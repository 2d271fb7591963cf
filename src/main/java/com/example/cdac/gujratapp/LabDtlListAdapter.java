/*
 * Binds the LabDtlBean list into lab_dtl_row views for a list, reusing recycled row views through
 * a ViewHolder kept in each view's tag. getView fills every field on each call, choosing the
 * sample texts or the payment texts by whether the order quantity is null.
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

/**
 * List adapter for LabDtlBean rows, where the item id is simply the position. Sample rows show
 * quantity and code; payment rows, which have neither, show amount and status in their place.
 */
public class LabDtlListAdapter extends BaseAdapter {
    /**
     * The list is kept by reference as passed in, and getCount and getItem read it live, so the
     * caller's list is the single source of rows.
     */
    private ArrayList<LabDtlBean> listData;
    private LayoutInflater layoutInflater;

    public LabDtlListAdapter(Context context, ArrayList<LabDtlBean> listData) {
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
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row exists: inflate one and cache its four
        // TextViews in the tag, so findViewById runs only once per created row view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lab_dtl_row, null);
            holder = new ViewHolder();
            holder.drugNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.drugName);
            holder.orderQtyView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.orderQty);
            holder.sampleSentDateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.sampleSentDate);
            holder.secCodeView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.secCode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text is set on each call, because a recycled view still shows the values of the
        // row it held before.
        LabDtlBean bean = listData.get(position);
        holder.drugNameView.setText(bean.getDrugName());
        holder.sampleSentDateView.setText(bean.getSampleSentDate());
        // Only orderQty decides the case: quantity "20" with code "A1" shows "Order Qty - 20" and
        // "Sec Code - A1"; a null quantity with amount "500" and status "Paid" shows "Amount -
        // 500" and "Status - Paid" in the same two views.
        if (bean.getOrderQty() != null) {
            holder.orderQtyView.setText("Order Qty - " + bean.getOrderQty());
            holder.secCodeView.setText("Sec Code - " + bean.getSecCode());
        } else {
            holder.orderQtyView.setText("Amount - " + bean.getReqAmt());
            holder.secCodeView.setText("Status - " + bean.getReqStatus());
        }
        // Red is applied in both cases, so the quantity or amount line always stands out.
        holder.orderQtyView.setTextColor(Color.RED);
        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip the lookups.
     */
    static class ViewHolder {
        TextView drugNameView;
        TextView orderQtyView;
        TextView sampleSentDateView;
        TextView secCodeView;
    }
}
