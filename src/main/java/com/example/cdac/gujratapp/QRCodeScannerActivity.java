/*
 * A screen that takes the session extras, shows a header, and offers two ways to pick a code:
 * scanning a QR code through ZXing, or typing one into a text field. Either path opens
 * QRCodeDetailsActivity with the same session extras, adds the chosen code to dp_h after a '^',
 * and then finishes this screen. A scan's result comes back through onActivityResult, which shows
 * a confirmation dialog before forwarding it. The back key and the header image both return to
 * StoreImgBtn, with reqNo and result cleared.
 */
package com.example.cdac.gujratapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.BufferedReader;
import java.util.ArrayList;

public class QRCodeScannerActivity extends AppCompatActivity {
	
	LinearLayout.LayoutParams layoutparams;
	String userMode="1";
    String pwd="";
    String userName = "";
    String userDBName = "";
    String userDBCode = "";
    String userMobileNo = "";
    String userEmailId = "";
    String loginFlg = "",levelType;
    String userType = "";
    String reqNo = "";
    String result = "";
    String userRole="";
    private EditText editText;
    String userLevel,strReqNo,strReqStoreId,strUrl,userID,approvalFlg;
    @Override
	public void onBackPressed() {
    	// Rebuilds the session extras for StoreImgBtn instead of just popping this screen, so the
    	// store menu gets the user's data again. Finishing afterwards keeps this screen off the
    	// back stack.
    	Intent in = new Intent(QRCodeScannerActivity.this,StoreImgBtn.class);
    	in.putExtra("userName",userName);
		in.putExtra("userMobileNo",userMobileNo);
		in.putExtra("userEmailId",userEmailId);
		in.putExtra("loginFlg",loginFlg);
		in.putExtra("userDBCode",userDBCode);
		in.putExtra("userDBName",userDBName);
		in.putExtra("userType",userType);
		in.putExtra("reqNo","");
		in.putExtra("result","");
		in.putExtra("userRole",userRole);
		in.putExtra("userID",userID);
		in.putExtra("dp_w",dp_w);
		in.putExtra("dp_h",dp_h);
		startActivity(in);    
		finish();
	}
    
    ProgressDialog progressBar;
    String dp_w,dp_h;
	
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();
	StoreInevAdapter invenAdapter = null;
	ArrayList<DrugDtlBean> store_details = null;
	final ListView lv1 = null;
	BufferedReader responseBuffer = null;
	GlobalVariable glbClass = new GlobalVariable();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Permits all operations on this thread, including disk and network access, for every API
		// level above Gingerbread.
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
	    // Each of these thirteen extras must be present: getStringExtra returns null for a missing
	    // key, and the toString call on it then throws before the layout is set.
	    userName = in.getStringExtra("userName").toString();
	    userDBName = in.getStringExtra("userDBName").toString();
	    userDBCode =  in.getStringExtra("userDBCode").toString();
	    userMobileNo = in.getStringExtra("userMobileNo").toString();
	    userEmailId = in.getStringExtra("userEmailId").toString();
	    loginFlg = in.getStringExtra("loginFlg").toString();
	    userType = in.getStringExtra("userType").toString();
	    reqNo = in.getStringExtra("reqNo").toString();
	    result = in.getStringExtra("result").toString();
	    userRole =  in.getStringExtra("userRole").toString();
	    userID =  in.getStringExtra("userID").toString();
	    dp_w =  in.getStringExtra("dp_w").toString();
	    dp_h =  in.getStringExtra("dp_h").toString();
				
