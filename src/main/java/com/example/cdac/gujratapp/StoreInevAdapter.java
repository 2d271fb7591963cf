/*
 * Binds a list of DrugDtlBean stock records to rows of the stock_row layout. getView inflates a
 * row only when no recycled view is offered and keeps its five TextViews in a ViewHolder set as
 * the view's tag. On each call it writes the drug name, batch, expiry date, available quantity and
 * rate with unit of the bean at that position. The dp_w and dp_h strings decide, once per inflated
 * row, whether all five fields get the global text size.
 */
package com.example.cdac.gujratapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StoreInevAdapter extends BaseAdapter {
  
  /**
   * Kept as the caller's list, not a copy, so the adapter always reads its current contents.
   */
  private ArrayList<DrugDtlBean> listData;
  private LayoutInflater layoutInflater;
  /**
   * Parsed with Double.parseDouble when a row is inflated, so both must hold numbers by then.
   */
  String dp_w="",dp_h="";
  
  public StoreInevAdapter(Context context, ArrayList<DrugDtlBean> listData,String dp_w,String dp_h) {
    this.listData = listData;
    layoutInflater = LayoutInflater.from(context);
    this.dp_w = dp_w;
    this.dp_h = dp_h;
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
    // The position doubles as the id, so ids shift when items do.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

       if (convertView == null) {
        convertView = layoutInflater.inflate(R.layout.stock_row, null); 
        holder = new ViewHolder();
        holder.drugNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.drugName);
        holder.batchNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.batchNo);
        holder.expDateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.date);
        holder.stockView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.stock);
        holder.rateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.rate);
        
        // Separate lookups of the same five views, used only for resizing.
        TextView drugName = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.drugName);
        TextView batchName = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.batchNo);
        TextView expDate = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.date);
        TextView stock = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.stock);
        TextView rate = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.rate);
        // Larger text on large screens
        if((Double.parseDouble(dp_w) > 429) && (Double.parseDouble(dp_h) > 763)){
        	drugName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	batchName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	expDate.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	stock.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	rate.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        }
        convertView.setTag(holder);
    } else {
        holder = (ViewHolder) convertView.getTag();
    }
   
    
    holder.drugNameView.setText(listData.get(position).getDrugName());
    holder.batchNameView.setText(listData.get(position).getBatchName());
    holder.expDateView.setText(listData.get(position).getExpDate());
    holder.stockView.setText(listData.get(position).getAvlQty());
    holder.rateView.setText(listData.get(position).getRateWithUnit());
    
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
