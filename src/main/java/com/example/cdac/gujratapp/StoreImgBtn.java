/*
 * Shows a store menu of image buttons and passes the logged-in user's session on to whichever
 * screen the user opens next. onCreate copies eleven string extras into fields, then picks one of
 * two layouts by the numeric userRole. When both screen dimensions pass fixed thresholds, it
 * enlarges the buttons, texts and header icon, and then wires click listeners. Every listener,
 * like onBackPressed, builds a fresh Intent from those fields plus blank reqNo and result, starts
 * the target and finishes this activity. Role 1 gets five wired buttons and a header icon leading
 * to the login screen; other roles get four wired buttons, with different targets for the third
 * and fifth.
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

/**
 * A menu screen with no state of its own beyond the session fields. Everything is set up once in
 * onCreate, and every way out finishes the activity after starting the next one.
 */
public class StoreImgBtn extends AppCompatActivity {
    /**
     * Session values read from the launching Intent in onCreate and forwarded unchanged to the
     * next screen. Any of them read after a failure in onCreate is still null.
     */
    String userName,userMobileNo,userEmailId,loginFlg,userDBCode,userDBName,userType,userRole,userID;
    GlobalVariable glbClass = new GlobalVariable();
    /**
     * Screen width and height as decimal strings from the caller. They are parsed as numbers for
     * the large-screen test and also forwarded with the session.
     */
    String dp_w;
    String dp_h;

