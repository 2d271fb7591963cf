/*
 * Shows a screen where the user picks a financial year and a drug entry, then opens a graph screen
 * for that choice. onCreate reads the session extras from the launching Intent and enlarges header
 * text and the icon on large screens. It then starts a worker thread that fetches two JSON lists.
 * The year list feeds the spinner through FYComboAdapter on the UI thread. The drug list, stored
 * as "brand^name" strings in the shared field list, is handed to a PlayersFragment dialog on each
 * button press. The back key, the back icon and the graph button each pass the same session extras
 * onward and finish this activity.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.app.FragmentManager;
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

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are shared between the UI thread and the worker thread started in onCreate: strUrl,
 * responseBuffer and list are written by the worker, and fySpinnerText is written by the spinner
 * listener and read by the graph button.
 */
public class PODetailsGraphActivity extends Activity {

    Intent intent;
    String strUrl = "", result, toStoreSpinnerValue = "",toStoreSpinnerText = "", strFY, dp_w, dp_h;
    String pwd = "", userName, userMobileNo, userEmailId, loginFlg, userDBCode, userDBName, userType,reqNo, userRole, userID;
    String  fySpinnerValue = "",fySpinnerText = "";
    LinearLayout.LayoutParams layoutparams;


    /**
     * Filled on the worker thread with one "brand_ID^drug_NAME" string per JSON object, for
     * example brand 105 and name "Paracetamol" become "105^Paracetamol"; it is put into the dialog
     * bundle on every click.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Reused for both requests in the worker thread, so it holds the second response once the
     * first loop ends.
     */
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass;

    /**
     * glbClass is built here so it is ready before onCreate uses getURLResponse on it.
     */
    public PODetailsGraphActivity() {
        glbClass = new GlobalVariable();
    }




