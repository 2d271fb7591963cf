/*
 * Shows a bar chart that compares generated and received purchase-order counts per date for the
 * user's store type over the financial year before the current calendar year. onCreate relaxes
 * StrictMode, copies the session extras and works out FY. It then sets the header and calls
 * getDataSet on the main thread while building the chart. getDataSet fills the parallel lists
 * valueSet1, valueSet2 and xAxis from the report service and wraps the first two in bar data sets.
 * The back key and the back icon both start StoreImgBtn with the same extras.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class POPatternGraphActivity extends AppCompatActivity {
    String userMode = "1", sDate, pwd = "", userName = "", userDBName = "", userDBCode = "", userMobileNo = "", userEmailId = "", loginFlg = "", userType = "", reqNo = "", result = "",
            userRole = "", userID,dp_w,dp_h,FY;
    ArrayList<DrugDtlBean> store_details = null;
    /**
     * valueSet1 holds GEN counts and valueSet2 holds REC counts, index-aligned with xAxis so that
     * each pair of bars shares a date label.
     */
    ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
    ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();
    ArrayList<String> xAxis = new ArrayList<String>();
    final ListView lv1 = null;
    String strUrl = "";
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();

    /**
     * Replaces the default back behaviour: it starts StoreImgBtn with the session extras, with
     * reqNo and result sent blank, and finishes this activity.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, StoreImgBtn.class);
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

    protected void onCreate(Bundle savedInstanceState) {
        // getDataSet performs a network read on the main thread during onCreate. Allowing all
        // operations in the thread policy stops that read from failing with
        // NetworkOnMainThreadException on API levels above Gingerbread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else
            Log.d("**** DEBUG ***", "Intent OK");
        // Each of these extras must be present. A missing one makes getStringExtra return null,
        // and the toString call then throws before the layout is set.
        userName = in.getStringExtra("userName").toString();
        userDBName = in.getStringExtra("userDBName").toString();
        userDBCode = in.getStringExtra("userDBCode").toString();
        userMobileNo = in.getStringExtra("userMobileNo").toString();
        userEmailId = in.getStringExtra("userEmailId").toString();
        loginFlg = in.getStringExtra("loginFlg").toString();
        userType = in.getStringExtra("userType").toString();
        reqNo = in.getStringExtra("reqNo").toString();
        result = in.getStringExtra("result").toString();
        userRole = in.getStringExtra("userRole").toString();
        userID = in.getStringExtra("userID").toString();
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        Calendar c = Calendar.getInstance();
        sDate = c.get(Calendar.DATE) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.YEAR);
        // FY must be set before getDataSet runs, because it forms part of the request URL. When
        // the calendar year is Y, FY is "(Y-1)-Y".
        int year = c.get(Calendar.YEAR);
        FY = (year - 1) + "-" + year;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_po_pattern_graph);
        TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.poPatternTextMsgId);
        textView.setText("Welcome Store : " + userDBName + " PO Pattern");
        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.poPatternGoback);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(POPatternGraphActivity.this, StoreImgBtn.class);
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
        });
        try {
            BarChart chart = (BarChart) findViewById(com.example.cdac.login.R.id.chart);
            // The xAxis reference is passed first, but it is the same list that getDataSet fills,
            // so the labels are in place when BarData is built. The fetch blocks the main thread
            // until it completes.
            BarData data = new BarData(xAxis, getDataSet());
            chart.setData(data);
            chart.setDescription("GEN/REC Chart");
            // Animates both axes over 4000 ms.
            chart.animateXY(4000, 4000);
            chart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns two data sets, GEN then REC. If the fetch fails, both are empty or partly
     * filled.
     */
    private ArrayList<IBarDataSet> getDataSet() {
        try {
            // The store segment is fixed at 0, and the request varies by FY and userType.
            strUrl = "https://GBLPATH/mobileReport/0/" + FY + "/" + userType + "/8";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Not Entered");
            StringBuilder strBuilder = new StringBuilder();
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // A GEN entry and a REC entry are added at the same index i. If po_REC_COUNT
                    // is missing or not numeric, the exception comes after the GEN entry is added,
                    // so valueSet1 ends up one entry longer than valueSet2.
                    valueSet1.add(new BarEntry(Float.parseFloat(jo.getString("po_COUNT")), i));
                    valueSet2.add(new BarEntry(Float.parseFloat(jo.getString("po_REC_COUNT")), i));
                    xAxis.add(String.valueOf(jo.getString("po_DATE")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "GEN PO");
        barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);
        // setColor replaces the palette set on the line above, so GEN bars are drawn in a single
        // green, while REC bars keep the colorful palette.
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "REC PO");
        barDataSet2.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        return dataSets;
    }

}
