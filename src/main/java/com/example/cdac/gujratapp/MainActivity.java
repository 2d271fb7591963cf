/*
 * Builds the home screen from two grids of icon tiles: seven public report tiles and three login
 * tiles. It measures the screen in density-independent pixels, stores the truncated size in
 * GlobalVariable, and uses it to choose between large and normal tile layouts. Tapping a tile in
 * the first grid opens the matching report screen, passes the width and height as string extras,
 * and closes the home screen. Any tile in the second grid opens the login screen and keeps the
 * home screen underneath. Pressing back asks for confirmation before the activity finishes.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.BufferedReader;
import java.util.ArrayList;

public class MainActivity extends Activity {

    private static final String MYTAG = "MYTAG";

    Activity activity;

    GridView gridView,gridView2;

    ArrayList<Item> gridArray = new ArrayList<Item>();
    ArrayList<Item> gridArray2 = new ArrayList<Item>();

    String strUrl = "";

    String simNo;
    String mPIN;
    String mPinFlg;
    String orientation;

    int value;

    CustomGridViewAdapter customGridAdapter;
    CustomGridViewAdapter2 customGridAdapter2;

    GlobalVariable gblClass = new GlobalVariable();

    BufferedReader responseBuffer = null;


    /**
     * Replaces the default back behaviour with a confirmation dialog. Only "Yes" calls finish().
     * "No" has a null listener, so it just dismisses the dialog and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing App")
                .setMessage("Are you sure you want to close e-Ausadhi App ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The launching intent is only logged here. None of its extras are read by this screen.
        Intent in = getIntent();
        if (in == null)
            Log.d("***DEBUG****","Intent was null");
        else
            Log.d("**** DEBUG ***", "Intent OK");



        Bitmap rctopten = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.toprc);
        Bitmap drugbasket = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.drugbasket);
        Bitmap edlstock = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.edldrug);
        Bitmap locationwise = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.locationwise);
        Bitmap dhamytra = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.omtext);
        Bitmap contactus = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.contactus);
        Bitmap demandanalysis = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.barchart);

        Bitmap warehouse = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.login);
        Bitmap lab = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.lab);
        Bitmap supplierlogin = BitmapFactory.decodeResource(MainActivity.this.getResources(), com.example.cdac.login.R.drawable.supplierlogin);

        // The order of these adds fixes each tile's grid position, and the first click listener
        // maps those positions to screens. Reordering them changes which screen a tile opens, so
        // the two must be kept in step.
        gridArray.add(new Item(rctopten, "Top 10 RC"));
        gridArray.add(new Item(drugbasket, "WH Stock"));
        gridArray.add(new Item(edlstock, "EDL Stock"));
        gridArray.add(new Item(locationwise, "Stock on Map"));
        gridArray.add(new Item(dhamytra, "Yatra Stock"));
        gridArray.add(new Item(contactus, "About Us"));
        gridArray.add(new Item(demandanalysis, "Demand Analysis"));

        // Every tile in this grid opens the same login screen, so the order here only affects how
        // the tiles are shown.
        gridArray2.add(new Item(warehouse, "Warehouse"));
        gridArray2.add(new Item(lab, "Lab"));
        gridArray2.add(new Item(supplierlogin, "Supplier"));

        gridView = (GridView) findViewById(com.example.cdac.login.R.id.gridView1);
        gridView2 = (GridView) findViewById(com.example.cdac.login.R.id.gridView2);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        int densityDpi = metrics.densityDpi;
        float scaledDensity = metrics.scaledDensity;
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String dpi = Integer.toString(metrics.densityDpi);
        String resolution = Integer.toString(metrics.widthPixels) + "x" + Integer.toString(metrics.heightPixels);

        // screen size in density-independent pixels
        float dp_w = (metrics.widthPixels*160f) / metrics.xdpi;
        // Uses the physical xdpi and ydpi rather than the density bucket. For example, 1080 pixels
        // across at an xdpi of 420 gives 1080 * 160 / 420 ≈ 411.4 dp.
        float dp_h = (metrics.heightPixels*160f) / metrics.ydpi;

        String res_dp = Float.toString((int)dp_w) + "x" + Float.toString((int)dp_h);

        activity = MainActivity.this;
        // orientation stays null if the configuration reports neither portrait nor landscape,
        // because neither branch below runs.
        value = activity.getResources().getConfiguration().orientation;

        if (value == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "Portrait";
        }
        if (value == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = "Landscape";
        }

        // The (int) cast drops the fraction and Float.toString widens the value back, so 411.4 is
        // stored as "411.0".
        GlobalVariable.setDeviceWidth(Float.toString((int)dp_w));
        GlobalVariable.setDeviceHeight(Float.toString((int)dp_h));

        // larger screens get the bigger grid item layouts
        if(dp_w > 429.00 && dp_h > 763.00 ) {
            customGridAdapter = new CustomGridViewAdapter(this, R.layout.grid_item_large, gridArray);
            customGridAdapter2 = new CustomGridViewAdapter2(this, R.layout.grid_item2_large, gridArray2);
        }
        else {
            // Reached when either dimension is at or below its threshold. A 411 x 731 dp screen
            // gets the normal layouts, while 432 x 768 dp would have taken the large ones.
            customGridAdapter = new CustomGridViewAdapter(this, R.layout.grid_item, gridArray);
            customGridAdapter2 = new CustomGridViewAdapter2(this, R.layout.grid_item2, gridArray2);
        }

        gridView.setAdapter(customGridAdapter);
        gridView2.setAdapter(customGridAdapter2);

        // dp_w and dp_h are captured unchanged, so the extras carry the full float text, such as
        // "411.42856", unlike the truncated values in GlobalVariable. Each branch starts its
        // screen and calls finish(), so back from that screen does not return here. Positions
        // outside 0 to 6 do nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The position is compared as text, so position 0 matches "0" and opens the first
                // tile's screen, "Top 10 RC".
                if(String.valueOf(position).equals("0")){

                    Intent i = new Intent(getApplicationContext(), PublicSupplierRCDtlActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }

                if(String.valueOf(position).equals("1")){

                    Intent i = new Intent(getApplicationContext(), DrugSearchActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }
                if(String.valueOf(position).equals("2")){

                    Intent i = new Intent(getApplicationContext(), EDLDrugActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }
                if(String.valueOf(position).equals("3")){

                    Intent i = new Intent(getApplicationContext(), LocWiseDrugStockActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }
                if(String.valueOf(position).equals("4")){

                    Intent i = new Intent(getApplicationContext(), YatraLocWiseDrugStockActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }
                if(String.valueOf(position).equals("5")){

                    Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }
                if(String.valueOf(position).equals("6")){

                    Intent i = new Intent(getApplicationContext(), DemandAnalysisActivity.class);
                    i.putExtra("dp_w", String.valueOf(dp_w));
                    i.putExtra("dp_h", String.valueOf(dp_h));
                    startActivity(i);
                    finish();
                }
            }
        });

        // The position is ignored, so all three tiles open the login screen. finish() is not
        // called, so back from login returns to this home screen.
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent i = new Intent(getApplicationContext(), MainActivityLogin.class);
                i.putExtra("dp_w", String.valueOf(dp_w));
                i.putExtra("dp_h", String.valueOf(dp_h));
                startActivity(i);

            }
        });

    }

}
