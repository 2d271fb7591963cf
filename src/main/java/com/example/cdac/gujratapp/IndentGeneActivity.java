/*
 * Shows the indent-generation screen for a logged-in store. It reads the session values passed in
 * the launching Intent, fills a financial-year spinner and a destination-store spinner from two
 * JSON web reads, and passes the choices plus the session on to DrugListActivity. The web reads
 * run synchronously on the main thread, which the relaxed StrictMode policy set first in onCreate
 * permits. Spinner listeners write the chosen id and name into activity fields that the button
 * handler reads later, so the outgoing Intent carries whatever was last selected, or empty strings
 * if nothing was. Back navigation and the header image both return to StoreImgBtn with the session
 * values, and three small adapters render id/name holder objects as spinner rows.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndentGeneActivity extends AppCompatActivity  
{
     /**
      * Session values copied from the launching Intent in onCreate and passed on to whichever
      * screen opens next. Each empty-string default is replaced as its extra is read, and reading
      * stops at the first missing extra.
      */
     String userName = "";
     String userDBName = "";
     String userDBCode = "";
     String userMobileNo = "";
     String userEmailId = "";
     String loginFlg = "";
     String userType = "";
     /**
      * reqNo and result decide the welcome text: result "1" adds an approval line that names
      * reqNo.
      */
     String reqNo = "";
     String result = "";
     String userRole = "";
     String userID = "";
     /**
      * Id and display text of the current selection in each spinner. The spinner listeners write
      * them and the button reads them when it builds the DrugListActivity Intent.
      */
     String prgSpinnerValue = "";
     String prgSpinnerText = "";
     String toStoreSpinnerValue = "";
     String toStoreSpinnerText = "";
     Intent intent;
     String userMode;
     /**
      * Sent as the pwd extra when opening DrugListActivity.
      */
     String pwd = "";
     String strUrl;
     /**
      * Financial-year selection; only the text is forwarded, as the fy extra.
      */
     String fySpinnerValue = "";
     String fySpinnerText = "";
     /**
      * Reader for the latest web response. The two spinner loads and IndentDrugList share it, and
      * each call overwrites it.
      */
     BufferedReader responseBuffer = null;
     /**
      * Screen width and height as strings from the Intent. Each use parses them with
      * Double.parseDouble and compares them against 429.0 and 763.0, so a non-numeric value throws
      * NumberFormatException at that point.
      */
     String dp_w;
     String dp_h;
     GlobalVariable glbClass = new GlobalVariable();
     /**
      * Layout parameters of the header image, resized on large screens.
      */
     LinearLayout.LayoutParams layoutparams;
     LinearLayout.LayoutParams layoutparams1;
    
    /**
     * Back returns to StoreImgBtn instead of popping this screen. FLAG_ACTIVITY_CLEAR_TOP reuses
     * an existing StoreImgBtn in the task and closes the activities above it, and finish() closes
     * this one. reqNo and result go out empty, so the received approval values are not carried
     * back.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, StoreImgBtn.class);                         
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
    
    /**
     * Reads the session extras, inflates the layout, sizes the header, then loads and wires both
     * spinners and the button. Everything after the StrictMode step sits in one try block, so the
     * first exception, such as a missing extra or a failed parse, skips the rest of the setup and
     * is only logged.
     */
    protected void onCreate(Bundle savedInstanceState) {
        
        // Network calls below run on the main thread
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                // permitAll turns off every StrictMode thread check, including the one that
                // rejects network access on the main thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
           }
           // Only logs whether an Intent exists; a null one still reaches the reads below, where
           // the first getStringExtra call throws into the outer catch.
           Intent in = getIntent();
           if(in==null){
                Log.d("***DEBUG****","Intent was null");
           } else {
                Log.d("**** DEBUG ***","Intent OK");   
           }
           
           
        try {        
           // Every extra is required: getStringExtra returns null for a missing key and toString()
           // on it throws, so the reads stop at the first absent key and the outer catch takes
           // over.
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

          // super.onCreate and setContentView run only after all thirteen extras have been read.
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_indent_gene);          

          TextView textView = (TextView) findViewById(R.id.indentCmbTextMsgId);
          // result must be exactly "1" to show the approval text. For example, result "1" and
          // reqNo "57" add "-Indent No [57] Approved Successfully" after the store name, while "",
          // "0" or null show only the welcome.
          if(result != null && result.length() >0 && result.equals("1"))
          {
              textView.setText("Welcome Store : "+userDBName+"-Indent No ["+reqNo+"] Approved Successfully");
          }
          else
          {
              textView.setText("Welcome Store : "+userDBName);
          }

         ImageView img = (ImageView) findViewById(R.id.indentCmbGoback);

         // Large-screen check: both dimensions must strictly exceed the limits, so 430 x 800 gets
         // the larger header while 429 x 900 keeps the layout defaults.
         if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
         {
            textView.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
            // The cast needs the image to sit inside a LinearLayout. The size strings from
            // GlobalVariable are parsed as integer pixel values, and FIT_XY stretches the image to
            // fill that box.
            layoutparams=(LinearLayout.LayoutParams)img.getLayoutParams();
            layoutparams.height=Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width=Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
         }    
         
         // The header image acts as a back button, with the same target, flags and extras as
         // onBackPressed.
         img.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

	                             Intent intent = new Intent(IndentGeneActivity.this, StoreImgBtn.class);                         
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

          // Because onCreate calls this on the main thread, runOnUiThread runs the Runnable at
          // once rather than posting it, so both web loads finish before onCreate returns.
          runOnUiThread(new Runnable() {
              
              @Override
              public void run() {

                    
                    //THIS ARRAY IS FOR F.Y. COMBO MENU
                    ArrayList<FYComboObject> fyComboArrayList = new ArrayList<FYComboObject>();
                    String strUrl;
                    try
                    {
                        // Financial-year list: each response line must be a JSON array of objects
                        // with fy_ID and fy_VALUE string fields, added in order. Any exception
                        // stops the read but keeps the items already added, so the spinner may get
                        // a partial or empty list.
                        strUrl = "https://GBLPATH/mobileReport/" + userDBCode + "/4/" + userType + "/1";
                        
                        responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Gene F.Y Combo");
                        String myLine;
                        while ((myLine = responseBuffer.readLine()) != null) {
                            JSONArray ja = new JSONArray(myLine);
                            for (int i = 0; i < ja.length(); i++) 
                            {
                                JSONObject jo = (JSONObject) ja.get(i);
                                fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"),
                                             jo.getString("fy_VALUE")));
                            }
                        }    
                        
                    } catch (Exception e) {e.printStackTrace();}

                    //THIS ARRAY IS FOR TO STORE COMBO MENU
                    ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<ToStoreComboObject>();
                
                    try
                    {
                        // Destination-store list. It uses the same line format and failure
                        // handling as the year list, but with to_STORE_ID and to_STORE_NAME fields
                        // and a path ending in /3.
                        strUrl = "https://GBLPATH/restJson/" + userDBCode + "/4/" + userType + "/3";
                        
                        responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Gen To Store Combo");
                        String myLine;
                        while ((myLine = responseBuffer.readLine()) != null) {
                            JSONArray ja = new JSONArray(myLine);
                            for (int i = 0; i < ja.length(); i++) 
                            {
                                JSONObject jo = (JSONObject) ja.get(i);
                                tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("to_STORE_ID"),
                                    jo.getString("to_STORE_NAME")));
                            }
                        }    
                        
                    } catch (Exception e) {e.printStackTrace();}
    

              Spinner spinner2 = (Spinner) findViewById(R.id.tostorespinner);
              final TextView  text2 = (TextView) findViewById(R.id.tostoretextview);
              
              Spinner spinner3 = (Spinner) findViewById(R.id.fyspinner);
              final TextView  text3 = (TextView) findViewById(R.id.fytextview);

          // The adapters keep the lists by reference; each row shows the id in one TextView and
          // the name in another.
          ToStoreComboAdapter myAdapter = new ToStoreComboAdapter (IndentGeneActivity.this,tostoreComboArrayList);
          spinner2.setAdapter(myAdapter);

          FYComboAdapter myAdapter2 = new FYComboAdapter (IndentGeneActivity.this,fyComboArrayList);
          spinner3.setAdapter(myAdapter2);
          
                                    
          LayoutInflater inflater = getLayoutInflater(); 
          // One toast view is inflated here and shared by both listeners; each selection rewrites
          // its text before wrapping it in a new Toast.
          View layouttoast = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.toastcustom));           
   
         spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the picked store's id and name for the button handler and echoes the
                    // name in the label. The label text is enlarged on large screens using the
                    // same 429.0 x 763.0 test.
                    ToStoreComboObject clickedObj = (ToStoreComboObject)parent.getItemAtPosition(position);

                    toStoreSpinnerValue = String.valueOf(clickedObj.getNumber());
                    toStoreSpinnerText = String.valueOf(clickedObj.getName());
                    
                    text2.setText("Selected To Store is ::" + clickedObj.getName());
                    if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
                    {
                        text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                    }
                    ((TextView)layouttoast.findViewById(R.id.texttoast)).setText("Clicked Store Name:\n"+clickedObj.getName());
                    ((TextView)layouttoast.findViewById(R.id.texttoast)).setTextSize(15);
                    Toast mytoast = new Toast(IndentGeneActivity.this);
                    mytoast.setView(layouttoast);
                    mytoast.setDuration(Toast.LENGTH_LONG);
                }
         
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });          

          spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    FYComboObject clickedObj = (FYComboObject)parent.getItemAtPosition(position);

                    // Same pattern for the year; the id is kept in fySpinnerValue, but only the
                    // text goes out with the button.
                    fySpinnerValue = String.valueOf(clickedObj.getNumber());
                    fySpinnerText = String.valueOf(clickedObj.getName());
                    
                    text3.setText("Indenting F.Y. is ::" + clickedObj.getName());
                    if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
                    {
                        text3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                    }
                    
                    ((TextView)layouttoast.findViewById(R.id.texttoast)).setText("Indenting F.Y. is :\n"+clickedObj.getName());
                    ((TextView)layouttoast.findViewById(R.id.texttoast)).setTextSize(15);
                    Toast mytoast = new Toast(IndentGeneActivity.this);
                    mytoast.setView(layouttoast);
                    mytoast.setDuration(Toast.LENGTH_LONG);
                }
         
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });          


    
          // Opens DrugListActivity with the current selections and the session values; the fields
          // still hold empty strings for any spinner that never reported a selection.
          Button GOTO = (Button)findViewById(R.id.button1);
    
          GOTO.setOnClickListener(new View.OnClickListener() {

                     public void onClick(View v) {
    
                         Intent intent;
                         intent = new Intent(IndentGeneActivity.this, DrugListActivity.class);                         
                         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                         // progId and prgName come from the program fields, and fy carries the
                         // year text, not its id.
                         intent.putExtra("progId", prgSpinnerValue.toString());
                         intent.putExtra("prgName", prgSpinnerText.toString());
                         intent.putExtra("storeId", toStoreSpinnerValue.toString());
                         intent.putExtra("storeName", toStoreSpinnerText.toString());
                         intent.putExtra("fy", fySpinnerText.toString());
                         intent.putExtra("userDBCode", userDBCode.toString());
                         intent.putExtra("userDBName", userDBName);
                         // userMode is sent as "1" and reqNo as "0", whatever this screen
                         // received.
                         intent.putExtra("userMode", "1");
                         intent.putExtra("userType", userType);
                         intent.putExtra("pwd", pwd);
                         intent.putExtra("userName", userName);
                         intent.putExtra("userID", userID);
                         intent.putExtra("userMobileNo", userMobileNo);
                         intent.putExtra("userEmailId", userEmailId);
                         intent.putExtra("loginFlg", loginFlg);
                         intent.putExtra("userRole", userRole);
                         intent.putExtra("userID", userID);
                         intent.putExtra("reqNo", "0");
                         intent.putExtra("result", "");
                         intent.putExtra("userEmailId", userEmailId);
                         intent.putExtra("dp_w", dp_w);
                         intent.putExtra("dp_h", dp_h);

                         // finish() only schedules this activity to close, so the startActivity
                         // call after it still launches the next screen. The repeated userID and
                         // userEmailId keys just replace the earlier equal values.
                         finish();
    
                         startActivity(intent);
                                                
                     }

              });



              }
          });

         }
