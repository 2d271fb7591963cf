/*
 * Builds a drug-consumption selection screen. onCreate reads the session extras and resizes header
 * views when dp_w exceeds 429 and dp_h exceeds 763. A worker thread then fetches F.Y., store and
 * drug lists from three report URLs in sequence, parsing each response line as a JSON array. After
 * the fetches, runOnUiThread binds the F.Y. and store lists to spinners through custom BaseAdapter
 * subclasses, whose listeners record the chosen id and name in fields. The graph button reads
 * those fields and two text views and starts ConsumptionGraphActivity. The back key and the back
 * icon both return to POApprovalBtn with the same session extras.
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
 * Holds the session values from the launching Intent so each outgoing Intent can pass them on,
 * plus the current spinner choices that the graph button forwards.
 */
public class ConsumptionActivity extends Activity {
    /**
     * Session values copied from the launching Intent in onCreate; reqNo and result are read, but
     * every outgoing Intent sends them as empty strings.
     */
    String userID,reqNo,result;
    String userName;
    String userMobileNo;
    String userEmailId;
    String loginFlg;
    String userDBCode,userDBName;
    String userType;
    String userRole;
    /**
     * Reused by all three fetches on the worker thread, so it holds whichever URL was requested
     * last.
     */
    String strUrl="";
    String pwd="";
    /**
     * Set by the spinner listeners: the value fields hold the selected item's id and the text
     * fields its display name. They stay empty until a selection is reported, and the graph button
     * sends only storeSpinnerValue, storeSpinnerText and fySpinnerText.
     */
    String fySpinnerValue="";
    String fySpinnerText="";
    String storeSpinnerValue="";
    String storeSpinnerText="";
    String drugSpinnerValue="";
    String drugSpinnerText="";
    /**
     * Screen size strings passed from screen to screen. Every size check parses both with
     * Double.parseDouble and needs dp_w above 429 and dp_h above 763, so 430 by 800 qualifies
     * while 429 by 800 or 430 by 763 does not.
     */
    String dp_w,dp_h;
    /**
     * Reader for the most recent report response, replaced by each of the three fetches in turn.
     */
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();
    /**
     * Drug entries built by the drug fetch, each as a brand prefix, a caret and a drug name; this
     * same list object goes into the drug picker's arguments on each click.
     */
    ArrayList<String> list = new ArrayList<String>();

    String strFY;
  Intent intent;
    /**
     * Reused to resize the back icon on large screens.
     */
    android.widget.LinearLayout.LayoutParams layoutparams;
    /**
     * Replaces the default back behaviour without calling super: it starts POApprovalBtn with the
     * session extras and blank reqNo and result, then finishes this activity.
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing POApprovalBtn in the task
     * rather than stacking another on top of them.
     */
    @Override
    public void onBackPressed() {

        Toast.makeText(this, "Click Back", Toast.LENGTH_LONG).show();
        intent=new Intent(this,POApprovalBtn.class);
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
        intent.putExtra("dp_w",dp_w);
        intent.putExtra("dp_h",dp_h);
        startActivity(intent);
        finish();
    }

