/*
 * Lets the user pick a financial year from a list fetched over the network, then opens the
 * supplier RC graph for that year. onCreate reads the "dp_w"/"dp_h" screen-size extras and
 * enlarges the header text and back icon on large screens. It then starts a worker thread that
 * turns each JSON response line into FYComboObject rows. Back on the UI thread, those rows fill
 * the spinner through FYComboAdapter. The selection listener stores the chosen year text in
 * fySpinnerText, which the graph button forwards as the "fy" extra. The back key and the back icon
 * both return to MainActivity with the same size extras.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class PublicSupplierRCDtlActivity extends Activity {

    Intent intent;
    String strUrl = "";
    String toStoreSpinnerValue = "";
    String toStoreSpinnerText = "";
    String strFY;

    String pwd = "";
    String userName = "";
    /**
     * Set only by the spinner's selection listener and empty until it has run; fySpinnerText is
     * the value the graph button sends on.
     */
    String fySpinnerValue = "";
    String fySpinnerText = "";
    GlobalVariable glbClass = new GlobalVariable();

    String userDBCode, userDBName, userMode, userType;

    /**
     * Assigned on the worker thread in onCreate and read only there.
     */
    BufferedReader responseBuffer = null;
    /**
     * Kept as strings, parsed to double at every size check, and passed unchanged to the next
     * activity.
     */
    String dp_w,dp_h;
    LinearLayout.LayoutParams layoutparams;

    /**
     * Does not call super; it starts MainActivity with the size extras and finishes, so this
     * screen does not stay on the back stack.
     */
    @Override
    public void onBackPressed()
    {
        Toast.makeText(PublicSupplierRCDtlActivity.this, "Click Back", Toast.LENGTH_LONG).show();
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("dp_w", dp_w);
        i.putExtra("dp_h", dp_h);
        startActivity(i);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent in = getIntent();
        if ( in == null ) {
            Log.d("***DEBUG****","Intent was null");
        } else {
            Log.d("**** DEBUG ***","Intent OK");
        }

        // Both extras are required: getStringExtra returns null when an extra is absent, and the
        // toString call then throws before the layout is set.
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        setContentView(R.layout.activity_public_supplier_rc_dtl);


        final Spinner spinner3 = (Spinner) findViewById(com.example.cdac.login.R.id.fyspinner);
        final TextView text3 = (TextView) findViewById(com.example.cdac.login.R.id.fytextview);
        final TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.tv);
        final ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);

        // Large-screen check: 480 x 800 passes and uses the GlobalVariable sizes, while 411 x 731
        // keeps the layout defaults.
        if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {

            text1.setTextSize(Float.parseFloat(glbClass.getSetHeaderTextSize()));
            text3.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));

            // The cast needs the icon's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(glbClass.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(glbClass.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);


        }

        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(PublicSupplierRCDtlActivity.this, "Click Back", Toast.LENGTH_LONG).show();
                Intent i = new Intent(PublicSupplierRCDtlActivity.this, MainActivity.class);
                i.putExtra("dp_w", dp_w);
                i.putExtra("dp_h", dp_h);
                startActivity(i);
                finish();

            }
        });



        // Network I/O runs off the main thread, where Android would throw
        // NetworkOnMainThreadException; all view work is posted back with runOnUiThread.
        Thread t = new Thread() {
            @Override
            public void run() {


                // Load the financial years for the spinner
                final ArrayList<FYComboObject> fyComboArrayList = new ArrayList<>();
                try{
                    strUrl = "https://GBLPATH/mobileReport/99901101/0/0/1";
                    responseBuffer = GlobalVariable.getURLResponse(strUrl,"F.Y. Combo in Supplier RC");
                    StringBuilder strBuff = new StringBuilder();
                    String myLine="";

                    // Each response line is parsed as its own JSON array, so rows from several
                    // lines accumulate in one list; every object must carry fy_ID and fy_VALUE.
                    while((myLine=responseBuffer.readLine()) != null){
                        JSONArray ja = new JSONArray(myLine);
                        for(int i=0; i<ja.length(); i++)
                        {
                            JSONObject jo = (JSONObject) ja.get(i);
                            fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"),jo.getString("fy_VALUE")));
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        FYComboAdapter myAdapter2 = new FYComboAdapter(PublicSupplierRCDtlActivity.this, fyComboArrayList);
                        spinner3.setAdapter(myAdapter2);


                        // The year text also labels text3, and the large-screen size is applied
                        // again on every selection.
                        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                FYComboObject clickedObj = (FYComboObject) parent.getItemAtPosition(position);
                                fySpinnerValue=String.valueOf(clickedObj.getNumber());
                                fySpinnerText=String.valueOf(clickedObj.getName());
                                text3.setText("F.Y. is ::" + clickedObj.getName());


                                if (Double.parseDouble(dp_w) > 429  && Double.parseDouble(dp_h) > 763  ) {
                                    text3.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                                }

                            }



                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        // This listener is attached only after loading finishes, so before that
                        // the button has no click handler.
                        Button GOTO=(Button)findViewById(com.example.cdac.login.R.id.graphbutton);
                        GOTO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent0;
                                intent0 = new Intent(PublicSupplierRCDtlActivity.this, PublicSupplierRCGraphActivity.class);
                                // Sends the display text (fy_VALUE), which the graph screen splits
                                // on '-'; with no selection it is an empty string.
                                intent0.putExtra("fy", fySpinnerText.toString());
                                intent0.putExtra("dp_w", dp_w);
                                intent0.putExtra("dp_h", dp_h);

                                startActivity(intent0);
                                finish();


                            }
                        });



                    }
                });

            }
        };
        t.start(); // spawn thread


    }

    /**
     * Supplies both the closed spinner view and the dropdown rows from fy_spinner_row; the two
     * differ only in gravity and the down-arrow icon.
     */
    private class FYComboAdapter extends BaseAdapter {
        private ArrayList<FYComboObject> myList;
        private LayoutInflater inflater;
        private Activity parentActivity;

        public FYComboAdapter(Activity parent, ArrayList<FYComboObject> l){
            parentActivity = parent;
            myList = l;

            inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // There is no separate id, so the position is used.
            return position;
        }

        /**
         * Reuses convertView when the spinner passes one and inflates a new row only when it is
         * null.
         */
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            }

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyName);

            FYComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            // Small screens fall back to a fixed 12sp, so dropdown rows match the closed view.
            if (Double.parseDouble(dp_w) > 429  && Double.parseDouble(dp_h) > 763  ) {
                text2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
            } else {
                text2.setTextSize(12);
            }
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            }

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyName);

            FYComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);

            if (Double.parseDouble(dp_w) > 429  && Double.parseDouble(dp_h) > 763  ) {
                text2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
            } else {
                text2.setTextSize(12);
            }


            // The arguments are left, top, right, bottom; 0 means no drawable, so only the right
            // side gets the icon.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }

    }

    /**
     * An immutable pair of strings: the year id (fy_ID) and its display text (fy_VALUE).
     */
    private class FYComboObject {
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
    }// end of secondary class

}