catch(Exception e)
{
        e.printStackTrace();
        Log.e("myTag", "Error Message", e);
    }             
     
 }
         
     /**
      * Holder for one program option: an id string and a display name, both fixed at construction.
      */
     private class PrgComboObject {
 
            private String number;
            private String name;
         
            PrgComboObject(String num, String nam){
               number = num;
               name = nam;
            }
         
            public String getNumber(){
               return number;
            }
         
            public String getName(){
               return name;
            }
      }

     /**
      * Holder for one financial-year option, built from fy_ID and fy_VALUE.
      */
     class FYComboObject {
         
         private String number;
         private String name;
      
         FYComboObject(String num, String nam){
            number = num;
            name = nam;
         }
      
         public String getNumber(){
            return number;
         }
      
         public String getName(){
            return name;
         }
      }

/**
 * Holder for one destination store, built from to_STORE_ID and to_STORE_NAME.
 */
class ToStoreComboObject {
         
         private String number;
         private String name;
      
         ToStoreComboObject(String num, String nam){
            number = num;
            name = nam;
         }
      
         public String getNumber(){
            return number;
         }
      
         public String getName(){
            return name;
         }
      }      

      
      /**
       * Renders ToStoreComboObject items for the store spinner, using store_spinner_row for both
       * the closed face and the drop-down list.
       */
      private class ToStoreComboAdapter extends BaseAdapter{
         
         private ArrayList<ToStoreComboObject> myList;
         private LayoutInflater inflater;
         private Activity parentActivity;
      
           public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> l) 
           {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(
                  Context.LAYOUT_INFLATER_SERVICE);

           }

         
         @Override
         public int getCount() {
            return myList.size();
         }
 
         @Override
         public Object getItem(int position) {
            return myList.get(position);
         }
 
         /**
          * The row position doubles as its id, so ids follow list order rather than store ids.
          */
         @Override
         public long getItemId(int position) {
            return position;
         }

         /**
          * Drop-down row: reuses convertView when one is given and inflates only when it is null,
          * then fills in the id and name. The name is vertically centred, at size 16 on normal
          * screens or the GlobalVariable size on large ones.
          */
         @Override
         public View getDropDownView(int position, View convertView,
                        ViewGroup parent) {
            
            View view = convertView;
            if (convertView == null)
            {
                view = inflater.inflate(R.layout.store_spinner_row, null);
            }
                
            TextView text1 = (TextView) view.findViewById(R.id.toStoreId);
            TextView text2 = (TextView) view.findViewById(R.id.toStoreName);
 
            ToStoreComboObject myObj = myList.get(position);
 
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
            {
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(16);
            }
            text2.setGravity(Gravity.CENTER_VERTICAL);
            // Text is set to black regardless of the theme.
            text2.setTextColor(Color.parseColor("#000000"));
         
              return view;
         }
      
         /**
          * Closed spinner face: same row and data as the drop-down, but the name is fully centred
          * and gets the icdown drawable.
          */
         @Override
           public View getView(int position, View convertView, ViewGroup parent) {
         
            View view = convertView;
            if (convertView == null)
            {    
                view = inflater.inflate(R.layout.store_spinner_row, null);
            }
            
            TextView text1 = (TextView) view.findViewById(R.id.toStoreId);
            TextView text2 = (TextView) view.findViewById(R.id.toStoreName);
            
            ToStoreComboObject myObj = myList.get(position);
            
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
            {
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(16);
            }            
            
            // The zeros mean no drawable on the left, top or bottom; only the right side gets
            // icdown.
            text2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icdown,0);
            text2.setTextColor(Color.parseColor("#000000"));
                  
            return  view;
         }
   
      }
         
    /**
     * Same row logic as ToStoreComboAdapter, for PrgComboObject items with prog_spinner_row.
     */
    private class ProgComboAdapter extends BaseAdapter{
         
         private ArrayList<PrgComboObject> myList;
         private LayoutInflater inflater;
         private Activity parentActivity;
      
           public ProgComboAdapter(Activity parent, ArrayList<PrgComboObject> l) 
           {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(
                  Context.LAYOUT_INFLATER_SERVICE);

           }

         
         @Override
         public int getCount() {
            return myList.size();
         }
 
         @Override
         public Object getItem(int position) {
            return myList.get(position);
         }
 
         @Override
         public long getItemId(int position) {
            return position;
         }
 
         @Override
         public View getDropDownView(int position, View convertView,
                        ViewGroup parent) {
            
            View view = convertView;
            if (convertView == null)
            {
                view = inflater.inflate(R.layout.prog_spinner_row, null);
                
            }
            TextView text1 = (TextView) view.findViewById(R.id.progId);
            TextView text2 = (TextView) view.findViewById(R.id.progName);
 
            PrgComboObject myObj = myList.get(position);
 
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
            {
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(16);
            }
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
         
              return view;
         }
      
         @Override
           public View getView(int position, View convertView, ViewGroup parent) {
         
            View view = convertView;
            if (convertView == null)
            {    
                view = inflater.inflate(R.layout.prog_spinner_row, null);
            }
            
            TextView text1 = (TextView) view.findViewById(R.id.progId);
            TextView text2 = (TextView) view.findViewById(R.id.progName);
            
            PrgComboObject myObj = myList.get(position);
            
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            
            if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
            {
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(16);
            }            

            text2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icdown,0);
            text2.setTextColor(Color.parseColor("#000000"));
                  
            return  view;
         }
   
      }
         
     /**
      * Same row logic, for FYComboObject items with fy_spinner_row; the normal-screen text size
      * here is 14 rather than 16.
      */
     private class FYComboAdapter extends BaseAdapter{
         
         private ArrayList<FYComboObject> myList;
         private LayoutInflater inflater;
         private Activity parentActivity;
      
           public FYComboAdapter(Activity parent, ArrayList<FYComboObject> l) 
           {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(
                  Context.LAYOUT_INFLATER_SERVICE);

           }

         
         @Override
         public int getCount() {
            return myList.size();
         }
 
         @Override
         public Object getItem(int position) {
            return myList.get(position);
         }
 
         @Override
         public long getItemId(int position) {
            return position;
         }
 
         @Override
         public View getDropDownView(int position, View convertView,
                        ViewGroup parent) {
            
            View view = convertView;
            if (convertView == null)
            {
                view = inflater.inflate(R.layout.fy_spinner_row, null);
                
            }
            TextView text1 = (TextView) view.findViewById(R.id.fyId);
            TextView text2 = (TextView) view.findViewById(R.id.fyName);
 
            FYComboObject myObj = myList.get(position);
 
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
            {
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(14);
            }

            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
         
              return view;
         }
      
         @Override
           public View getView(int position, View convertView, ViewGroup parent) {
         
            View view = convertView;
            if (convertView == null)
            {    
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            }
            
            TextView text1 = (TextView) view.findViewById(R.id.fyId);
            TextView text2 = (TextView) view.findViewById(R.id.fyName);
            
            FYComboObject myObj = myList.get(position);
            
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            
            if((Double.parseDouble(dp_w)>429.0) && (Double.parseDouble(dp_h)>763.0))
            {
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(14);
            }
            
            text2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icdown,0);
            
            text2.setTextColor(Color.parseColor("#000000"));
                  
            return  view;
         }
   
      }

     /**
      * Loads the drug list for userDBCode, with path segments from the userType and userMode
      * fields. Each response line is a JSON array, and every object becomes a DrugDtlBean whose
      * quantity and base rate get " No." appended; for example, avl_QTY "25" becomes "25 No.". On
      * any exception the list built so far is returned, possibly empty but never null.
      */
     public ArrayList<DrugDtlBean> IndentDrugList(String userDBCode) 
     {
          ArrayList<DrugDtlBean> drugData = new ArrayList<DrugDtlBean>();
          
          try
          {

              String strUrl = "https://GBLPATH/restJson/" + userDBCode + "/4/" + userType + "/" + userMode;
              
              responseBuffer = GlobalVariable.getURLResponse(strUrl, "Get IndentDrugList");

              StringBuilder sb = new StringBuilder("");
              String myLine;
              DrugDtlBean drugDtlBeanObjObject; 
              while ((myLine = responseBuffer.readLine()) != null) {
                      JSONArray ja = new JSONArray(myLine);
                      for (int i = 0; i < ja.length(); i++) {
                      JSONObject jo = (JSONObject) ja.get(i);
                      drugDtlBeanObjObject = new DrugDtlBean();
                      drugDtlBeanObjObject.setAvlQty(jo.getString("avl_QTY")+" No.");
                      drugDtlBeanObjObject.setRateInBase(jo.getString("rate_BASE_VALUE")+" No.");
                      drugDtlBeanObjObject.setDrugName(jo.getString("drug_NAME"));
                      // item_BRAND_ID is stored as the item number.
                      drugDtlBeanObjObject.setItemNumber(jo.getString("item_BRAND_ID"));
                      drugData.add(drugDtlBeanObjObject);
                      }
              }                                                         
          } catch (Exception e) {e.printStackTrace();}

      return (drugData);
     }

}
