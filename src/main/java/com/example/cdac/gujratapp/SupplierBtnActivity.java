/*
 * Shows the supplier home screen with three image buttons and a back icon, each of which opens
 * another activity and finishes this one. onCreate copies eleven string extras from the launching
 * intent into fields. Every navigation handler writes that same set back out, with reqNo and
 * result always blank, so the user's session moves between screens only through intent extras.
 * Back press and the back icon both return to MainActivityLogin, while the buttons open
 * SupplierAcceptanceActivity, ActiveStockActivity and IndentPatternActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class SupplierBtnActivity extends AppCompatActivity {

    /**
     * Session values read from the launching intent in onCreate; dp_w and dp_h are only passed
     * along as strings and are not used here.
     */
    String userName, userDBName, userDBCode, userMobileNo, userEmailId, loginFlg, userType, userRole, userID, dp_w, dp_h;


    /**
     * Returns to MainActivityLogin instead of the previous screen, carrying the session extras,
     * then finishes so this screen is not left underneath it.
     */
    @Override
    public void onBackPressed() {


        Intent intent = new Intent(SupplierBtnActivity.this, MainActivityLogin.class);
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
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // The StrictMode thread policy exists from API 9 onward; permitAll turns off all of
            // its checks on the main thread, including the one on network access.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            Intent in = getIntent();
            // Every extra below must be present: a null intent or a missing extra throws and jumps
            // to the outer catch before the layout is set.
            if (in == null) {
                Log.d("***DEBUG****", "Intent was null");

            } else
                Log.d("**** DEBUG ***", "Intent OK in SupplierBtnActivity");
            userName = in.getStringExtra("userName").toString();
            userDBName = in.getStringExtra("userDBName").toString();
            userDBCode = in.getStringExtra("userDBCode").toString();
            userMobileNo = in.getStringExtra("userMobileNo").toString();
            userEmailId = in.getStringExtra("userEmailId").toString();
            loginFlg = in.getStringExtra("loginFlg").toString();
            userType = in.getStringExtra("userType").toString();
            userRole = in.getStringExtra("userRole").toString();
            userID = in.getStringExtra("userID").toString();
            dp_w = in.getStringExtra("dp_w").toString();
            dp_h = in.getStringExtra("dp_h").toString();
            // Reached only after all eleven reads succeed, because any failed read goes straight
            // to the catch.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_supplier_btn);

            TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.welcomeTextMsgId);
            textView.setText("Welcome Supplier : " + userDBName);

            // The back icon repeats onBackPressed's navigation to MainActivityLogin with the same
            // extras.
            ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SupplierBtnActivity.this, MainActivityLogin.class);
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
            });

            // The three buttons are looked up as plain Views because only click handling is
            // needed.
            View button2 = findViewById(com.example.cdac.login.R.id.supp_image_button_1);
            View button3 = findViewById(com.example.cdac.login.R.id.supp_image_button_2);
            View button4 = findViewById(com.example.cdac.login.R.id.supp_image_button_3);

            System.out.println("<---------------Inside Button 1------------>");


            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {

                        System.out.println("<---------------Inside Button 1------------>");

                        Intent intent = new Intent(SupplierBtnActivity.this, SupplierAcceptanceActivity.class);
                        // CLEAR_TOP brings an existing instance of the target in this task to the
                        // front and clears the activities above it, rather than stacking a new
                        // copy.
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
                        // Finishing removes the home screen, so Back from the target does not
                        // return here.
                        finish();
                    } catch (Exception e) {
                        // A failure here is logged, and the user stays on this screen.
                        e.printStackTrace();
                        Log.e("MYAPP", "exception", e);
                    }

                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(SupplierBtnActivity.this, ActiveStockActivity.class);
                        // Same hand-off as the first button, but the target is
                        // ActiveStockActivity.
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

            button4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(SupplierBtnActivity.this, IndentPatternActivity.class);
                        // Same hand-off again, this time to IndentPatternActivity.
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
        } catch (Exception e) {
            // Any exception during setup is only printed, so the screen can be left partly built.
            e.printStackTrace();


        }
    }

    /**
     * Shows a short toast naming the button, e.g. 2 gives "Button 2 pressed".
     */
    public void toastButton(int toastNum) {
        CharSequence text = "Button " + toastNum + " pressed";
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
