/*
 * Reads the drug, store type and screen sizes from the intent, loads the stores holding the drug
 * on a worker thread, and only then asks the map fragment for its map, so onMapReady reads a
 * finished stores list. Back, by key or by the arrow image, starts the screen given by
 * getBackScreen with dp_w and dp_h and finishes this one. Subclasses change the district, the back
 * screen and the header through districtId, getBackScreen and getHeaderText.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows on the map the stores of the chosen store type that hold the chosen drug, one marker per
 * store with its stock.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    String brandId, drugName, storeTypeId, storeTypeName, dp_w, dp_h;
    /**
     * Sent as the district segment of the report URL; a subclass must set it before
     * super.onCreate, since that call starts the fetch which reads it.
     */
    String districtId = "0";
    String strUrl = "";
    BufferedReader responseBuffer = null;
    // One entry per store: name, latitude, longitude, stock
    ArrayList<String[]> stores = new ArrayList<String[]>();

    @Override
    public void onBackPressed() {
        // The sizes are passed back so the previous screen gets the same dp_w and dp_h it handed
        // over.
        Intent i = new Intent(this, getBackScreen());
        i.putExtra("dp_w", dp_w);
        i.putExtra("dp_h", dp_h);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // All six extras must be present; a missing one makes toString throw on null before the
        // layout is set.
        brandId = in.getStringExtra("brandId").toString();
        drugName = in.getStringExtra("drugName").toString();
        storeTypeId = in.getStringExtra("storeTypeId").toString();
        storeTypeName = in.getStringExtra("storeTypeName").toString();
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        setContentView(R.layout.activity_maps);
        TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.mapsTextMsgId);
        textView.setText(getHeaderText());
        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.mapsGoback);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(com.example.cdac.login.R.id.map);

        // The network read runs off the main thread; getMapAsync is posted back to the UI thread
        // after getStoreStock returns, whether it filled the list fully, partly or not at all.
        new Thread(new Runnable() {
            public void run() {
                getStoreStock();
                runOnUiThread(new Runnable() {
                    public void run() {
                        mapFragment.getMapAsync(MapsActivity.this);
                    }
                });
            }
        }).start();
    }

    // The screen where the drug and the stores were chosen
    Class<?> getBackScreen() {
        return LocWiseDrugStockActivity.class;
    }

    String getHeaderText() {
        return drugName + " Stock in " + storeTypeName;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Latitude and longitude arrive as strings and are parsed here; one marker per entry,
        // titled with the store name and showing its stock.
        for (String[] store : stores) {
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(store[1]), Double.parseDouble(store[2])))
                    .title(store[0])
                    .snippet("Stock : " + store[3]));
        }
        // The camera centres on the first store at zoom 7; with no stores it is left where the map
        // starts.
        if (stores.size() > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.parseDouble(stores.get(0)[1]), Double.parseDouble(stores.get(0)[2])), 7));
        }
    }

    /**
     * Fills stores from report 17; rows read before a failure stay.
     */
    public void getStoreStock() {
        try {
            // With brandId 12, storeTypeId 3 and the default district the path ends in
            // /mobileReport/12/3/0/17. Each response line is parsed as a JSON array and each
            // object adds one entry in the order name, latitude, longitude, stock.
            strUrl = "https://GBLPATH/mobileReport/" + brandId + "/" + storeTypeId + "/" + districtId + "/17";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Store Stock on Map");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    stores.add(new String[] {jo.getString("store_NAME"), jo.getString("latitude"),
                            jo.getString("longitude"), jo.getString("total_QTY")});
                }
            }
        } catch (Exception e) {
            // A failure ends the read; entries added before it stay and are still drawn.
            e.printStackTrace();
        }
    }
}
