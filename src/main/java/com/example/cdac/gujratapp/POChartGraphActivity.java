/*
 * onCreate reads the session extras, derives FY from the current year, inflates the layout, and
 * then calls getDataSet. getDataSet requests the report for that FY and userType and parses each
 * response line as a JSON array. It fills the yVals and xAxis fields as a side effect, and its
 * return value goes unused, so it must run before the LineDataSet is built from those fields. The
 * header icon forwards the session extras and closes this screen.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Line chart of PO counts per date for one financial year. It returns to StoreImgBtn instead of
 * the login screen.
 */
public class POChartGraphActivity extends AppCompatActivity {

    ArrayList<BarEntry> entries;
    String userMode = "1";
    PieChart pieChart;
    PieData pieData;
    PieDataSet pieDataSet;
    ArrayList<String> PieEntryLabels;
    String pwd = "";
    String userName = "";
    String userDBName = "";
    String userDBCode = "";
    String userMobileNo = "";
    String userEmailId = "";
    String loginFlg = "";
    String userType = "";
    String reqNo = "";
    String result = "";
    String userRole, userID, dp_w, dp_h;
    String sDate;

    ArrayList<DrugDtlBean> store_details = null;
    ArrayList<BarEntry> valueSet2 = new ArrayList<>();
    final ListView lv1 = null;
    String strUrl = "";
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();
    /**
     * Built in onCreate as the previous year, a hyphen and the current year, then sent as a path
     * segment of the report URL.
     */
    String FY;
    ArrayList<BarEntry> valueSet1 = new ArrayList<>();
    LineChart mChart;
    /**
     * Parallel lists filled by getDataSet: when LineData pairs them, the entry whose x index is i
     * is labelled with xAxis element i.
     */
    ArrayList<String> xAxis = new ArrayList<String>();
    ArrayList<Entry> yVals = new ArrayList<Entry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // Every extra must be present: a missing key makes getStringExtra return null, and the
        // toString call then throws before the layout is set.
        this.userName = in.getStringExtra("userName").toString();
        this.userDBName = in.getStringExtra("userDBName").toString();
        this.userDBCode = in.getStringExtra("userDBCode").toString();
        this.userMobileNo = in.getStringExtra("userMobileNo").toString();
        this.userEmailId = in.getStringExtra("userEmailId").toString();
        this.loginFlg = in.getStringExtra("loginFlg").toString();
        this.userType = in.getStringExtra("userType").toString();
        this.reqNo = in.getStringExtra("reqNo").toString();
        this.result = in.getStringExtra("result").toString();
        this.userRole = in.getStringExtra("userRole").toString();
        this.userID = in.getStringExtra("userID").toString();
        this.dp_w = in.getStringExtra("dp_w").toString();
        this.dp_h = in.getStringExtra("dp_h").toString();

        // sDate and FY both come from this one calendar reading. sDate is day-month-year without
        // zero padding, so the fifth day of the first month gives "5-1-" followed by the year.
        Calendar c = Calendar.getInstance();
        int sYear = c.get(Calendar.YEAR);
        int lYear = sYear - 1;
        // Calendar.MONTH is zero-based
        sDate = c.get(Calendar.DATE) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        FY = lYear + "-" + sYear;
        // The layout is inflated after the extras are stored, so the title text can include
        // userDBName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_po_chart_graph);
        TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.poChartTextMsgId);
        textView.setText("Welcome Store : " + userDBName + " PO Pattern");

        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.poChartGoback);
        img.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent activity2Intent = new Intent(POChartGraphActivity.this, StoreImgBtn.class);
                activity2Intent.putExtra("userName", userName);
                activity2Intent.putExtra("userMobileNo", userMobileNo);
                activity2Intent.putExtra("userEmailId", userEmailId);
                activity2Intent.putExtra("loginFlg", loginFlg);
                activity2Intent.putExtra("userDBCode", userDBCode);
                activity2Intent.putExtra("userDBName", userDBName);
                activity2Intent.putExtra("userType", userType);
                activity2Intent.putExtra("reqNo", "");
                activity2Intent.putExtra("result", "");
                activity2Intent.putExtra("userRole", userRole);
                activity2Intent.putExtra("userID", userID);
                activity2Intent.putExtra("dp_w", dp_w);
                activity2Intent.putExtra("dp_h", dp_h);
                startActivity(activity2Intent);
                finish();

            }
        });
        // Leaves the orientation choice to the system and the device's rotation setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        try {
            mChart = (LineChart) findViewById(com.example.cdac.login.R.id.linechart);
            mChart.setDrawGridBackground(false);

            // Must run before set1 is created, because it fills yVals and xAxis, which the data
            // set and LineData read. Its return value is discarded.
            getDataSet();
            LineDataSet set1;

            set1 = new LineDataSet(yVals, "DataSet 1");
            // Fill alpha is on a 0 to 255 scale, so 110 draws the filled area at about 43 percent
            // opacity.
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

            // create a data object with the datasets
            LineData data = new LineData(xAxis, dataSets);
            // set data
            mChart.setData(data);

            Legend l = mChart.getLegend();
             l.setForm(Legend.LegendForm.LINE);

            mChart.setDescription("Demo Line Chart");
            mChart.setNoDataTextDescription("You need to provide data for the chart.");

            // enable touch gestures
            mChart.setTouchEnabled(true);

            // enable scaling and dragging
            mChart.setDragEnabled(true);
            mChart.setScaleEnabled(true);

            // Only the left y axis is drawn; the right one is hidden.
            mChart.getAxisRight().setEnabled(false);

            // Reveals the line from left to right over 2500 milliseconds with ease-in-out timing,
            // and invalidate then requests a redraw.
            mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
            mChart.invalidate();
        }
        catch (Exception e)
        {
            // A failure here, such as the chart id not resolving to a LineChart, is printed, and
            // the screen stays up with whatever chart setup was completed before it.
            e.printStackTrace();
        }
    }

    /**
     * Shows a long toast with a fixed message.
     */
    public void onNothingSelected() {
        Toast toast = Toast.makeText(POChartGraphActivity.this, "Nothing Selected", Toast.LENGTH_LONG);
        toast.show();
    }

    private ArrayList<ILineDataSet> getDataSet() {


        ArrayList<ILineDataSet> dataSets = null;

        try {
            // The URL path carries FY and userType, and the response is read line by line from the
            // returned reader.
            strUrl = "https://GBLPATH/mobileReport/0/" + FY + "/" + userType + "/8";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "PO Pie Chart");

            StringBuilder sb = new StringBuilder();
            String myLine;

            // Each line must be a complete JSON array of objects whose po_COUNT parses as a float
            // and whose po_DATE is a string. For example, a line [{"po_COUNT":"4","po_DATE":"d1"}]
            // adds Entry(4.0, 0) and the label d1 at index 0. Because i restarts on every line, x
            // indices match xAxis positions only when the whole array arrives on one line.
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // valueSet1 receives the same counts as bar entries, indexed the same way.
                    valueSet1.add(new BarEntry(Float.parseFloat(jo.getString("po_COUNT")), i));
                    yVals.add(new Entry(Float.parseFloat(jo.getString("po_COUNT")), i));


                    xAxis.add(String.valueOf(jo.getString("po_DATE")));
                }
            }


        } catch (Exception e) {
            // On failure the lists keep whatever was added before the error, so the chart is built
            // from that partial data.
            e.printStackTrace();
        }

        return dataSets;
    }
}
