/*
 * Lists the supplier deliveries linked to one scanned QR code, lets the user filter them by typed
 * prefix, shows batch details for a pending delivery and marks it received. onCreate reads the
 * session extras, splits the QR code off the "dp_h" extra and calls getFYPendingPOList, which
 * fetches rows on a background thread and binds them through MyCustomAdapter. Tapping a row reads
 * its hidden '-'-separated key. For status "0" it loads batch rows with getQRCodeReceDrugDtl and
 * shows them in a dialog through ArrayAdapterItem, and the dialog's RECEIVE button calls
 * qrCodeChallanReceive. The fields list, pKey, qrCodeKey, poWthPreFix and drugName carry state
 * between threads and callbacks. Every exit (back, header icon, receive success or failure) passes
 * the same session extras on to the next activity.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeDetailsActivity extends Activity {
    EditText edittext;
    ListView listview;
    LinearLayout.LayoutParams layoutparams;
    String strUrl = "";
    String userName, userMobileNo, userEmailId, loginFlg, userDBName, userDBCode, userType, reqNo, userRole;
    String userID, qrCode, id, dp_w, dp_h;

    String storeSpinnerValue = "";
    String storeSpinnerText = "";
    String firstStore = "0";
    String qrCodeKey = "";
    String poWthPreFix = "";
    String drugName = "";
    String prgName = "";
    String pKey = "";
    String enterText = "";
    int textlength = 0;
    /**
     * Source of the delivery rows. getFYPendingPOList calls it from a background thread.
     */
    QRCodeSuppyDtlJSON jp = new QRCodeSuppyDtlJSON();
    /**
     * Written by the background thread in getFYPendingPOList and read only inside the
     * runOnUiThread block it posts afterwards.
     */
    private List<DrugSearchBean> new_suggestions;

    int[] image = null;
    ArrayList<String> text_sort = new ArrayList<String>();
    ArrayList<Integer> image_sort = new ArrayList<Integer>();
    /**
     * Entries of the form getName()+"^"+getId(). They feed the full list and are the base that the
     * typed-prefix filter searches.
     */
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<Integer> image1 = new ArrayList<Integer>();

    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();

    /**
     * Returns to the scanner with empty "reqNo" and "result" and the plain height in "dp_h" (no QR
     * code suffix). finish() keeps this screen off the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(QRCodeDetailsActivity.this, QRCodeScannerActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("userName", userName);
        i.putExtra("userMobileNo", userMobileNo);
        i.putExtra("userEmailId", userEmailId);
        i.putExtra("loginFlg", loginFlg);
        i.putExtra("userDBCode", userDBCode);
        i.putExtra("userDBName", userDBName);
        i.putExtra("userType", userType);
        i.putExtra("reqNo", "");
        i.putExtra("result", "");
        i.putExtra("userRole", userRole);
        i.putExtra("userID", userID);
        i.putExtra("dp_w",dp_w);
        i.putExtra("dp_h",dp_h);
        startActivity(i);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_details);

        edittext = (EditText) findViewById(R.id.poAppsearchEditText);
        listview = (ListView) findViewById(R.id.poAppListView);

        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.poApprovalgobackicon);
        TextView txtTitle = (TextView) findViewById(com.example.cdac.login.R.id.poAppListText);


        // The permissive thread policy turns off StrictMode checks for the UI thread.
        // qrCodeChallanReceive reads its response on that thread when called from a dialog button.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // Each of these extras must be present, or toString() on a null extra throws and onCreate
        // fails.
        userName = in.getStringExtra("userName").toString();
        userDBName = in.getStringExtra("userDBName").toString();
        userDBCode = in.getStringExtra("userDBCode").toString();
        userMobileNo = in.getStringExtra("userMobileNo").toString();
        userEmailId = in.getStringExtra("userEmailId").toString();
        loginFlg = in.getStringExtra("loginFlg").toString();
        userType = in.getStringExtra("userType").toString();
        userRole = in.getStringExtra("userRole").toString();
        userID = in.getStringExtra("userID").toString();
        reqNo= in.getStringExtra("reqNo").toString();
        // the "dp_h" extra carries the screen height and the scanned QR code separated by '^'
        qrCode= in.getStringExtra("dp_h").toString().split("\\^")[1];
        dp_w= in.getStringExtra("dp_w").toString();
        // For example, "dp_h" of "800^QR1" gives dp_h "800" and qrCode "QR1". An extra without '^'
        // makes index 1 out of range above.
        dp_h= in.getStringExtra("dp_h").toString().split("\\^")[0];
        txtTitle.setText("Welcome Store : "+userDBName);

        // Only screens larger than these width and height thresholds get the header text size and
        // icon size from glbClass.
        if(Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763) {
            txtTitle.setTextSize(Float.parseFloat(glbClass.getSetHeaderTextSize()));
            layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(glbClass.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(glbClass.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The list loads once per onCreate. A failed receive relaunches this activity, so it also
        // reloads.
        getFYPendingPOList("0",userDBCode,"0",userID);

        // The header icon behaves exactly like onBackPressed.
        img.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(QRCodeDetailsActivity.this, QRCodeScannerActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("userName", userName);
                i.putExtra("userMobileNo", userMobileNo);
                i.putExtra("userEmailId", userEmailId);
                i.putExtra("loginFlg", loginFlg);
                i.putExtra("userDBCode", userDBCode);
                i.putExtra("userDBName", userDBName);
                i.putExtra("userType", userType);
                i.putExtra("reqNo", "");
                i.putExtra("result", "");
                i.putExtra("userRole", userRole);
                i.putExtra("userID", userID);
                i.putExtra("dp_w",dp_w);
                i.putExtra("dp_h",dp_h);
                startActivity(i);
                finish();
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Rebuilds the filtered list on every keystroke from the full list, not from the
                // previous filter result.
                enterText = edittext.getText().toString();
                textlength = edittext.getText().length();
                Object[] objDays = list.toArray();
                String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);

                text_sort.clear();
                image_sort.clear();
                // An entry matches when its first textlength characters equal the typed text,
                // ignoring case. Typing "ab" keeps "ABC^..." and skips entries shorter than two
                // characters. Empty text keeps every entry, because subSequence(0, 0) is "".
                for (int i = 0; i < strDays.length; i++) {
                    if (textlength <= strDays[i].length()) {
                        if (edittext.getText().toString().equalsIgnoreCase(
                                (String) strDays[i].subSequence(0, textlength))) {
                            text_sort.add(strDays[i]);
                            image_sort.add(com.example.cdac.login.R.drawable.smalltabcap);
                        }
                    }
                }
                // The ArrayList constructor ignores image_sort and gives every row the smallpil
                // drawable.
                MyCustomAdapter ad2 = new MyCustomAdapter(text_sort, image_sort);
                listview.setAdapter(ad2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    public void getFYPendingPOList(final String textSearch, final String storeId, final String strFY, final String userID) {
        // The fetch runs off the UI thread. Adapter and view changes are posted back with
        // runOnUiThread, because views may only be touched on the UI thread.
        Thread retrievePreviousOrders = new Thread(new Runnable() {
            public void run() {
                new_suggestions = jp.getQRBasedSupplierDeliveryDtl(textSearch,qrCode,"0","10",userID);
                runOnUiThread(new Runnable() {
                    public void run() {

                        // An empty result leaves list and image as they were. On the first load
                        // list is empty, so an empty adapter is bound.
                        if (new_suggestions.size() > 0) // Record found
                        {

                            image = new int[new_suggestions.size()];
                            list.clear();
                            for (int i = 0; i < new_suggestions.size(); i++) {
                                // MyCustomAdapter.getView splits each entry on '^' and reads
                                // fields up to index 9, so name plus id must hold at least ten
                                // '^'-separated fields.
                                list.add(new_suggestions.get(i).getName() + "^" + new_suggestions.get(i).getId());
                                image[i] = com.example.cdac.login.R.drawable.smalltabcap;
                            }
                        }

                        Object[] objDays = list.toArray();
                        String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);

                        MyCustomAdapter ad1 = new MyCustomAdapter(strDays, image);
                        listview.setAdapter(ad1);
                        // The listener reads from the tapped row view, not the adapter, so it
                        // still works after the text watcher swaps in a filtered adapter.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {

                                // The qrCodeKey view holds field 9 of the row entry, a
                                // '-'-separated key. Index 5 is the batch query key and index 8 is
                                // the status, so the key needs at least nine fields or the split
                                // indexing throws.
                                TextView c = (TextView) view.findViewById(com.example.cdac.login.R.id.qrCodeKey);
                                pKey = c.getText().toString();

                                System.out.println("pKEY-------->>"+pKey+"<--------c.getText().toString().split(-)[8]------>"+ c.getText().toString().split("\\-")[8]);
                                qrCodeKey = c.getText().toString().split("\\-")[5];
                                TextView c1 = (TextView) view.findViewById(com.example.cdac.login.R.id.qrCodeSuppRecpNo);
                                // The text includes the "Supp Recp No :-" label added in getView,
                                // so poWthPreFix and the "reqNo" sent on success carry that label.
                                poWthPreFix = c1.getText().toString();
                                // Status 1, 9, 2 and 4 only show a toast. Any status other than
                                // these and "0" does nothing visible.
                                if(c.getText().toString().split("\\-")[8].equals("1"))
                                {
                                    Toast.makeText(QRCodeDetailsActivity.this,"Record Rejected No Operation Allowed", Toast.LENGTH_LONG).show();
                                }else if(c.getText().toString().split("\\-")[8].equals("9"))
                                {
                                    Toast.makeText(QRCodeDetailsActivity.this,"Verify/Freeze In-Process", Toast.LENGTH_LONG).show();
                                }else if(c.getText().toString().split("\\-")[8].equals("2"))
                                {
                                    Toast.makeText(QRCodeDetailsActivity.this,"Verify/Freeze In-Process", Toast.LENGTH_LONG).show();
                                }else if(c.getText().toString().split("\\-")[8].equals("4"))
                                {
                                    Toast.makeText(QRCodeDetailsActivity.this,"Freeze Process Completed", Toast.LENGTH_LONG).show();
                                }



                                // This tap's keys and receipt number: a second quick tap
                                // overwrites the fields before this tap's thread and dialog use them.
                                final String clickedKey = pKey, clickedQrCodeKey = qrCodeKey, clickedRecNo = poWthPreFix;

                                // Only status "0" goes on to fetch batch rows. The request runs on
                                // this thread and the dialog is built back on the UI thread.
                                Thread createChallanDrugDtl = new Thread(new Runnable() {
                                    public void run() {
                                        if (clickedKey.split("\\-")[8].equals("0")) {
                                            final ArrayList<String> row = getQRCodeReceDrugDtl(clickedQrCodeKey, "0");

                                            final String[] listItems = row.toArray(new String[row.size()]);

                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    ObjectItem[] ObjectItemData = new ObjectItem[listItems.length];

                                                    for (int i = 0; i < listItems.length; i++) {

                                                        // drugName comes from the first row only, keeps the
                                                        // trailing space left by the " ^ " split, and is
                                                        // used in the dialog title.
                                                        if(i==0) {
                                                            drugName = listItems[i].split("\\^")[0];
                                                        }
                                                        // Rows from getQRCodeReceDrugDtl use " ^ "
                                                        // separators, so the split keeps the spaces. For
                                                        // example "A ^ B1 ^ P ^ M ^ E ^ 10" gives "A ", " B1
                                                        // ", and so on. itemName rebuilds the six fields and
                                                        // adds the tapped qrCodeKey as index 6.
                                                        ObjectItemData[i] = new ObjectItem(listItems[i].split("\\^")[0],
                                                                ""+listItems[i].split("\\^")[0]+"^"+listItems[i].split("\\^")[1]+"^"+listItems[i].split("\\^")[2]+"^"+listItems[i].split("\\^")[3]+"^"+listItems[i].split("\\^")[4]+"^"+listItems[i].split("\\^")[5]+"^"+clickedQrCodeKey);
                                                    }


                                                    ArrayAdapterItem adapter = new ArrayAdapterItem(QRCodeDetailsActivity.this, R.layout.qr_batch_row, ObjectItemData);

                                                    // The dialog's whole content is a list view built in
                                                    // code, with one row per batch line.
                                                    ListView listViewItems = new ListView(QRCodeDetailsActivity.this);
                                                    listViewItems.setAdapter(adapter);

                                                    new AlertDialog.Builder(QRCodeDetailsActivity.this)
                                                            .setView(listViewItems)
                                                            .setCancelable(true)
                                                            .setTitle("Batch Details :-"+drugName)
                                                            .setPositiveButton("RECEIVE ", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // qrCodeChallanReceive reads poWthPreFix for
                                                                    // "reqNo", so the field is reset to this tap's
                                                                    // receipt number first.
                                                                    poWthPreFix = clickedRecNo;
                                                                    qrCodeChallanReceive(clickedKey, userID, "1");
                                                                    dialog.cancel();
                                                                }
                                                            })
                                                            .setNeutralButton("EXIT ", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.cancel();
                                                                }
                                                            })
                                                            .show();
                                                }
                                            });

                                        }
                                    }
                                });createChallanDrugDtl.start();

                            }
                        });
                    }
                });
            }
        });
        retrievePreviousOrders.start();
    }

    public void qrCodeChallanReceive(String strPkey, String userId, String approvalStatus) {
        // result stays "" unless a response element supplies trans_RESULT. An empty result takes
        // the failure branch.
        String myLine = "", result = "";

        try {
            // Dashes in the key become carets in the path, so key "a-b-c" is sent as "a^b^c".
            strUrl = "https://GBLPATH/challanOprn/" + strPkey.replace("-", "^") + "/" + userId + "/0/1";
            responseBuffer = glbClass.getURLResponse(strUrl, "QR Code Challan Receive");

            StringBuilder strBuilder = new StringBuilder();
            // Each response line is parsed as a JSON array. result keeps the trans_RESULT of the
            // last element on the last line.
            while ((myLine = responseBuffer.readLine()) != null) {
                strBuilder.append(myLine);
                JSONArray ja;
                ja = new JSONArray(myLine);
                JSONObject jo;

                for (int i = 0; i < ja.length(); i++) {
                    jo = (JSONObject) ja.get(i);
                    result = jo.getString("trans_RESULT");
                    System.out.println("QR Code Challan Receive Web Service Result --1-(Approved) 2 Fail--->" + jo.getString("trans_RESULT"));
                }
            }
            TextView txtTitle = (TextView) findViewById(com.example.cdac.login.R.id.poAppListText);
            // Result "1" returns to the scanner with the receipt number and result. Any other
            // (2 = fail, or empty) reloads this activity for the same QR code and shows the
            // failure title.
            if (result != null && result.equals("1")){

                Intent i = new Intent(QRCodeDetailsActivity.this, QRCodeScannerActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Receipt number and result go back to the scanner, along with the plain height in
                // "dp_h".
                i.putExtra("reqNo", poWthPreFix);
                i.putExtra("result", result);

                i.putExtra("userName", userName);
                i.putExtra("userMobileNo", userMobileNo);
                i.putExtra("userEmailId", userEmailId);
                i.putExtra("loginFlg", loginFlg);
                i.putExtra("userDBCode", userDBCode);
                i.putExtra("userDBName", userDBName);
                i.putExtra("userType", userType);
                i.putExtra("userRole", userRole);
                i.putExtra("userID", userID);
                i.putExtra("dp_w",dp_w);
                i.putExtra("dp_h",dp_h);
                startActivity(i);

            }else{
                // The failure title is set on this instance just before the replacement instance
                // starts.
                txtTitle.setText("!! Receive Fail !!");
                Intent i = new Intent(QRCodeDetailsActivity.this, QRCodeDetailsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("reqNo", poWthPreFix);
                i.putExtra("result", result);

                i.putExtra("userName", userName);
                i.putExtra("userMobileNo", userMobileNo);
                i.putExtra("userEmailId", userEmailId);
                i.putExtra("loginFlg", loginFlg);
                i.putExtra("userDBCode", userDBCode);
                i.putExtra("userDBName", userDBName);
                i.putExtra("userType", userType);
                i.putExtra("userRole", userRole);
                i.putExtra("userID", userID);
                i.putExtra("dp_w",dp_w);
                // The QR code is appended again so that the new instance's onCreate can split it
                // off "dp_h" at index 1.
                i.putExtra("dp_h",dp_h+"^"+qrCode);
                startActivity(i);
            }


            // This runs after either branch. Large screens switch the title to glbClass's body
            // text size.
            if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)
                txtTitle.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches batch rows for one QR key. Each response line replaces row, so only the last line's
     * rows are returned. Returns an empty list when no line is read, or when the request fails
     * before the first line.
     */
    public ArrayList<String> getQRCodeReceDrugDtl(String qrCodeKey, String storeId) {

        ArrayList<String> row = new ArrayList<String>();

        try {
            strUrl = "https://GBLPATH/mobileReport/" + 0 + "/" + qrCodeKey + "/11/27";

            responseBuffer = glbClass.getURLResponse(strUrl, "QR Code Rece DrugDtl");

            String myLine = "";
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                row = new ArrayList<String>(ja.length());
                JSONObject jo;
                for (int i = 0; i < ja.length(); i++) {
                    jo = (JSONObject) ja.get(i);
                    // The " ^ " separators leave spaces around each field after a split on "^".
                    // The batch dialog shows those values as they come.
                    row.add(jo.getString("drug_NAME") + " ^ " + jo.getString("batch_NO")+ " ^ " + jo.getString("prg_NAME") +" ^ " + jo.getString("mfg_DATE") +" ^ " + jo.getString("exp_DATE") +" ^ " + jo.getString("total_QTY"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }


    /**
     * Holds one batch row. itemId is the drug name field and itemName is the full '^'-joined
     * record.
     */
    public class ObjectItem {
        public String itemId;
        public String itemName; // '^'-separated fields shown in the batch list

        public ObjectItem(String itemId, String itemName) {
            this.itemId = itemId;
            this.itemName = itemName;
        }
    }

    /**
     * Binds batch rows into the qr_batch_row layout inside the RECEIVE dialog.
     */
    private class ArrayAdapterItem extends ArrayAdapter<ObjectItem> {


        Context mContext;
        int layoutResourceId;
        ObjectItem data[] = null;



        public ArrayAdapterItem(Context mContext, int layoutResourceId, ObjectItem[] data) {

            super(mContext, layoutResourceId, data);

            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;

            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;

            // Reuses a recycled row when the list supplies one and inflates only when there is
            // none.
            if (row == null) {
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

            }

            ObjectItem objectItem = data[position];

            TextView qrCodeBatch = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeBatch);
            TextView qrCodeMfgDate = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeMfgDate);
            TextView qrCodeExpDate = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeExpDate);
            TextView qrCodeQty = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeQty);

            // Shows fields 1, 3, 4 and 5 (batch, mfg date, exp date, quantity). Field 0 goes to
            // the dialog title, and fields 2 and 6 are not displayed. itemName must hold at least
            // six fields.
            qrCodeBatch.setText(objectItem.itemName.split("\\^")[1]);
            qrCodeBatch.setTag(objectItem.itemName.split("\\^")[1]);
            qrCodeMfgDate.setText(objectItem.itemName.split("\\^")[3]);
            qrCodeMfgDate.setTag(objectItem.itemName.split("\\^")[3]);
            qrCodeExpDate.setText(objectItem.itemName.split("\\^")[4]);
            qrCodeExpDate.setTag(objectItem.itemName.split("\\^")[4]);
            qrCodeQty.setText(objectItem.itemName.split("\\^")[5]);
            qrCodeQty.setTag(objectItem.itemName.split("\\^")[5]);
            return row;

        }
    }

    /**
     * Binds delivery entries into qr_delivery_row. getCount depends on data_text being set by one
     * of the two filling constructors.
     */
    class MyCustomAdapter extends BaseAdapter {

        String[] data_text;
        int[] data_image;

        MyCustomAdapter() {

        }

        MyCustomAdapter(String[] text, int[] image) {
            this.data_text = text;
            this.data_image = image;
        }
        /**
         * Copies the texts into an array and gives every row the smallpil drawable, whatever the
         * second list holds.
         */
        MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image) {
            data_text=new String[text.size()];
            data_image=new int[text.size()];
            for(int i=0;i<text.size();i++){
                data_text[i]= text.get(i);
                data_image[i]=com.example.cdac.login.R.drawable.smallpil;
            }
        }

        @Override
        public int getCount() {
            return data_text.length;
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call. convertView is not reused.
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.qr_delivery_row, parent, false);
            TextView qrCodeConsigName = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeConsigName);
            TextView qrCodeDelNo = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeDelNo);
            TextView qrCodeSuppRecpNo = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeSuppRecpNo);
            TextView qrCodeSuppRecDate = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeSuppRecDate);
            TextView qrCodeTranspName = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeTranspName);
            TextView qrCodeStatus = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeStatus);
            TextView qrCodeProgName = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeProgName);

            TextView qrCodeKey = (TextView) row.findViewById(com.example.cdac.login.R.id.qrCodeKey);
            if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
                qrCodeConsigName.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                qrCodeDelNo.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                qrCodeSuppRecpNo.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                qrCodeSuppRecDate.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                qrCodeTranspName.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                qrCodeStatus.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                qrCodeProgName.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
            }

            // For an entry "N^x^D^R^T^P^s^S^G^K" this shows N, "Delivery No :-D", "Supp Recp No
            // :-R", "Date :-T", "Transporter :-P", "Del Status :-S", G and the hidden key K.
            // Fields 1 and 6 are not shown.
            qrCodeConsigName.setText(data_text[position].split("\\^")[0]);
            qrCodeDelNo.setText("Delivery No :-"+data_text[position].split("\\^")[2]);
            qrCodeSuppRecpNo.setText("Supp Recp No :-"+data_text[position].split("\\^")[3]);
            qrCodeSuppRecDate.setText("Date :-"+data_text[position].split("\\^")[4]);
            qrCodeTranspName.setText("Transporter :-"+data_text[position].split("\\^")[5]);
            qrCodeStatus.setText("Del Status :-"+data_text[position].split("\\^")[7]);
            qrCodeProgName.setText(data_text[position].split("\\^")[8]);
            // The click handler later splits this key on '-', so the text set here is what decides
            // the row's status and batch query.
            qrCodeKey.setText(data_text[position].split("\\^")[9]);
            return row;
        }
    }
    /**
     * Pairs a number with a name. Both are set only in the constructor and exposed through
     * getters.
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
}
