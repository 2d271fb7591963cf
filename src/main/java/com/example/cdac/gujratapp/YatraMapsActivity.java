package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Bundle;

/**
 * MapsActivity for one district: the stores of the chosen type in that district that hold the
 * drug.
 */
public class YatraMapsActivity extends MapsActivity {

    String districtName;

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, YatraLocWiseDrugStockActivity.class);
        i.putExtra("dp_w", dp_w);
        i.putExtra("dp_h", dp_h);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        districtId = getIntent().getStringExtra("districtId").toString();
        districtName = getIntent().getStringExtra("districtName").toString();
        super.onCreate(savedInstanceState);
    }

    @Override
    String getHeaderText() {
        return drugName + " Stock in " + storeTypeName + " of " + districtName;
    }
}
