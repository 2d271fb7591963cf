/*
 * Shows a list of records fetched from a REST endpoint selected by the fragment's arguments.
 * onCreateView copies four argument strings into fields and calls supplierAccp on the same thread
 * to download and parse the rows. It then binds the returned list to a ListView through
 * LabDtlListAdapter. supplierAccp builds the URL from those fields and copies different JSON keys
 * into each LabDtlBean depending on userMode.
 */
package com.example.cdac.gujratapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabDtlFragment extends Fragment {
    BufferedReader responseBuffer = null;
     GlobalVariable glbClass = new GlobalVariable();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Without arguments the four fields keep their current values, which are null for a new
        // fragment.
        Bundle args=this.getArguments();
        if(args!=null)
        {
            userDBName = this.getArguments().getString("userDBName");
            userDBCode = this.getArguments().getString("userDBCode");
            userMode=this.getArguments().getString("userMode");
            userType=this.getArguments().getString("userType");
        }
        View rootView = inflater.inflate(R.layout.indent_list, container, false);
        // The rows are fetched before the adapter exists, so the list is complete when the view is
        // returned; a failure at the first step leaves it empty.
        final ArrayList<LabDtlBean> store_details = supplierAccp(userDBCode);
        final ListView lv1 = (ListView)rootView.findViewById(com.example.cdac.login.R.id.gridview);
        LabDtlListAdapter accpAdapter= new LabDtlListAdapter(getActivity(), store_details);
        lv1.setAdapter(accpAdapter);
        lv1.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The adapter returns the bean itself, so the toast shows that bean's
                        // string form.
                        LabDtlBean selectedRecord = (LabDtlBean) lv1.getItemAtPosition(position);
                        Toast.makeText(getActivity(),"Selected Record is: "+selectedRecord,Toast.LENGTH_LONG).show();
                    }
                }
        );
        return rootView;
    }
    String userType,userDBCode,userDBName,userMode;
    public ArrayList<LabDtlBean> supplierAccp(String userDBCode)
    {
        ArrayList<LabDtlBean> supplierData = new ArrayList<LabDtlBean>();
        try {
            // Path segments are, in order, userDBCode, userMode, userType and userMode again.
            String strUrl = "https://GBLPATH/restJson/"+userDBCode+"/"+userMode+"/"+userType+"/"+userMode;
            String myLine;
            responseBuffer = glbClass.getURLResponse(strUrl, "Not Entered");
            StringBuilder builder = new StringBuilder();
            // Each response line is parsed as its own JSON array, so items from several lines are
            // appended to one list.
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    LabDtlBean suppAccpObj = new LabDtlBean();
                    // Mode 1 or 2 fills order_QTY, sample_SENDDATE, drug_NAME and sec_CODE; mode 3
                    // fills amt, req_STATUS, drug_NAME and stores reqno_DATE in the sample date
                    // field; any other mode still adds an empty bean.
                    if (userMode.equals("1") || userMode.equals("2")) { ///// Data for Accp in Data Form
                        suppAccpObj.setOrderQty(jo.getString("order_QTY"));
                        suppAccpObj.setSampleSentDate(jo.getString("sample_SENDDATE"));
                        suppAccpObj.setDrugName(jo.getString("drug_NAME"));
                        suppAccpObj.setSecCode(jo.getString("sec_CODE"));
                    }
                    if (userMode.equals("3")) { ///// Data for Requisition Form
                        suppAccpObj.setReqAmt(jo.getString("amt"));
                        suppAccpObj.setSampleSentDate(jo.getString("reqno_DATE"));
                        suppAccpObj.setDrugName(jo.getString("drug_NAME"));
                        suppAccpObj.setReqStatus(jo.getString("req_STATUS"));
                    }
                    supplierData.add(suppAccpObj);
                }

            }
        }
        catch (Exception e){
            // Any exception ends parsing, and beans added before it stay in the returned list.
            e.printStackTrace();
        }
        return supplierData;
    }
}
