/*
 * Charts the indents per month of one financial year as two bar sets side by side. onCreate reads
 * the user extras and derives FY from the current calendar year. A worker thread then calls
 * getDataSet, which fills valueSet1, valueSet2 and xAxis from report 16 and wraps the two value
 * lists in coloured data sets. The thread posts the chart build to the UI thread once those lists
 * are complete. Back and the header icon return to the home screen that userType selects.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

/**
 * Shows the indents per month of the current financial year as a bar chart, side by side with
 * those received (store) or approved (supplier), for the user's store or supplier.
 */
public class IndentPatternActivity extends AppCompatActivity {
    /**
     * The "" defaults are replaced in onCreate; userID, dp_w, dp_h and FY stay null until then.
     */
    String userName = "", userDBName = "", userDBCode = "", userMobileNo = "", userEmailId = "", loginFlg = "", userType = "", reqNo = "", result = "",
            userRole = "", userID, dp_w, dp_h, FY;
    /**
     * Generated-indent counts per month; entry i shares its x index with valueSet2 and xAxis.
     */
    ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
    /**
     * Received or approved counts, one per row, in the same order as valueSet1.
     */
    ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();
    ArrayList<String> xAxis = new ArrayList<String>();
    String strUrl = "";
    BufferedReader responseBuffer = null;

    /**
     * Back starts the user's home, SupplierBtnActivity for a supplier and StoreImgBtn otherwise,
     * with the user extras, and finishes this screen, as the header icon does.
     */
    public void onBackPressed() {
        // userType "2" opens SupplierBtnActivity; any other value opens StoreImgBtn.
        Intent intent = new Intent(this, userType.equals("2") ? SupplierBtnActivity.class : StoreImgBtn.class);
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
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else
            Log.d("**** DEBUG ***", "Intent OK");
        // Each extra must be present, or toString on the null result throws.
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

        // Calendar.getInstance reads the device clock in the default time zone, so FY follows the
        // device's date.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For current year Y the string is "(Y-1)-Y", as in POPatternGraphActivity.
        FY = (year - 1) + "-" + year;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent_pattern);
        TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.indentPatternTextMsgId);
        textView.setText("Welcome Store : " + userDBName + " Indent Pattern");
        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.indentPatternGoback);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The network read runs off the main thread; the chart is built only after getDataSet
        // returns.
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<IBarDataSet> dataSets = getDataSet();
                runOnUiThread(new Runnable() {
                    public void run() {
                        BarChart chart = (BarChart) findViewById(com.example.cdac.login.R.id.chart);
                        // Two data sets over one label list give grouped bars, with generated and
                        // received counts for each month next to each other.
                        chart.setData(new BarData(xAxis, dataSets));
                        chart.setDescription("GEN/REC Indent Chart");
                        // Bars grow along both axes over 4000 ms.
                        chart.animateXY(4000, 4000);
                        chart.invalidate();
                    }
                });
            }
        }).start();
    }

    private ArrayList<IBarDataSet> getDataSet() {
        try {
            // With userDBCode "3", FY "(Y-1)-Y" and userType "1", the URL is
            // ".../mobileReport/3/(Y-1)-Y/1/16".
            strUrl = "https://GBLPATH/mobileReport/" + userDBCode + "/" + FY + "/" + userType + "/16";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Pattern");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // Both counts must be numeric strings; a parse failure ends the read, and rows
                    // read before it remain.
                    valueSet1.add(new BarEntry(Float.parseFloat(jo.getString("indent_COUNT")), i));
                    valueSet2.add(new BarEntry(Float.parseFloat(jo.getString("indent_REC_COUNT")), i));
                    xAxis.add(String.valueOf(jo.getString("indent_DATE")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The data sets are built even after a failure, so the chart gets two empty sets rather
        // than none.
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "GEN INDENT");
        // Generated bars are all green; received bars cycle through COLORFUL_COLORS, one colour
        // per bar.
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "REC INDENT");
        barDataSet2.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        return dataSets;
    }
}
