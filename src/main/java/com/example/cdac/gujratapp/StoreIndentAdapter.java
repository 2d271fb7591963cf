/*
 * Binds a list of IndentDtlBean records to rows of the indent_row layout. getView inflates a row
 * only when no recycled view is offered. It keeps the row's five TextViews in a ViewHolder set as
 * the view's tag, and on every call fills them from the bean at that position. The dp_w and dp_h
 * strings from the constructor decide, once per inflated row, whether the text is enlarged.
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

public class StoreIndentAdapter extends BaseAdapter {
  
  /**
   * Kept as the caller's list, not a copy, so the adapter always reads its current contents.
   */
  private ArrayList<IndentDtlBean> listData;
  private LayoutInflater layoutInflater;
  /**
   * Parsed with Double.parseDouble when a row is inflated, so both must hold numbers by then.
   */
  String dp_w="",dp_h="";
  public StoreIndentAdapter(Context context, ArrayList<IndentDtlBean> listData,String dp_w,String dp_h) {
    this.listData = listData;
    this.dp_w = dp_w;
    this.dp_h = dp_h;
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
    // The position doubles as the id, so ids shift when items do.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
    	convertView = layoutInflater.inflate(R.layout.indent_row, null);
        holder = new ViewHolder();
        holder.reqNoDateView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqNoDate);
        holder.reqStoreNameView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqStoreName);
        holder.reqTypeView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqType);
        holder.reqNoView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqNo);
        holder.reqStoreIdView = (TextView) convertView.findViewById(com.example.cdac.login.R.id.reqStoreId);
        // Extra lookups used only for resizing; their ids resolve to the reqNoDate, reqStoreName,
        // reqType and reqNo views, so reqStoreId keeps its layout size.
        TextView reqStoreName = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.reqNoDate);
        TextView reqType = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.reqStoreName);
        TextView reqNo = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.reqType);
        TextView reqNoDate = (TextView)  convertView.findViewById(com.example.cdac.login.R.id.reqNo);
        // Larger text on large screens
        if((Double.parseDouble(dp_w) > 429) && (Double.parseDouble(dp_h) > 763)){
        	reqStoreName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	reqType.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	reqNo.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	reqNoDate.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		}
        
        convertView.setTag(holder);
    } else {
        holder = (ViewHolder) convertView.getTag();
    }
   
    
    holder.reqNoDateView.setText(listData.get(position).getReqNoDate());
    holder.reqStoreNameView.setText(listData.get(position).getReqStoreName());
    holder.reqTypeView.setText(listData.get(position).getReqType());
    holder.reqNoView.setText(listData.get(position).getReqNo());
    holder.reqStoreIdView.setText(listData.get(position).getReqStoreId());
    
    // Only these three are set to black; reqNo and reqStoreId keep the layout's color.
    holder.reqNoDateView.setTextColor(Color.BLACK);
    holder.reqStoreNameView.setTextColor(Color.BLACK);
    holder.reqTypeView.setTextColor(Color.BLACK);
    
    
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
