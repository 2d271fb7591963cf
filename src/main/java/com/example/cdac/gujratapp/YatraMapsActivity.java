package com.example.cdac.gujratapp;

import android.os.Bundle;

/**
 * MapsActivity for one district: the stores of the chosen type in that district that hold the
 * drug.
 */
public class YatraMapsActivity extends MapsActivity {

    String districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        districtId = getIntent().getStringExtra("districtId").toString();
        districtName = getIntent().getStringExtra("districtName").toString();
        super.onCreate(savedInstanceState);
    }

    @Override
    Class<?> getBackScreen() {
        return YatraLocWiseDrugStockActivity.class;
    }

    @Override
    String getHeaderText() {
        return drugName + " Stock in " + storeTypeName + " of " + districtName;
    }
}
