/*
 * Builds an indent-entry screen as a fragment. On a background thread it copies the session values
 * from the fragment arguments, then fetches three lists (financial years, programmes and
 * destination stores) from a web service, each as JSON arrays read line by line. The year and
 * store lists are wrapped in adapters and bound to their spinners on the UI thread. The spinners'
 * selection listeners copy the chosen id and name into fields of the fragment, and the button
 * forwards those fields and the session values to DrugListActivity. Each nested adapter and value
 * class pairs an id string with a display name for one list.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndentGeneCombo extends Fragment {

    /**
     * Session values filled from the arguments bundle by the worker thread and forwarded as extras
     * by the button. They stay null when no bundle is supplied.
     */
    String userDBName ;
    String userDBCode ;
    String userMode;
    String userType;
    /**
     * Programme id and name start empty. The button sends them as "progId" and "prgName".
     */
    String prgSpinnerValue = "";
    String prgSpinnerText = "";

    /**
     * Id and name of the destination store, written by the store spinner's listener. They stay
     * empty until a selection event fires.
     */
    String toStoreSpinnerValue = "";
    String toStoreSpinnerText = "";

    /**
     * These default to empty strings only when no arguments bundle exists. A bundle that lacks the
     * key gives null from getString instead.
     */
    String pwd = "";
    String userName = "";
    /**
     * The year spinner's listener fills both fields, but only fySpinnerText is sent on, as "fy".
     */
    String fySpinnerValue = "";
    String fySpinnerText = "";
    /**
     * Shared by every fetch. Each call overwrites it, so it holds only the latest response.
     */
    BufferedReader responseBuffer = null;
    Intent intent;
    GlobalVariable glbClass = new GlobalVariable();

    /**
     * Returns the inflated view at once, while the worker thread loads the lists. The spinners
     * therefore show nothing until the posted Runnable attaches the adapters.
     */
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_indent_gene, container, false);

        // The network reads run on their own thread because Android rejects network access on the
        // main thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {

                // getArguments returns null when the fragment was created without a bundle. In
                // that case the fields keep their initial values.
                Bundle extras = getArguments();
                if(extras !=null) {
                    userDBName =  getArguments().getString("userDBName");
                    userDBCode = getArguments().getString("userDBCode");
                    userMode = getArguments().getString("userMode");
                    userType = getArguments().getString("userType");
                    pwd =  getArguments().getString("pwd");
                    userName = getArguments().getString("userName");

                }





                        /*Create Financial Year Combo*/

                ArrayList<FYComboObject> fyComboArrayList 	= new ArrayList<FYComboObject>();
                // Each response line is parsed as one whole JSON array, and every object in it
                // becomes one entry in order. A line holding two objects adds two FYComboObjects.
                // Any failure (no response, malformed JSON, a missing key) is printed and stops
                // the loop, but the entries already added are kept.
                try {

                    // The path is built from userDBCode, the fixed segment 4, userType and a list
                    // selector. The three fetches use selectors 1, 2 and 3.
                    String strUrl = "https://GBLPATH/mobileReport/"+userDBCode+"/4/"+userType+"/1";

                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Gene F.Y Combo");
                    String myLine;
                    while((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject)ja.get(i);
                            fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"),jo.getString("fy_VALUE")));
                       }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            	/*Create Programme/Module List*/

                ArrayList<PrgComboObject> prgComboArrayList 	= new ArrayList<PrgComboObject>();
                // Same parsing pattern as the year list, reading the prg_ID and prg_NAME keys.
                try {

                    String strUrl = "https://GBLPATH/restJson/"+userDBCode+"/4/"+userType+"/2";

                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Gene Programme Combo");
                    String myLine;

                    while((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject)ja.get(i);

                            prgComboArrayList.add(new PrgComboObject(jo.getString("prg_ID"),jo.getString("prg_NAME")));

                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                         /*Create TO STORE COMBO*/

                ArrayList<ToStoreComboObject> tostoreComboArrayList 	= new ArrayList<ToStoreComboObject>();
                // Same parsing pattern again, reading to_STORE_ID and to_STORE_NAME. An empty or
                // failed response leaves the store spinner with no items.
                try {

                    String strUrl = "https://GBLPATH/restJson/"+userDBCode+"/4/"+userType+"/3";

                    responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Gen To Store Combo");
                    String myLine;
                    while((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject)ja.get(i);

                            tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("to_STORE_ID"),jo.getString("to_STORE_NAME")));

                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // These lookups search the view inflated above. That view is not yet attached, so
                // the ids must exist in activity_indent_gene.
                final Spinner spinner2 = (Spinner) view.findViewById(com.example.cdac.login.R.id.tostorespinner);
                final TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.tostoretextview);

                final Spinner spinner3 = (Spinner) view.findViewById(com.example.cdac.login.R.id.fyspinner);
                final TextView text3 = (TextView) view.findViewById(com.example.cdac.login.R.id.fytextview);

                // getActivity must be non-null here, because each adapter constructor calls
                // getSystemService on it. The fragment therefore has to stay attached until this
                // line runs.
                final ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(getActivity(),tostoreComboArrayList);
                final FYComboAdapter myAdapter2 = new FYComboAdapter(getActivity(),fyComboArrayList);
                // Views may only be touched on the UI thread, so the spinners are bound there.
                view.post(new Runnable() {
                    public void run() {
                        spinner2.setAdapter(myAdapter);
                        spinner3.setAdapter(myAdapter2);
                    }
                });
                // A single toast layout is shared by both listeners, and each selection rewrites
                // its text.
                final View layouttoast = inflater.inflate(R.layout.custom_toast, (ViewGroup) view.findViewById(com.example.cdac.login.R.id.toastcustom));
                // Spinner also reports its initial selection through this callback once the
                // adapter is set. That means the store fields usually hold the first store before
                // the user picks anything.
                spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {


                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id)
                    {
                        // getItemAtPosition returns the adapter's getItem result, which is the
                        // list element, so this cast matches ToStoreComboAdapter's element type.
                        ToStoreComboObject clickedObj = (ToStoreComboObject)parent
                                .getItemAtPosition(position);
                        // getNumber already returns a String. getString throws on a missing key,
                        // so the stored id is never null.
                        toStoreSpinnerValue = String
                                .valueOf(clickedObj.getNumber());
                        toStoreSpinnerText = String.valueOf(clickedObj.getName());

                        text2.setText("Selected To Store is ::"+ clickedObj.getName());

                        ((TextView) layouttoast.findViewById(com.example.cdac.login.R.id.texttoast)).setText("Clicked Store Name:\n" + clickedObj.getName());
                        ((TextView) layouttoast.findViewById(com.example.cdac.login.R.id.texttoast)).setTextSize(15);
                        Toast mytoast = new Toast(getActivity());
                        mytoast.setView(layouttoast);
                        mytoast.setDuration(Toast.LENGTH_LONG);
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                // Mirrors the store listener for financial years. It keeps the fy_ID and fy_VALUE
                // of the chosen row.
                spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {


                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id)
                    {
                        // The cast relies on spinner3 holding FYComboAdapter, whose getItem
                        // returns FYComboObject.
                        FYComboObject clickedObj = (FYComboObject)parent
                                .getItemAtPosition(position);
                        fySpinnerValue = String
                                .valueOf(clickedObj.getNumber());
                        fySpinnerText = String.valueOf(clickedObj.getName());

                        text3.setText("Indenting F.Y. is ::"+ clickedObj.getName());

                        ((TextView) layouttoast.findViewById(com.example.cdac.login.R.id.texttoast)).setText("Indenting F.Y. is :\n" + clickedObj.getName());
                        ((TextView) layouttoast.findViewById(com.example.cdac.login.R.id.texttoast)).setTextSize(15);
                        Toast mytoast = new Toast(getActivity());
                        mytoast.setView(layouttoast);
                        mytoast.setDuration(Toast.LENGTH_LONG);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Reads the current selection fields when it is clicked, not when it is created.
                // Later spinner changes are therefore reflected in the extras.
                Button GOTO = (Button) view.findViewById(com.example.cdac.login.R.id.button1);
                GOTO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Handle clicks for GOTO
                        Intent intent = new Intent(getActivity(), DrugListActivity.class);

                        // Any selection that never fired is sent as an empty string.
                        intent.putExtra("progId", prgSpinnerValue.toString());
                        intent.putExtra("prgName", prgSpinnerText.toString());

                        intent.putExtra("storeId", toStoreSpinnerValue.toString());
                        intent.putExtra("storeName", toStoreSpinnerText.toString());


                        intent.putExtra("fy", fySpinnerText.toString());

                        // userDBCode must be non-null here, since toString is called on it. The
                        // other session values are passed as they are and may be null.
                        intent.putExtra("userDBCode", userDBCode.toString());
                        intent.putExtra("userDBName", userDBName);
                        intent.putExtra("userMode", userMode);
                        intent.putExtra("userType", userType);
                        intent.putExtra("pwd", pwd);
                        intent.putExtra("userName", userName);
                        // Finishing the host activity removes this screen from the back stack, so
                        // Back from the drug list does not return here.
                        getActivity().finish();
                        startActivity(intent);
                    }
                });




            }
        });
        thread.start();

        return view;

    }


    /**
     * Fetches drug detail rows on the calling thread, so it must not run on the main thread. The
     * parameter shadows the userDBCode field, while userType and userMode come from the fields.
     * Each object becomes a DrugDtlBean, with " No." appended to quantity and rate: avl_QTY "25"
     * becomes "25 No.". Failures are printed, and the beans parsed so far are returned; the list
     * is never null.
     */
    public ArrayList<DrugDtlBean> IndentDrugList(String userDBCode) {

        ArrayList<DrugDtlBean> drugData = new ArrayList<DrugDtlBean>();
        try {

            // userMode takes the place that the numeric list selector holds in the combo fetches.
            String strUrl = "https://GBLPATH/restJson/"+userDBCode+"/4/"+userType+"/"+userMode;

            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Get IndentDrugList");
            String myLine;
            StringBuilder result = new StringBuilder();
            while((myLine = responseBuffer.readLine()) != null)
            {
                JSONArray ja = new JSONArray(myLine);

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject)ja.get(i);

                    DrugDtlBean drugDtlBeanObjObject = new DrugDtlBean();
                    drugDtlBeanObjObject.setAvlQty(jo.getString("avl_QTY")+" No.");
                    drugDtlBeanObjObject.setRateInBase(jo.getString("rate_BASE_VALUE")+" No.");
                    drugDtlBeanObjObject.setDrugName(jo.getString("drug_NAME"));
                    drugDtlBeanObjObject.setItemNumber(jo.getString("item_BRAND_ID"));
                    drugData.add(drugDtlBeanObjObject);


                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return drugData;

    }


    //To store combo adapter

    private class ToStoreComboAdapter extends BaseAdapter {

        /**
         * Holds the caller's list by reference, not a copy. getCount and getItem read it directly.
         */
        private ArrayList<ToStoreComboObject> myList;
        private Activity parentActivity;
        private LayoutInflater inflater;

        /**
         * parent must be non-null, since the inflater is taken from its system services.
         */
        public ToStoreComboAdapter(final Activity parent, final ArrayList<ToStoreComboObject> l) {
            this.parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater) this.parentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return myList.size();
        }

        public Object getItem(int position) {
            return myList.get(position);
        }

        /**
         * The position serves as the id, so ids are not stable if the list content changes.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a row of the open drop-down list. It reuses convertView when one is given and
         * otherwise inflates store_spinner_row. The name is left-aligned and vertically centred,
         * with no arrow icon.
         */
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {

            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.store_spinner_row, null);
            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreName);

            final ToStoreComboObject myObj = myList.get(position);

            // The id is written into the row's toStoreId view, and the name into toStoreName.
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(16);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        /**
         * Builds the collapsed spinner face: the centred name with the icdown drawable on its
         * right. All styling is reapplied on each call because a recycled view may arrive as
         * convertView.
         */
        public View getView(
                final int position, final View convertView, final ViewGroup parent) {
            // The return view, either the convertView, or a newly inflated view
            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.store_spinner_row, null);
            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreName);


            final ToStoreComboObject myObj = myList.get(position);


            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(16);
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);

            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }
    }


    /**
     * Holds one destination store from the to_STORE_ID and to_STORE_NAME keys. The fields are set
     * only in the constructor.
     */
    class ToStoreComboObject {

        private String number;
        private String name;

        ToStoreComboObject(final String num, final String nam) {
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



    //ProgrammeList Bean classes

    private class ProgComboAdapter extends BaseAdapter {

        /**
         * Same structure as ToStoreComboAdapter, but it uses prog_spinner_row and its progId and
         * progName views for PrgComboObject rows.
         */
        private ArrayList<PrgComboObject> myList;
        private Activity parentActivity;
        private LayoutInflater inflater;

        public ProgComboAdapter(final Activity parent, final ArrayList<PrgComboObject> l) {
            this.parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater) this.parentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        /**
         * Drop-down row for a programme. It has the same reuse rule and styling as the store
         * drop-down.
         */
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {

            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.prog_spinner_row, null);
            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.progId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.progName);

            final PrgComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(16);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        /**
         * Collapsed programme face, with the name centred and the icdown arrow on the right.
         */
        public View getView(
                final int position, final View convertView, final ViewGroup parent) {
            // The return view, either the convertView, or a newly inflated view
            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.prog_spinner_row, null);
            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.progId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.progName);


            final PrgComboObject myObj = myList.get(position);


            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(16);
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);

            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }
    }


    /**
     * Holds one programme's prg_ID and prg_NAME, fixed at construction.
     */
    private class PrgComboObject {

        private String number;
        private String name;

        PrgComboObject(final String num, final String nam) {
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





    //FY COMBO

    private class FYComboAdapter extends BaseAdapter {

        /**
         * Same structure as the other two adapters, but it uses fy_spinner_row and a smaller text
         * size of 14 for financial-year rows.
         */
        private ArrayList<FYComboObject> myList;
        private Activity parentActivity;
        private LayoutInflater inflater;

        public FYComboAdapter(final Activity parent, final ArrayList<FYComboObject> l) {
            this.parentActivity = parent;
            myList = l;
            inflater = (LayoutInflater) this.parentActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        /**
         * Drop-down row for a year. It reuses convertView when present and shows the id in fyId
         * and the name in fyName.
         */
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {

            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);

            final FYComboObject myObj = myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(14);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        /**
         * Collapsed year face, with the centred name, the icdown arrow and text size 14.
         */
        public View getView(
                final int position, final View convertView, final ViewGroup parent) {
            // The return view, either the convertView, or a newly inflated view
            View view = convertView;
            if (convertView == null)
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);


            final FYComboObject myObj = myList.get(position);


            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(14);
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);

            text2.setTextColor(Color.parseColor("#000000"));

            return view;
        }
    }







    /**
     * Holds one financial year. number comes from fy_ID and name from fy_VALUE, and name is the
     * value that reaches the "fy" extra.
     */
    class FYComboObject {

        private String number;
        private String name;

        FYComboObject(final String num, final String nam) {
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


}
