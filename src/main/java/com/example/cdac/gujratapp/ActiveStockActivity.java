/*
 * Shows a store's drug stock as a list. onCreate takes the logged-in user's details and the screen
 * size from the intent and sizes the header. It then downloads the stock on a worker thread while
 * a dialog counts through 100 timed steps, and at the last step it shows the rows through a
 * StoreInevAdapter. The worker and the UI thread share store_details, invenAdapter and
 * progressBarStatus, and updates reach the UI through progressBarHandler. The back key and the
 * header image both return to StoreImgBtn with the same user extras. getActiveStock does the
 * request and the JSON parsing.
 */
package com.example.cdac.gujratapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveStockActivity extends AppCompatActivity {
    String userMode="1";
    String pwd = "";
    String userID = "";
    String userName = "";
    String userDBName = "";
    String userDBCode = "";
    String userMobileNo = "";
    String userEmailId = "";
    String loginFlg = "";
    String userType ="";
    String reqNo = "";

    String result = "";
    String userRole = "";

    /**
     * dp_w and dp_h hold screen width and height as decimal strings; they are parsed for the
     * header check and passed on unchanged to the adapter and to StoreImgBtn.
     */
    String dp_w, dp_h,strUrl;
    LinearLayout.LayoutParams layoutparams;
    ProgressDialog progressBar;
    private int progressBarStatus = 0;
    private Handler progressBarHandler = new Handler();

    EditText edittext;
    StoreInevAdapter invenAdapter=null;
    ArrayList<DrugDtlBean> store_details=null;
    final ListView lv1 = null;
    View view=null;
    BufferedReader responseBuffer=null;
    GlobalVariable glbClass=new GlobalVariable();

    @Override
    public void onBackPressed() {
        // Must send the same extras as the header image listener below; reqNo and result go out as
        // empty strings rather than the values this screen received.
        Intent intent = new Intent(this, StoreImgBtn.class);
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
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Above Gingerbread, permitAll turns off StrictMode's checks for this thread, so network
        // or disk calls made on the UI thread are not flagged.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();

            StrictMode.setThreadPolicy(policy);
        }
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // Every extra is read through toString(), so a missing key throws; the catch at the end
        // logs it and the rest of onCreate is skipped.
        try {
            userName = in.getStringExtra("userName").toString();
            userDBName = in.getStringExtra("userDBName").toString();
            userDBCode = in.getStringExtra("userDBCode").toString();
            userMobileNo = in.getStringExtra("userMobileNo").toString();
            userEmailId = in.getStringExtra("userEmailId").toString();
            loginFlg = in.getStringExtra("loginFlg").toString();
            userType = in.getStringExtra("userType").toString();

            reqNo = in.getStringExtra("reqNo").toString();
            result = in.getStringExtra("result").toString();
            userRole = in.getStringExtra("userRole").toString();
            userID = in.getStringExtra("userID").toString();
            dp_w = in.getStringExtra("dp_w").toString();
            dp_h = in.getStringExtra("dp_h").toString();
            // Fixing the mode at "1" selects the worker-thread download below and puts 1 in both
            // mode slots of the request URL.
            userMode = "1";
            super.onCreate(savedInstanceState);
            setContentView(R.layout.indent_list);

            TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.indentTextMsgId);

            textView.setText( "Welcome Store : " + userDBName);

            ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.indentGoback);
            // Both bounds must be exceeded. A 480 x 800 screen gets the larger header text and the
            // image size from GlobalVariable, while 411 x 731 or 480 x 731 keeps the layout's own
            // sizes. The values are parsed here, so dp_w and dp_h must be numeric strings.
            if ((Double.parseDouble(dp_w) > 429.00) && (Double.parseDouble(dp_h) > 763.00)) {
                textView.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
                // The cast holds only while the header image sits directly inside a LinearLayout.
                layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
                layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
                layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
                img.setLayoutParams(layoutparams);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActiveStockActivity.this, StoreImgBtn.class);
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
                    ActiveStockActivity.this.finish();

                }
            });

            final ListView lv1 = (ListView) findViewById(com.example.cdac.login.R.id.gridview1);

            // Cancelable means the user can close the dialog with back; the worker keeps counting,
            // and the step-100 runnable still attaches the list.
            progressBar = new ProgressDialog(ActiveStockActivity.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Data downloading ...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressBar.show();
            progressBarStatus = 0;

            if(userMode.equals("1"))
            {
                new Thread(new Runnable() {
                    public void run() {
                        // 101 passes of 160 ms each take about 16 s. The download happens in pass
                        // 1, so the list shows at step 100 whatever the response time, and a slow
                        // response delays every later step.
                        while (progressBarStatus < 101) {
                            progressBarStatus++;

                            if (progressBarStatus == 1) {
                                // Only the rows are fetched here; unlike in the fragment, the
                                // adapter is built in the step-100 runnable on the UI thread.
                                store_details = getActiveStock(userDBCode);

                            }

                            try {
                                Thread.sleep(160);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The Handler was created with the activity, so this runnable runs on
                            // the UI thread and may touch the dialog and the list. It gets the
                            // step it was posted at, however late it runs.
                            final int status = progressBarStatus;
                            progressBarHandler.post(new Runnable() {
                                public void run() {

                                    progressBar.setProgress(status);

                                    if (status == 100) {
                                        // store_details was assigned in pass 1, before this
                                        // runnable was posted, and getActiveStock never returns
                                        // null, so the adapter gets at least an empty list.
                                        invenAdapter = new StoreInevAdapter(ActiveStockActivity.this,store_details,
                                                dp_w, dp_h);
                                        progressBar.dismiss();
                                        lv1.setAdapter(invenAdapter);
                                    }

                                }
                            });
                        }
                        if (progressBarStatus == 100) {

                            try {
                                Thread.sleep(160);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            progressBar.dismiss();

                        }
                    }
                }).start();
            }
            else
            {

                // This branch downloads synchronously on the UI thread, which the permitAll policy
                // set above keeps StrictMode from flagging.
                progressBar.dismiss();
                store_details = getActiveStock(userDBCode);
                invenAdapter = new StoreInevAdapter(ActiveStockActivity.this,store_details,dp_w,dp_h);
                lv1.setAdapter(invenAdapter);

            }
            lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    // The cast assumes StoreInevAdapter hands back DrugDtlBean items; the toast
                    // text uses that item's toString().
                    DrugDtlBean selectedDrug = (DrugDtlBean) lv1.getItemAtPosition(position);
                    LayoutInflater inflater = getLayoutInflater();
                    // The toast layout is inflated with the tapped row's toastcustom view as
                    // parent when the row has one.
                    View layouttoast = inflater.inflate(R.layout.custom_toast,
                            (ViewGroup) v.findViewById(com.example.cdac.login.R.id.toastcustom));
                    TextView text = (TextView) layouttoast.findViewById(com.example.cdac.login.R.id.texttoast);
                    text.setText("Selected Drug is: " + selectedDrug);
                    text.setTextSize(15);
                    Toast mytoast = null;
                    for (int i = 0; i < 4; i++)
                    {
                        mytoast = new Toast(ActiveStockActivity.this);
                    }
                    mytoast.setView(layouttoast);
                    mytoast.setDuration(Toast.LENGTH_LONG);
                    mytoast.show();
                }
            });

        }
        catch(Exception e)
        {
            // Any failure while setting up the screen, such as a missing extra or a non-numeric
            // size from the intent or GlobalVariable, is printed and logged under myTag, and the
            // screen stays as far as setup got.
            e.printStackTrace();
            Log.e ("myTag", "Error Message", e);
        }
    }
    /**
     * Same request as in the fragment: userDBCode, userMode, userType and userMode again form the
     * path, so code 101, mode 1 and type 2 give .../restJson/101/1/2/1. Each element becomes a
     * DrugDtlBean from five string keys. Any exception is printed and the rows gathered so far are
     * returned, so the result is never null.
     */
    public ArrayList<DrugDtlBean> getActiveStock(String userDBCode){
        ArrayList<DrugDtlBean> drugData=new ArrayList<DrugDtlBean>();
        String strUrl="";
        try
        {
            strUrl="https://GBLPATH/restJson/"+userDBCode+"/"+userMode+"/"+userType+"/"+userMode;
            responseBuffer=GlobalVariable.getURLResponse(strUrl,"Not Entered");
            String myLine;
            // Each line must hold a complete JSON array. A response whose array is split across
            // lines fails at the first partial line, and only the rows from earlier lines are
            // kept.
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja= new JSONArray(myLine);

                for (int i = 0; i< ja.length(); i++) {

                    // An element that is not a JSON object throws ClassCastException here, which
                    // the catch below absorbs like any other failure.
                    JSONObject jo = (JSONObject)  ja.get(i);

                    DrugDtlBean drugDtlBeanObjObject = new DrugDtlBean();
                    drugDtlBeanObjObject.setAvlQty(jo.getString("avl_QTY"));
                    drugDtlBeanObjObject.setBatchName(jo.getString("batch_NAME"));
                    drugDtlBeanObjObject.setDrugName(jo.getString("drug_NAME"));
                    drugDtlBeanObjObject.setExpDate(jo.getString("exp_DATE"));
                    drugDtlBeanObjObject.setRateWithUnit(jo.getString("rate_WTH_UNIT"));

                    drugData.add(drugDtlBeanObjObject);


                }}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return drugData;
    }

}
