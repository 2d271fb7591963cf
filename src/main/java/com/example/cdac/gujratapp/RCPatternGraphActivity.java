/*
 * Shows a pie chart of per-supplier rc_COUNT values fetched from a report URL, with each
 * supplier's supp_NAME as its slice label. onCreate first copies the session values from the
 * launching intent and builds a financial-year string. It then wires a back button that returns to
 * StoreImgBtn with the same session values. Finally it fetches and parses the report synchronously
 * on the UI thread and binds the result to the chart. The entry and label lists are filled in
 * step, so slice i matches label i.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RCPatternGraphActivity extends AppCompatActivity {

    String userName;
    String userMode="1";
    /**
     * Session values are read from the launching intent in onCreate and handed on when the user
     * goes back, except reqNo and result.
     */
    String userType, pwd="", userDBName="", userDBCode="", userMobileNo="", userEmailId="";
    String loginFlg = "";
    String reqNo = "", result = "";
    String userRole, userID, dp_w, dp_h;
    String sDate, FY;
    ArrayList<DrugDtlBean> store_details = null;

    /**
     * These chart objects are assigned only inside the try block in onCreate, so they stay null if
     * the fetch or parse fails.
     */
    PieDataSet pieDataSet;
    PieData pieData;
    ArrayList<Entry> entries;
    PieChart pieChart;
    ArrayList<String> PieEntryLabels;

    ArrayList<BarEntry> valueSet1 = new ArrayList<>();
    ArrayList<BarEntry> valueSet2 = new ArrayList<>();
    ArrayList<String> xAxis = new ArrayList<>();

    final ListView lv1 = null;
    String strUrl = "";
    BufferedReader responseBuffer = null;


    GlobalVariable glbClass = new GlobalVariable();
    @Override

    protected  void onCreate(Bundle savedInstanceState) {

        // Relaxing the thread policy lets the blocking network read below run on the main thread;
        // otherwise newer Android versions throw NetworkOnMainThreadException.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Intent in=getIntent();
        if(in == null)
            Log.d("***DEBUG****","Intent was null");
        else
            Log.d("**** DEBUG ***","Intent OK");
        // Every extra below must be present in the intent; a missing key makes getStringExtra
        // return null, and toString() then throws.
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
        sDate = c.get(Calendar.DAY_OF_MONTH)+"-"+ c.get(Calendar.MONTH)+"-"+c.get(Calendar.YEAR);
        // FY spans the previous and the current calendar year, so in 2024 it is "2023-2024", and
        // it becomes a path segment of the report URL.
        FY = (c.get(Calendar.YEAR)-1)+"-"+c.get(Calendar.YEAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_pattern_graph);
        TextView textView = (TextView)findViewById(com.example.cdac.login.R.id.rcPatternTextMsgId);
        textView.setText("Welcome Store : " + userDBName + " Top Ten Supplier RC Details");

        ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.rcPatternGoback);
        // The back button rebuilds the session extras for StoreImgBtn.
        img.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           Intent intent = new Intent(RCPatternGraphActivity.this, StoreImgBtn.class);
                                           intent.putExtra("userName", userName);
                                           intent.putExtra("userMobileNo", userMobileNo);
                                           intent.putExtra("userEmailId", userEmailId);
                                           intent.putExtra("loginFlg", loginFlg);
                                           intent.putExtra("userDBCode", userDBCode);
                                           intent.putExtra("userDBName", userDBName);
                                           intent.putExtra("userType", userType);
                                           // reqNo and result are cleared rather than forwarded,
                                           // so the next screen starts without the values this one
                                           // received.
                                           intent.putExtra("reqNo", "");
                                           intent.putExtra("result", "");
                                           intent.putExtra("userRole", userRole);
                                           intent.putExtra("userID", userID);
                                           intent.putExtra("dp_w", dp_w);
                                           intent.putExtra("dp_h", dp_h);

                                           startActivity(intent);
                                           // finish removes this activity, so returning from
                                           // StoreImgBtn does not come back to this chart.
                                           finish();
                                       }
                                   }

        );


        try
        {
            GlobalVariable glb = new GlobalVariable();
            strUrl = "https://GBLPATH/mobileReport/0/" + FY + "/" + userType + "/9";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Supplier Top Ten RC Details");
            String myLine;
            StringBuilder sb = new StringBuilder();
            entries = new ArrayList<>();
            PieEntryLabels = new ArrayList<String>();

            // The reply is read line by line, and each line must parse as a JSON array of supplier
            // objects.
            while((myLine = responseBuffer.readLine()) != null)
            {
                JSONArray ja = new JSONArray(myLine);
                for(int i=0; i<ja.length();i++)
                {
                    JSONObject jo = (JSONObject)ja.get(i);
                    // rc_COUNT arrives as a string and is parsed to an int for the slice value,
                    // and the array position i is the x-index that ties it to the label added
                    // next. For example, element 0 with rc_COUNT "12" becomes a slice of value 12
                    // at index 0, labelled with that element's supp_NAME.
                    entries.add(new BarEntry(Integer.parseInt(jo.getString("rc_COUNT")),i));
                    PieEntryLabels.add(String.valueOf(jo.getString("supp_NAME")));
                }

            }

            pieChart = (PieChart)findViewById(com.example.cdac.login.R.id.supplierRCChart);
            pieDataSet = new PieDataSet(entries, "");
            // PieData pairs labels with entries by x-index, so both lists must keep the same
            // length and order.
            pieData = new PieData(PieEntryLabels, pieDataSet);


            pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
            pieChart.setData(pieData);
            // The slices animate along the Y axis over 3000 ms.
            pieChart.animateY(3000);
        }
        catch(Exception e)
        {
            // Any network, JSON or number-format error ends up here; the stack trace is printed
            // and the chart is left without data.
            e.printStackTrace();
        }
    }
}