    /**
     * Returns to POApprovalBtn with the same session extras, but sends reqNo and result as empty
     * strings rather than the values read in onCreate; FLAG_ACTIVITY_CLEAR_TOP plus finish() keeps
     * this screen from staying on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PODetailsGraphActivity.this, POApprovalBtn.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userName",userName);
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent in = getIntent();
        if (in == null)
            Log.d("***DEBUG****", "Intent was null");
        else
            Log.d("**** DEBUG ***", "Intent OK");

        // getStringExtra returns null for an absent key, so every one of these thirteen extras
        // must be supplied by the caller or toString() throws a NullPointerException here.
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

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_po_details_graph);
        final Spinner spinner3 = (Spinner) findViewById(com.example.cdac.login.R.id.fyspinner);
        final TextView text3 = (TextView) findViewById(com.example.cdac.login.R.id.fytextview);

        final TextView drugName = (TextView) findViewById(com.example.cdac.login.R.id.drugnameview);
        final TextView brandId = (TextView) findViewById(com.example.cdac.login.R.id.textId);

        ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.gobackicon);
        TextView textReq = (TextView) findViewById(com.example.cdac.login.R.id.poheadertext);


        // Larger text and header sizes for large screens
        if(Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {

            // dp_w and dp_h must parse as doubles; both must exceed the 429 and 763 thresholds for
            // the large sizes, which come from GlobalVariable as strings and are parsed here.
            drugName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            text3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            textReq.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
            layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            LinearLayout linearLeft = (LinearLayout) findViewById(com.example.cdac.login.R.id.drug_image_button);

            ViewGroup.LayoutParams params = linearLeft.getLayoutParams();
            // Uses only the integer part of dp_w, so "480.0" splits to "480" and gives a width of
            // 440; the height is fixed at 80.
            params.width = Integer.parseInt(dp_w.split("\\.")[0]) - 40 ;
            params.height = 80;


        }

        // Same navigation as onBackPressed, so the icon and the hardware back key lead to the same
        // place with the same extras.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PODetailsGraphActivity.this, POApprovalBtn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("userName",userName);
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




        // Both fetches run off the UI thread; their results reach the views only through the
        // runOnUiThread block at the end of run().
        new Thread(new Runnable() {

            public void run()
            {



                String myLine = "";


                // Declared final so the UI-thread Runnable below can capture it.
                final ArrayList<FYComboObject> fyComboArrayList = new ArrayList<FYComboObject>();

                try
                {
                    // Every response line must be a complete JSON array of objects with fy_ID and
                    // fy_VALUE. Any exception, including a null responseBuffer, is caught and
                    // printed, leaving the list empty or holding only the entries added before the
                    // failure.
                    strUrl = "https://GBLPATH/mobileReport/99901101/0/0/1";

                    responseBuffer = glbClass.getURLResponse(strUrl, "F.Y for PO Graph Tab");



                    while ((myLine = responseBuffer.readLine()) != null)
                    {
                        JSONArray ja = new JSONArray(myLine);

                        for (int i = 0; i < ja.length(); i++)
                        {
                            JSONObject jo = (JSONObject) ja.get(i);

                            // The id goes in as the number and the displayed year text as the
                            // name, so getName() later gives the label shown in the spinner.
                            fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"), jo.getString("fy_VALUE")));
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                final ArrayList<DrugComboObject> poDrugComboArrayList = new ArrayList<DrugComboObject>();

                try
                {
                    // The second request reuses strUrl and responseBuffer; it has its own try
                    // block, so a failure here does not undo the year list already built.
                    strUrl = "https://GBLPATH/mobileReport/0/2017-2018/0/14";

                    responseBuffer = glbClass.getURLResponse(strUrl, "F.Y for PO Graph Tab");



                    while ((myLine = responseBuffer.readLine()) != null)
                    {
                        JSONArray ja = new JSONArray(myLine);
                        // One "All" entry is added per response line, before that line's objects
                        // are read.
                        poDrugComboArrayList.add(new DrugComboObject("0", "All"));
                        for (int i = 0; i < ja.length(); i++)
                        {
                            JSONObject jo = (JSONObject) ja.get(i);

                            // Drug entries go into the field list as plain strings, not into
                            // poDrugComboArrayList.
                            list.add(jo.getString("brand_ID") + "^" + jo.getString("drug_NAME"));
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                final FragmentManager fm = getFragmentManager();
                // A one-element array lets the click listener replace the fragment reference while
                // the captured variable stays final.
                final PlayersFragment[] p = new PlayersFragment[1];
                View btn = findViewById(com.example.cdac.login.R.id.drug_image_button);
                final Bundle bundle = new Bundle();
                // Each click builds a new PlayersFragment but reuses the single Bundle,
                // overwriting the same three keys with the current list and screen size.
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        p[0] = new PlayersFragment();

                        bundle.putStringArrayList("drugList", list);
                        bundle.putString("dp_w",dp_w);
                        bundle.putString("dp_h",dp_h);
                        p[0].setArguments(bundle);
                        p[0].show(fm, "Best Players");

                    }
                });


                // The adapter and listeners are attached only after both fetches finish, so the
                // spinner stays empty and the graph button has no listener until then.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                            FYComboAdapter myAdapter2 = new FYComboAdapter(PODetailsGraphActivity.this, fyComboArrayList);
                            spinner3.setAdapter(myAdapter2);
                            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    FYComboObject clickedObj = (FYComboObject)parent.getItemAtPosition(position);

                                            // Spinner reports its initial selection through this
                                            // callback, so with a non-empty list fySpinnerText
                                            // holds the first year before the user touches the
                                            // spinner.
                                            fySpinnerValue = String.valueOf(clickedObj.getNumber());
                                            fySpinnerText = String.valueOf(clickedObj.getName());

                                            text3.setText("Indenting F.Y. is ::" + clickedObj.getName());


                                    // The size is applied again after setText, using the same
                                    // large-screen rule as onCreate.
                                    if(Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763){

                                        text3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));

                                    }

                                }

                                // With no selection the previous fySpinnerValue and fySpinnerText
                                // are kept.
                                @Override
                                public void onNothingSelected(AdapterView<?> parent)
                                {

                                }

                            });



                            Button GOTO = (Button)findViewById(com.example.cdac.login.R.id.pographbutton);
                            GOTO.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PODetailsGraphActivity.this, POGraphActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // brandId is read from the textId view at click time, not from
                                    // any value held by this class.
                                    intent.putExtra("brandId", brandId.getText().toString());
                                    // The split pattern matches "::" and element [1] is the text
                                    // after the first occurrence. "Drug Name :: Paracetamol"
                                    // yields " Paracetamol" with its leading space, and text
                                    // without "::" throws ArrayIndexOutOfBoundsException.
                                    intent.putExtra("drugName", drugName.getText().toString().split("\\::")[1]);
                                    // Sends the year's display text, not its id in fySpinnerValue;
                                    // it is empty if no selection has happened yet.
                                    intent.putExtra("fy", fySpinnerText.toString());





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
                                    // finish() after starting POGraphActivity removes this screen,
                                    // so returning from the graph does not land here.
                                    finish();



                                       }
                                       });
                                   }
                               });



            }
        }).start();
    }

    /**
     * Spinner adapter over DrugComboObject rows using store_spinner_row. getView draws the closed
     * spinner centered with a down-arrow drawable, while getDropDownView draws list rows
     * left-aligned and vertically centered without the arrow.
     */
    private class ToStoreComboAdapter extends BaseAdapter {
        private Activity parentActivity;
        private ArrayList<DrugComboObject> myList;
        private LayoutInflater inflater;

