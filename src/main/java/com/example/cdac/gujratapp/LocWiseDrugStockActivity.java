/*
 * Lets the user pick a store type from a spinner and a drug from a dialog, then opens MapsActivity
 * with both choices. onCreate reads the screen size strings dp_w and dp_h from the intent and
 * enlarges text and the back icon when both exceed fixed thresholds. It then starts a worker
 * thread that downloads the store list and the drug list. The store list is bound to the spinner
 * on the UI thread, and the drug list is handed to PlayersFragment as "id^name" strings when the
 * drug button is clicked. The spinner listener writes the chosen store into fields that the map
 * button later reads, and every navigation forwards dp_w and dp_h.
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

public class LocWiseDrugStockActivity extends Activity {
    String strUrl = "";
    String pwd = "";
    String userName = "";
    String fySpinnerValue = "";
    String fySpinnerText = "";
    /**
     * Written by the store spinner's selection listener and sent to MapsActivity as storeTypeId
     * and storeTypeName.
     */
    String storeSpinnerValue = "";
    String storeSpinnerText = "";
    String drugSpinnerValue = "";
    String drugSpinnerText = "";
    String strFY;
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();
    Intent intent;
    /**
     * Drug entries shaped "brandId^drugName", filled by the worker thread and passed to
     * PlayersFragment on each button click.
     */
    ArrayList<String> list=new ArrayList<String>();
    LinearLayout.LayoutParams layoutparams;
    /**
     * dp_w and dp_h stay strings; they are parsed as doubles for every size check and forwarded
     * unchanged to the next screen.
     */
    String userType,userDBCode,userDBName,userMode,dp_h,dp_w;

    @Override
    public void onBackPressed() {
        Toast.makeText(this, "Click Back", Toast.LENGTH_LONG).show();
        Intent i = new Intent(LocWiseDrugStockActivity.this, MainActivity.class);
        i.putExtra("dp_w", dp_w);
        i.putExtra("dp_h", dp_h);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // Both extras must be present, because they are parsed as numbers here and in every
        // adapter row.
        dp_w=in.getStringExtra("dp_w").toString();
        dp_h=in.getStringExtra("dp_h").toString();

        setContentView(R.layout.activity_loc_wise_drug_stock);

        final Spinner spinner = (Spinner) findViewById(com.example.cdac.login.R.id.storespinner);
        final TextView text = (TextView) findViewById(com.example.cdac.login.R.id.storetextview);
        final TextView brandId = (TextView) findViewById(com.example.cdac.login.R.id.textId);
        final TextView drugName = (TextView) findViewById(com.example.cdac.login.R.id.drugnameview);
        final TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.locheader);
        final Calendar now = Calendar.getInstance();
        ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.gobackicon);

        // Both dimensions must exceed the limits. For example, 480 by 800 takes the GlobalVariable
        // text and icon sizes, while 411 by 731 keeps the layout defaults.
        if((Double.parseDouble(dp_w)>429) && (Double.parseDouble(dp_h)>763)){
            text.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            drugName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
            layoutparams=(LinearLayout.LayoutParams)img.getLayoutParams();
            layoutparams.height=Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width=Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The back icon does the same as onBackPressed.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(LocWiseDrugStockActivity.this, "Click Back", Toast.LENGTH_LONG).show();
                Intent i = new Intent(LocWiseDrugStockActivity.this, MainActivity.class);
                i.putExtra("dp_w", dp_w);
                i.putExtra("dp_h", dp_h);
                startActivity(i);
                finish();
            }
        });
        // Both downloads run off the UI thread, and the spinner and map button are set up
        // afterwards through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<>();
                try {
                    // Response items are expected to carry store_ID and store_NAME.
                    strUrl = "https://GBLPATH/mobileReport/0/0/" + 6 + "/" + 12;
                    String myLine;
                    responseBuffer = glbClass.getURLResponse(strUrl, "Store Combo in Stock in Map");
                    // Each line is read as a JSON array. An exception stops reading but keeps the
                    // stores already added, so the spinner may show a partial list.
                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            Log.d("LocationwiseDrugStoct", jo.getString("store_ID"));
                            tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("store_ID"), jo.getString("store_NAME")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<PrgComboObject> drugComboArrayList = new ArrayList<PrgComboObject>();
                try {
                    strUrl = "https://GBLPATH/mobileReport/0/" + "2017-2018" + "/" + 0 + "/" + 14 ;
                    String myLine;
                    responseBuffer = glbClass.getURLResponse(strUrl, "Drug Combo in Locationwise Stock");
                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        // One "All" entry with id 0 is added for each response line, before that
                        // line's items.
                        drugComboArrayList.add(new PrgComboObject("0", "All"));
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            // Each entry joins brand_ID and drug_NAME with a caret; for example,
                            // 101 and Paracetamol give "101^Paracetamol".
                            list.add(jo.getString("brand_ID") + "^" + jo.getString("drug_NAME"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final FragmentManager fm = getFragmentManager();
                // A one-element array lets the anonymous listener assign the fragment, since
                // captured locals must be final.
                final PlayersFragment[] PlayersRef = new PlayersFragment[1];
                View btn = findViewById(com.example.cdac.login.R.id.drug_image_button);
                // One bundle is reused for every click; each click overwrites the same keys before
                // attaching it to a new fragment.
                final Bundle bundle=new Bundle();
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        PlayersRef[0] = new PlayersFragment();
                        // The list is read at click time, so it holds whatever the worker thread
                        // has added by then.
                        bundle.putStringArrayList("drugList",list);
                        bundle.putString("dp_w", dp_w);
                        bundle.putString("dp_h", dp_h);
                        PlayersRef[0].setArguments(bundle);
                        PlayersRef[0].show(fm, "Best Players");
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Created here because the spinner may only be touched on the UI thread;
                        // the store list is complete because its download finished earlier in the
                        // same thread.
                        final ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(LocWiseDrugStockActivity.this, tostoreComboArrayList);
                        spinner.setAdapter(myAdapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                ToStoreComboObject clickedObj = (ToStoreComboObject) adapterView.getItemAtPosition(position);
                                // The chosen store's id and name are saved for the map button, and
                                // the label is updated.
                                storeSpinnerValue = String.valueOf(clickedObj.getNumber());
                                storeSpinnerText = String.valueOf(clickedObj.getName());
                                text.setText("Store Type is ::" + clickedObj.getName());
                                if((Double.parseDouble(dp_w)>429) && (Double.parseDouble(dp_h)>763))
                                    text.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        Button GOTO = (Button) findViewById(com.example.cdac.login.R.id.graphbutton);
                        GOTO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the brand id shown in textId, the chosen store and the
                                // screen size.
                                Intent intent = new Intent(LocWiseDrugStockActivity.this, MapsActivity.class);
                                intent.putExtra("brandId", brandId.getText().toString());
                                // The drug name view's text must contain "::"; the part after the
                                // first "::" is sent, so "Drug ::Paracetamol" gives "Paracetamol".
                                intent.putExtra("drugName", drugName.getText().toString().split("\\::")[1]);
                                intent.putExtra("storeTypeId", storeSpinnerValue.toString());
                                intent.putExtra("storeTypeName", storeSpinnerText.toString());
                                intent.putExtra("dp_w", dp_w);
                                intent.putExtra("dp_h", dp_h);
                                startActivity(intent);
                                // Finishes this screen after starting the map.
                                finish();
                            }
                        });
                    }
                });
            }
        }).start();
    }


    /**
     * Pairs an id with a display name for ProgComboAdapter rows.
     */
    private class PrgComboObject {
        private String number;
        private String name;
        PrgComboObject(String num, String nam) {
            number = num;
            name = nam;
        }
        public String getNumber() {
            return number;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Holds one store's store_ID and store_NAME for the store spinner.
     */
    class ToStoreComboObject {
        private String number;
        private String name;
        ToStoreComboObject(String num, String nam) {
            number = num;
            name = nam;
        }
        public String getNumber() {
            return number;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Renders PrgComboObject rows from prog_spinner_row, with the id in progId and the name in
     * progName.
     */
    private class ProgComboAdapter extends BaseAdapter {
        private Activity parentActivity;
        private ArrayList<PrgComboObject> myList;
        private LayoutInflater inflater;
        public ProgComboAdapter(Activity parent, ArrayList<PrgComboObject> l) {
            this.parentActivity = parent;
            this.myList = l;
            inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return this.myList.size();
        }
        @Override
        public Object getItem(int position) {

            return this.myList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The row index serves as the item id; the real id lives in the object.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // A recycled row is reused as is; a new one is inflated only when none is given.
            if (convertView == null) {

                view = inflater.inflate(R.layout.prog_spinner_row, null);
            }
            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.progId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.progName);
            PrgComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            // Uses the same large-screen rule as onCreate; smaller screens get 12sp text.
            if((Double.parseDouble(dp_w)>429) && (Double.parseDouble(dp_h)>763))
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12.0f);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        /**
         * The closed spinner centres the name and adds a down arrow. The dropdown rows above align
         * text vertically only and have no icon.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                view = inflater.inflate(R.layout.prog_spinner_row, null);
            }
            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.progId);
            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.progName);
            PrgComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            if((Double.parseDouble(dp_w)>429) && (Double.parseDouble(dp_h)>763))
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12.0f);
            // Arguments are left, top, right and bottom, so the arrow sits at the right end.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown ,0);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }
    }

    /**
     * Renders ToStoreComboObject rows from store_spinner_row, with the id in toStoreId and the
     * name in toStoreName, for the store spinner.
     */
    private class ToStoreComboAdapter extends BaseAdapter {

        private Activity parentActivity;
        private ArrayList<ToStoreComboObject> myList;
        private LayoutInflater inflater;

        public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> l) {
            this.parentActivity = parent;
            this.myList = l;
            inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return this.myList.size();
        }

        @Override
        public Object getItem(int position) {

            return this.myList.get(position);
        }
        @Override
        public long getItemId(int position) {

            // The position doubles as the item id; the store id itself is read from the object.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // A recycled row is reused; a new one is inflated only when none is given.
            if (convertView == null) {
                view = inflater.inflate(R.layout.store_spinner_row, null);
            }
            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);

            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);
            ToStoreComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // The padding is in pixels and slightly larger than in the program rows.
            text2.setPadding(12, 12, 12, 12);

            // Large screens take the shared text size; others use 12sp.
            if((Double.parseDouble(dp_w)>429) && (Double.parseDouble(dp_h)>763))
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            else
                text2.setTextSize(12.0f);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds the closed spinner view, which differs from the dropdown rows only by centred
            // text and the arrow icon.
            View view = convertView;
            if (convertView == null) {

                view = inflater.inflate(R.layout.store_spinner_row, null);
            }
            TextView text1 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);

            TextView text2 = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);
            ToStoreComboObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(12,12,12,12);

            if((Double.parseDouble(dp_w)>429) && (Double.parseDouble(dp_h)>763))
                text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));

            else
                text2.setTextSize(12.0f);
            // Places the down arrow at the right end of the name.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }
    }

}
