/*
 * Builds a supplier screen whose content depends on userMode, read from the fragment arguments.
 * onCreateView first calls supplierAccp, which fetches a JSON array from the REST service through
 * GlobalVariable.getURLResponse and maps each object into a SupplierAccpBean. When userMode is "1"
 * or "2", those beans fill a ListView through SupplierAccpListAdapter, and a tap shows the record
 * in a custom toast. Otherwise a second request fills a Spinner with MyObject pairs, and the GOTO
 * button passes the last chosen pair to SupplierPaymentActivity. The spinner listener and the
 * button share the SpinnerValue and SpinnerText fields.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupplierAcceptanceDtl extends Fragment {
    /**
     * Written by the spinner's selection listener and read by the GOTO button; both stay empty
     * strings until the listener has run once.
     */
    String SpinnerValue = "";
    String SpinnerText = "";
    Intent intent;

    GlobalVariable glbClass = new GlobalVariable();
    /**
     * Shared by both requests in this class; each request replaces it with the reader for its own
     * response.
     */
    BufferedReader responseBuffer = null;
    String userDBName, userDBCode, userMode, userType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;


        // Arguments are optional, and without them the four user fields stay null; the
        // userMode.equals check below needs userMode to be set.
        Bundle args = getArguments();
        if (args != null) {
            userDBName = getArguments().getString("userDBName");
            userDBCode = getArguments().getString("userDBCode");
            userMode = getArguments().getString("userMode");
            userType = getArguments().getString("userType");
        }


        System.out.println("<--------------Inside Supplier Acceptance Details------------------->");
        System.out.println("userDBName-INSIDE ->>>" + userDBName);
        System.out.println("userDBCode-->>>" + userDBCode);
        System.out.println("strMode-->>>" + userMode);
        System.out.println("userType-->>>" + userType);

        // Runs before the mode check, so this request is made whatever the mode is.
        ArrayList<SupplierAccpBean> store_details = supplierAccp(userDBCode);

        // Modes "1" and "2" get the row list; every other mode value gets the PO spinner.
        if (userMode.equals("1") || userMode.equals("2")) {
            view = inflater.inflate(R.layout.indent_list, container, false);
            ListView lv1 = (ListView) view.findViewById(com.example.cdac.login.R.id.gridview);
            final ListView lv;
            FragmentActivity faActivity = (FragmentActivity) getActivity();

            SupplierAccpListAdapter accpAdapter = new SupplierAccpListAdapter(faActivity, store_details);
            lv1.setAdapter(accpAdapter);
            // lv is final so that the anonymous click listener can read it.
            lv = lv1;
            lv.setOnItemClickListener(new ListView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent,
                                        final View v, int position, long id) {

                    // The item is the SupplierAccpBean at that position, so the toast text comes
                    // from its toString, e.g. "Selected Record is: [ Drug Name =...".
                    SupplierAccpBean selectedRecord = (SupplierAccpBean) lv.getItemAtPosition(position);

                    LayoutInflater inflater = getActivity().getLayoutInflater();

                    View layout = inflater.inflate(R.layout.custom_toast,
                            (ViewGroup) v.findViewById(com.example.cdac.login.R.id.toastcustom));

                    TextView text = (TextView) layout.findViewById(com.example.cdac.login.R.id.texttoast);
                    text.setText("Selected Record is: " + selectedRecord);

                    text.setTextSize(15);
                    Toast mytoast = null;
                    // Only the Toast from the last pass is kept, and that one is given the layout
                    // and shown.
                    for (int i = 0; i < 4; i++)

                    {
                        mytoast = new Toast(getActivity());
                    }
                    mytoast.setView(layout);

                    mytoast.setDuration(Toast.LENGTH_LONG);
                    mytoast.show();


                }
            });
        } else {
            view = inflater.inflate(R.layout.supplier_payment_tab, container, false);
            final Spinner spinner = (Spinner) view.findViewById(com.example.cdac.login.R.id.spinner);
            final TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.textSpinner);
            Button GOTO = (Button) view.findViewById(com.example.cdac.login.R.id.button1);
            ArrayList<MyObject> myArrayList = new ArrayList<MyObject>();

            try {
                // The path is the supplier code, a fixed 3, then userType and userMode; for
                // example code 12, type S and mode 4 give .../restJson/12/3/S/4.
                String strUrl = "https://GBLPATH/restJson/" + userDBCode + "/3/" + userType + "/" + userMode;

                responseBuffer = glbClass.getURLResponse(strUrl, "Supplier Acceptance Details");
                String myLine;
                // Each line is parsed as a complete JSON array, and every object in it adds one
                // pair to the spinner list.
                while ((myLine = responseBuffer.readLine()) != null) {
                    JSONArray ja = new JSONArray(myLine);

                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = (JSONObject) ja.get(i);
                        // po_NO becomes the MyObject number and po_PREFIX becomes its name.
                        String string = jo.getString("po_NO");
                        String string1 = jo.getString("po_PREFIX");
                        myArrayList.add(new MyObject(string, string1));

                    }

                }


            } catch (Exception e) {
                // A failure is only printed, and the spinner is then built from whatever pairs
                // were added before it, which may be none.
                e.printStackTrace();
            }

            FragmentActivity faActivity = (FragmentActivity) getActivity();
            MyAdapter myAdapter = new MyAdapter(faActivity, myArrayList);
            spinner.setAdapter(myAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    MyObject clickedObj = (MyObject) parent.getItemAtPosition(position);
                    // SpinnerValue keeps the PO number and SpinnerText keeps the prefix; the GOTO
                    // button sends them as PONO and POPREFIX.
                    SpinnerValue = String.valueOf(clickedObj.getNumber());
                    SpinnerText = String.valueOf(clickedObj.getName());
                    text1.setText("Selected PO No is ::" + clickedObj.getName());
                    Toast.makeText(getActivity(), "Clicked item:\n" +
                            clickedObj.getNumber() + ": " + clickedObj.getName(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
            GOTO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(getActivity(), SupplierPaymentActivity
                            .class);
                    intent.putExtra("PONO", SpinnerValue.toString());
                    intent.putExtra("POPREFIX", SpinnerText.toString());
                    intent.putExtra("SupplierId", userDBCode.toString());
                    // Finishes the host activity so that it does not stay on the back stack under
                    // the payment screen.
                    getActivity().finish();
                    startActivity(intent);

                }

            });

        }
        return view;
    }

    /**
     * Returns one SupplierAccpBean per JSON object across all response lines, filling order
     * quantity, PO date, drug name, PO prefix and rp flag; PO number and store id are left unset.
     * The URL uses userMode twice, e.g. code 12, mode 1 and type S give .../12/1/S/1. On any
     * exception it prints the trace and returns the beans built so far.
     */
    public ArrayList<SupplierAccpBean> supplierAccp(String userDBCode) {
        SupplierAccpBean suppAccpObj;
        ArrayList<SupplierAccpBean> supplierData = new ArrayList<SupplierAccpBean>();

        try {
            // Invoke the REST API
            String strUrl = "https://GBLPATH/restJson/" + userDBCode + "/" + userMode + "/" + userType + "/" + userMode;

            responseBuffer = glbClass.getURLResponse(strUrl, "Supplier Acceptance Details");

            String strLine;
            while ((strLine = responseBuffer.readLine()) != null) {
                JSONArray jsonArray = new JSONArray(strLine);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject myobj = (JSONObject) jsonArray.get(i);
                    suppAccpObj = new SupplierAccpBean();
                    // A missing key makes getString throw, which ends both loops and goes to the
                    // catch, so beans already added are kept.
                    suppAccpObj.setOrderQty(myobj.getString("order_QTY"));
                    suppAccpObj.setPoDate(myobj.getString("po_DATE"));
                    suppAccpObj.setDrugName(myobj.getString("drug_NAME"));
                    suppAccpObj.setPoPrefix(myobj.getString("po_PREFIX"));
                    suppAccpObj.setRpFlag(myobj.getString("rp_FLAG"));

                    supplierData.add(suppAccpObj);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return supplierData;
    }

    /**
     * Pairs a PO number with its prefix for the spinner; MyAdapter shows the number in a row's
     * first text view and the name in the second.
     */
    static class MyObject {

        private String number;
        private String name;

        MyObject(String number, String name) {
            this.number = number;
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Spinner adapter that reads the list it was given directly rather than a copy; item ids are
     * simply positions.
     */
    static class MyAdapter extends BaseAdapter {

        private Activity parentActivity;
        private ArrayList<MyObject> myList;
        private LayoutInflater inflater;

        public MyAdapter(Activity parent, ArrayList<MyObject> items) {
            parentActivity = parent;
            myList = items;
            inflater = (LayoutInflater) parentActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // Reuses a recycled row when one is given, so only new rows are inflated.
            if (convertView == null) {
                view = inflater.inflate(R.layout.po_spinner_row, null);
            }

            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.text1);
            TextView text2 = (TextView) view.findViewById(R.id.text2);

            MyObject myObj = myList.get(position);
            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());

            return view;
        }
    }


}
