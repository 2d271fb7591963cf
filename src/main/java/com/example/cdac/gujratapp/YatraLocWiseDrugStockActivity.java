/*
 * Shows a screen where the user picks a store type and a district from spinners and a drug from a
 * list dialog, then opens YatraMapsActivity with those choices. onCreate reads the dp_w and dp_h
 * extras. A background thread then fetches three JSON arrays in turn (store types, districts,
 * drugs), builds lists from them, and hands spinner setup to the UI thread. Selection listeners
 * copy the chosen id and name into activity fields, and the graph button reads those fields when
 * it starts the map screen. Three inner id-name classes with matching BaseAdapters render spinner
 * rows, using larger text when dp_w and dp_h pass a size threshold.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.app.FragmentManager;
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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Selection state lives in plain fields shared by the listeners below. dp_w and dp_h stay strings
 * and are parsed again at every size check.
 */
public class YatraLocWiseDrugStockActivity extends Activity{
/**
 * Reused for each of the three requests in turn, so after onCreate's thread finishes it holds the
 * drug request URL.
 */
String strUrl="";
/**
 * dp_h and dp_w arrive as string extras from the launching intent and are passed back as extras to
 * every screen this one starts.
 */
String dp_h;
String dp_w;
    String userDBCode,userDBName,userType,userMode,strFY;
String pwd="";
String userName="";
String fySpinnerValue="";
String fySpinnerText="";
/**
 * storeSpinnerValue and storeSpinnerText hold the id and name of the current store type choice.
 * They stay empty until the store spinner reports a selection, and the graph button sends them as
 * storeTypeId and storeTypeName.
 */
String storeSpinnerValue="";
String storeSpinnerText="";
/**
 * drugSpinnerValue and drugSpinnerText are written only by the district listener, with the same
 * values as selectedDistricId and selectedDistricName.
 */
String drugSpinnerValue="";
/**
 * Sent as districtId and districtName by the graph button; empty until a district is selected.
 */
String selectedDistricId="";
String selectedDistricName="";
String drugSpinnerText="";
Intent intent;
/**
 * Shared by the three fetches, which run one after another on the background thread, so each fetch
 * replaces the previous reader.
 */
BufferedReader responseBuffer=null;
GlobalVariable glbClass=new GlobalVariable();
/**
 * Drug entries in the form id^name, filled on the background thread and handed to the drug dialog
 * on each button click.
 */
ArrayList<String> list = new ArrayList<String>();
/**
 * Holds the back icon's params while they are resized on larger screens.
 */
LinearLayout.LayoutParams layoutparams;

    @Override
    public void onBackPressed() {
        Toast.makeText(YatraLocWiseDrugStockActivity.this, "Click Back", Toast.LENGTH_LONG).show();
        Intent i = new Intent(YatraLocWiseDrugStockActivity.this, MainActivity.class);
        i.putExtra("dp_w", dp_w);
        i.putExtra("dp_h", dp_h);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent in = getIntent();
        if (in == null)
        {
            Log.d("***DEBUG****", "Intent was null");
        }
        else
        {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // Both extras are required: if either is absent, getStringExtra returns null and the
        // toString call throws, ending onCreate.
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();


        setContentView(R.layout.activity_yatra_loc_wise_drug_stock);
        // Views are looked up before the thread starts and kept as final locals so the anonymous
        // listeners below can capture them.
        final Spinner spinner = (Spinner)findViewById(com.example.cdac.login.R.id.storespinner);
        final TextView text=(TextView)findViewById(com.example.cdac.login.R.id.storetextview);
        final TextView brandId = (TextView)findViewById(com.example.cdac.login.R.id.textId);
        final TextView drugName = (TextView)findViewById(com.example.cdac.login.R.id.drugnameview);
        final TextView view = (TextView)findViewById(com.example.cdac.login.R.id.districtId);
        final Spinner spinner2 = (Spinner)findViewById(com.example.cdac.login.R.id.districtcmbspinner);
        final TextView text2=(TextView)findViewById(com.example.cdac.login.R.id.districttextview);
        final TextView text1=(TextView)findViewById(com.example.cdac.login.R.id.locheader);

        final Calendar myCalender;
        myCalender = Calendar.getInstance();
        final ImageView img =(ImageView)findViewById(com.example.cdac.login.R.id.gobackicon);
        // Size threshold: only when dp_w exceeds 429 and dp_h exceeds 763 do text and icon sizes
        // come from GlobalVariable. For example, 480 by 800 passes, while 411 by 800 keeps the
        // layout's own sizes.
        if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
        {
            text.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            drugName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
            // The cast requires the icon's parent to be a LinearLayout. Height and width come from
            // GlobalVariable as strings and are parsed to whole pixel values.
            layoutparams=(LinearLayout.LayoutParams)img.getLayoutParams();
            layoutparams.height=Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width=Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Same navigation as onBackPressed.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(YatraLocWiseDrugStockActivity.this, "Click Back", Toast.LENGTH_LONG).show();
                Intent i = new Intent(YatraLocWiseDrugStockActivity.this, MainActivity.class);
                i.putExtra("dp_w", dp_w);
                i.putExtra("dp_h", dp_h);
                startActivity(i);
                finish();
            }
        });