    /**
     * Reads all session extras before inflating the layout. Each getStringExtra result is
     * dereferenced with toString, so every listed extra must be present, and dp_w and dp_h must
     * parse as numbers for the size checks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent in = getIntent();

        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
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
        setContentView(R.layout.activity_consumption);

        // These views are used later from the worker thread's UI runnable and from listeners,
        // which is why they are declared final.
        final Spinner spinner = (Spinner) findViewById(com.example.cdac.login.R.id.storespinner);
        final TextView text = (TextView) findViewById(com.example.cdac.login.R.id.storetextview);
        final Spinner spinner3 = (Spinner) findViewById(com.example.cdac.login.R.id.fyspinner);
        final TextView text3 = (TextView) findViewById(com.example.cdac.login.R.id.fytextview);
        final TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.consumptionheader);
        final TextView drugName = (TextView) findViewById(com.example.cdac.login.R.id.drugnameview);
        final TextView brandId = (TextView) findViewById(com.example.cdac.login.R.id.consumpbrandId);
        Calendar calender = Calendar.getInstance();
        ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.gobackicon);

        // Large screens take label, header and icon sizes from GlobalVariable; smaller screens
        // keep the sizes set in the layout.
        if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
        {
            text.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            text3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));

            // The cast requires the back icon's parent to be a LinearLayout. Height and width are
            // GlobalVariable strings parsed as ints, and FIT_XY stretches the image to fill
            // exactly that box.
            layoutparams = (android.widget.LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

        }

        // The back icon does the same as the back key: it returns to POApprovalBtn with the
        // session extras and finishes this screen.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ConsumptionActivity.this,"Click Back",Toast.LENGTH_LONG).show();
                intent=new Intent(ConsumptionActivity.this,POApprovalBtn.class);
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
                intent.putExtra("dp_w",dp_w);
                intent.putExtra("dp_h",dp_h);
                startActivity(intent);
                finish();
            }
        });

        Runnable r;
        // Network fetches run one after another on a new thread, and only the final runOnUiThread
        // block touches the spinners. Each fetch has its own try block, so a failing request or
        // bad JSON leaves that list empty or partly filled, and the next fetch still runs.
        new Thread(r=new Runnable()
        {

            @Override
            public void run() {

                //F.Y. combo
                ArrayList<FYComboObject> fyComboArrayList = new ArrayList<>();
                try {
                    strUrl = "https://GBLPATH/mobileReport/99901101/0/0/1";
                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "F.Y. in Drug Consumption Tab");

                    String myLine;


                    // Each response line is parsed as a complete JSON array of objects with fy_ID
                    // and fy_VALUE. A line holding only part of an array throws and ends this
                    // loop, keeping any items already added.
                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"), jo.getString("fy_VALUE")));
                        }
                    }

                } catch (Exception e) {
                    // The failure is only printed; fyComboArrayList keeps what was parsed, which
                    // may be nothing, and an empty list leaves the F.Y. spinner with no items.
                    e.printStackTrace();
                }

                //Store Combo
                ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<>();

                try {
                    strUrl = "https://GBLPATH/mobileReport/0/0/0/11";
                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Store Combo in Drug Consumption Tab");

                    String myLine;
                    StringBuilder sb = new StringBuilder();

                    // The All entry with id 0 is added before reading, so the store spinner always
                    // lists it first, even when the request fails.
                    tostoreComboArrayList.add(new ToStoreComboObject("0", "All"));
                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("store_ID"), jo.getString("store_NAME")));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Drug Combo

                final ArrayList<DrugComboObject> drugComboArrayList = new ArrayList<>();

                try {
                    strUrl = "https://GBLPATH/mobileReport/0/0/0/5";
                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Drug Combo in Drug Consumption Tab");

                    String myLine;


                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            System.out.println("Drug  Name Combo : " + jo.getString("brand_ID") + "<---->" + jo.getString("drug_NAME"));
                            // Only the part of brand_ID before the first caret is kept, then
                            // joined to drug_NAME. For example, brand_ID 101^7 with drug_NAME
                            // Aspirin gives 101^Aspirin, and a brand_ID with no caret is kept
                            // whole.
                            list.add(jo.getString("brand_ID").split("\\^")[0] +"^"+jo.getString("drug_NAME"));
                        }
                    }

                } catch (Exception e) {
                    // When the drug fetch fails, list keeps any entries added before the failure,
                    // and the picker later receives exactly those.
                    e.printStackTrace();
                }
                // A single-slot array lets the click listener store the fragment it creates.
                final FragmentManager fm = getFragmentManager();
                final ConsupGraphFragment[] fragmentHolder = new ConsupGraphFragment[1];
                final View btn = findViewById(com.example.cdac.login.R.id.drug_image_button);
                final Bundle bundle = new Bundle();
                // Each click builds a new fragment but reuses one Bundle, overwriting drugList,
                // dp_w and dp_h, then shows the fragment through the activity's FragmentManager.
                // The list is complete by then because this listener is set after the drug fetch
                // finishes.
                btn.setOnClickListener (new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragmentHolder[0] = new ConsupGraphFragment();
                            bundle.putStringArrayList("drugList", list);
                                bundle.putString("dp_w", dp_w);
                                bundle.putString("dp_h", dp_h);
                            fragmentHolder[0].setArguments(bundle);
                            fragmentHolder[0].show(fm, "Best Players");
                        }
                        }
                );

                // Adapters and listeners are attached on the UI thread only after all three
                // fetches have finished, so the spinners stay empty until then.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(ConsumptionActivity.this, tostoreComboArrayList);
                        spinner.setAdapter(myAdapter);
                        // Records the chosen store's id and name for the graph button, shows the
                        // name in the store label and reapplies the large-screen text size.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                ToStoreComboObject clickedObj = (ToStoreComboObject) adapterView.getItemAtPosition(i);
                                // Choosing the All entry stores id 0 here.
                                storeSpinnerValue = String.valueOf(clickedObj.getNumber());
                                storeSpinnerText = String.valueOf(clickedObj.getName());
                                text.setText("Store Name is ::" + clickedObj.getName());
                                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                                {
                                    text.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                                }
                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        FYComboAdapter myAdapter2 = new FYComboAdapter(ConsumptionActivity.this, fyComboArrayList);
                        spinner3.setAdapter(myAdapter2);
                        // Follows the same pattern for the F.Y. spinner. The id goes to
                        // fySpinnerValue, but the graph button forwards only the display text.
                        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                FYComboObject clickedObj = (FYComboObject) adapterView.getItemAtPosition(i);
                                fySpinnerValue = String.valueOf(clickedObj.getNumber());
                                fySpinnerText = String.valueOf(clickedObj.getName());
                                text3.setText("Indenting F.Y. is ::" + clickedObj.getName());
                                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                                {
                                    text3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        // Forwards the current selections and session extras to
                        // ConsumptionGraphActivity, then finishes this screen.
                        Button GOTO = (Button) findViewById(com.example.cdac.login.R.id.graphbutton);
                        GOTO.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                    Intent myIntentObj = null;

                                    myIntentObj = new Intent(ConsumptionActivity.this, ConsumptionGraphActivity.class);
                                    myIntentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    // Brand and drug are read from the two text views at click
                                    // time, not from any spinner.
                                    myIntentObj.putExtra("brandId",brandId.getText().toString());
                                // Sends the piece after the first '::' in the drug view's text, so
                                // 'Drug ::Aspirin' sends 'Aspirin'. The text must contain '::'
                                // followed by at least one character, or element 1 does not exist
                                // and the click throws.
                                myIntentObj.putExtra("drugName", drugName.getText().toString().split("\\::")[1]);
                                // If no store has been reported as selected, storeId and storeName
                                // go out as empty strings.
                                myIntentObj.putExtra("storeId", storeSpinnerValue.toString());
                                    myIntentObj.putExtra("storeName", storeSpinnerText.toString());
                                    myIntentObj.putExtra("fy", fySpinnerText.toString());
                                    myIntentObj.putExtra("userName", userName);
                                    myIntentObj.putExtra("userMobileNo", userMobileNo);
                                    myIntentObj.putExtra("userEmailId", userEmailId);
                                    myIntentObj.putExtra("loginFlg", loginFlg);
                                    myIntentObj.putExtra("userDBCode", userDBCode);
                                    myIntentObj.putExtra("userDBName", userDBName);
                                    myIntentObj.putExtra("userType", userType);
                                    myIntentObj.putExtra("reqNo", "");
                                    myIntentObj.putExtra("result", "");
                                    myIntentObj.putExtra("userRole", userRole);
                                    myIntentObj.putExtra("userID", userID);
                                    myIntentObj.putExtra("dp_w",dp_w);
                                    myIntentObj.putExtra("dp_h",dp_h);
                                    startActivity(myIntentObj);
                                    finish();
                                }
                        });
                    }
                });

            }
    }).start();

	}
       /**
        * Backs the store spinner with the fetched list. It keeps the list reference passed in, and
        * it draws both the closed view and the drop-down rows through one method.
        */
       private class ToStoreComboAdapter extends BaseAdapter {
        private ArrayList<ToStoreComboObject> myList;
        private Activity parentActivity;
        private LayoutInflater inflater;

