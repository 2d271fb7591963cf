/*
 * Presents a five-tile menu screen and passes the user's session along as intent extras. onCreate
 * copies each session extra from the launching intent into fields and inflates the layout. On
 * screens whose dp_w and dp_h pass a size threshold, it also enlarges the header text, the header
 * icon and the first two tiles. Each tile listener starts a different activity with the same
 * extras, sets reqNo and result to empty strings, and then finishes this one, so the menu does not
 * stay on the back stack. The back key and the header icon both return to MainActivityLogin in the
 * same way.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class POApprovalBtn extends AppCompatActivity {

    /**
     * Session values copied from the launching intent in onCreate and forwarded unchanged in every
     * outgoing intent. dp_w and dp_h are also parsed as numbers to size the layout.
     */
    String userName;
    String userDBName;
    String userDBCode;
    String userMobileNo;
    String userEmailId;
    String loginFlg;
    String userType;
    String id;
    String userRole;
    String userID;
    String dp_w;
    String dp_h;

    /**
     * Supplies the text-size and header-image-size strings used on large screens. Each is parsed
     * with Float.parseFloat or Integer.parseInt, so a non-numeric value throws and ends setup
     * through the outer catch in onCreate.
     */
    GlobalVariable glbClass = new GlobalVariable();
    /**
     * Holds the header icon's params between reading and reapplying them. The cast where it is
     * assigned requires the icon's parent to be a LinearLayout, otherwise a ClassCastException is
     * thrown.
     */
    LinearLayout.LayoutParams layoutparams;

    @Override
    public void onBackPressed() {
        Intent activity2Intent = new Intent(POApprovalBtn.this, MainActivityLogin.class);
        activity2Intent.putExtra("userName", this.userName);
        activity2Intent.putExtra("userMobileNo", this.userMobileNo);
        activity2Intent.putExtra("userEmailId", this.userEmailId);
        activity2Intent.putExtra("loginFlg", this.loginFlg);
        activity2Intent.putExtra("userDBCode", this.userDBCode);
        activity2Intent.putExtra("userDBName", this.userDBName);
        activity2Intent.putExtra("userType", this.userType);
        // This screen keeps no request number or result, so both are forwarded as empty strings.
        activity2Intent.putExtra("reqNo", "");
        activity2Intent.putExtra("result", "");
        activity2Intent.putExtra("userRole", this.userRole);
        activity2Intent.putExtra("userID", this.userID);
        activity2Intent.putExtra("dp_w", this.dp_w);
        activity2Intent.putExtra("dp_h", this.dp_h);
        startActivity(activity2Intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // On API levels above 9 the thread policy is set to permit all operations, so
            // StrictMode applies no penalties to disk or network work done on the main thread.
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
            // Every extra read here must be present. getStringExtra returns null for a missing
            // key, the toString call then throws a NullPointerException, and the outer catch skips
            // the rest of setup.
            this.userName = in.getStringExtra("userName").toString();

            this.userDBName = in.getStringExtra("userDBName").toString();
            this.userDBCode = in.getStringExtra("userDBCode").toString();
            this.userMobileNo = in.getStringExtra("userMobileNo").toString();
            this.userEmailId = in.getStringExtra("userEmailId").toString();
            this.loginFlg = in.getStringExtra("loginFlg").toString();
            this.userType = in.getStringExtra("userType").toString();
            this.userRole = in.getStringExtra("userRole").toString();
            this.userID = in.getStringExtra("userID").toString();
            this.dp_w =in.getStringExtra("dp_w").toString();
            this.dp_h = in.getStringExtra("dp_h").toString();

            // The layout is inflated only after the fields are filled, so the welcome text below
            // can use userDBName.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_po_approval_btn);
            TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.welcomeTextMsgId);
            textView.setText("Welcome HQ : " + userDBName);

            ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);

            TextView txt1 = (TextView) findViewById(com.example.cdac.login.R.id.image_button_1_text);
            TextView txt2 = (TextView) findViewById(com.example.cdac.login.R.id.image_button_2_text);

            //for large size screen
            double dpw_final=Double.parseDouble(dp_w);
            double dph_final=Double.parseDouble(dp_h);
            // Both dimensions must exceed their limits. For example, 430 by 764 takes this branch,
            // while 430 by 763 keeps the sizes from the layout file.
            if(dpw_final>429 && dph_final > 763){
                //set text and header icons
                textView.setTextSize(Float.parseFloat(glbClass.getSetHeaderTextSize()));
                // The icon's existing params object is resized here and then reapplied with
                // setLayoutParams further down, together with the FIT_XY scale type.
                layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
                layoutparams.height=(Integer.parseInt(glbClass.getSetHeaderImgaeHeight()));
                layoutparams.width=(Integer.parseInt(glbClass.getSetHeaderImgaeWidth()));

                //set dashboard icons and text
                LinearLayout linearLeft1 = (LinearLayout) findViewById(com.example.cdac.login.R.id.po_image_button_1);
                // These tile params are changed in place without a setLayoutParams call. Because
                // this runs in onCreate, before the first layout pass, the new sizes are used when
                // the tiles are first measured.
                ViewGroup.LayoutParams params1 = linearLeft1.getLayoutParams();
                // The width comes from the integer part of dp_w, split on a literal dot. The dot
                // is escaped because split takes a regex, and an unescaped dot matches every
                // character and leaves no element 0. So "480.0" gives 480 and a width of 440, and
                // a dp_w with no dot is parsed whole.
                params1.width = Integer.parseInt((dp_w.split("\\."))[0]) - 40;
                params1.height = 80;

                LinearLayout linearLeft2 = (LinearLayout) findViewById(com.example.cdac.login.R.id.po_image_button_2);
                ViewGroup.LayoutParams params2 = linearLeft2.getLayoutParams();
                params2.width = Integer.parseInt((dp_w.split("\\."))[0]) - 40;
                params2.height = 80;

                // setTextSize with a single float argument takes scaled-pixel units, so the
                // configured size also follows the user's font scale.
                txt1.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
                txt2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));

                img.setLayoutParams(layoutparams);
                // FIT_XY stretches the image to exactly fill the new width and height, without
                // keeping its aspect ratio.
                img.setScaleType(ImageView.ScaleType.FIT_XY);

            }



            // The header icon does the same as the back key: it goes to MainActivityLogin with the
            // session extras and closes this screen.
            img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    Intent activity2Intent = new Intent(POApprovalBtn.this, MainActivityLogin.class);
                    activity2Intent.putExtra("userName", userName);
                    activity2Intent.putExtra("userMobileNo", userMobileNo);
                    activity2Intent.putExtra("userEmailId", userEmailId);
                    activity2Intent.putExtra("loginFlg", loginFlg);
                    activity2Intent.putExtra("userDBCode", userDBCode);
                    activity2Intent.putExtra("userDBName", userDBName);
                    activity2Intent.putExtra("userType", userType);
                    activity2Intent.putExtra("reqNo", "");
                    activity2Intent.putExtra("result", "");
                    activity2Intent.putExtra("userRole",userRole);
                    activity2Intent.putExtra("userID", userID);
                    activity2Intent.putExtra("dp_w",dp_w);
                    activity2Intent.putExtra("dp_h",dp_h);
                    startActivity(activity2Intent);
                    finish();

                }
            });


            // Tiles 1 and 2 are the same views resized above. All five ids must exist in the
            // inflated layout: a missing one returns null, and the setOnClickListener call then
            // throws, leaving the later tiles without listeners.
            final View button1 = findViewById(com.example.cdac.login.R.id.po_image_button_1);
            final View button2 = findViewById(com.example.cdac.login.R.id.po_image_button_2);
            final View button3 = findViewById(com.example.cdac.login.R.id.image_button_3);
            final View button4 = findViewById(com.example.cdac.login.R.id.image_button_4);
            final View button5 = findViewById(com.example.cdac.login.R.id.image_button_5);


            // Every tile follows this same pattern and differs only in its target activity; this
            // one opens FYPOApprovalActivity.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent iMainIntent = new Intent(POApprovalBtn.this, FYPOApprovalActivity.class);
                        // If an instance of the target already exists in this task, CLEAR_TOP
                        // closes every activity above it before delivering this intent, so
                        // repeated navigation does not pile up copies.
                        iMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        iMainIntent.putExtra("userName", userName);
                        iMainIntent.putExtra("userMobileNo", userMobileNo);
                        iMainIntent.putExtra("userEmailId", userEmailId);
                        iMainIntent.putExtra("loginFlg", loginFlg);
                        iMainIntent.putExtra("userDBCode", userDBCode);
                        iMainIntent.putExtra("userDBName", userDBName);
                        iMainIntent.putExtra("userType", userType);
                        iMainIntent.putExtra("reqNo", "");
                        iMainIntent.putExtra("result", "");
                        iMainIntent.putExtra("userRole", userRole);
                        iMainIntent.putExtra("userID", userID);
                        iMainIntent.putExtra("dp_w", dp_w);
                        iMainIntent.putExtra("dp_h", dp_h);
                        startActivity(iMainIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MYAPP", "exception", e);
                    }

                }
            });

            // Opens FYApprovedPOListActivity with the same flag, extras and finish as the first
            // tile.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent iMainIntent = new Intent(POApprovalBtn.this, FYApprovedPOListActivity.class);
                        iMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        iMainIntent.putExtra("userName", userName);
                        iMainIntent.putExtra("userMobileNo", userMobileNo);
                        iMainIntent.putExtra("userEmailId", userEmailId);
                        iMainIntent.putExtra("loginFlg", loginFlg);
                        iMainIntent.putExtra("userDBCode", userDBCode);
                        iMainIntent.putExtra("userDBName", userDBName);
                        iMainIntent.putExtra("userType", userType);
                        iMainIntent.putExtra("reqNo", "");
                        iMainIntent.putExtra("result", "");
                        iMainIntent.putExtra("userRole", userRole);
                        iMainIntent.putExtra("userID", userID);
                        iMainIntent.putExtra("dp_w", dp_w);
                        iMainIntent.putExtra("dp_h", dp_h);
                        startActivity(iMainIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MYAPP", "exception", e);
                    }


                }
            });

            // Opens FYDemandActivity following the same pattern.
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent iMainIntent = new Intent(POApprovalBtn.this, FYDemandActivity.class);
                        iMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        iMainIntent.putExtra("userName", userName);
                        iMainIntent.putExtra("userMobileNo", userMobileNo);
                        iMainIntent.putExtra("userEmailId", userEmailId);
                        iMainIntent.putExtra("loginFlg", loginFlg);
                        iMainIntent.putExtra("userDBCode", userDBCode);
                        iMainIntent.putExtra("userDBName", userDBName);
                        iMainIntent.putExtra("userType", userType);
                        iMainIntent.putExtra("reqNo", "");
                        iMainIntent.putExtra("result", "");
                        iMainIntent.putExtra("userRole", userRole);
                        iMainIntent.putExtra("userID", userID);
                        iMainIntent.putExtra("dp_w", dp_w);
                        iMainIntent.putExtra("dp_h", dp_h);
                        startActivity(iMainIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MYAPP", "exception", e);
                    }

                }
            });

            // Opens PODetailsGraphActivity following the same pattern.
            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent iMainIntent = new Intent(POApprovalBtn.this, PODetailsGraphActivity.class);
                        iMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        iMainIntent.putExtra("userName", userName);
                        iMainIntent.putExtra("userMobileNo", userMobileNo);
                        iMainIntent.putExtra("userEmailId", userEmailId);
                        iMainIntent.putExtra("loginFlg", loginFlg);
                        iMainIntent.putExtra("userDBCode", userDBCode);
                        iMainIntent.putExtra("userDBName", userDBName);
                        iMainIntent.putExtra("userType", userType);
                        iMainIntent.putExtra("reqNo", "");
                        iMainIntent.putExtra("result", "");
                        iMainIntent.putExtra("userRole", userRole);
                        iMainIntent.putExtra("userID", userID);
                        iMainIntent.putExtra("dp_w", dp_w);
                        iMainIntent.putExtra("dp_h", dp_h);
                        startActivity(iMainIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MYAPP", "exception", e);
                    }

                }
            });

            // Opens ConsumptionActivity following the same pattern.
            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent iMainIntent = new Intent(POApprovalBtn.this, ConsumptionActivity.class);
                        iMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        iMainIntent.putExtra("userName", userName);
                        iMainIntent.putExtra("userMobileNo", userMobileNo);
                        iMainIntent.putExtra("userEmailId", userEmailId);
                        iMainIntent.putExtra("loginFlg", loginFlg);
                        iMainIntent.putExtra("userDBCode", userDBCode);
                        iMainIntent.putExtra("userDBName", userDBName);
                        iMainIntent.putExtra("userType", userType);
                        iMainIntent.putExtra("reqNo", "");
                        iMainIntent.putExtra("result", "");
                        iMainIntent.putExtra("userRole", userRole);
                        iMainIntent.putExtra("userID", userID);
                        iMainIntent.putExtra("dp_w", dp_w);
                        iMainIntent.putExtra("dp_h", dp_h);
                        startActivity(iMainIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MYAPP", "exception", e);
                    }

                }
            });

        }catch(Exception e){
            // Any exception from reading extras, parsing sizes or looking up views ends up here.
            // It is printed and onCreate returns, so listeners that would have been attached after
            // the failing step are never set.
            e.printStackTrace();
        }

    }

    /**
     * Shows a short toast naming the given id; for example, 3 yields "Button 3 pressed".
     */
    public void toastButton(int buttonId) {
        Toast.makeText(POApprovalBtn.this, "Button " + buttonId + " pressed", Toast.LENGTH_SHORT).show();
    }



}
