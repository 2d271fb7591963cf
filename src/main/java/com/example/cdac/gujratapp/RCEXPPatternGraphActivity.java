/*
 * Shows a bar chart of rate-contract expiry counts for the current store. onCreate reads the
 * session extras, sets the header, and wires the back image to return to StoreImgBtn. It then
 * fetches report 10 for userDBCode and userType on the main thread and plots one bar per JSON
 * object. Any failure while fetching or parsing is printed and leaves the chart without data.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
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

public class RCEXPPatternGraphActivity extends AppCompatActivity {
	
	String userMode="1";
    String pwd="";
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
    String sDate,FY;
	PieDataSet pieDataSet;
	PieChart pieChart;
	PieData pieData;
	ArrayList<Entry> entries;
	ArrayList<String> PieEntryLabels;
	
	ArrayList<DrugDtlBean> store_details = null;
	ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
	ArrayList<BarEntry> valueSet2 = new ArrayList<BarEntry>();
	
    ArrayList<String> xAxis = new ArrayList<String>();
    final ListView lv1 = null;
	String strUrl = "";
	BufferedReader responseBuffer = null; 
	GlobalVariable glbClass = new GlobalVariable();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Permits all operations on this thread, including the blocking URL read later in onCreate
		// on the main thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
		}
		Intent in = getIntent();
	    if(in==null){
		  	Log.d("***DEBUG****","Intent was null");
	    }else{
	      	Log.d("**** DEBUG ***","Intent OK");
	    }
	    // Every extra read here must be present, because toString on a missing (null) extra
	    // throws.
	    userName = in.getStringExtra("userName").toString();
	    userDBName = in.getStringExtra("userDBName").toString();
	    userDBCode =  in.getStringExtra("userDBCode").toString();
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
		sDate = c.get(Calendar.DATE)+"-"+c.get(Calendar.MONTH)+"-"+c.get(Calendar.YEAR);
		// FY joins the previous and current calendar year with '-'.
		FY = (c.get(Calendar.YEAR)-1) + "-"+c.get(Calendar.YEAR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rcexp_pattern_graph);
		
		TextView textview = (TextView)findViewById(com.example.cdac.login.R.id.rcExpiryPatternTextMsgId);	
		textview.setText("Welcome Store : "+ userDBName + " Expiry Rate Contract Chart");
		ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.rcExpiryPatternGoback);
		img.setOnClickListener(new View.OnClickListener(){				
			@Override
		        public void onClick(View v) {
					// The session extras are sent back, with reqNo and result cleared.
					Intent in = new Intent(RCEXPPatternGraphActivity.this,StoreImgBtn.class);
					in.putExtra("userName",userName);
					in.putExtra("userMobileNo",userMobileNo);
					in.putExtra("userEmailId",userEmailId);
					in.putExtra("loginFlg",loginFlg);
					in.putExtra("userDBCode",userDBCode);
					in.putExtra("userDBName",userDBName);
					in.putExtra("userType",userType);
					in.putExtra("reqNo","");
					in.putExtra("result","");					
					in.putExtra("userRole",userRole);
					in.putExtra("userID",userID);
					in.putExtra("dp_w",dp_w);
					in.putExtra("dp_h",dp_h);
					startActivity(in);   
					finish();
		        }
		    });
	    try{
	        new GlobalVariable();
			
			// Path segments are the store code, a fixed "1", the user type, and report number 10.
			strUrl = "https://GBLPATH/mobileReport/" + userDBCode + "/1/" + userType + "/10";

			responseBuffer = GlobalVariable.getURLResponse(strUrl,
					"Rate Contract Expiry Details");
			// These locals shadow the fields of the same name, so the chart is built from them and
			// the fields stay empty.
			ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
			
		    ArrayList<String> xAxis = new ArrayList<String>();
			String myLine; 
			while ((myLine = responseBuffer.readLine()) != null) {
				JSONArray ja = new JSONArray(myLine); 
				
				// Each object's index i becomes its bar's x-index, paired with the label added to
				// xAxis in the same step.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					// rc_COUNT arrives as a string and sets the bar height; for example, "7" gives
					// 7.0. A non-numeric value throws and skips the whole chart setup.
					valueSet1.add(new BarEntry(Float.parseFloat(jo.getString("rc_COUNT")),i));
			        xAxis.add(String.valueOf(jo.getString("rc_DATE")));
				}
			}
			BarChart chart = (BarChart) findViewById(com.example.cdac.login.R.id.rcExpchart);
			BarDataSet barDataSet1 = new BarDataSet(valueSet1,"Month");
			barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);
	        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
	        dataSets.add(barDataSet1);
	       
	        // This BarData constructor takes string x-labels and a single data set, so bar i is
	        // drawn under xAxis entry i.
	        BarData data = new BarData(xAxis,barDataSet1);
	        chart.setData(data);
	        chart.setDescription("Expiry Rate Contract Chart");
	        // Animates both axes over 2000 ms. invalidate then forces a redraw with the new data.
	        chart.animateXY(2000, 2000);
	        chart.invalidate();
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		
	}

}