        public ToStoreComboAdapter(Activity parent, ArrayList<DrugComboObject> l) {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        public int getCount() {
            return myList.size();
        }
        public Object getItem(int position) {
            return myList.get(position);
        }
        public long getItemId(int position) {
            return position;
        }
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled convertView is reused, so every field of the row is set again below to
            // clear values left from the previous position.
            if (convertView == null)
                view = inflater.inflate(R.layout.store_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);

            DrugComboObject myObj = myList.get(position);
            // The id is written into the hidden companion text view and the name into the visible
            // one.
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());

            text2.setPadding(12, 12, 12, 12);
            if(Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763){
                // Large screens use the shared size from GlobalVariable; otherwise the text is
                // fixed at 12, which TextView.setTextSize(float) treats as scaled pixels.
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(12);
            }
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.store_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);

            DrugComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(12, 12, 12, 12);
            if(Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763){
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else
            {
                text2.setTextSize(12);
            }
            // The drawable is placed on the right only in the closed view, marking it as a
            // dropdown.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }
    }

    /**
     * Same row-binding pattern as ToStoreComboAdapter, but over FYComboObject items with
     * fy_spinner_row and padding 10.
     */
    private class FYComboAdapter extends BaseAdapter {
        private Activity parentActivity;
        private ArrayList<FYComboObject> myList;
        private LayoutInflater inflater;

        public FYComboAdapter(Activity parent, ArrayList<FYComboObject> l) {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(LAYOUT_INFLATER_SERVICE);


        }

        public int getCount() {
            return myList.size();
        }
        /**
         * Returns the FYComboObject itself, which onItemSelected casts back through
         * getItemAtPosition.
         */
        public Object getItem(int position) {
            return myList.get(position);
        }
        /**
         * The position serves as the id because the items carry no numeric key.
         */
        public long getItemId(int position) {
            return position;
        }
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.fy_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyName);

            FYComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            if(Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763){
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else  {
                text2.setTextSize(12);
            }

            text2.setPadding(10, 10, 10, 10);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }




        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Inflates only when no view is recycled; passing null as the parent means the row's
            // layout params are not taken from the spinner.
            if (convertView == null)
                view = inflater.inflate(R.layout.fy_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.fyName);

            FYComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            if(Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763){
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }
            else  {
                text2.setTextSize(12);
            }
            // As in the store adapter, the arrow appears only on the closed spinner, not on
            // dropdown rows.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

    }

    /**
     * Holds an id and name pair as strings; getNumber returns the string unchanged.
     */
    class DrugComboObject {
        private String number;
        private String name;

        DrugComboObject(String num, String nam){
            this.number = num;
            this.name = nam;

        }

        public String getNumber(){
            return this.number;
        }

        public String getName(){
            return this.name;
        }
    }

    /**
     * Same id and name shape as DrugComboObject.
     */
    private class PrgComboObject {
        private String number;
        private String name;

        PrgComboObject(String num, String nam){
            this.number = num;
            this.name = nam;

        }

        public String getNumber(){
            return this.number;
        }

        public String getName(){
            return this.name;
        }
    }

    /**
     * Built from fy_ID as number and fy_VALUE as name; the spinner shows the name and the listener
     * stores both.
     */
    private class FYComboObject {
        private String number;
        private String name;

        FYComboObject(String num, String nam){
            this.number = num;
            this.name = nam;

        }

        public String getNumber(){
            return this.number;
        }

        public String getName(){
            return this.name;
        }
    }
}
