/*
 * Shows a supplier the purchase orders awaiting acceptance and sends the supplier's approve or
 * reject decision to a web service. onCreate reads the user's session values from the launching
 * Intent, fetches the PO rows through supplierAccp and lists them with SupplierAccpListAdapter.
 * Tapping a row stores its PO number and store id in fields, fetches that PO's consignees through
 * getPOConsigneeList and shows them in a dialog whose Approve and Reject buttons call
 * suppAccpRejMethod. That method posts the decision and relaunches this activity with the same
 * extras so the list reloads; the back key and the go-back icon return to SupplierBtnActivity with
 * those extras. All fetches run on the main thread and share the strUrl and responseBuffer fields.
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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupplierAcceptanceActivity extends AppCompatActivity {
	
	/**
	 * Session values are copied from the launching Intent in onCreate and passed on unchanged to
	 * every Intent this activity starts; strPONo and strPOStoreId hold the PO last tapped in the
	 * list.
	 */
	String userName="",userDBName="",userDBCode="",userMobileNo="",userEmailId="",loginFlg="",userType="",
			reqNo="", result="",userRole="",strPONo="",strPOStoreId="",strUrl,userID,dp_w,dp_h; 
	/**
	 * Reused by each fetch method, and each call replaces it with the reader for its own request.
	 */
	BufferedReader responseBuffer = null;
	GlobalVariable glbClass = new GlobalVariable();
	Intent intent;
	/**
	 * Does not call super, so instead of the default back behaviour it opens SupplierBtnActivity
	 * with the session extras, blanks reqNo and result, and finishes this screen.
	 */
	@Override
	public void onBackPressed(){
		Intent intent = new Intent(SupplierAcceptanceActivity.this,SupplierBtnActivity.class);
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
		intent.putExtra("userID",userID);
		intent.putExtra("dp_w",dp_w);
		intent.putExtra("dp_h",dp_h);
		startActivity(intent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Permitting everything on this thread keeps StrictMode from throwing on the network reads
		// that supplierAccp and the dialog handlers do on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Intent in = getIntent();
		if (in == null) 
		{
			Log.d("***DEBUG****", "Intent was null");
		} 
		else 
		{
			Log.d("**** DEBUG ***", "Intent OK");
		}
		try
		{    
			// Every extra read here must be present. A missing one makes getStringExtra return
			// null, toString throws, and control jumps to the catch below before super.onCreate
			// and setContentView run.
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
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_supplier_acceptance);
			
			TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.supplierAccepTextMsgId);
			textView.setText("Welcome Supplier : "+ userDBName);
			final ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.supplierAccepGoback);
		
			// Same navigation as onBackPressed, started from the header's back image.
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SupplierAcceptanceActivity.this,SupplierBtnActivity.class);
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
					intent.putExtra("userID",userID);
					intent.putExtra("dp_w",dp_w);
					intent.putExtra("dp_h",dp_h);
					startActivity(intent);
					finish();
				}
			});
			
    		// Called from onCreate, which already runs on the UI thread, so this body runs at once
    		// and blocks until the PO list arrives.
    		runOnUiThread(new Runnable() 
			{
    			@Override
    			public void run() 
    			{
							ArrayList<SupplierAccpBean> store_details =supplierAccp(userDBCode);
							final LayoutInflater inflater = getLayoutInflater();
							final ListView lv1 = (ListView) findViewById(com.example.cdac.login.R.id.supplierAccepgridview);
							SupplierAccpListAdapter accpAdapter = new SupplierAccpListAdapter(SupplierAcceptanceActivity.this, store_details); 
						    lv1.setAdapter(accpAdapter);
							lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
							{ 
							@Override 
							public void onItemClick(AdapterView<?> parent, View view, int position, long id)
								{  
									SupplierAccpBean bean = (SupplierAccpBean) lv1.getItemAtPosition(position);
									System.out.println("<<<---Inside Pending Indent--->>>");
									System.out.println("Issue Supplier Id ->>>"+userDBCode);
									System.out.println("userID ->>>"+userID);
									System.out.println("User Type---->>>"+userType);
									System.out.println("Selected PO No  ->>>"+bean.getPoNo());
									System.out.println("PO STORE ID  ->>>"+bean.getPoStoreId());
									// Saved in fields because the dialog's Approve and Reject
									// handlers run later and read these values rather than the
									// bean.
									strPONo=bean.getPoNo();
									strPOStoreId=bean.getPoStoreId();
									// If this fetch fails, it yields an empty or partial list, and
									// the dialog then opens with fewer or no consignee lines.
									ArrayList<String> row = getPOConsigneeList(userDBCode,bean.getPoNo());
									// setItems takes an array, so the list is copied into one.
									final String[] listItems = row.toArray(new String[row.size()]);
									final View dialogView = inflater.inflate(R.layout.dialog_header, null);						
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SupplierAcceptanceActivity.this);
									alertDialogBuilder.setTitle("For PO No.[ "+bean.getPoNo()+" ] Consignee List are :: ");
									alertDialogBuilder.setView(dialogView);
									alertDialogBuilder.setItems(listItems, new DialogInterface.OnClickListener() 
									{
									@Override
										public void onClick(DialogInterface dialog, int which) 
											{
												String selectedText = listItems[which].toString(); 
											}
										}).setPositiveButton("Approve", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,int id) {
														// "1" is sent as approval here; the Reject button
														// sends "2" as rejection.
														suppAccpRejMethod(userDBCode,strPONo,userID,userType,strPOStoreId,"1");	
														dialog.cancel();
													}
													
												}).setNegativeButton("Reject", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,
															int id) {
														suppAccpRejMethod(userDBCode,strPONo,userID,userType,strPOStoreId,"2");	
														dialog.cancel();
													}
												}).setNeutralButton("Exit ", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,
															int id) {
														dialog.cancel();
													}
												});

												// create alert dialog
												AlertDialog alertDialog = alertDialogBuilder.create();

												// show it
												alertDialog.show();
											}
										});
					            
								}
							});
		  }
		  catch(Exception e)
		 {
				e.printStackTrace();
				Log.e("myTag", "Error Message", e); 
		}
}
	
	
	// Sends approval ("1") or rejection ("2") of the PO, then reloads this screen
		public void suppAccpRejMethod(String supplierId,String poNO,String userID, String userType,String strPoStoreId,String approvalStatus)
		{
			 String logOutLine=null,result="";
				try
				      {
				
						// The user id, user type and PO store id are joined with ^ into a single
						// path segment; for example, user 7, type S and store 12 give 7^S^12.
						strUrl = "https://GBLPATH/supplierAccepOpration/"+supplierId+"/"+poNO+"/"+userID+"^"+userType+"^"+strPoStoreId+"/"+approvalStatus;

				        responseBuffer =  GlobalVariable.getURLResponse(strUrl,"Supplier Acceptance / Rejected");
				        StringBuilder strBuilder  =  new StringBuilder();     
				         // Each response line is parsed as a JSON array, and result ends up
				         // holding trans_RESULT of the last object on the last line.
				         while((logOutLine = responseBuffer.readLine()) != null)
				             {
				        		strBuilder.append(logOutLine);
				                JSONArray ja = new JSONArray(logOutLine);
								for (int i = 0; i < ja.length(); i++) 
								{
										JSONObject jo = (JSONObject) ja.get(i);
										result = jo.getString("trans_RESULT");
										System.out.println("Supplier Acceptance Web Service Result --1-(Accepted) 2 Reject--->"+jo.getString("trans_RESULT"));
								}
							}
				         	 System.out.println("result--->"+result);
				             Log.d("Indent Approval---->>>", result.toString());
				             TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.supplierAccepTextMsgId);
								textView.setText("Welcome Supplier : "+ userDBName);
				             // Relaunching this activity with the same extras and finishing the
				             // current one is how the PO list is refreshed after a decision. If
				             // the request throws, control skips to the catch and the screen stays
				             // as it was.
				             Intent intent = new Intent(SupplierAcceptanceActivity.this,SupplierAcceptanceActivity.class);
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
								intent.putExtra("userID",userID);
								intent.putExtra("dp_w",dp_w);
								intent.putExtra("dp_h",dp_h);
								startActivity(intent);
								finish();
						      
				       }
					
				       catch (Exception e)
				       {
				    	   e.printStackTrace();
				       }
		}  
		
		
		public ArrayList<String> getPOConsigneeList(String supplierId,String poNo)
			    {
				            String logOutLine=null;
				            ArrayList<String> row = new ArrayList<String>();

				            try
				            {      strUrl = "https://GBLPATH/mobileReport/"+poNo+"/"+supplierId+"/1/23";
				            		responseBuffer =  GlobalVariable.getURLResponse(strUrl,"Get Consignee List of Selected PO NO ["+poNo+" ]");
				            		StringBuilder strBuilder  =  new StringBuilder();     
				            		while((logOutLine = responseBuffer.readLine()) != null)
						           {
						        	strBuilder.append(logOutLine);
						             JSONArray ja = new JSONArray(logOutLine);
						             // Replaced on every line, so only the last response line's
						             // consignees are returned.
						             row = new ArrayList<String>(ja.length());
										for (int i = 0; i < ja.length(); i++) 
										{
												JSONObject jo = (JSONObject) ja.get(i);
												// Entries are numbered from 1 and keep only the part
												// of total_QTY before the first ^. For example,
												// store A with total_QTY 50^10 becomes "1 - A  =  [
												// 50  ] ".
												row.add(i+1+ " - "+jo.getString("store_NAME")+"  =  [ "+jo.getString("total_QTY").split("\\^")[0]+"  ] " );
										}
								 }
									
								       }
					            
									catch (Exception e)
									{
										e.printStackTrace();
									}
				            // On an exception, returns whatever row held when it was thrown, which
				            // is the entries built so far for the current line.
				            return row;
				       }
		 /**
		  * Fetches PO rows for the supplier code; unlike getPOConsigneeList, objects from all
		  * response lines accumulate into one list. A missing key makes getString throw, which
		  * ends parsing and returns the rows added before it.
		  */
		 public ArrayList<SupplierAccpBean> supplierAccp(String userDBCode)
			{
              		ArrayList<SupplierAccpBean> supplierData = new ArrayList<SupplierAccpBean>();
					try
			         {
					
					        String strUrl = "https://GBLPATH/mobileReport/"+userDBCode+"/1/1/22";
					        responseBuffer =  GlobalVariable.getURLResponse(strUrl,"Supplier Acceptance Details");
					 		String myLine;
							while((myLine = responseBuffer.readLine()) != null)
								{
								 	JSONArray ja = new JSONArray(myLine);
								    for (int i = 0; i < ja.length(); i++) {
								                       JSONObject jo = (JSONObject) ja.get(i);
								                       SupplierAccpBean suppAccpObj=new SupplierAccpBean();
								                       System.out.println("drug_NAME-->>"+jo.getString("drug_NAME"));
								                       suppAccpObj.setOrderQty(jo.getString("total_QTY"));
								                       suppAccpObj.setPoDate(jo.getString("po_DATE"));
								                       suppAccpObj.setDrugName(jo.getString("drug_NAME"));
								                       suppAccpObj.setPoPrefix(jo.getString("po_PREFIXNO"));
								                       suppAccpObj.setRpFlag(jo.getString("po_TYPE"));
								                       suppAccpObj.setPoNo(jo.getString("po_NO"));
								                       suppAccpObj.setPoStoreId(jo.getString("store_ID"));
								                       supplierData.add(suppAccpObj);
								    }
								}
						       }
				            catch (Exception e)
				            {
				            	e.printStackTrace();
				            }
				        
				       return supplierData;
				  }
		 /**
		  * Plain number and name pair displayed by MyAdapter.
		  */
		 private class MyObject
		    {
		       private String number;
		       private String name;

		       MyObject(String num, String nam)
		       {
		          number = num;
		          name   = nam;
		       }

		       public String getNumber() {return number;}
		       public String getName()   {return name;}
		    }

		    /**
		     * Binds MyObject items to po_spinner_row views, with the number in text1 and the name
		     * in text2. It reuses convertView when one is given but looks up both TextViews on
		     * every call.
		     */
		    private class MyAdapter extends BaseAdapter
		    {
		       private Activity       parentActivity;
		       private ArrayList<MyObject> myList;
		       private LayoutInflater inflater;

		       public MyAdapter(Activity parent, ArrayList<MyObject> l)
		       {
		          parentActivity = parent;
		          myList = l;
		          inflater = (LayoutInflater) parentActivity.
		                                      getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		       }

		       @Override
		       public int getCount() {return myList.size();}

		       @Override
		       public Object getItem(int position) {return myList.get(position);}

		       @Override
		       public long getItemId(int position) {return position;}

		       @Override
		       public View getView(int position, View convertView, ViewGroup parent)
		       {
		          View view = convertView;
		          if (convertView == null) {view = inflater.inflate(R.layout.po_spinner_row, null);}
		          TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.text1);
		          TextView text2 = (TextView) view.findViewById(R.id.text2);

		          MyObject myObj = myList.get(position);
		          text1.setText(String.valueOf(myObj.getNumber()));
		          text2.setText(myObj.getName());

		          return view;
		       }
		    }
		
  }
