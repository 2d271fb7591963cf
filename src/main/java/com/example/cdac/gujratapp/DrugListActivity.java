/*
 * Builds and sends a new indent. onCreate reads the store, year and user extras. A worker thread
 * then calls getDrugList to fill drugList and posts a DrugListAdapter over it to the UI thread.
 * When the save button is pressed, the entries of DrugListAdapter.selectedAnswers are joined into
 * a brand:qty string, and a second thread passes it to saveIndent. The returned indent number, or
 * the lack of one, is written into the header text. Back and the header icon go to
 * IndentGeneActivity with the user extras.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes a new indent: lists the drugs in stock at the chosen to-store, takes a quantity per drug
 * and saves the indent from the user's store to the to-store for the chosen F.Y.
 */
public class DrugListActivity extends Activity {

    /**
     * Set in onCreate, then used in the request URLs and handed back by onBackPressed.
     */
    String storeId, storeName, fy, userDBCode, userDBName, userType, userName, userID, userMobileNo,
            userEmailId, loginFlg, userRole, dp_w, dp_h;
    String strUrl = "";
    BufferedReader responseBuffer = null;
    /**
     * Written only by getDrugList on the worker thread, before the adapter is created over it.
     */
    ArrayList<DrugListBean> drugList = new ArrayList<DrugListBean>();

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any screens above an existing IndentGeneActivity in the
        // task.
        Intent intent = new Intent(this, IndentGeneActivity.class);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // These extras are required; a missing one gives null, and toString then throws.
        storeId = in.getStringExtra("storeId").toString();
        storeName = in.getStringExtra("storeName").toString();
        fy = in.getStringExtra("fy").toString();
        userDBCode = in.getStringExtra("userDBCode").toString();
        userDBName = in.getStringExtra("userDBName").toString();
        userType = in.getStringExtra("userType").toString();
        userName = in.getStringExtra("userName").toString();
        // Only IndentGeneActivity sends these; the tab page of TabLogic does not.
        Bundle extras = in.getExtras();
        // Bundle.getString with a default returns the default when the key is absent; for example,
        // with no userID, "0" goes into the save URL.
        userID = extras.getString("userID", "0");
        userMobileNo = extras.getString("userMobileNo", "");
        userEmailId = extras.getString("userEmailId", "");
        loginFlg = extras.getString("loginFlg", "1");
        userRole = extras.getString("userRole", "1");
        dp_w = extras.getString("dp_w", "0");
        dp_h = extras.getString("dp_h", "0");

        setContentView(R.layout.activity_drug_list);
        final TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.drugListTextMsgId);
        textView.setText("Indent to : " + storeName + " F.Y. [ " + fy + " ]");
        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.drugListGoback);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final ListView listView = (ListView) findViewById(com.example.cdac.login.R.id.drugListView);
        final Button button = (Button) findViewById(com.example.cdac.login.R.id.drugListButton);

        // The fetch blocks on the network, so it runs off the main thread, and the adapter is
        // attached only after drugList is complete.
        new Thread(new Runnable() {
            public void run() {
                getDrugList();
                runOnUiThread(new Runnable() {
                    public void run() {
                        listView.setAdapter(new DrugListAdapter(DrugListActivity.this, R.layout.drug_list_item, drugList));
                    }
                });
            }
        }).start();

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // brand:qty pairs of every drug with a quantity, joined with '^'
                final StringBuilder items = new StringBuilder();
                // For entries 101→"5" and 207→"10", the result is "101:5^207:10", in the map's
                // iteration order. An empty map gives "".
                for (Map.Entry<Integer, String> answer : DrugListAdapter.selectedAnswers.entrySet()) {
                    items.append(items.length() > 0 ? "^" : "").append(answer.getKey()).append(":").append(answer.getValue());
                }
                new Thread(new Runnable() {
                    public void run() {
                        final String reqNo = saveIndent(items.toString());
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // An empty reqNo means no row came back with trans_RESULT "1", or
                                // the request failed; both cases show the same message.
                                if (reqNo.length() > 0) {
                                    textView.setText("Indent No [" + reqNo + "] Saved Successfully to " + storeName);
                                } else {
                                    textView.setText("Indent Not Saved : enter the quantity of at least one drug");
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Fills drugList with the drugs in stock at the to-store. Rows read before a failure stay.
     */
    public void getDrugList() {
        try {
            // For storeId "12" and userType "1", the URL is ".../restJson/12/4/1/1".
            strUrl = "https://GBLPATH/restJson/" + storeId + "/4/" + userType + "/1";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Drug List in DrugListActivity");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // Each drug starts with quantity 0 and total 0.0, and its name carries the
                    // available quantity. rate_BASE_VALUE must parse as a double and item_BRAND_ID
                    // as an int, or reading stops there.
                    drugList.add(new DrugListBean(Double.parseDouble(jo.getString("rate_BASE_VALUE")), 0,
                            jo.getString("drug_NAME") + " [ Avl Qty : " + jo.getString("avl_QTY") + " ]",
                            Integer.parseInt(jo.getString("item_BRAND_ID")), 0.0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the indent and returns its number, or "" when it was not saved.
     */
    public String saveIndent(String items) {
        String reqNo = "";
        try {
            // For userDBCode "3", storeId "12", userID "45", fy "2016-2017" and items "101:5", the
            // URL is ".../indentSave/3/12/45/2016-2017/101:5".
            strUrl = "https://GBLPATH/indentSave/" + userDBCode + "/" + storeId + "/" + userID + "/" + fy + "/" + items;
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Save in DrugListActivity");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // Only rows with trans_RESULT "1" set reqNo; if several do, the last one read
                    // wins.
                    if (jo.getString("trans_RESULT").equals("1")) {
                        reqNo = jo.getString("req_NO");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays "" after any exception, which onCreate's handler reads as not saved.
        return reqNo;
    }
}
