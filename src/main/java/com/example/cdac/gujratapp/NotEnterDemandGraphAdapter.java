package com.example.cdac.gujratapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter for the not-entered demand summary rows: as DemandGraphAdapter, but the count it
 * shows is of the stores that have not entered their demand.
 */
public class NotEnterDemandGraphAdapter extends DemandGraphAdapter {

    public NotEnterDemandGraphAdapter(Context aContext, ArrayList<IndentDtlBean> listData) {
        super(aContext, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(com.example.cdac.login.R.id.reqType)).setText("Demand Not Entered : " + ((IndentDtlBean) getItem(position)).getReqType());
        return row;
    }
}
