/*
 * Lets a user pick a financial year, lists the pending purchase orders for it, and approves or
 * rejects one after viewing its consignees. onCreate reads the session extras and loads the years
 * on a worker thread. Choosing a year calls getFYPendingPOList, which fills list and image and
 * binds MyCustomAdapter. The search box filters list by prefix. Tapping a row fetches consignees
 * on another worker thread and opens a dialog whose buttons call poApproveRejectMethod. That
 * method posts the decision and relaunches this activity with result and reqNo extras, which
 * onCreate reads back. Network work runs on plain threads, and the UI is updated through
 * runOnUiThread.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FYPOApprovalActivity extends Activity {

	String strUrl ="";
	/**
	 * Id and label of the chosen financial year, written by the spinner's selection listener.
	 */
	String storeSpinnerValue ="";
	String storeSpinnerText ="";
	String firstStore="0";
	/**
	 * PO number and display name read from the last tapped row; poWthPreFix later becomes the
	 * header text and the reqNo extra after a decision.
	 */
	String poNo ="";
	String poWthPreFix ="";
	/**
	 * Latest pending-PO fetch result, assigned on a worker thread and read only inside the
	 * runnable that thread posts to the UI thread.
	 */
	private List<DrugSearchBean> new_suggestions;
	EditText edittext;
	String enterText ="";
	/**
	 * Length of the search text, used as the prefix length when comparing against each row.
	 */
	int textlength=0;
	ArrayList<FYComboObject> tostoreComboArrayList = new ArrayList<FYComboObject>();
	/**
	 * Source of the pending-PO beans for a store and financial year.
	 */
	FYPendingPOJSON jp =new FYPendingPOJSON();
	ListView listview;
	/**
	 * Header image layout params, resized only on large screens.
	 */
	LinearLayout.LayoutParams layoutparams;

	 // Drawable resource ids shown beside each pending PO
	 int[] image =  null;

	 // Pending PO rows matching the search text
	 ArrayList<String> text_sort = new ArrayList<String>();
	 
	 // Drawable resource ids for the matching rows
	 ArrayList<Integer> image_sort = new ArrayList<Integer>();

	/**
	 * Session values copied from the launch intent and forwarded unchanged whenever this screen
	 * navigates away.
	 */
	String userName;
	String userMobileNo;
	String userEmailId;
	String loginFlg;
	String userDBCode;
	String userDBName;
	String userType;
	String userRole;
	String userID;
	/**
	 * reqNo names the PO from a previous decision, and result is "1" when that decision succeeded;
	 * both come from the relaunch in poApproveRejectMethod.
	 */
	String reqNo;
	String result;
	/**
	 * Screen width and height as strings. They are parsed as doubles, and the larger text sizes
	 * apply only when width > 429 and height > 763; for example, 480 x 800 qualifies and 360 x 640
	 * does not.
	 */
	String dp_w; 
	String dp_h;
	/**
	 * Unfiltered pending-PO rows, each built as name + "^" + id. MyCustomAdapter splits on "^" and
	 * reads fields 0 and 2 to 6, so an entry with fewer than seven fields throws when it is shown.
	 */
	ArrayList<String> list = new ArrayList<String>();
	ArrayList<Integer> image1 = new ArrayList<Integer>();
	/**
	 * Reader for the most recent HTTP response, reassigned by each network method.
	 */
	BufferedReader responseBuffer=null;
	GlobalVariable glbClass = new GlobalVariable();

 	@Override
	public void onBackPressed() {
		Intent intent = new Intent(FYPOApprovalActivity.this, POApprovalBtn.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("userName", userName);
		intent.putExtra("userMobileNo", userMobileNo);
		intent.putExtra("userEmailId", userEmailId);
		intent.putExtra("loginFlg", loginFlg);
		intent.putExtra("userDBCode",userDBCode);
		intent.putExtra("userDBName",userDBName);
		intent.putExtra("userType" ,userType);
		intent.putExtra("reqNo","");
		intent.putExtra("result","");
		intent.putExtra("userRole",userRole);
		intent.putExtra("userID",userID);
		intent.putExtra("dp_w", dp_w); 
		intent.putExtra("dp_h", dp_h);
	    startActivity(intent);
		finish();
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fy_po_approval);
		final Spinner spinner2 =(Spinner) findViewById(com.example.cdac.login.R.id.pofyspinner);
		final TextView text2 = (TextView) findViewById(com.example.cdac.login.R.id.poApptextview);
		edittext =(EditText) findViewById(R.id.poAppsearchEditText);
		listview =(ListView)findViewById(R.id.poAppListView);
		ImageView img =(ImageView) findViewById(com.example.cdac.login.R.id.poApprovalgobackicon);
		TextView textView =(TextView) findViewById(com.example.cdac.login.R.id.poAppListText);
		// The permissive thread policy allows network calls on the main thread, which
		// poApproveRejectMethod makes when a dialog button is clicked.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
		  {
		   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		   StrictMode.setThreadPolicy(policy);
		  }
		 
		Intent in =getIntent();
		 
		 if( in == null) {
	            Log.d("***DEBUG****", "Intent was null");
	        } else {
	            Log.d("**** DEBUG ***", "Intent OK");  
	        }
		 
		// getStringExtra returns null for a missing key, so toString throws here; the launcher
		// must supply every one of these extras.
		userName = in.getStringExtra("userName").toString() ;
		userDBName = in.getStringExtra("userDBName").toString();
		userDBCode = in.getStringExtra("userDBCode").toString();
		userMobileNo = in.getStringExtra("userMobileNo").toString();
		userEmailId = in.getStringExtra("userEmailId").toString();
		loginFlg = in.getStringExtra("loginFlg").toString();
		userType = in.getStringExtra("userType").toString();
		userRole = in.getStringExtra("userRole").toString();
		userID = in.getStringExtra("userID").toString();
		reqNo = in.getStringExtra("reqNo").toString();
		result = in.getStringExtra("result").toString();
		dp_w = in.getStringExtra("dp_w").toString();
		dp_h = in.getStringExtra("dp_h").toString();
		
		// result "1" arrives only from the relaunch done after a successful approve or reject.
		if(result!=null && result.length()>0 && result.equals("1"))
		{
			textView.setText("PO No ["+reqNo+"] Approved Successfully");
		}else{
			textView.setText("Welcome HQ : "+userDBName);
		}
		
		// Blocks onCreate for three seconds before the header is reset to the welcome text.
		try {
			  Thread.sleep(3000);
			 } catch (InterruptedException e) {
			  e.printStackTrace();
			 }
		
		textView.setText("Welcome HQ : "+userDBName);

		// Larger header on big screens
		if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
		 {
			// The header sizes come from GlobalVariable strings and are parsed here, so they must
			// be numeric.
			textView.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
			layoutparams =(LinearLayout.LayoutParams) img.getLayoutParams();
			layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight()); 
			layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth()); 
			img.setLayoutParams(layoutparams);           
			img.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
		// The back icon performs the same navigation as onBackPressed.
		img.setOnClickListener(new View.OnClickListener() {
		 	     
			 @Override
			  public void onClick(View v) {
				 
	         // Start New Activity
				Intent intent = new Intent(FYPOApprovalActivity.this, POApprovalBtn.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            intent.putExtra("userName", userName);
	    	    intent.putExtra("userMobileNo", userMobileNo);
	    	    intent.putExtra("userEmailId", userEmailId);
	    	    intent.putExtra("loginFlg", loginFlg);
	    	    intent.putExtra("userDBCode",userDBCode);
	    	    intent.putExtra("userDBName",userDBName);
	    	    intent.putExtra("userType" ,userType);
	    	    intent.putExtra("reqNo","");
	    	 	intent.putExtra("result","");
	    	    intent.putExtra("userRole",userRole);
	    	    intent.putExtra("userID",userID);
	    	   	intent.putExtra("dp_w", dp_w); 
				intent.putExtra("dp_h", dp_h);
	            startActivity(intent);
	            finish();
		  }
		});
		 
		// Load the financial years into the spinner
		new Thread(new Runnable() {
			 
   		 	public void run() {
			 	 
   		 	    // The year list is built on the worker thread and handed to the UI thread. A
   		 	    // failed request leaves it empty, or partial if parsing stops midway.
   		 	    final ArrayList<FYComboObject> fyComboArrayList = new ArrayList<FYComboObject>();
   				try {
   						System.out.println("DRUG SEARCH ACTIVITY : ");
   						// Fixed report request for the financial years; the response lines are
   						// JSON arrays of objects with fy_ID and fy_VALUE.
   						strUrl ="https://GBLPATH/mobileReport/99901101/0/0/1";
   						responseBuffer=GlobalVariable.getURLResponse(strUrl,"F.Y. in FY PO App-roval");
   						String myLine = "";
   						// Each response line is parsed as a complete JSON array, and rows from
   						// every line are appended.
   						while((myLine = responseBuffer.readLine()) != null) {
   							JSONArray ja = new JSONArray(myLine);
   							for(int i = 0; i < ja.length(); i++) {
   								JSONObject jo = (JSONObject) ja.get(i);
   								fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"),jo.getString("fy_VALUE")));
   							}
   						}
   				} catch(Exception e) {
   					e.printStackTrace();
   				}
   				// The adapter must be set on the UI thread. Once the spinner has items, its
   				// selection listener fires for the first year, which starts the first pending-PO
   				// load.
   				FYPOApprovalActivity.this.runOnUiThread(new Runnable() {
					 	
					 @Override
	   				public void run() {
   					 	FYComboAdapter myAdapter = new FYComboAdapter(FYPOApprovalActivity.this, fyComboArrayList);
   				 		spinner2.setAdapter(myAdapter);
					 }
   				});
   			}
   		 
   		}).start(); 
		
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			// Records the chosen year, clears the search box and reloads pending POs. The year's
			// name, not its id, is sent as the financial-year argument, and userDBCode is sent as
			// the store.
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				FYComboObject clickedObj = (FYComboObject) parent.getItemAtPosition(position);
				storeSpinnerValue = String.valueOf(clickedObj.getNumber());
				firstStore = String.valueOf(clickedObj.getNumber());
				storeSpinnerText = String.valueOf(clickedObj.getName());
				text2.setText("Selected F.Y.  ::"+clickedObj.getName());
				if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
				 {
					text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				 }
				// setText fires the TextWatcher, which redraws from the current list before the
				// new fetch returns.
				edittext.setText("");
				getFYPendingPOList("0",userDBCode,String.valueOf(clickedObj.getName()),userID);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	
		// Filter the pending PO list by the typed prefix
		edittext.addTextChangedListener(new TextWatcher() {
	    	public void afterTextChanged(Editable s) {}
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	        // Rebuilds text_sort and image_sort from list by case-insensitive prefix. For example,
	        // typing "pa" keeps "Paracetamol^..." and skips any row shorter than two characters;
	        // that length check keeps subSequence in range.
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        	enterText = edittext.getText().toString() ;
	    		textlength = edittext.getText().length();
	    		
	        	Object[] objDays = list.toArray();
	    		String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);
	    		text_sort.clear();
	    		image_sort.clear();
	    		for (int i = 0; i < strDays.length; i++) {
	    			if (textlength <= strDays[i].length()) {
	    				if (edittext.getText().toString().equalsIgnoreCase((String) strDays[i].subSequence(0, textlength))) {
	    					text_sort.add(strDays[i]);
	    					image_sort.add(com.example.cdac.login.R.drawable.smallpil);
	    				}
	    			}
	    		}
	    		// This constructor ignores the passed icons and assigns smallpil to each row.
	    		MyCustomAdapter arrayAdpt = new MyCustomAdapter(text_sort, image_sort);
	    		listview.setAdapter(arrayAdpt);
	        }
	    });
	}
	
	/**
	 * Runs the fetch on a worker thread, then rebuilds list and image on the UI thread. When the
	 * fetch returns no rows, list and image are left as they were, and the adapter is rebuilt from
	 * those previous contents. A new item-click listener replaces the old one on each load.
	 */
	public void getFYPendingPOList(final String textSearch,final String storeId,final String strFY,final String userID){
		new Thread(new Runnable() {
  	 			public void run() {
  	 				
 	 				new_suggestions = jp.getFYDemandDrugList(textSearch,storeId,strFY,"1"); 
  	 				runOnUiThread(new Runnable() {
  			 			 @Override
  		  				 public void run() { 
							 if(new_suggestions.size() > 0) {
  								 // One icon slot per fetched row, so image and list stay the same
  								 // length.
  								 image =  new int[new_suggestions.size()];	
  								 list.clear();
  		   				 		 for(int i = 0; i < new_suggestions.size(); i++) {
  			   				 		list.add(new_suggestions.get(i).getName()+"^"+new_suggestions.get(i).getId());
  			   				 		image[i] = com.example.cdac.login.R.drawable.smalltabcap;
  		   				 		 }
  			   				 	}
  				  			
  				  			Object[] objDays = list.toArray();
  				  			String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);
  				  			MyCustomAdapter arrayAdpt = new MyCustomAdapter(strDays, image);
  					 		listview.setAdapter(arrayAdpt);
  					 		
  					 		// Show the consignees of the clicked PO with approve / reject options
  					 		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

  					 			@Override
  					 			public void onItemClick(AdapterView<?> parent,View view, final int position,long id) { 
										 
  					 				// MyCustomAdapter returns null from getItem, so the PO number
  					 				// and display name are read from the tapped row's TextViews
  					 				// (fields 6 and 2 of the row string).
  					 				TextView c = (TextView) view.findViewById(com.example.cdac.login.R.id.poNo);
  					 				poNo = c.getText().toString();
  					 				
  					 				TextView c1 = (TextView) view.findViewById(com.example.cdac.login.R.id.poSearchName);
  					 				poWthPreFix = c1.getText().toString();
  					 				// This tap's PO: a second quick tap overwrites the fields before
  					 				// this tap's thread and dialog use them.
  					 				final String clickedPoNo = poNo, clickedPoWthPreFix = poWthPreFix;
  					 				
  					 				// The consignee request is network work, so it runs off the UI
  					 				// thread and posts the dialog back.
  					 				new Thread(new Runnable() {
  					 					public void run() {
  					 						// The consignee report is keyed only by PO number
  					 						// here; "0" fills the store argument.
  					 						final ArrayList<String> row=getPOConsigneeList(clickedPoNo,"0");
  	  			 					 		final String[] listItems = row.toArray(new String[row.size()]);
  	  			 					 		runOnUiThread(new Runnable() {
  	  			 					 			@Override
  	  			 					 			public void run() {
  	  			 					 				
  	  			 					 				ObjectItem[] ObjectItemData = new ObjectItem[listItems.length];
  	  			 					 				for(int i=0; i<listItems.length; i++)
  	  			 					 				{
  	  			 					 					// itemId gets the first "^" field, and itemName gets
  	  			 					 					// fields 1 to 4 followed by the clicked PO number,
  	  			 					 					// which ArrayAdapterItem reads back as field 4.
  	  			 					 					ObjectItemData[i] = new ObjectItem(listItems[i].split("\\^")[0],listItems[i].split("\\^")[1]+"^"+listItems[i].split("\\^")[2]+"^"+listItems[i].split("\\^")[3]+"^"+listItems[i].split("\\^")[4]+"^"+clickedPoNo);
  	  			 					 				}
  	  			 					 				// The dialog's content is a ListView built in code
  	  			 					 				// with one po_consignee_row per consignee.
  	  			 					 				ArrayAdapterItem adapter = new ArrayAdapterItem(FYPOApprovalActivity.this, R.layout.po_consignee_row, ObjectItemData);
  	  			 					 				ListView listViewItems = new ListView(FYPOApprovalActivity.this);
  								 					listViewItems.setAdapter(adapter);
  								 					
  								 					// Cancelable dialog titled with the PO display name.
  								 					// APPROVED sends status "1", REJECT sends "2" and
  								 					// EXIT only closes it.
  								 					new AlertDialog.Builder(FYPOApprovalActivity.this)
  								 					.setView(listViewItems)
  								 					.setCancelable(true)
  								 					.setTitle("PO No:-" + clickedPoWthPreFix)
  								 					.setPositiveButton("APPROVED ", new DialogInterface.OnClickListener() {
  								 						public void onClick(DialogInterface dialog,int id) {
  								 							// poApproveRejectMethod reads this field, not a
  								 							// parameter, for the header and the reqNo extra.
  								 							poWthPreFix = clickedPoWthPreFix;
  								 							poApproveRejectMethod(clickedPoNo,userID,"1");
  								 							dialog.cancel();
  								 						}
  								 					})
  								 					.setNegativeButton("REJECT ",new DialogInterface.OnClickListener() {
  								 						public void onClick(DialogInterface dialog,int id) {
  								 							poWthPreFix = clickedPoWthPreFix;
  								 							poApproveRejectMethod(clickedPoNo,userID,"2");
  								 							dialog.cancel();
  								 						}
  								 					})
  													.setNeutralButton("EXIT ",new DialogInterface.OnClickListener() {
  													    @Override
  													    public void onClick(DialogInterface dialog,int id) {
  													    	dialog.cancel();       }  })
  								 					.show();
  	  			 					 			}});

  					 					}}).start();
  					 					}});
					 			}});
		 }}).start();
	}
	
	/**
	 * Sends the decision for one PO, keeps trans_RESULT from the last object in the response,
	 * updates the header, then relaunches this activity with result and reqNo so that onCreate can
	 * report the outcome. Exceptions are printed and stop the relaunch.
	 */
	public void poApproveRejectMethod(String strPONo, String userId,String approvalStatus)
	{
		String result="";
		try {
			// The PO number, user id and status ("1" approve, "2" reject) travel as URL path
			// segments.
			strUrl = "https://GBLPATH/poOperation/"+strPONo+"/"+userId+"/"+approvalStatus+"/1";
			responseBuffer=GlobalVariable.getURLResponse(strUrl,"Indent Approval/Rejected");
			StringBuilder strBuilder = new StringBuilder();
					String myLine = "";
				// Every line is parsed as a JSON array; result is overwritten per object, so the
				// last object's trans_RESULT decides.
				while((myLine = responseBuffer.readLine()) != null) {
					strBuilder.append(myLine);
					JSONArray ja = new JSONArray(myLine);
									for(int i = 0; i < ja.length(); i++) {
										JSONObject jo = (JSONObject) ja.get(i);
										
										result = jo.getString("trans_RESULT");
										System.out.println("Indent Approval Web Service Result --1-(Approved) 2 Fail--->"+jo.getString("trans_RESULT"));
										}
									}		
			TextView textView =(TextView) findViewById(com.example.cdac.login.R.id.poAppListText);
			// Any result but "1" (2 = fail, or empty from a failed call or no rows) falls back to
			// the welcome header.
			if(result!=null && result.equals("1"))
			{
				if(approvalStatus =="1")
				{
					textView.setText("PO No [" + poWthPreFix + "] \n Has been Approved Successfully");
				}else{
					textView.setText("PO No [" + poWthPreFix + "] \n Has been Rejected Successfully");
				}
			}else{
				textView.setText("Welcome HQ : "+userDBName);
			}
			// Same large-screen check as the header, with the body text size.
			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
			{
				textView.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			}
			
			// Start New Activity
			Intent intent = new Intent(FYPOApprovalActivity.this,FYPOApprovalActivity.class);
			// reqNo and result reach onCreate of the new instance, where result "1" selects the
			// success message.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("reqNo",poWthPreFix);
			intent.putExtra("result",result);
			intent.putExtra("userName", userName);
			intent.putExtra("userMobileNo", userMobileNo);
			intent.putExtra("userEmailId", userEmailId);
			intent.putExtra("loginFlg", loginFlg);
			intent.putExtra("userDBCode",userDBCode);
			intent.putExtra("userDBName",userDBName);
			intent.putExtra("userType" ,userType);
			intent.putExtra("userRole",userRole);
			intent.putExtra("userID",userID);
			intent.putExtra("dp_w", dp_w); 
			intent.putExtra("dp_h", dp_h);
			startActivity(intent);
				} catch (Exception e) {e.printStackTrace();}
	}
	
	
	/**
	 * Returns an empty list when the request fails or the response has no lines. Each line replaces
	 * row, so only the last JSON array read is kept. Each entry is "store_NAME ^ total_QTY".
	 */
	public ArrayList<String> getPOConsigneeList(String strPONo, String storeId){
		ArrayList<String> row = new ArrayList<String>();
		try {
			// The PO number is the first path segment and the report code is the last, the same
			// URL shape used for the year list.
			strUrl = "https://GBLPATH/mobileReport/"+strPONo+"/0/0/26";
			responseBuffer=GlobalVariable.getURLResponse(strUrl,"PO Consignee List");
					String myLine = "";
					while((myLine = responseBuffer.readLine()) != null) {
						JSONArray ja = new JSONArray(myLine);
						row = new ArrayList<String>(ja.length());
							for(int i = 0; i < ja.length(); i++) {	
								JSONObject jo = (JSONObject) ja.get(i);
								row.add(jo.getString("store_NAME")+" ^ "+jo.getString("total_QTY"));
							}
						}					
					} catch (Exception e) {e.printStackTrace();}
		return row;
	}
	

	/**
	 * Model for one consignee row in the dialog.
	 */
	public class ObjectItem {

	    /**
	     * First "^" field of a consignee line, shown as the store name.
	     */
	    public String itemId ;
	    // "^"-separated fields, the fifth one being the PO number
	    public String itemName ;


	    public ObjectItem(String Id, String Name) {
	        this.itemId = Id;
	        this.itemName = Name;

	    }

	}
	/**
	 * Binds ObjectItem rows into po_consignee_row, reusing convertView and inflating only when
	 * none is given.
	 */
	private class ArrayAdapterItem extends ArrayAdapter<ObjectItem> {

	    Context mContext; 
	    int layoutResourceId;   
	    ObjectItem data[] = null;

	    public ArrayAdapterItem(Context mContext,int layoutResourceId,ObjectItem[] data) { 
	                   super(mContext, layoutResourceId, data); 

	        this.layoutResourceId = layoutResourceId;   
	        this.mContext = mContext;  
	        this.data = data;

	   }
	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
	                   View row = convertView;   
	        if(row == null)
	                   { 
	           LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();                
	                       row = inflater.inflate(layoutResourceId, parent, false);
	        }

	        // Views from po_consignee_row: store name, quantity and PO number.
	        TextView textViewItem1 = (TextView)row.findViewById(com.example.cdac.login.R.id.demandStoreName); 
	        TextView sch1Qty=(TextView)row.findViewById(com.example.cdac.login.R.id.schOneQty);
	        TextView poNo=(TextView)row.findViewById(com.example.cdac.login.R.id.poNo);

	        ObjectItem objectItem = data[position];   

	            textViewItem1.setText(objectItem.itemId);
	            textViewItem1.setTag(objectItem.itemId);
	            // Field 0 of itemName is shown as the quantity, and field 4 is the PO number
	            // appended in the dialog builder. Each text is also stored as the view's tag.
	            sch1Qty.setText(objectItem.itemName.split("\\^")[0]);
	            sch1Qty.setTag(objectItem.itemName.split("\\^")[0]);
	            poNo.setText(objectItem.itemName.split("\\^")[4]);
	            poNo.setTag(objectItem.itemName.split("\\^")[4]);
	            
	            return row;
	            }               }

	/**
	 * Spinner adapter over the year list; getItem returns the FYComboObject that the selection
	 * listener casts.
	 */
	private class FYComboAdapter extends BaseAdapter {
		
		private Activity parentActivity;
		private ArrayList<FYComboObject> myList;
		   private LayoutInflater inflater;

		public FYComboAdapter(Activity parent, ArrayList<FYComboObject> l) {
			parentActivity = parent;
			myList = l;
			// The inflater is fetched once and reused by both view methods.
			inflater =(LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return myList.size();
		}

		@Override
		public Object getItem(int position) {
			return myList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, since years have no numeric key here.
			return position;
		}
	
		/**
		 * Open-list rows: vertically centred text, 12sp unless the screen passes the large-size
		 * check.
		 */
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Inflates only when no recycled view is given.
			if (convertView == null) {
				view = inflater.inflate(R.layout.fy_spinner_row, null);
			}
			
			TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
			TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);
			FYComboObject myObj = myList.get(position);
			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());
			text2.setPadding(10, 10, 10, 10);
			
			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
			{
				text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			}else{
				text2.setTextSize(12);
			}
			
			text2.setGravity(Gravity.CENTER_VERTICAL);
			text2.setTextColor(Color.parseColor("#000000"));
			return view;
		}
		
		/**
		 * Closed-spinner view: centred text with a down-arrow drawable on the right.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (convertView == null) {
				view = inflater.inflate(R.layout.fy_spinner_row, null);
			}
			TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
			TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);
			FYComboObject myObj = myList.get(position);
			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());
			text2.setGravity(Gravity.CENTER);
			text2.setPadding(10, 10, 10, 10);
			
			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
			{
				text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			}else{
				text2.setTextSize(12);
			}
			// Arguments are left, top, right and bottom; only the right icon is set.
			text2.setCompoundDrawablesWithIntrinsicBounds(0,0,com.example.cdac.login.R.drawable.icdown,0);
			text2.setTextColor(Color.parseColor("#000000"));
			return view;
  		} 
	}

	/**
	 * List adapter for pending POs; each string is split on "^" into the row's fields. getItem
	 * returns null, so callers read values from the row views.
	 */
	class MyCustomAdapter extends BaseAdapter {

	    String[] data_text;
	    int[] data_image;

	    MyCustomAdapter() {
	    }

	    /**
	     * Keeps the given arrays as they are, with no copy.
	     */
	    MyCustomAdapter(String[] text, int[] image) {
	        this.data_text = text;
	        this.data_image = image;
	    }
	    
	    /**
	     * Copies the texts into an array and fills every icon slot with smallpil, regardless of
	     * the list passed in.
	     */
	    MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image) {
	    	data_text = new String[text.size()];
		    data_image = new int[text.size()];
			for(int i=0;i<text.size();i++)
			{
				data_text[i]=text.get(i);
				data_image[i]=com.example.cdac.login.R.drawable.smallpil;
			}
	    }

	    @Override
	    public int getCount() {
	        // The row count comes from the text array alone.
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

	        // Inflates a new po_row for each call, without reusing convertView.
	        LayoutInflater inflater = getLayoutInflater();
	        
	        View row = inflater.inflate(R.layout.po_row, parent, false);
	        TextView poSearchName = (TextView) row.findViewById(com.example.cdac.login.R.id.poSearchName);
  			TextView poSuppName = (TextView) row.findViewById(com.example.cdac.login.R.id.poSuppName);
  			TextView poDurgName = (TextView) row.findViewById(com.example.cdac.login.R.id.poDurgName);
  			TextView poCreatedBy = (TextView) row.findViewById(com.example.cdac.login.R.id.poCreatedBy);
  			TextView poType = (TextView) row.findViewById(com.example.cdac.login.R.id.poType);
  			TextView poNo = (TextView) row.findViewById(com.example.cdac.login.R.id.poNo);
  			
  			// On large screens, five of the six fields get the larger size; the PO number keeps
  			// its layout size.
  			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763)
      		{
				poSearchName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poSuppName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poDurgName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poCreatedBy.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poType.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
      		}
  			
  			// Field map: 0 item, 2 display name, 3 amount, 4 supplier, 5 creator, 6 PO number. For
  			// example, "Paracetamol^x^P/12^1500^SupplierA^clerk^12" shows P/12, "1500 Rs." and PO
  			// number 12.
  			poSearchName.setText(data_text[position].split("\\^")[2]);
  			poSuppName.setText(data_text[position].split("\\^")[4]);
  			poDurgName.setText(data_text[position].split("\\^")[0]);
  			poCreatedBy.setText("Created By:-"+data_text[position].split("\\^")[5]);
  			poType.setText(data_text[position].split("\\^")[3]+" Rs.");
  			poNo.setText(data_text[position].split("\\^")[6]);
	        
	        return row;
	    }
	}
	
	/**
	 * One financial year: number holds fy_ID and name holds fy_VALUE, the value sent as the year
	 * when loading POs.
	 */
	private class FYComboObject {
		private String name;
		private String number;
		FYComboObject(String num, String nam) {
			number = num;
			name = nam;
		}
		public String getNumber() {
			return number;
		}
		
		public String getName() {
			return name;
		}
	}

}
