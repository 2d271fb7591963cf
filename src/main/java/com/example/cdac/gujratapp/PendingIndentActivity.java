/*
 * Shows the pending indents for the logged-in store and lets the user approve or reject one.
 * onCreate reads the session extras, sizes the header, then fetches the indent rows with
 * getIndentDtl and binds them to the list. Tapping a row saves that row's ids in fields, fetches
 * its drug lines with getIndentItemListDtl and opens a dialog whose Approve and Reject buttons
 * call indentApproveMethod. That method sends the decision in a request URL, updates the banner
 * and restarts this activity with the session extras so the list is fetched again. The back key
 * and the header image both return to StoreImgBtn with the same session extras.
 */
package com.example.cdac.gujratapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingIndentActivity extends AppCompatActivity {

    /**
     * Session values are copied from the launching intent in onCreate and passed on in each intent
     * this activity starts; toStoreId is instead overwritten on each row tap.
     */
    String pwd="", userName="", userDBName="", userDBCode = "", userMobileNo="", dp_w="", dp_h="",userEmailId="",loginFlg="", userType="", reqNo = "", result = "",userRole = "",toStoreId = "";
    /**
     * These are filled from the tapped row in the item click handler and read later by the
     * dialog's Approve and Reject buttons, so they hold the most recently tapped row.
     */
    String strReqNo, strReqStoreId,levelType,userLevel,approvalFlg,userId;
    /**
     * strUrl is overwritten by each network method; userID is the logged-in user's id from the
     * extras and is what the approval request sends.
     */
    String strUrl,userMode,userID;
    LinearLayout.LayoutParams layoutparams,layoutparams1;
    /**
     * This reader is shared by the three network methods; each call replaces it with the response
     * from GlobalVariable.getURLResponse.
     */
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();


    /**
     * Goes back to StoreImgBtn with the session extras, blanking reqNo and result, then finishes
     * this activity so it is not left on the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this,StoreImgBtn.class);

        intent.putExtra("userName",userName);
        intent.putExtra("userMobileNo",userMobileNo);
        intent.putExtra("userEmailId",userEmailId);
        intent.putExtra("loginFlg",loginFlg);
        intent.putExtra("userDBCode",userDBCode);
        intent.putExtra("userDBName",userDBName);
        intent.putExtra("userType",userType);
        intent.putExtra("reqNo","");
        intent.putExtra("result","");
        intent.putExtra("userRole",userRole);
        intent.putExtra("userID",userID);
        intent.putExtra("dp_w",dp_w);
        intent.putExtra("dp_h",dp_h);
        startActivity(intent);
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // permitAll lifts the StrictMode checks, which lets the network calls made later in
        // onCreate run on the main thread instead of raising NetworkOnMainThreadException.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Intent in = getIntent();
        if(in==null){
            Log.d("***DEBUG****","Intent was null");
        }else{
            Log.d("**** DEBUG ***","Intent OK");
        }

        // Every extra read below must be present: getStringExtra returns null for a missing key,
        // toString then throws, and control jumps to the catch, skipping the rest of the setup.
        try
        {
            userName       = in.getStringExtra("userName").toString();
            userDBName     = in.getStringExtra("userDBName").toString();
            userDBCode     = in.getStringExtra("userDBCode").toString();
            userMobileNo   = in.getStringExtra("userMobileNo").toString();
            userEmailId    = in.getStringExtra("userEmailId").toString();
            loginFlg       = in.getStringExtra("loginFlg").toString();
            userType       = in.getStringExtra("userType").toString();
            reqNo          = in.getStringExtra("reqNo").toString();
            result         = in.getStringExtra("result").toString();
            userRole       = in.getStringExtra("userRole").toString();
            userID         = in.getStringExtra("userID").toString();
            dp_w           = in.getStringExtra("dp_w").toString();
            dp_h           = in.getStringExtra("dp_h").toString();

            super.onCreate(savedInstanceState);

            setContentView(R.layout.indent_list);

            TextView textView        = (TextView)findViewById(com.example.cdac.login.R.id.indentTextMsgId);

            // The banner shows the approval message only when the result extra is exactly "1"; an
            // empty or other value falls back to the plain welcome text.
            if(result!=null && result.length()>0&&result.equals("1"))
                textView.setText("Welcome Store : "+userDBName+"-Indent No ["+reqNo+"] Approved Successfully");
            else
                textView.setText("Welcome Store : "+userDBName);

            ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.indentGoback);

            // Only when the width exceeds 429 and the height exceeds 763 are the header text and
            // image resized from GlobalVariable, e.g. 480 by 800 qualifies while 360 by 800 keeps
            // the layout defaults. A non-numeric value throws and ends setup through the catch.
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763) {
                textView.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
                layoutparams = (LinearLayout.LayoutParams)img.getLayoutParams();
                layoutparams.height=Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
                layoutparams.width=Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
                img.setLayoutParams(layoutparams);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // Same navigation as onBackPressed: back to StoreImgBtn with the session extras and
            // with reqNo and result cleared.
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent intent = new Intent(PendingIndentActivity.this,StoreImgBtn.class);
                    intent.putExtra("userName",userName);
                    intent.putExtra("userMobileNo",userMobileNo);
                    intent.putExtra("userEmailId",userEmailId);
                    intent.putExtra("loginFlg",loginFlg);
                    intent.putExtra("userDBCode",userDBCode);
                    intent.putExtra("userDBName",userDBName);
                    intent.putExtra("userType",userType);
                    intent.putExtra("reqNo","");
                    intent.putExtra("result","");
                    intent.putExtra("userRole",userRole);
                    intent.putExtra("userID",userID);
                    intent.putExtra("dp_w",dp_w);
                    intent.putExtra("dp_h",dp_h);
                    startActivity(intent);
                    finish();
                }
            });


            final ListView lv1 = (ListView) findViewById(com.example.cdac.login.R.id.gridview1);
            // onCreate already runs on the UI thread, so runOnUiThread executes this block
            // immediately and the list request completes before onCreate returns.
            runOnUiThread(new Runnable() {
                public void run() {
                    ArrayList<IndentDtlBean> indent_details;

                    //Check User Role For Pending Indent Activity;
                    indent_details =  getIndentDtl(userDBCode,userRole);

                    // Binds the fetched rows to the list; the list is empty when the request
                    // failed before any row was parsed.
                    StoreIndentAdapter invenAdapter = new StoreIndentAdapter(PendingIndentActivity.this,indent_details,dp_w,dp_h);
                    lv1.setAdapter(invenAdapter);
                    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, final View view,
                                                int position, long id) {
                            // The row's ids are copied into activity fields here because the
                            // dialog buttons below read those fields when pressed.
                            final IndentDtlBean bean = (IndentDtlBean) lv1.getItemAtPosition(position);
                            System.out.println("<<<---Inside Pending Indent--->>>");
                            System.out.println("Issue Store Id ->>>" +userDBCode );
                            System.out.println("Req No ->>>" + bean.getReqNo() );
                            System.out.println("Raising Store Id->>>" + bean.getReqStoreId());
                            System.out.println("Issuing  Store Id->>>" + bean.getToStoreId());

                            strReqNo = bean.getReqNo();
                            strReqStoreId  =  bean.getReqStoreId();
                            levelType = bean.getLevelType();
                            userLevel = bean.getUserLevel();
                            approvalFlg = bean.getApprovalFlag();
                            userId = bean.getUserId();
                            toStoreId = bean.getToStoreId();


                            // The row's destination store is passed as the issuing store; the
                            // returned lines become the dialog's item list, which is empty when
                            // the request fails early.
                            ArrayList<String> row= getIndentItemListDtl(toStoreId,bean.getReqStoreId(),bean.getReqNo());
                            final String[] listItems = row.toArray(new String[row.size()]);

                            View dialogView =  PendingIndentActivity.this.getLayoutInflater().inflate(R.layout.dialog_header, null);

                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PendingIndentActivity.this);

                            alertDialogBuilder.setTitle("For Req No.[ "+bean.getReqNo()+" ] Drug List :: ");
                            alertDialogBuilder.setView(dialogView);
                            // Tapping a drug line closes the dialog with no other action, since
                            // this listener only reads the line's text.
                            alertDialogBuilder.setItems(listItems, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    String selectedItem = listItems[which].toString();
                                }});

                            // Status "1" marks approval and "2" marks rejection; both send the
                            // values saved from the tapped row plus the logged-in userID.
                            alertDialogBuilder.setPositiveButton("Approve", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // User clicked Approve button
                                    indentApproveMethod(toStoreId,strReqStoreId,strReqNo,levelType,userLevel,approvalFlg,userID,"1");
                                    dialog.cancel();
                                }
                            });

                            alertDialogBuilder.setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User clicked Reject button
                                    indentApproveMethod(toStoreId,strReqStoreId,strReqNo,levelType,userLevel,approvalFlg,userID,"2");
                                    dialog.cancel();
                                }
                            });


                            alertDialogBuilder.setNeutralButton("Exit ", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                    dialog.cancel();
                                }
                            });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    });
                }
            });
        } catch(Exception e) {
            // Any failure in setup, such as a missing extra or a bad dp value, is only logged; the
            // screen keeps whatever was set up before the failure.
            e.printStackTrace();
            Log.e("myTag","Error Message", e);
        }
    }

    /**
     * Sends an approval or rejection for one indent and shows the outcome. The raising store and
     * approval details are joined with ^ into one path segment, e.g. issue 101, request 55,
     * raising 202, level A, user level 2, flag 0, user 9 and status 1 give the segments
     * 101/55/202^A^2^0^9^1/1 after indentOperation. The banner is then updated, and after a
     * two-second pause the activity is restarted so the pending list is reloaded.
     */
    public void indentApproveMethod(String issueStoreId,String raisingStoreId,String reqNo,String levelType,String userLevel,String approvalFlg,String userId,String approvalStatus){

        String result = "";
        try{
            strUrl = "https://GBLPATH/indentOperation/"+issueStoreId+"/"+reqNo+"/"+raisingStoreId+"^"+levelType+"^"+userLevel+"^"+approvalFlg+"^"+userId+"^"+approvalStatus+"/"+"1";

            responseBuffer = GlobalVariable.getURLResponse(strUrl,"Indent Approval/Rejected");

            StringBuilder strBuilder = new StringBuilder();
            String myLine = "";
            // Each response line is parsed as a JSON array; result keeps the trans_RESULT of the
            // last element read, so with several elements only the final one decides the message.
            // A line that is not a JSON array throws and skips both the banner update and the
            // restart.
            while ((myLine = responseBuffer.readLine()) != null) {
                strBuilder.append(myLine);

                // Get Data
                JSONArray ja = new JSONArray(myLine);

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);

                    result = jo.getString("trans_RESULT");
                    System.out.println("Indent Approval Web Service Result --1-(Approved) 2 Fail--->"+jo.getString("trans_RESULT"));
                }
            }

            Log.d("Indent Approval---->>>",result);

            TextView textView        = (TextView)findViewById(com.example.cdac.login.R.id.indentTextMsgId);

            // Result "1" (done) picks the approved/rejected text; the wording depends only on which
            // button was pressed. Any other code (2 = fail) shows the welcome text.
            if(result!=null && result.equals("1")) {
                if(approvalStatus =="1") {
                    textView.setText("Store : "+userDBName+" Indent No [" + reqNo +"] /n Has been Approved Successfully");
                } else {
                    textView.setText("Store : "+userDBName+" Indent No [" + reqNo + "] /n Has been Rejected Successfully");
                }
            }
            else {
                textView.setText("Welcome Store : " + userDBName);
            }

            // The larger text size applies under the same dp thresholds used for the header in
            // onCreate.
            if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763) {
                textView.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
            }

            try{
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // CLEAR_TOP with this activity's own class replaces the running instance with a new
            // one, whose onCreate fetches the pending list again.
            Intent intent = new Intent(this, PendingIndentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("reqNo",reqNo);
            intent.putExtra("result",result);
            intent.putExtra("userName",userName);
            intent.putExtra("userMobileNo",userMobileNo);
            intent.putExtra("userEmailId",userEmailId);
            intent.putExtra("loginFlg",loginFlg);
            intent.putExtra("userDBCode",userDBCode);
            intent.putExtra("userDBName",userDBName);
            intent.putExtra("userType",userType);
            intent.putExtra("reqNo","");
            intent.putExtra("result","");
            intent.putExtra("userRole",userRole);
            intent.putExtra("userID",userID);
            intent.putExtra("dp_w",dp_w);
            intent.putExtra("dp_h",dp_h);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: the list is empty when the response has no lines or the request fails
     * before the first line.
     */
    public ArrayList<String> getIndentItemListDtl(String issueStoreId,String raisingStoreId,String reqNo){
        // Requests the drug lines of one indent; the issue store, request number and raising store
        // go into the path, with the last two joined by ^.
        ArrayList<String> row = new ArrayList<String>();
        try{
            strUrl = "https://GBLPATH/restJson/"+issueStoreId+"/5/1/"+reqNo+"^"+raisingStoreId;

            responseBuffer = GlobalVariable.getURLResponse(strUrl,"Pending Indent Activiy Get Indent Drug List");

            StringBuilder strBuilder = new StringBuilder();
            String myLine = "";

            while ((myLine = responseBuffer.readLine()) != null)
            {
                // Get Data
                JSONArray ja = new JSONArray(myLine);
                // The list is recreated for each response line, so only the last line's items are
                // returned.
                row = new ArrayList<String>(ja.length());

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);

                    // Entries are numbered from 1, e.g. element 0 with drug_NAME "Drug A" and
                    // indent_QTY "10" becomes "1 - Drug A  =  [ 10  No. ] ". A missing key throws,
                    // and the returned list holds the items added before the failure.
                    row.add(((i+1)+ " - " +jo.getString("drug_NAME")) + "  =  [ " +jo.getString("indent_QTY")+ "  No. ] ");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }



    /**
     * Fetches the pending indents for a store and role and maps each JSON element to an
     * IndentDtlBean. Unlike the drug list, rows from every response line build up in one list. A
     * missing key in any element throws and the rows built so far are returned; on an early
     * failure the list is empty, never null.
     */
    public ArrayList<IndentDtlBean> getIndentDtl(String userDBCode,String userRole){
        ArrayList<IndentDtlBean> indentData = new ArrayList<IndentDtlBean>();
        try{

            strUrl = "https://GBLPATH/restJson/"+userDBCode+"/3/1/"+userRole;
            responseBuffer = GlobalVariable.getURLResponse(strUrl,"Pending Indent Activity.Get Indent Dtl");
            String myLine="";
            while ((myLine = responseBuffer.readLine()) != null)
            {
                JSONArray ja = new JSONArray(myLine);

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // Besides the display fields, each bean keeps the ids and approval details
                    // that the row dialog later sends to indentApproveMethod.
                    IndentDtlBean indentDtlBeanObjObject = new IndentDtlBean();
                    indentDtlBeanObjObject.setReqNoDate(jo.getString("reqno_DATE"));
                    indentDtlBeanObjObject.setReqStoreName(jo.getString("req_STORENAME"));
                    indentDtlBeanObjObject.setReqType(jo.getString("req_TYPE"));
                    indentDtlBeanObjObject.setReqNo(jo.getString("req_NO"));
                    indentDtlBeanObjObject.setReqStoreId(jo.getString("raising_STORE_ID"));

                    //Add User Role Function Value;
                    indentDtlBeanObjObject.setLevelType(jo.getString("level_TYPE"));
                    indentDtlBeanObjObject.setUserLevel(jo.getString("user_LEVEL"));
                    indentDtlBeanObjObject.setApprovalFlag(jo.getString("approval_FLAG"));
                    indentDtlBeanObjObject.setUserId(jo.getString("gnum_USERID"));

                    indentDtlBeanObjObject.setToStoreId(jo.getString("to_STORE_ID"));

                    indentData.add(indentDtlBeanObjObject);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return indentData;
    }
}