        public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> l) {
            this.parentActivity = parent;
            this.myList = l;
            this.inflater = (LayoutInflater) parentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int i) {
            return myList.get(i);
        }

        /**
         * Returns the position as the id; the store's own id is a string, read through getItem.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Drop-down rows pass true and the closed view passes false, and that flag alone chooses
         * the styling in getCustomView.
         */
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, true);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, false);
        }

        // The closed spinner row is centred with a drop-down icon; list rows are vertically centred
        private View getCustomView(int position, View convertView, ViewGroup parent, boolean dropDown) {
            // A recycled row is reused as it is and inflated only when none is passed, so text,
            // padding, size, gravity and colour are set again on every call.
            View mySpinner = convertView;

            if (convertView == null) {
                mySpinner = inflater.inflate(R.layout.store_spinner_row, null);
            }
            TextView tvId = (TextView) mySpinner.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView tvName = (TextView) mySpinner.findViewById(com.example.cdac.login.R.id.toStoreName);
            ToStoreComboObject myObj = myList.get(position);
            // Each row shows both the id and the name of its item.
            tvId.setText(String.valueOf(myObj.getNumber()));
            tvName.setText(myObj.getName());

            if(!dropDown)
            {
                tvName.setGravity(Gravity.CENTER);
                tvName.setPadding(12, 12, 12, 12);
                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                {
                    tvName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                }
                else
                {
                    // Small screens use a fixed size of 12, which setTextSize(float) treats as
                    // scaled pixels.
                    tvName.setTextSize(12);
                }
                // Puts the icdown drawable at the right of the closed view's text.
                tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,com.example.cdac.login.R.drawable.icdown,0);
                tvName.setTextColor(Color.parseColor("#000000"));
            }
            else
            {
                tvName.setPadding(12, 12, 12, 12);
                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                {
                    tvName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                }
                else
                {
                    tvName.setTextSize(12);
                }
                tvName.setGravity(Gravity.CENTER_VERTICAL);
                tvName.setTextColor(Color.parseColor("#000000"));
            }

            return mySpinner;
        }
    }
    /**
     * Same structure as the store adapter, but backed by F.Y. items and the fy_spinner_row layout,
     * with padding 10 instead of 12.
     */
    private class FYComboAdapter extends BaseAdapter {
        private ArrayList<FYComboObject> myList;
        private Activity parentActivity;
        private LayoutInflater inflater;

        public FYComboAdapter(Activity parent, ArrayList<FYComboObject> l) {
            this.parentActivity = parent;
            this.myList = l;
            this.inflater = (LayoutInflater) parentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, true);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, false);
        }

        /**
         * Reuses a passed row or inflates fy_spinner_row. The closed view is centred with the
         * icdown icon, drop-down rows are vertically centred, and text size follows the dp_w and
         * dp_h rule.
         */
        private View getCustomView(int position, View convertView, ViewGroup parent, boolean dropDown) {
            View mySpinner = convertView;

            if (convertView == null) {
                mySpinner = inflater.inflate(R.layout.fy_spinner_row, null);
            }
            TextView tvId = (TextView) mySpinner.findViewById(com.example.cdac.login.R.id.fyId);
            TextView tvName = (TextView) mySpinner.findViewById(com.example.cdac.login.R.id.fyName);
            FYComboObject myObj = myList.get(position);
            tvId.setText(String.valueOf(myObj.getNumber()));
            tvName.setText(myObj.getName());

            if(!dropDown)
            {
                tvName.setGravity(Gravity.CENTER);
                tvName.setPadding(10,10,10,10);
                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                {
                    tvName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                }
                else
                {
                    tvName.setTextSize(12);
                }
                tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,com.example.cdac.login.R.drawable.icdown,0);
                tvName.setTextColor(Color.parseColor("#000000"));
            }
            else
            {
                tvName.setPadding(10,10,10,10);
                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                {
                    tvName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                }
                else
                {
                    tvName.setTextSize(12);
                }
                tvName.setGravity(Gravity.CENTER_VERTICAL);
                tvName.setTextColor(Color.parseColor("#000000"));
            }

            return mySpinner;
        }
    }

    /**
     * Same adapter pattern over PrgComboObject items, using prog_spinner_row with the progId and
     * progName views.
     */
    private class ProgComboAdapter extends BaseAdapter {
        private ArrayList<PrgComboObject> myList;
        private Activity parentActivity;
        private LayoutInflater inflater;

        public ProgComboAdapter(Activity parent, ArrayList<PrgComboObject> l) {
            this.parentActivity = parent;
            this.myList = l;
            this.inflater = (LayoutInflater) parentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int i) {
            return myList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, true);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, false);
        }

        /**
         * Styles the closed view and the drop-down rows the same way as the F.Y. adapter, with
         * padding 10 and the same size rule.
         */
        private View getCustomView(int position, View convertView, ViewGroup parent, boolean dropDown) {
            View mySpinner = convertView;

            if (convertView == null) {
                mySpinner = inflater.inflate(R.layout.prog_spinner_row, null);
            }
            TextView tvId = (TextView) mySpinner.findViewById(com.example.cdac.login.R.id.progId);
            TextView tvName = (TextView) mySpinner.findViewById(com.example.cdac.login.R.id.progName);
            PrgComboObject myObj = myList.get(position);
            tvId.setText(String.valueOf(myObj.getNumber()));
            tvName.setText(myObj.getName());

            if(!dropDown)
            {
                tvName.setGravity(Gravity.CENTER);
                tvName.setPadding(10,10,10,10);
                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                {
                    tvName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                }
                else
                {
                    tvName.setTextSize(12);
                }
                tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,com.example.cdac.login.R.drawable.icdown,0);
                tvName.setTextColor(Color.parseColor("#000000"));
            }
            else
            {
                tvName.setPadding(10,10,10,10);
                if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                {
                    tvName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                }
                else
                {
                    tvName.setTextSize(12);
                }                tvName.setGravity(Gravity.CENTER_VERTICAL);
                tvName.setTextColor(Color.parseColor("#000000"));
            }

            return mySpinner;
        }
    }

    /**
     * An F.Y. id and display value, as read from fy_ID and fy_VALUE, set once in the constructor
     * and exposed only through getters.
     */
    private class FYComboObject {
        private String number;
        private String name;

        FYComboObject(String num, String nam) {
            this.number = num;
            this.name = nam;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * An id and name pair for the prog adapter, fixed at construction and exposed only through
     * getters.
     */
    private class PrgComboObject {
        private String number;
        private String name;

        PrgComboObject(String num, String nam) {
            this.number = num;
            this.name = nam;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * An id and name pair, fixed at construction and exposed only through getters.
     */
    class DrugComboObject {
        private String number;
        private String name;

        DrugComboObject(String num, String nam) {
            this.number = num;
            this.name = nam;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * A store id and name, taken from store_ID and store_NAME or from the fixed 0 and All entry,
     * set once in the constructor.
     */
    class ToStoreComboObject {
        private String number;
        private String name;

        ToStoreComboObject(String num, String nam) {
            this.number = num;
            this.name = nam;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }

    }
