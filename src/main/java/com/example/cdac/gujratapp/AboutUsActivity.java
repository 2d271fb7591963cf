/*
 * Shows the about screen: onCreate takes the dp_w and dp_h strings from the launching intent,
 * inflates the layout and puts a ContactFragment in container_wrapper, and onBackPressed hands the
 * same two values back to MainActivity.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

public class AboutUsActivity extends AppCompatActivity {
    String dp_w,dp_h;
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "Click Back", Toast.LENGTH_LONG).show();
        Intent i=new Intent(this,MainActivity.class);
        i.putExtra("dp_w", dp_w);
        i.putExtra("dp_h", dp_h);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
        // finish() drops this screen, so going back leaves no about screen on the stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        this.finish();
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
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        setContentView(R.layout.activity_about_us);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // on attach the fragment

        fragmentTransaction.replace(com.example.cdac.login.R.id.container_wrapper, new ContactFragment());

        // on commiting the transaction
        fragmentTransaction.commit();
    }
}