        // Network work runs off the main thread. The three fetches run strictly in order, and the
        // spinners are filled only after all three have returned or failed.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {

                //store spinner
                final ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<ToStoreComboObject>();
                try
                {

                    strUrl = "https://GBLPATH/mobileReport/0/0/2/12";
                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Store Type Combo in Stock in Map");
                    String myLine;
                    // Each response line must be a complete JSON array. An All entry with id 0 is
                    // added before each line's stores, so a one-line reply gives All first, then
                    // the stores in server order.
                    while((myLine=responseBuffer.readLine())!=null)
                    {
                        JSONArray ja= new JSONArray(myLine);
                        tostoreComboArrayList.add(new ToStoreComboObject("0","All"));
                        for(int i=0; i < ja.length(); i++)
                        {
                            JSONObject jo = (JSONObject)ja.get(i);
                            tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("store_ID") , jo.getString("store_NAME")));
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any failure (connection, read or JSON) is only printed. The list keeps
                    // whatever was added before the failure, which may be just All or nothing, and
                    // the district fetch still runs.
                    e.printStackTrace();
                }



                //DISTRICT COMBO
                final ArrayList<DistrictComboObject> districtComboArrayList = new ArrayList<DistrictComboObject>();
                try
                {
                    strUrl = "https://GBLPATH/mobileReport/0/0/1/30";

                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "District Combo in DhamYatra Locationwise Stock");
                    String myLine;
                    while((myLine=responseBuffer.readLine())!=null)
                    {
                        JSONArray ja= new JSONArray(myLine);

                        // Unlike the store list, no All entry is added here, so the first district
                        // sent by the server sits at position 0 of the spinner.
                        for(int i=0; i < ja.length(); i++)
                        {
                            JSONObject jo = (JSONObject)ja.get(i);

                            districtComboArrayList.add(new DistrictComboObject(jo.getString("district_ID") , jo.getString("district_NAME")));
                        }
                    }
                }
                catch(Exception e)
                {
                    // A failed district fetch leaves the district spinner empty, and
                    // selectedDistricId then stays empty.
                    e.printStackTrace();
                }

                final ArrayList<PrgComboObject> drugComboArrayList = new ArrayList<PrgComboObject>();
                try
                {

                    strUrl = "https://GBLPATH/mobileReport/0/2017-2018/0/14";
                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Drug Combo in Locationwise Stock");
                    String myLine;
                    while((myLine=responseBuffer.readLine())!=null)
                    {
                        JSONArray ja= new JSONArray(myLine);
                        // An All entry goes into drugComboArrayList, while the drugs themselves
                        // are added to the list field that the dialog receives.
                        drugComboArrayList.add(new PrgComboObject("0" ,"All"));
                        for(int i=0; i < ja.length(); i++)
                        {
                            JSONObject jo = (JSONObject)ja.get(i);

                            // The left operand is a String, so the char '^' is appended as text
                            // rather than added as a number. A brand_ID of 101 and drug_NAME of
                            // Paracetamol become 101^Paracetamol.
                            list.add(jo.getString("brand_ID")+'^'+jo.getString("drug_NAME"));
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                // Fragment manager of this activity, used to show the drug dialog.
                final android.app.FragmentManager fm = getFragmentManager();
                // A one-element array lets the click listener, which may only capture final
                // locals, store a new fragment on each click.
                final PlayersFragment[] p = new PlayersFragment[1];

                final View btn = findViewById(com.example.cdac.login.R.id.drug_image_button);
                // One Bundle is reused across clicks, and each click overwrites its three keys
                // before attaching it to the new fragment.
                final Bundle bundle = new Bundle();
                // This listener is attached only after all three fetches return, so until then the
                // drug button has no click handler.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Each click makes a fresh PlayersFragment with the current drug list,
                        // dp_w and dp_h, and shows it under the tag Best Players.
                        p[0] = new PlayersFragment();
                        bundle.putStringArrayList("drugList",list);
                        bundle.putString("dp_w",dp_w);
                        bundle.putString("dp_h",dp_h);
                        p[0].setArguments(bundle);
                        p[0].show(fm, "Best Players");
                    }
                });


                // Adapters and listeners are attached through runOnUiThread because Android views
                // may only be changed on the UI thread.
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        //store
                        ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(YatraLocWiseDrugStockActivity.this, tostoreComboArrayList);

                        spinner.setAdapter(myAdapter);

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {
                                // The adapter's getItemId returns the position, so the store id is
                                // read from the clicked object rather than from the id argument.
                                ToStoreComboObject clickedObj = (ToStoreComboObject) parent.getItemAtPosition(position);

                                storeSpinnerValue  = String.valueOf(clickedObj.getNumber());
                                storeSpinnerText  = String.valueOf(clickedObj.getName());

                                text.setText("Store Type is ::"+clickedObj.getName());

                                // Same size threshold as in onCreate, applied to the label after
                                // its text changes.
                                if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                                {
                                    text.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                                }
                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                        //district
                        DistrictComboAdapter myAdapter1 = new DistrictComboAdapter(YatraLocWiseDrugStockActivity.this, districtComboArrayList);
                        spinner2.setAdapter(myAdapter1);
                        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {
                                // Both the district fields and the drug-named fields receive this
                                // district's id and name.
                                DistrictComboObject clickedObj = (DistrictComboObject) parent.getItemAtPosition(position);

                                drugSpinnerValue  = String.valueOf(clickedObj.getNumber());
                                selectedDistricId = String.valueOf(clickedObj.getNumber());
                                drugSpinnerText  = String.valueOf(clickedObj.getName());
                                selectedDistricName  = String.valueOf(clickedObj.getName());
                                text2.setText("District is ::"+clickedObj.getName());
                                if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                                {
                                    text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                                }
                            }



                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });

                        // GOTO starts the map screen with the current choices and closes this one.
                        Button GOTO=(Button)findViewById(com.example.cdac.login.R.id.graphbutton);
                        GOTO.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                Intent intent = new Intent(YatraLocWiseDrugStockActivity.this,YatraMapsActivity.class);
                                // brandId and drugName are read from whatever text those views
                                // hold at click time; this file does not set them.
                                intent.putExtra("brandId",brandId.getText().toString());
                                // The pattern matches a literal ::, and element 1 is the text
                                // after it. A label such as Drug is ::Paracetamol yields
                                // Paracetamol; a label with no :: gives a one-element array, and
                                // index 1 throws.
                                intent.putExtra("drugName",drugName.getText().toString().split("\\::")[1]);
                                // Empty strings are sent when no district or store type has been
                                // selected yet.
                                intent.putExtra("districtId", selectedDistricId.toString());
                                intent.putExtra("districtName", selectedDistricName.toString());
                                intent.putExtra("storeTypeId", storeSpinnerValue.toString());
                                intent.putExtra("storeTypeName", storeSpinnerText.toString());
                                intent.putExtra("dp_w", dp_w);
                                intent.putExtra("dp_h", dp_h);


                                startActivity(intent);
                                // finish removes this screen from the activity stack once the map
                                // screen is started.
                                finish();
                            }
                        });

                    }
                });


            }
        }).start();
    }



    /// TO STORE COMBO CODE STARTS
    class ToStoreComboObject
    {
        /**
         * Id string and display name of a store type, set once in the constructor with no setters.
         */
        private String number;
        private String name;

        ToStoreComboObject(String num, String nam)
        {
            number = num;
            name = nam;
        }

        public String getNumber()
        {
            return number;
        }

        public String getName()
        {
            return name;
        }
    }

    /**
     * Renders the store spinner from the list it is given. The constructor stores the caller's
     * list reference, and the inflater comes from the parent activity.
     */
    private class ToStoreComboAdapter extends BaseAdapter
    {
        private Activity parentActivity;
        private ArrayList<ToStoreComboObject> myList;
        private LayoutInflater inflater;

        public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> l)
        {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return myList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Returns the position, not the store id, so listeners must read the id from the item
            // object.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // convertView is reused when the spinner passes one back; otherwise a
            // store_spinner_row is inflated with no parent.
            View view = convertView;

            if(convertView==null)
                view = inflater.inflate(R.layout.store_spinner_row , null);

            // In each row the first TextView shows the id and the second shows the name.
            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);

            ToStoreComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // Dropdown rows get 12-pixel padding, vertical centring and no arrow. At or below the
            // size threshold the text is 12 sp.
            text2.setPadding(12, 12, 12, 12);
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));


            return view;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            if(convertView==null)
                view = inflater.inflate(R.layout.store_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);

            ToStoreComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // The closed spinner shows the name centred, with the icdown drawable on its right,
            // which the dropdown rows do not have.
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(12, 12, 12, 12);
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12);
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }
    }
    /// TO STORE COMBO CODE ENDS




    //PROGRAM COMBO CODE STARTS
    private class PrgComboObject
    {
        /**
         * Same id-name pair as ToStoreComboObject, used here for the All entry of the drug list.
         */
        private String number;
        private String name;

        PrgComboObject(String num, String nam)
        {
            number = num;
            name = nam;
        }

        public String getNumber()
        {
            return number;
        }

        public String getName()
        {
            return name;
        }
    }

    /**
     * Same pattern as ToStoreComboAdapter, but with prog_spinner_row, its progId and progName
     * views, and 10-pixel padding.
     */
    private class ProgComboAdapter extends BaseAdapter
    {
        private Activity parentActivity;
        private ArrayList<PrgComboObject> myList;
        private LayoutInflater inflater;

        public ProgComboAdapter(Activity parent, ArrayList<PrgComboObject> l)
        {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return myList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Returns the position, not the item's id string.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            if(convertView==null)
                view = inflater.inflate(R.layout.prog_spinner_row , null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.progId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.progName);

            PrgComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // Dropdown rows: 10-pixel padding, vertical centring, 12 sp text unless the size
            // threshold passes.
            text2.setPadding(10,10,10,10);
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));


            return view;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            if(convertView==null)
                view = inflater.inflate(R.layout.prog_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.progId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.progName);

            PrgComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // The closed view centres the name and adds the icdown drawable on the right.
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10,10,10,10);
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12);
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }
    }
    //PROGRAM COMBO CODE ENDS

    /// DISTRICT COMBO CODE STARTS

    private class DistrictComboObject
    {
        /**
         * Id and name of a district; the district listener copies both into the selection fields.
         */
        private String number;
        private String name;

        DistrictComboObject(String num, String nam)
        {
            number = num;
            name = nam;
        }

        public String getNumber()
        {
            return number;
        }

        public String getName()
        {
            return name;
        }
    }

    /**
     * Same pattern as the other adapters, with district_spinner_row and its distId and distName
     * views. Its list has no All entry, so position 0 is a real district.
     */
    private class DistrictComboAdapter extends BaseAdapter
    {
        private Activity parentActivity;
        private ArrayList<DistrictComboObject> myList;
        private LayoutInflater inflater;

        public DistrictComboAdapter(Activity parent, ArrayList<DistrictComboObject> l)
        {
            parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return myList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Returns the position; the district id comes from getItem's object.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            if(convertView==null)
                view = inflater.inflate(R.layout.district_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.distId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.distName);

            DistrictComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // Dropdown rows: 10-pixel padding, vertical centring, 12 sp text unless dp_w is above
            // 429 and dp_h above 763.
            text2.setPadding(10,10,10,10);
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));


            return view;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            if(convertView==null)
                view = inflater.inflate(R.layout.district_spinner_row, null);

            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.distId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.distName);

            DistrictComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // The closed view centres the district name and shows the icdown drawable on its
            // right.
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10,10,10,10);
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12);
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }
    }
///DISTRICT COMBO CODE ENDS
}