		// The layout and the findViewById lookups below have to follow super.onCreate. The extra
		// reads above only touch getIntent, so they can come first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code_scanner);
		TextView textview = (TextView)findViewById(com.example.cdac.login.R.id.scannerFirstText);	
		textview.setText(userDBName + " QR Code Scanner Receive");
		ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.scannerFirstGoback);
		// The header is enlarged only when both dimensions exceed the thresholds. For example,
		// "480" and "800" apply the GlobalVariable text size and image size, while "411" and "731"
		// keep the layout's defaults.
		if((Double.parseDouble(dp_w))>429 && (Double.parseDouble(dp_h))>763){
        	textview.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
			layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
	        layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
	        layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
	        img.setLayoutParams(layoutparams);
	        img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
		// Same return path as onBackPressed, so the header image and the back key behave alike.
		img.setOnClickListener(new View.OnClickListener(){				
			@Override
		        public void onClick(View v) {
					Intent in = new Intent(QRCodeScannerActivity.this,StoreImgBtn.class);
					in.putExtra("userName",userName);
					in.putExtra("userMobileNo",userMobileNo);
					in.putExtra("userEmailId",userEmailId);
					in.putExtra("loginFlg",loginFlg);
					in.putExtra("userDBCode",userDBCode);
					in.putExtra("userDBName",userDBName);
					in.putExtra("userType",userType);
					in.putExtra("reqNo","");
					in.putExtra("result","");
					in.putExtra("userRole",userRole);
					in.putExtra("userID",userID);
					in.putExtra("dp_w",dp_w);
					in.putExtra("dp_h",dp_h);
					startActivity(in);   
					finish();
		        }
		    });
		
		View buttonBarCodeScan = findViewById(com.example.cdac.login.R.id.buttonScan);
		buttonBarCodeScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent i = new Intent(QRCodeScannerActivity.this,ScannerActivity.class);
				i.putExtra("userName",userName);
				i.putExtra("userMobileNo",userMobileNo);
				i.putExtra("userEmailId",userEmailId);
				i.putExtra("loginFlg",loginFlg);
				i.putExtra("userDBCode",userDBCode);
				i.putExtra("userDBName",userDBName);
				i.putExtra("userType",userType);
				i.putExtra("reqNo","");
				i.putExtra("result","");
				i.putExtra("userRole",userRole);
				i.putExtra("userID",userID);
				i.putExtra("dp_w",dp_w);
				i.putExtra("dp_h",dp_h);
				
				// Launches ScannerActivity as ZXing's capture screen for a result. The scanned
				// text arrives later in onActivityResult, not here.
				new IntentIntegrator(QRCodeScannerActivity.this).setCaptureActivity(ScannerActivity.class).initiateScan();		
				
			}	
		});
		
		View buttonUnikCodeScan = findViewById(com.example.cdac.login.R.id.buttonUnikCode);
		buttonUnikCodeScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The field is read when the button is clicked. An empty field still forwards, and
				// dp_h then ends in a bare '^'.
				editText = (EditText)findViewById(com.example.cdac.login.R.id.unikCode);
				System.out.println("editText--->>>"+ editText.getText().toString());
			
				
				Intent i = new Intent(QRCodeScannerActivity.this,QRCodeDetailsActivity.class);
				
				i.putExtra("userName",userName);
				i.putExtra("userMobileNo",userMobileNo);
				i.putExtra("userEmailId",userEmailId);
				i.putExtra("loginFlg",loginFlg);
				i.putExtra("userDBCode",userDBCode);
				i.putExtra("userDBName",userDBName);
				i.putExtra("userType",userType);
				i.putExtra("reqNo","");
				i.putExtra("result","");
				i.putExtra("userRole",userRole);
				i.putExtra("userID",userID);
				i.putExtra("dp_w",dp_w);
				// the entered code travels appended to dp_h after a '^'
				i.putExtra("dp_h", dp_h + "^" +  editText.getText().toString());
				
				startActivity(i);
				finish();
				
			}	
		});
		
	}	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns null when the request code isn't ZXing's. Those results go to the superclass
		// instead.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (scanResult != null) {
			// Null contents means the user left the scanner without a code.
			if (scanResult.getContents() == null) {
				Toast.makeText(this, "Scan Cancelled", Toast.LENGTH_LONG).show();
			} else {
				showResultDialogue(scanResult.getContents());
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Shows the raw scanned text. Only "Receive Data" checks it and forwards it, and "Cancel" just
	 * closes the dialog.
	 */
	public void showResultDialogue(final String result) {
		AlertDialog.Builder builder;
		// On Lollipop and later, the dialog uses the Material alert theme. Older versions use the
		// default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		   builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
		} else {
		   builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("Scan Result")
		        .setMessage("Scanned result is " + result)
		        .setPositiveButton("Receive Data", new DialogInterface.OnClickListener() {
		         @Override
		         public void onClick(DialogInterface dialog, int which) {
		        	 System.out.println("Result--1->>>"+ result);
		        	 // "\\::" is a regex that matches a literal "::". Example: "a::b::c::d::e::F"
		        	 // gives "F" at index 5. A code with fewer than six fields is not a delivery's.
		        	 if (result.split("\\::").length < 6) {
		        		 Toast.makeText(QRCodeScannerActivity.this, "Invalid QR Code", Toast.LENGTH_LONG).show();
		        		 return;
		        	 }
		        	 System.out.println("Result--2->>>"+ result.split("\\::")[5]);
		        	
		            Intent i = new Intent(QRCodeScannerActivity.this,QRCodeDetailsActivity.class);
					i.putExtra("userName",userName);
					i.putExtra("userMobileNo",userMobileNo);
					i.putExtra("userEmailId",userEmailId);
					i.putExtra("loginFlg",loginFlg);
					i.putExtra("userDBCode",userDBCode);
					i.putExtra("userDBName",userDBName);
					i.putExtra("userType",userType);
					i.putExtra("reqNo","");
					i.putExtra("result","");
					i.putExtra("userRole",userRole);
					i.putExtra("userID",userID);
					i.putExtra("dp_w",dp_w);
					// the sixth "::"-separated field of the scanned code travels appended to dp_h
					i.putExtra("dp_h", dp_h + "^" +  result.split("\\::")[5]);
					// Finishing after startActivity means backing out of the details screen skips
					// this scanner.
					startActivity(i);
					finish();
		            
		         }
		        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		         @Override
		         public void onClick(DialogInterface dialog, int which) {
		          	  // Dismissing only closes the dialog. The screen stays open for another scan.
		          	  dialog.dismiss();
		         }
		        }).show();
	}
	
}