    /**
     * layoutparams holds the header icon's params while they are resized in onCreate.
     */
    android.widget.LinearLayout.LayoutParams layoutparams,layoutparams1;
    /**
     * Back does not return to the previous screen. It opens MainActivityLogin with every session
     * field, reqNo and result set to empty strings. finish() then removes this menu from the back
     * stack so it is not left underneath.
     */
    @Override
    public void onBackPressed() {
        Intent ii = new Intent(StoreImgBtn.this, MainActivityLogin.class);
        ii.putExtra("userName",userName);
        ii.putExtra("userMobileNo",userMobileNo);
        ii.putExtra("userEmailId",userEmailId);
        ii.putExtra("loginFlg",loginFlg);
        ii.putExtra("userDBCode",userDBCode);
        ii.putExtra("userDBName",userDBName);
        ii.putExtra("userType",userType);
        ii.putExtra("reqNo","");
        ii.putExtra("result","");
        ii.putExtra("userRole",userRole);
        ii.putExtra("userID",userID);
        ii.putExtra("dp_w",dp_w);
        ii.putExtra("dp_h",dp_h);
        startActivity(ii);
        finish();
        return;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            // On API levels above Gingerbread, the main thread's StrictMode policy is replaced
            // with one built by permitAll(). From then on, StrictMode neither flags nor stops any
            // operation run on this thread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            Intent in=getIntent();
            if(in==null){
                Log.d("***DEBUG****","Intent was null");
            }else
                Log.d("**** DEBUG ***","Intent OK");
            // Each of these extras must be present. getStringExtra returns null for a missing key,
            // and toString() on null throws NullPointerException. That skips all remaining setup
            // and ends in the outer catch.
            userName = in.getStringExtra("userName").toString();
            userDBName = in.getStringExtra("userDBName").toString();
            userDBCode= in.getStringExtra("userDBCode").toString();
            userMobileNo = in.getStringExtra("userMobileNo").toString();
            userEmailId = in.getStringExtra("userEmailId").toString();
            loginFlg = in.getStringExtra("loginFlg").toString();
            userType = in.getStringExtra("userType").toString();
            userRole = in.getStringExtra("userRole").toString();
            userID= in.getStringExtra("userID").toString();
            dp_w= in.getStringExtra("dp_w").toString();
            dp_h= in.getStringExtra("dp_h").toString();


            // super.onCreate runs after the extras are read but before setContentView, which has
            // to come after it.
            super.onCreate(savedInstanceState);


            // userRole must parse as an integer. The value 1 selects the full layout, and any
            // other number, such as 0 or 2, selects the reduced one. A non-numeric role throws
            // NumberFormatException into the outer catch before any layout is set.
            if (Integer.parseInt(userRole) == 1) {
                setContentView(R.layout.activity_store_img_btn);
            } else {
                setContentView(R.layout.activity_store_img_btn_other);
            }
                // Both layouts are read through the same ids. findViewById returns null for an id
                // absent from the inflated layout, and the first call on that null view throws
                // into the outer catch.
                TextView text = (TextView) findViewById(com.example.cdac.login.R.id.welcomeTextMsgId);
                text.setText("Welcome Store : " + userDBName);
                TextView firstBtnTxt = (TextView) findViewById(com.example.cdac.login.R.id.image_button_1_text);
                TextView secondBtnTxt = (TextView) findViewById(com.example.cdac.login.R.id.image_button_2_text);
                TextView thirdBtnTxt = (TextView) findViewById(com.example.cdac.login.R.id.image_button_3_text);
                TextView fourthBtnTxt = (TextView) findViewById(com.example.cdac.login.R.id.image_button_4_text);
                TextView fifthBtnTxt = (TextView) findViewById(com.example.cdac.login.R.id.image_button_5_text);
                ImageView img=(ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);

           // Widen the buttons and enlarge text and header icon on large screens
           if ((Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763)) {
                // Entry requires both values to be strictly greater than their thresholds. For
                // example, 480 by 800 enters the branch, but 429 by 900 does not. Inside, each
                // button's width becomes the integer part of dp_w minus 40: "480.0" splits on the
                // dot to "480", giving 440. Each height is set to 80.
                LinearLayout linear_My_Button = (LinearLayout) findViewById(com.example.cdac.login.R.id.image_button_1);
                ViewGroup.LayoutParams layoutParams = linear_My_Button.getLayoutParams();
                // The dot is escaped because split takes a regular expression. Taking element 0
                // drops the fraction without rounding, so "432.9" gives 432 and a width of 392. A
                // value with no dot is parsed whole. A value whose integer part is 40 or less
                // would give zero or a negative width.
                layoutParams.width = Integer.parseInt((dp_w).split("\\.")[0]) - 40;
                layoutParams.height = 80;

                // The same width and height go to the second through fifth buttons, so all five
                // containers end up the same size.
                LinearLayout linear_My_Button2 = (LinearLayout) findViewById(com.example.cdac.login.R.id.image_button_2);
                ViewGroup.LayoutParams layoutParams2 = linear_My_Button2.getLayoutParams();
                layoutParams2.width = Integer.parseInt((dp_w).split("\\.")[0]) - 40;
                layoutParams2.height = 80;

                LinearLayout linear_My_Button3 = (LinearLayout) findViewById(com.example.cdac.login.R.id.image_button_3);
                ViewGroup.LayoutParams layoutParams3 = linear_My_Button3.getLayoutParams();
                layoutParams3.width = Integer.parseInt((dp_w).split("\\.")[0]) - 40;
                layoutParams3.height = 80;

                LinearLayout linear_My_Button4 = (LinearLayout) findViewById(com.example.cdac.login.R.id.image_button_4);
                ViewGroup.LayoutParams layoutParams4 = linear_My_Button4.getLayoutParams();
                layoutParams4.width = Integer.parseInt((dp_w).split("\\.")[0]) - 40;
                layoutParams4.height = 80;

                LinearLayout linear_My_Button5 = (LinearLayout) findViewById(com.example.cdac.login.R.id.image_button_5);
                ViewGroup.LayoutParams layoutParams5 = linear_My_Button5.getLayoutParams();
                layoutParams5.width = Integer.parseInt((dp_w).split("\\.")[0]) - 40;
                layoutParams5.height = 80;

                // Sizes come from GlobalVariable's static getters as strings and are parsed as
                // floats. setTextSize(float) treats the number as scaled pixels. A value that is
                // not numeric throws into the outer catch, leaving the icon resize and every click
                // listener unset.
                text.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
                firstBtnTxt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                secondBtnTxt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                thirdBtnTxt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                fourthBtnTxt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
                fifthBtnTxt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));

