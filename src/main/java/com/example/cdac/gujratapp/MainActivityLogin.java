/*
 * Shows a login form sized by the dp extras from the caller and sends the typed user name and
 * password to a login endpoint on a worker thread. It parses the JSON array reply into the user
 * fields, then reads those fields after parsing to pick one of four home screens by user type and
 * role. Three of the routes forward all user fields plus the screen size. The lab route forwards
 * only the typed credentials. Any failure is just logged, and the form stays on screen.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivityLogin extends Activity{

    String strUrl = "";
    /**
     * These defaults are what the routing sees if the reply has no records. With loginFlg empty,
     * the check below fails and no screen opens.
     */
    String userName = "",
           userID = "",
           userMobileNo = "",
           userEmailId = "",
           loginFlg = "",
           userDBCode = "",
           userDBName = "",
           userType = "",
           userRole = "1",
           strMode = "1";

    Button b1,b2;
    EditText ed1,ed2;
    TextView tx1;
    int counter = 3;
    String id;

    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();

    String dp_w,dp_h;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        Intent in = getIntent();
        if (in == null)
            Log.d("***DEBUG****","Intent was null");
        else
            Log.d("**** DEBUG ***", "Intent OK");



        // Both extras must be present: a missing one makes getStringExtra return null and the
        // toString call throws. MainActivity's login grid always supplies them.
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        // Uses the same thresholds as the home screen, so both screens pick large or normal
        // layouts for the same devices. The values are parsed from text such as "411.42856".
        if(Double.parseDouble(dp_w) > 429.00 && Double.parseDouble(dp_h) > 763.00)
            setContentView(R.layout.activity_login_large);
         else
            setContentView(R.layout.activity_login);


        b1=(Button)findViewById(com.example.cdac.login.R.id.button);
        ed1=(EditText)findViewById(com.example.cdac.login.R.id.editText);
        ed2=(EditText)findViewById(com.example.cdac.login.R.id.editText2);




        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The request and JSON parsing run off the main thread. Field writes and the
                // routing that reads them happen on that same worker thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {

                            // Each input is trimmed and URI-encoded so it stays inside one path
                            // segment. For example, "a b/c" becomes "a%20b%2Fc".
                            String strUrl = "https://GBLPATH/mobileAppLogin/" + Uri.encode(ed1.getText().toString().trim()) + "/" + Uri.encode(ed2.getText().toString().trim());

                            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Get User Details in MainActivityLogin.java");

                            String myLine = "";

                            // Each line must be a complete JSON array. If several objects arrive,
                            // each one overwrites the fields, so the last record decides the
                            // login.
                            while ((myLine = responseBuffer.readLine()) != null) {
                                JSONArray ja = new JSONArray(myLine);

                                for(int i=0;i<ja.length();i++){

                                    JSONObject jo = (JSONObject)ja.get(i);

                                    userName = jo.getString("user_NAME");
                                    userMobileNo = jo.getString("user_MOBILE");
                                    userEmailId = jo.getString("user_EMAIL");
                                    loginFlg = jo.getString("login_FLAG");
                                    userDBCode = jo.getString("user_DBCODE");
                                    userDBName = jo.getString("user_DBNAME");
                                    userType = jo.getString("user_TYPE");
                                    userRole = jo.getString("user_ROLE");
                                    // getString throws JSONException when a key is absent. That
                                    // abandons the attempt through the catch block below.
                                    userID  = jo.getString("user_ID");


                                } //for loop

                            } // while



                            // Only a flag of exactly "1" leads anywhere. Any other value ends the
                            // attempt silently.
                            if (loginFlg.equals("1")) {

                                // The branch order matters. Type 1 with role 1 or 5 is tested
                                // first, and type 1 with role 4 is tested last. Type 1 with any
                                // other role opens nothing. A non-numeric type or role makes
                                // parseInt throw, and the catch handles it.
                                if(Integer.parseInt(userType) == 1  &&
                                   (Integer.parseInt(userRole) == 1 ||
                                   Integer.parseInt(userRole) == 5)) {

                                    // FLAG_ACTIVITY_CLEAR_TOP together with finish() removes the
                                    // login screen, so back from the new home does not return to
                                    // the form.
                                    Intent intent = new Intent(MainActivityLogin.this, StoreImgBtn.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("userMobileNo", userMobileNo);
                                    intent.putExtra("userEmailId", userEmailId);
                                    intent.putExtra("loginFlg", loginFlg);
                                    intent.putExtra("userDBCode", userDBCode);
                                    intent.putExtra("userDBName", userDBName);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("userRole", userRole);
                                    intent.putExtra("userID", userID);
                                    intent.putExtra("dp_w", dp_w);
                                    intent.putExtra("dp_h", dp_h);
                                    startActivity(intent);
                                    finish();
                                }
                                else if(Integer.parseInt(userType) == 2){
                                    Log.d("Supplier Login--->>>",userType);

                                    Intent intent = new Intent(MainActivityLogin.this, SupplierBtnActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("userMobileNo", userMobileNo);
                                    intent.putExtra("userEmailId", userEmailId);
                                    intent.putExtra("loginFlg", loginFlg);
                                    intent.putExtra("userDBCode", userDBCode);
                                    intent.putExtra("userDBName", userDBName);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("userRole", userRole);
                                    intent.putExtra("userID", userID);
                                    intent.putExtra("dp_w", dp_w);
                                    intent.putExtra("dp_h", dp_h);
                                    startActivity(intent);
                                    finish();

                                }
                                else if(Integer.parseInt(userType) == 3){
                                    Log.d("Lab Login--->>>",userType);

                                    // The lab's home logs in again with the typed user name and password.
                                    Intent intent = new Intent(MainActivityLogin.this, TabLogic.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("userName", ed1.getText().toString().trim());
                                    intent.putExtra("pwd", ed2.getText().toString().trim());
                                    startActivity(intent);
                                    finish();
                                }
                                else if( Integer.parseInt(userType) == 1  && Integer.parseInt(userRole) == 4 ) {

                                    Intent intent = new Intent(MainActivityLogin.this, POApprovalBtn.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("userMobileNo", userMobileNo);
                                    intent.putExtra("userEmailId", userEmailId);
                                    intent.putExtra("loginFlg", loginFlg);
                                    intent.putExtra("userDBCode", userDBCode);
                                    intent.putExtra("userDBName", userDBName);
                                    intent.putExtra("userType", userType);
                                    intent.putExtra("userRole", userRole);
                                    intent.putExtra("userID", userID);
                                    intent.putExtra("dp_w", dp_w);
                                    intent.putExtra("dp_h", dp_h);

                                    startActivity(intent);
                                    finish();
                                }


                            }


                        } catch (Exception e) {
                            // The exception is only logged and the user sees no message. The
                            // button stays active, so the user can try again.
                            Log.e("MainActicityLogin-->", "exception", e);
                        }
                    }
                }).start();

            }
        });



    }

    /**
     * Returns true without inflating any items, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


}
