/*
 * Shows a line chart of purchase-order counts per date for one brand and financial year, read from
 * the report service. onCreate copies the session and screen-size extras from the launching
 * intent, sets the header, and wires the back icon to PODetailsGraphActivity. It then starts a
 * worker thread that runs getDataSet to fill the shared lists yVals and xAxis, and only after that
 * posts the chart building to the UI thread. The chart code relies on that order, because it reads
 * the lists that getDataSet has just filled.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class POGraphActivity extends Activity {

    final ListView lv1 = null;
    View view = null;
    String sDate, strUrl = "", result, reqNo, brandId, drugName, fy, userName, userDBName, userDBCode, userMobileNo, userEmailId, loginFlg, userType, userRole, userID, dp_w, dp_h;
    ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
    /**
     * X-axis labels from po_DATE; the label at position i belongs to the entry created with x
     * index i.
     */
    ArrayList<String> xAxis = new ArrayList<String>();
    /**
     * Points for the line chart, one per response element, built from po_COUNT with the element's
     * position as x index.
     */
    ArrayList<Entry> yVals = new ArrayList<Entry>();
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();
    LineChart mChart;
    PieDataSet pieDataSet;
    PieData pieData;
    PieChart pieChart;
    ArrayList<String> PieEntryLabels;
    ArrayList<BarEntry> entries;
    String strFY;
    LinearLayout.LayoutParams layoutparams;

    /**
     * Extras are read before super.onCreate, and every extra listed below must be present:
     * getStringExtra returns null for a missing key, and the toString call then throws, ending
     * onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else
            Log.d("**** DEBUG ***", "Intent OK");
        Calendar c = Calendar.getInstance();
        sDate = c.get(Calendar.DATE) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.YEAR);

        brandId = in.getStringExtra("brandId").toString();
        drugName = in.getStringExtra("drugName").toString();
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
        setContentView(R.layout.activity_po_graph);
        TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.tv);
        text1.setText("PO Graph in F.Y. [ " + fy + " ]");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);
        // The enlarged header text and icon size from GlobalVariable apply only when both
        // dimensions exceed the limits; for example 430 by 800 gets them, while 411 by 800 keeps
        // the layout defaults.
        if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
            text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
            // The cast assumes the icon's parent is a LinearLayout, so its params are
            // LinearLayout.LayoutParams.
            layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP together with finish() keeps this screen off the back stack. Session
                // extras are forwarded, but reqNo and result are sent blank.
                Intent intent = new Intent(POGraphActivity.this, PODetailsGraphActivity.class);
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
        });
        // The network read runs off the main thread. The chart is touched only inside
        // runOnUiThread, which is called after getDataSet returns so the lists are complete.
        new Thread(new Runnable() {
            public void run() {
                getDataSet(brandId, fy);
                POGraphActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            mChart = (com.github.mikephil.charting.charts.LineChart) findViewById(com.example.cdac.login.R.id.linechart);
                            mChart.setDrawGridBackground(false);

                            // If the fetch failed, yVals and xAxis are empty or partly filled, and
                            // the chart is given whatever they hold.
                            LineDataSet set1 = new LineDataSet(yVals, "PO Graph");
                            set1.setFillAlpha(110);
                            set1.setColor(Color.BLACK);
                            set1.setCircleColor(Color.BLACK);
                            set1.setLineWidth(1f);
                            set1.setCircleRadius(3f);
                            set1.setDrawCircleHole(false);
                            set1.setValueTextSize(9f);
                            set1.setDrawFilled(true);

                            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                            dataSets.add(set1); // add the datasets

                            // Labels are matched to entries by the x index stored in each Entry,
                            // not by list order inside the data set.
                            LineData data = new LineData(xAxis, dataSets);
                            mChart.setData(data);

                            Legend l = mChart.getLegend();
                            l.setForm(Legend.LegendForm.LINE);
                            mChart.setDescription("Drug Name:-" + drugName);
                            mChart.setNoDataTextDescription("You need to provide data for the chart.");
                            mChart.setTouchEnabled(true);
                            mChart.setDragEnabled(true);
                            mChart.setScaleEnabled(true);
                            mChart.getAxisRight().setEnabled(false);
                            // Draws the line from left to right over 2500 ms.
                            mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
                            mChart.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Results reach the caller through the fields yVals, xAxis and valueSet1, not through the
     * return value. Any exception, whether from the network, JSON or number parsing, is caught
     * here and leaves the entries added so far in place.
     */
    private ArrayList<ILineDataSet> getDataSet(String brandId, String fy) {
        ArrayList<ILineDataSet> dataSets = null;
        try {
            new GlobalVariable();
            // Trims spaces around the first hyphen, so " x - y " becomes "x-y". An fy with no
            // hyphen throws ArrayIndexOutOfBoundsException, which is caught below with the lists
            // still empty.
            strFY = fy.split("\\-")[0].trim()+"-"+fy.split("\\-")[1].trim();
            strUrl = "https://GBLPATH/mobileReport/" + brandId + "/" + strFY+"/1/8";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Get PO Graph Details");
            String myLine;
            // Each response line must be a complete JSON array. Within a line, i is the element's
            // position and serves as the x index.
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // po_COUNT arrives as a string and is parsed to float. A non-numeric value
                    // throws, which stops the loop and keeps the earlier points.
                    valueSet1.add(new BarEntry(Float.parseFloat(jo.getString("po_COUNT")), i));
                    yVals.add(new Entry(Float.parseFloat(jo.getString("po_COUNT")), i));
                    xAxis.add(String.valueOf(jo.getString("po_DATE")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataSets;
    }
}