                // The cast requires the icon's parent to be a LinearLayout, otherwise
                // ClassCastException reaches the outer catch. Height and width come from
                // GlobalVariable as integer strings and are applied through setLayoutParams.
                layoutparams = (android.widget.LinearLayout.LayoutParams) img.getLayoutParams();
                layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
                layoutparams.width =Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
                img.setLayoutParams(layoutparams);
                // FIT_XY stretches the drawable to fill the new bounds on both axes, without
                // keeping its aspect ratio.
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }

                // The role is parsed again here with the same value as above, so the listeners
                // match the layout that was chosen. Only this branch makes the header icon
                // clickable.
                if (Integer.parseInt(userRole) == 1) {
                    // The icon acts as a second back control, building the same Intent as
                    // onBackPressed and finishing this activity afterwards.
                    img.setOnClickListener(new View.OnClickListener()  {

                        public void onClick(View v) {
                            Intent ii = new Intent(StoreImgBtn.this, MainActivityLogin.class);
                            ii.putExtra("userName",userName);
                            ii.putExtra("userMobileNo",userMobileNo);
                            ii.putExtra("userEmailId",userEmailId);
                            ii.putExtra("loginFlg",loginFlg);
                            ii.putExtra("userDBCode",userDBCode);
                            ii.putExtra("userDBName",userDBName);
                            ii.putExtra("userType",userType);
                            ii.putExtra("reqNo","");
                            ii.putExtra("result","");
                            ii.putExtra("userRole",userRole);
                            ii.putExtra("userID",userID);
                            ii.putExtra("dp_w",dp_w);
                            ii.putExtra("dp_h",dp_h);
                            startActivity(ii);
                            finish();
                            return;


                        }
                    });


                // The buttons are fetched as plain Views because only a click listener is
                // attached. These ids are the containers resized in the large-screen branch.
                View btn1 = findViewById(com.example.cdac.login.R.id.image_button_1);
                View btn2 = findViewById(com.example.cdac.login.R.id.image_button_2);
                View btn3 = findViewById(com.example.cdac.login.R.id.image_button_3);
                View btn4 = findViewById(com.example.cdac.login.R.id.image_button_4);
                View btn5 = findViewById(com.example.cdac.login.R.id.image_button_5);
                // The first button opens PendingIndentActivity, the same target it has for every
                // other role.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each button listener follows one pattern: set FLAG_ACTIVITY_CLEAR_TOP,
                        // copy all session fields with blank reqNo and result, start the target,
                        // then finish. If startActivity throws, for instance
                        // ActivityNotFoundException, finish() is skipped and the menu stays open
                        // while the error is logged under the MYAPP tag.
                        try {
                            Intent intent = new Intent(StoreImgBtn.this, PendingIndentActivity.class);
                            // CLEAR_TOP means that if the target activity already runs in this
                            // task, the activities above it are closed and that instance receives
                            // this Intent instead of a new copy being stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }
                    }
                });
                // The second button opens IndentGeneActivity. Only role 1 has a listener on this
                // button.
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            Intent intent = new Intent(StoreImgBtn.this, IndentGeneActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }

                    }
                });
                // For role 1 the third button opens StoreStockActivity, whereas for other roles it
                // opens ActiveStockActivity.
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            Intent intent = new Intent(StoreImgBtn.this, StoreStockActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }

                    }
                });
                // The fourth button opens IndentPatternActivity, matching the fourth button for
                // other roles.
                btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            Intent intent = new Intent(StoreImgBtn.this, IndentPatternActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }

                    }
                });
                // For role 1 the fifth button opens QRCodeScannerActivity, while other roles reach
                // POPatternGraphActivity from the same position.
                btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            Intent intent = new Intent(StoreImgBtn.this, QRCodeScannerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }

                    }
                });

            }else{
                // The second button gets no action for this role
                View btn1 = findViewById(com.example.cdac.login.R.id.image_button_1);
                // Only four containers are fetched here, so image_button_2 keeps whatever click
                // behaviour the reduced layout gives it.
                View btn3 = findViewById(com.example.cdac.login.R.id.image_button_3);
                View btn4 = findViewById(com.example.cdac.login.R.id.image_button_4);
                View btn5 = findViewById(com.example.cdac.login.R.id.image_button_5);
                // The first button for other roles repeats role 1's navigation to
                // PendingIndentActivity, with the same flag, extras and error handling.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(StoreImgBtn.this, PendingIndentActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }
                    }
                });
                // For non-role-1 users the third button opens ActiveStockActivity with the full
                // session.
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            Intent intent = new Intent(StoreImgBtn.this, ActiveStockActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }

                    }
                });
                // This is the same IndentPatternActivity navigation as role 1's fourth button. It
                // differs only in layout.
                btn4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                try {
                                                    Intent intent = new Intent(StoreImgBtn.this, IndentPatternActivity.class);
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
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Log.e("MYAPP", "exception", e);
                                                }

                                            }
                                        });

                // For non-role-1 users the fifth button opens POPatternGraphActivity in place of
                // the QR scanner.
                btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            Intent intent = new Intent(StoreImgBtn.this, POPatternGraphActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MYAPP", "exception", e);
                        }

                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a short toast naming the given number, so 3 produces "Button 3 pressed". It reads no
     * session fields and uses this activity as the Context.
     */
    public void toastButton(int number) {
        Toast.makeText(this, "Button " + number + " pressed",
                Toast.LENGTH_SHORT).show();
    }
}
