/*
 * Lists purchase orders for a financial year chosen in a spinner, each row labelled "Approved By",
 * and lets the user filter them and open a dialog of consignees for one order. onCreate reads the
 * session extras, then fills the spinner from a background request; each selection calls
 * getFYPendingPOList, which rebuilds the shared list of "^"-joined strings and binds them through
 * MyCustomAdapter. The search box filters that same list on each keystroke, and tapping a row
 * records poNo and poWthPreFix before getPOConsigneeList runs on another worker thread and its
 * rows are shown through ArrayAdapterItem. Network work happens on worker threads, and every view
 * change is posted back with runOnUiThread; strUrl and responseBuffer are fields that each request
 * overwrites. The back key and the header icon return to POApprovalBtn with the same session
 * extras, while poApproveRejectMethod relaunches this activity carrying a result code.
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

public class FYApprovedPOListActivity extends Activity{
	EditText edittext;
	ListView listview;
	
	LinearLayout.LayoutParams layoutparams;
	
	/**
	 * Written by the worker thread in getFYPendingPOList and read only inside the runOnUiThread
	 * block that follows, so the read happens after the assignment.
	 */
	private List<DrugSearchBean> new_suggestions;
	
	String strUrl="";
	String storeSpinnerValue = "";
	String storeSpinnerText = "";
	String firstStore="0";
	
	/**
	 * Text of the poNo view of the last tapped row; it goes into the consignee URL and is appended
	 * to each consignee item.
	 */
	String poNo = "";
	/**
	 * Text of the poSearchName view of the last tapped row; used as the dialog title and sent as
	 * reqNo by poApproveRejectMethod.
	 */
	String poWthPreFix = "";
	
	
	String id,reqNo,userName,userDBName,userDBCode,userMobileNo,userEmailId,loginFlg,userType;
	String userRole,userID,result;
	String enterText = "";
	
	String dp_w; 
	String dp_h;
	
	/**
	 * Consignee strings from getPOConsigneeList, set on a worker thread and copied into listItems
	 * before the UI thread reads them.
	 */
	ArrayList<String> row = null;
	String[] listItems = null;

	int textlength = 0;
	
	
	ArrayList<FYComboObject> tostoreComboArrayList = new ArrayList<FYComboObject>();
	FYPendingPOJSON jp = new FYPendingPOJSON();
	/**
	 * Drawable ids matching list by position; reallocated only when a lookup returns entries.
	 */
	int[] image = null;
	
	/**
	 * Filtered subset rebuilt on every keystroke from list.
	 */
	ArrayList<String> text_sort = new ArrayList<String>();
	ArrayList<Integer> image_sort= new ArrayList<Integer>();
	/**
	 * Each entry is a DrugSearchBean name and id joined by "^"; MyCustomAdapter reads parts 0 and
	 * 2 to 6, so each joined string needs at least seven "^"-separated parts.
	 */
	ArrayList<String> list = new ArrayList<String>();
	ArrayList<Integer> image1= new ArrayList<Integer>();
	
	
	
	 /**
	  * Shared by every request method here; each call replaces it with a new reader before
	  * reading.
	  */
	 BufferedReader responseBuffer = null;
	 GlobalVariable glbClass = new GlobalVariable();
	 
	/**
	 * Goes back to POApprovalBtn with the session extras, sending empty reqNo and result.
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing POApprovalBtn, and finish
	 * closes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent nextScreen = new Intent(this, POApprovalBtn.class);
		nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		//Sending data to another Activity
		nextScreen.putExtra("userName", userName);
		nextScreen.putExtra("userMobileNo", userMobileNo);
		nextScreen.putExtra("userEmailId", userEmailId);
		nextScreen.putExtra("loginFlg", loginFlg);
		nextScreen.putExtra("userDBCode", userDBCode);
		nextScreen.putExtra("userDBName", userDBName);
		nextScreen.putExtra("userType", userType);
	    nextScreen.putExtra("reqNo", "");
	    nextScreen.putExtra("result","");
	    nextScreen.putExtra("userRole",userRole);
		nextScreen.putExtra("userID", userID);
		nextScreen.putExtra("dp_w", dp_w);
		nextScreen.putExtra("dp_h", dp_h);
		startActivity(nextScreen);
		finish();
	}
	
	
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fy_approved_po_list);
		
		final Spinner spinner2 = (Spinner)findViewById(com.example.cdac.login.R.id.pofyspinner);
		final TextView text2=(TextView)findViewById(com.example.cdac.login.R.id.poApptextview);
		
		edittext=(EditText)findViewById(R.id.poAppsearchEditText);
		listview=(ListView)findViewById(R.id.poAppListView);
		ImageView img=(ImageView)findViewById(com.example.cdac.login.R.id.poApprovalgobackicon);
		TextView textView=(TextView)findViewById(com.example.cdac.login.R.id.poAppListText);
		
		 // permitAll lets network calls run on the main thread without
		 // NetworkOnMainThreadException; poApproveRejectMethod makes its request on whatever
		 // thread calls it.
		 if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
			 }
		
		Intent i = getIntent();

		// Receiving the Data
		if( i == null )
		   Log.d("***DEBUG****", "Intent was null");
		else
	       Log.d("**** DEBUG ***","Intent OK");
		   // Each extra is read with toString(), so a missing extra throws NullPointerException
		   // here; the caller must supply all thirteen values read below.
		   userName = i.getStringExtra("userName").toString();
		   userDBName=i.getStringExtra("userDBName").toString();
		   userDBCode=i.getStringExtra("userDBCode").toString();
		   userMobileNo=i.getStringExtra("userMobileNo").toString();
		   userEmailId=i.getStringExtra("userEmailId").toString();
		   loginFlg=i.getStringExtra("loginFlg").toString(); 
		   userType=i.getStringExtra("userType").toString();
		   userRole=i.getStringExtra("userRole").toString();
		   userID=i.getStringExtra("userID").toString();
		   reqNo=i.getStringExtra("reqNo").toString();
		   result=i.getStringExtra("result").toString();
		   dp_w = i.getStringExtra("dp_w").toString();
		   dp_h = i.getStringExtra("dp_h").toString();		
		   if(result!=null && result.length()>0 && result.equals("1")){
				textView.setText("PO No ["+reqNo+"] Approved Successfully");
			} else {
				textView.setText("Welcome HQ : "+userDBName);
			}
		   
		   // Blocks the calling thread for three seconds, after which the header is set to the
		   // welcome line whatever result was.
		   try {
	           Thread.sleep(3000);
	       } catch (InterruptedException e) {
	           e.printStackTrace();
	       }
		   
		   textView.setText("Welcome HQ : "+userDBName);
		   // dp_w and dp_h are parsed as decimals; for example "480" and "800" pass both tests and
		   // get GlobalVariable's header size, while "411" and "731" keep the layout defaults. A
		   // non-numeric value throws NumberFormatException.
		   if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763){
			   textView.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
				layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
				layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
				layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
				img.setLayoutParams(layoutparams);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
			 }
		   
		   // Same navigation as onBackPressed, run when the header icon is tapped.
		   img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				   Intent nextScreen = new Intent(FYApprovedPOListActivity.this, POApprovalBtn.class);
				   nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						//Sending data to another Activity
						nextScreen.putExtra("userName", userName);
						nextScreen.putExtra("userMobileNo", userMobileNo);
						nextScreen.putExtra("userEmailId", userEmailId);
						nextScreen.putExtra("loginFlg", loginFlg);
						nextScreen.putExtra("userDBCode", userDBCode);
						nextScreen.putExtra("userDBName", userDBName);
						nextScreen.putExtra("userType", userType);
						nextScreen.putExtra("reqNo", "");
					    nextScreen.putExtra("result","");
						nextScreen.putExtra("userRole",userRole);
						nextScreen.putExtra("userID", userID);
						nextScreen.putExtra("dp_w", dp_w);
						nextScreen.putExtra("dp_h", dp_h);
						startActivity(nextScreen);
						finish();
					
				}
		   });
		   
		   // Loads the year list off the UI thread. Each response line is parsed as a JSON array
		   // of objects with fy_ID and fy_VALUE. On an exception, items added before it stay, and
		   // the adapter is set either way, so a failed request leaves the spinner empty or
		   // partial.
		   new Thread(new Runnable() {
					@Override
					public void run() {
						final ArrayList<FYComboObject> fyComboArrayList = new ArrayList<FYComboObject>();
						try {
							System.out.println("DRUG SEARCH ACTIVITY : ");
								strUrl = "https://GBLPATH/mobileReport/99901101/0/0/1";
								responseBuffer = GlobalVariable.getURLResponse(strUrl,"F.Y. in FY PO App-roval");
								String myLine;
								while ((myLine = responseBuffer.readLine()) != null) {
									JSONArray ja = new JSONArray(myLine);
									for (int i = 0; i < ja.length(); i++) {
										JSONObject jo = (JSONObject) ja.get(i);
										fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"),
												jo.getString("fy_VALUE")));
									}
								}
						} catch (Exception e) {
							e.printStackTrace();
						}

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FYComboAdapter myAdapter = new FYComboAdapter(
										FYApprovedPOListActivity.this, fyComboArrayList);
								spinner2.setAdapter(myAdapter);
							}
						});
					}
		    }).start();
		   // Runs for each selection, including the one a Spinner makes once its adapter has
		   // items, so the first year's orders load without a tap.
		   spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    @Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					FYComboObject clickedObj = (FYComboObject)parent.getItemAtPosition(position);
					storeSpinnerValue = String.valueOf(clickedObj.getNumber());
					firstStore = String.valueOf(clickedObj.getNumber());
					storeSpinnerText = String.valueOf(clickedObj.getName());
					
					text2.setText("Selected F.Y.  ::"+ clickedObj.getName());
					if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763){
						text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
					}
					// Clearing the box fires onTextChanged with length 0, which matches every
					// entry, so the view briefly shows the previous year's list until the new
					// lookup finishes.
					edittext.setText("");
					// Passes the year's display name, not its id, with "0" as the search text.
					getFYPendingPOList("0",userDBCode,String.valueOf(clickedObj.getName()),userID);
					
					}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			});
		   
		   edittext.addTextChangedListener(new TextWatcher() {  
				public void afterTextChanged(Editable s) { 
				}  
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				}  

				// Keeps entries whose start matches the typed text, ignoring case, across the
				// whole joined string, so the name part is what gets matched. For example, "ab"
				// keeps "ABC^..." but not "XAB^...". Entries shorter than the text are skipped
				// before subSequence, which would otherwise go out of range.
				public void onTextChanged(CharSequence s, int start,int before, int count) 
				{	 
					enterText = edittext.getText().toString();
					textlength=edittext.getText().length();
					 // Copies list so the loop runs over a fixed snapshot.
					 Object[] objDays=(Object[]) list.toArray();
					 String[] strDays=Arrays.copyOf(objDays, objDays.length, String[].class);
					 	
						 text_sort.clear();
						 image_sort.clear();
						for (int i = 0; i < strDays.length; i++)
							{
								if (textlength <= strDays[i].length()) 
								{
									if(edittext.getText().toString().equalsIgnoreCase((String) strDays[i].subSequence(0, textlength)))
										{
											text_sort.add(strDays[i]);
											image_sort.add(com.example.cdac.login.R.drawable.smallpil);
										}
								}
							}			
						// The ArrayList constructor sets every row image to smallpil, whatever
						// image_sort holds.
						listview.setAdapter(new MyCustomAdapter(text_sort,image_sort));
					}
	     }); 
	}
	
	
	/********* Inner Classs for ComboBox Data*************/
	private class FYComboAdapter extends BaseAdapter {
		/**
		 * Holds the list passed in, not a copy; the adapter shows whatever that list contains.
		 */
		private ArrayList<FYComboObject> myList;
		private LayoutInflater inflater;
		private Activity parentActivity;

		public FYComboAdapter(Activity parent, ArrayList<FYComboObject> l) {
			parentActivity = parent;
			myList = l;
			inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return myList.size();
		}

		public Object getItem(int position) {
			return myList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Opened dropdown rows are centred vertically with no arrow; convertView is reused when
		 * given, so every field is set again each time.
		 */
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (convertView == null) {
				view = inflater.inflate(R.layout.fy_spinner_row,null);
			}
			TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
			TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);

			FYComboObject myObj = myList.get(position);

			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());
			
			text2.setPadding(10, 10, 10, 10);
			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763){
				text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			} else {
				text2.setTextSize(12);
			}
			text2.setGravity(android.view.Gravity.CENTER_VERTICAL);
			text2.setTextColor(Color.parseColor("#000000"));
			return view;
		}

		/**
		 * Closed spinner view: centred text with the down-arrow drawable at its end.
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
			
			text2.setGravity(android.view.Gravity.CENTER);
			text2.setPadding(10, 10, 10, 10);
			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763){
				text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			} else {
				text2.setTextSize(12);
			}
			text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
			text2.setTextColor(Color.parseColor("#000000"));
			return view;
		}
	}

	/********* Inner Classs for ComboBox Data*************/
	private class FYComboObject {
		private String name;
		private String number;
		/**
		 * Takes the number first; the caller passes fy_ID then fy_VALUE, so getNumber returns the
		 * id and getName the label.
		 */
		FYComboObject(String number, String name) {
			this.number = number;
			this.name = name;
		}
		public String getNumber() {
			return number;
		}
		public String getName() {
			return name;
		}
	}
	
	class MyCustomAdapter extends BaseAdapter {

		String [] data_text;
		int [] data_image;
		 MyCustomAdapter() {
		 }
		 	/**
		 	 * Uses the arrays given as they are; getFYPendingPOList passes list's snapshot and
		 	 * image.
		 	 */
		 	MyCustomAdapter(String[] text, int[] image) {
			 data_text = text;
			 data_image = image;
			}
			
			/**
			 * Copies the texts and sets every image to smallpil.
			 */
			MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image) {
				 data_text = new  String[text.size()];
				 data_image = new int[text.size()];
				for(int i = 0; i < text.size(); i++) {
					data_text[i] = text.get(i);
					data_image[i] = com.example.cdac.login.R.drawable.smallpil;
				}
			}
			 
			 @Override
			 public int getCount() {
			 return data_text.length;
			 }
			
			 /**
			  * Returns null for every position, so the click handler reads the order number and
			  * title from the row's views instead.
			  */
			 @Override
			 public String getItem(int position) {
			 return null;
			 }
			
			 @Override
			 public long getItemId(int position) {
			  return position;
			 }
			
			
			 /**
			  * Inflates a new row on each call without reusing convertView. The string is split on
			  * a literal "^", escaped because split takes a regex. For example, "a^b^c^d^e^f^g"
			  * shows c as search name, e as supplier, a as drug name, "Approved By:-f", "d Rs."
			  * and order number g; part 1 is not shown. Fewer than seven parts throws
			  * ArrayIndexOutOfBoundsException.
			  */
			 @Override
			 public View getView(final int position, View convertView, ViewGroup parent) {
			 LayoutInflater inflater = getLayoutInflater();
			 final View row=inflater.inflate(R.layout.po_row, parent, false);
			
			TextView poSearchName = (TextView) row.findViewById(com.example.cdac.login.R.id.poSearchName);
			TextView poSuppName = (TextView) row.findViewById(com.example.cdac.login.R.id.poSuppName);
			TextView poDurgName = (TextView) row.findViewById(com.example.cdac.login.R.id.poDurgName);
			TextView poCreatedBy = (TextView) row.findViewById(com.example.cdac.login.R.id.poCreatedBy);
			TextView poType = (TextView) row.findViewById(com.example.cdac.login.R.id.poType);
			TextView poNo = (TextView) row.findViewById(com.example.cdac.login.R.id.poNo);
			
			if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763){
				poSearchName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poSuppName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poDurgName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poCreatedBy.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				poType.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			}
			 
			 poSearchName.setText(data_text[position].split("\\^")[2]);
			 poSuppName.setText(data_text[position].split("\\^")[4]);
			 poDurgName.setText(data_text[position].split("\\^")[0]);
			 poCreatedBy.setText("Approved By:-"+data_text[position].split("\\^")[5]);
			 poType.setText(data_text[position].split("\\^")[3]+" Rs.");
			 poNo.setText(data_text[position].split("\\^")[6]);
			 return row;
			 }
	}
	
	
	/**
	 * The lookup runs on a worker thread with a fixed "2" argument, then the list is rebuilt on
	 * the UI thread.
	 */
	public void getFYPendingPOList(final String textSearch,final String storeId,final String strFY,final String userID){
		new Thread(new Runnable() {
			public void run() {
				new_suggestions=jp.getFYDemandDrugList(textSearch,storeId,strFY,"2");
				runOnUiThread(new Runnable() {
					public void run() {
						// When the lookup returns no entries, list and image are left as they
						// were, so the view is rebuilt from the earlier results.
						if(new_suggestions.size()>0){
							   image = new int[new_suggestions.size()];
							   list.clear();	
							   for (int i = 0; i < new_suggestions.size(); i++){
								   list.add(new_suggestions.get(i).getName()+"^"+new_suggestions.get(i).getId());
								   image[i] = com.example.cdac.login.R.drawable.smalltabcap;
								}		   
								
						}
						 Object[] objDays=(Object[]) list.toArray();
						 String[] strDays=Arrays.copyOf(objDays, objDays.length, String[].class);

						 listview.setAdapter(new MyCustomAdapter(strDays, image));							
						 
				         // Replaces any earlier click listener with each reload.
				         listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
								public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
									TextView poNoView = (TextView) view.findViewById(com.example.cdac.login.R.id.poNo);
									poNo = poNoView.getText().toString();
									
									TextView poSearchNameView = (TextView) view.findViewById(com.example.cdac.login.R.id.poSearchName);
									poWthPreFix = poSearchNameView.getText().toString();
									
									 new Thread(new Runnable() {
											public void run() {
												// Fetches consignees on a further worker thread; row
												// and listItems are fields, so the UI block reads
												// the values set here.
												row = getPOConsigneeList(poNo,"0");
												listItems = row.toArray(new String[row.size()]);
												
												runOnUiThread(new Runnable() {
													public void run() {
												        // adapter start
												      ObjectItem[] objectItemData = new ObjectItem[listItems.length];
												      for (int i = 0; i < listItems.length; i++) {
												       // Each consignee string needs at least five
												       // "^"-separated parts. Part 0 becomes itemId, and
												       // parts 1 to 4 plus poNo are rejoined as itemName,
												       // so in itemName part 0 is the first value and part
												       // 4 is poNo, as ArrayAdapterItem expects.
												       objectItemData[i] = new ObjectItem(listItems[i].split("\\^")[0], listItems[i].split("\\^")[1]+"^"+listItems[i].split("\\^")[2]+"^"+listItems[i].split("\\^")[3]+"^"+listItems[i].split("\\^")[4]+"^"+poNo);
												      }
												      ArrayAdapterItem adapter = new ArrayAdapterItem(
												        FYApprovedPOListActivity.this, R.layout.po_consignee_row, objectItemData);
												      // The dialog's content is a ListView built in code,
												      // not from a layout.
												      ListView listViewItems = new ListView(FYApprovedPOListActivity.this);
												      listViewItems.setAdapter(adapter);
												      
												      // A cancellable dialog titled with the tapped
												      // order's search name; EXIT only cancels it.
												      new AlertDialog.Builder(FYApprovedPOListActivity.this).setView(listViewItems).setCancelable(true).setTitle("PO No:-"+poWthPreFix).setNeutralButton("EXIT ", new DialogInterface.OnClickListener(){
												       public void onClick(DialogInterface dialog, int id) {
												        dialog.cancel();
												       }
												      }).show();
												      
												     }
												    });
											}
										}).start();
								}
						});
					}
				});	
			}
		}).start();
	}
	
	/**
	 * Holder for one consignee row; itemName is the "^"-joined string built in the click handler.
	 */
	public class ObjectItem {
		  public String itemId;
		  public String itemName;
		  
		  public ObjectItem(String itemId, String itemName) {
		   this.itemId = itemId;
		   this.itemName = itemName;
		  }
		}

		/**
		 * Reuses convertView when given and casts mContext to Activity for its inflater, so it
		 * must be built with an Activity, as the click handler does.
		 */
		private class ArrayAdapterItem extends ArrayAdapter<ObjectItem> {

		  Context mContext;
		  int layoutResourceId;
		  ObjectItem data[] = null;

		  public ArrayAdapterItem(Context mContext, int layoutResourceId, ObjectItem[] data) {
		   super(mContext, layoutResourceId, data);
		   this.layoutResourceId = layoutResourceId;
		   this.mContext = mContext;
		   this.data = data;
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		   View row = convertView;

		   if(row == null) {
		    LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		    row = inflater.inflate(layoutResourceId, parent, false);
		   }

		   ObjectItem objectItem = data[position];
		   TextView textViewItem1 = (TextView) row.findViewById(com.example.cdac.login.R.id.demandStoreName);
		   TextView sch1Qty =  (TextView) row.findViewById(com.example.cdac.login.R.id.schOneQty);
		   TextView poNo =  (TextView) row.findViewById(com.example.cdac.login.R.id.poNo);

		   // Tags copy the shown text so later code can read values from the views.
		   textViewItem1.setText(objectItem.itemId);
		   textViewItem1.setTag(objectItem.itemId);
		   sch1Qty.setText(objectItem.itemName.split("\\^")[0]);
		   sch1Qty.setTag(objectItem.itemName.split("\\^")[0]);
		   poNo.setText(objectItem.itemName.split("\\^")[4]);
		   poNo.setTag(objectItem.itemName.split("\\^")[4]);
		   return row;
		  }
		}

		/**
		 * approvalStatus "1" selects the approved message, and any other value selects the
		 * rejected one. Either message appears only when the trans_RESULT received is "1".
		 */
		public void poApproveRejectMethod(final String strPONo,final String userId,final String approvalStatus){
  		  // Local result hides the field of the same name; only this local value is sent on.
  		  String result ="";
  		try {
				// The request runs on the calling thread, which the StrictMode policy set in
				// onCreate allows on the main thread.
				strUrl="https://GBLPATH/poOperation/"+strPONo+"/"+userId+"/"+approvalStatus+"/1"; 
				responseBuffer = GlobalVariable.getURLResponse(strUrl,"Indent Approval/Rejected");
				StringBuilder strBuilder = new StringBuilder();
				String myLine;
				// Each line is parsed as a JSON array, and result ends as trans_RESULT of the last
				// object on the last line; for example,
				// [{"trans_RESULT":"2"},{"trans_RESULT":"1"}] gives "1".
				while ((myLine = responseBuffer.readLine()) != null)
				{
					strBuilder.append(myLine);
					JSONArray ja = new JSONArray(myLine);
					for (int i=0; i < ja.length(); i++)
					{
						JSONObject jo = (JSONObject)ja.get(i);
						result        = jo.getString("trans_RESULT");
						System.out.println("Indent Approval Web Service Result --1-(Approved) 2 Fail--->"+jo.getString("trans_RESULT"));
								  }
							    }
				TextView textView=(TextView)findViewById(com.example.cdac.login.R.id.poAppListText);
				if(result!=null && result.equals("1")){
					if("1".equals(approvalStatus)){	
						textView.setText("PO No ["+poWthPreFix+"] \n Has been Approved Successfully");
					} else {
						textView.setText("PO No ["+poWthPreFix+"] \n Has been Rejected Successfully");
					}
					
				} else {
					textView.setText("Welcome HQ : "+userDBName);
				}
				
				// Same size threshold as onCreate, here applying the body text size.
				if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h)>763){
					
					textView.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				 }
				
				// Relaunches this activity with CLEAR_TOP, passing poWthPreFix as reqNo and the
				// result, so onCreate can pick its header text. An exception earlier in the try
				// skips both the header change and the relaunch.
				Intent nextScreen = new Intent(this, FYApprovedPOListActivity.class);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				//Sending data to another Activity
				nextScreen.putExtra("reqNo", poWthPreFix);
				nextScreen.putExtra("result",result); 
				nextScreen.putExtra("userName", userName);
				nextScreen.putExtra("userMobileNo", userMobileNo);
				nextScreen.putExtra("userEmailId", userEmailId);
				nextScreen.putExtra("loginFlg", loginFlg);
				nextScreen.putExtra("userDBCode", userDBCode);
				nextScreen.putExtra("userDBName", userDBName);
				nextScreen.putExtra("userType", userType);
				nextScreen.putExtra("userRole",userRole);
				nextScreen.putExtra("userID", userID);
				nextScreen.putExtra("dp_w", dp_w);
				nextScreen.putExtra("dp_h", dp_h);
				startActivity(nextScreen);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	  public ArrayList<String> getPOConsigneeList(final String strPONo,final String storeId){
		  // Stays empty when the response has no line, or when the request or parsing fails before
		  // the first line is read.
		  ArrayList<String> row = new ArrayList<String>();
		 
	 		try {
	 			// The order number is placed in the URL path as given.
	 			strUrl="https://GBLPATH/mobileReport/"+strPONo+"/0/0/26";  
				responseBuffer = GlobalVariable.getURLResponse(strUrl,"PO Consignee List");
			String myLine;
				while ((myLine = responseBuffer.readLine()) != null)
				{
					JSONArray ja = new JSONArray(myLine);
					// Each response line replaces row, so only the last line's entries are
					// returned; if parsing fails partway, the entries added before the failure are
					// returned.
					row = new ArrayList<String>(ja.length());
					for (int i = 0; i < ja.length(); i++)
					{
						JSONObject jo = (JSONObject)ja.get(i);
						// Builds "store_NAME ^ total_QTY" with a space on each side of the "^".
						row.add(jo.getString("store_NAME")+" ^ "+jo.getString("total_QTY"));
							} 
						
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
			return row;
	  }

}
