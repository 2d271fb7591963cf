/*
 * Draws a bar chart of one drug's monthly consumption quantities. onCreate copies the string
 * extras of the launching intent into fields and enlarges the header on big screens. It then
 * starts a worker thread that calls getDataSet, which fills the shared lists valueSet1 and xAxis
 * from report 13 of the service. Only after that call returns does the thread post the chart build
 * to the UI thread, which reads the same lists, so they are complete before the chart sees them.
 * Back and the header icon both return to ConsumptionActivity with the user extras.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows a bar chart of one drug's monthly consumption in one store (or all stores) over one
 * financial year. The launching intent must carry every extra read below.
 */
public class ConsumptionGraphActivity extends Activity {

    /**
     * Extra values are set once in onCreate and read again by onBackPressed and the request URL;
     * strUrl is rebuilt on each getDataSet call.
     */
    String strUrl = "", result, reqNo, brandId, drugName, storeId, storeName, fy, userName, userDBName, userDBCode, userMobileNo, userEmailId, loginFlg, userType, userRole, userID, dp_w, dp_h;
    /**
     * One bar per report row; each entry's x index is the row's position in its JSON array, and it
     * matches the label at the same position in xAxis.
     */
    ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
    /**
     * Month labels in the same order as valueSet1, so label k sits under bar k.
     */
    ArrayList<String> xAxis = new ArrayList<String>();
    BufferedReader responseBuffer = null;
    LinearLayout.LayoutParams layoutparams;

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if ConsumptionActivity is already in the task, the screens
        // above it are removed and it receives this intent. reqNo and result go back empty.
        Intent intent = new Intent(this, ConsumptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userName", userName);
        intent.putExtra("userMobileNo", userMobileNo);
        intent.putExtra("userEmailId", userEmailId);
        intent.putExtra("loginFlg", loginFlg);
        intent.putExtra("userDBCode", userDBCode);
        intent.putExtra("userDBName", userDBName);
        intent.putExtra("userType", userType);
        intent.putExtra("reqNo", "");
        intent.putExtra("result", "");
        intent.putExtra("userRole", userRole);
        intent.putExtra("userID", userID);
        intent.putExtra("dp_w", dp_w);
        intent.putExtra("dp_h", dp_h);
        startActivity(intent);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else
            Log.d("**** DEBUG ***", "Intent OK");
        // Every extra read here must be present: getStringExtra returns null for a missing key,
        // and toString on null throws before the layout is set.
        brandId = in.getStringExtra("brandId").toString();
        drugName = in.getStringExtra("drugName").toString();
        storeId = in.getStringExtra("storeId").toString();
        storeName = in.getStringExtra("storeName").toString();
        fy = in.getStringExtra("fy").toString();
        userName = in.getStringExtra("userName").toString();
        userDBName = in.getStringExtra("userDBName").toString();
        userDBCode = in.getStringExtra("userDBCode").toString();
        userMobileNo = in.getStringExtra("userMobileNo").toString();
        userEmailId = in.getStringExtra("userEmailId").toString();
        loginFlg = in.getStringExtra("loginFlg").toString();
        userType = in.getStringExtra("userType").toString();
        userRole = in.getStringExtra("userRole").toString();
        userID = in.getStringExtra("userID").toString();
        reqNo = in.getStringExtra("reqNo").toString();
        result = in.getStringExtra("result").toString();
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_graph);
        TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.consumptionGraphTextMsgId);
        text1.setText("Consumption of " + drugName + " in " + storeName + " F.Y. [ " + fy + " ]");

        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.consumptionGraphGoback);
        // dp_w and dp_h must parse as numbers, and both must exceed the limits. For example, "480"
        // and "800" give a 26 sp header and a 72x72 px icon, while "411" and "731" keep the
        // layout's own sizes.
        if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
            text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
            // The cast holds only while the icon's parent in the layout is a LinearLayout.
            layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The blocking fetch runs off the main thread; the chart is built on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                getDataSet();
                // Views may be touched only on the UI thread. By this point getDataSet has
                // returned, so both lists are final.
                ConsumptionGraphActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        BarChart chart = (BarChart) findViewById(com.example.cdac.login.R.id.chart);
                        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Consumption Qty");
                        barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);
                        // This chart API takes the x labels as a separate list. If the fetch
                        // failed, both lists are empty and the chart shows no bars.
                        chart.setData(new BarData(xAxis, barDataSet1));
                        chart.setDescription("Drug Name:-" + drugName);
                        // Bars grow along both axes over 2000 ms.
                        chart.animateXY(2000, 2000);
                        chart.invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * Fills valueSet1 and xAxis with the quantity and month of each row of report 13.
     */
    private void getDataSet() {
        try {
            // For brandId "105", fy "2016-2017" and storeId "12", the URL is
            // ".../mobileReport/105/2016-2017/12/13". getURLResponse swaps the GBLPATH prefix for
            // the configured server.
            strUrl = "https://GBLPATH/mobileReport/" + brandId + "/" + fy + "/" + storeId + "/13";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Get Drug Consumption Details");
            String myLine;
            // Each line must be a whole JSON array. An exception stops the read, but rows added
            // before it stay in the lists.
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // cons_QTY must be a numeric string; for example, "150" becomes a bar 150 high
                    // at x index i.
                    valueSet1.add(new BarEntry(Float.parseFloat(jo.getString("cons_QTY")), i));
                    xAxis.add(String.valueOf(jo.getString("cons_DATE")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
