/*
 * Shows drug stock per store. In onCreate, a worker thread fetches the store list, fills
 * tostoreComboArrayList and hands it to the spinner through ToStoreComboAdapter on the UI thread.
 * Selecting a store clears the search box and calls getDrugList, which loads drug entries on
 * another thread, flattens them into caret-joined strings in list and shows them through
 * MyCustomAdapter. Typing filters list by case-insensitive prefix. Tapping a drug reads its brand
 * id and name from the row views, fetches batches with getDrugStockBatchDtl and shows them in a
 * dialog built on ArrayAdapterItem.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class StoreStockActivity extends Activity {
		
	    /**
	     * The session values below are copied from the launching Intent in onCreate and forwarded
	     * to StoreImgBtn on exit; reqNo and result are read but sent back as empty strings.
	     */
	    String pwd="";
		String userName="";
		String userDBName="";
		String userDBCode="";
		String userMobileNo="";
		/**
		 * dp_w and dp_h stay strings and are parsed with Double.parseDouble at every layout
		 * decision, so they must hold numbers. Each view here takes the larger-text path only when
		 * dp_w > 429 and dp_h > 763: for example, 480 by 800 qualifies, but 480 by 760 does not.
		 */
		String dp_w="";
		String dp_h="";
		String userEmailId="";
		String loginFlg="";
		String userType="";
		String reqNo="";
		String result="";
		String userRole="";
		String approvalFlg;
		String toStoreId="";
		String strUrl = "";
		String storeSpinnerValue = "";
		String storeSpinnerText = "";
		/**
		 * Set to the first store_ID of the combo response, then overwritten with the chosen
		 * store's id on each spinner selection; that value is what getDrugList receives.
		 */
		String firstStore="0";
		String brandId="";
		String drugName="";
		
		String userID;
		
		 EditText edittext ;
		 String enterText = "";
		 ListView listview;
		 /**
		  * Filled by the click handler's worker thread and read by the UI runnable it posts, which
		  * builds the batch dialog from listItems.
		  */
		 ArrayList<String> row = null;
		 String[] listItems = null;
		
		 String userMode;
    	 String strReqNo;
    	 String strReqStoreId;
    	 int textlength = 0;
    	
    	 /**
    	  * The worker thread in onCreate appends to this list before the adapter is created, and
    	  * ToStoreComboAdapter keeps this same instance rather than a copy.
    	  */
    	 ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<ToStoreComboObject>();
		 String levelType;
		 String userId;   
		 String userLevel;

	// Arraylist
		 DrugSearchJSON jp = new DrugSearchJSON(); 
		    
		    /**
		     * Replaced on each getDrugList call by the fetch result and read afterwards on the UI
		     * thread.
		     */
		    private List<DrugSearchBean> new_suggestions;
		    int[] image = null;
		    
		    /**
		     * Rebuilt on every keystroke with the entries matching the typed prefix.
		     */
		    ArrayList<String> text_sort = new ArrayList<String>();
		    ArrayList<Integer> image_sort = new ArrayList<Integer>();
		    /**
		     * Holds the caret-joined entries from the last non-empty drug fetch and is the source
		     * for both the full list and the filter.
		     */
		    ArrayList<String> list = new ArrayList<String>();
		    ArrayList<Integer> image1 = new ArrayList<Integer>();
		    
		    LinearLayout.LayoutParams layoutparams;
		    
		 // To create URL Connection
		    BufferedReader responseBuffer = null;
			
		    GlobalVariable glbClass = new GlobalVariable();	
		    
		 
		    /**
		     * Instead of simply closing, this starts StoreImgBtn with the session extras and then
		     * finishes. The back icon's listener repeats the same steps, so a new extra must be
		     * added in both places.
		     */
		    public void onBackPressed()
		    {
		    	Intent in = new Intent(StoreStockActivity.this, StoreImgBtn.class);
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
				//Matrix details to be passed
				in.putExtra("dp_w",dp_w);
				in.putExtra("dp_h",dp_h);
				startActivity(in);		
				finish();
		    }
		 
	    	/** Called when the activity is first created. */
	    	@Override
	    	public void onCreate(Bundle savedInstanceState) 
	    	{
	    		super.onCreate(savedInstanceState);
	    		Intent in = getIntent();
	    		if(in == null){
	    			Log.d("***DEBUG****", "Intent was null");
	    		}else{
	    			Log.d("**** DEBUG ***", "Intent OK");
	    		}
	    		
				// Each extra is dereferenced with toString, so the launching Intent must carry
				// every key read here: a missing key gives null and a NullPointerException. The
				// null check above only logs, so a null Intent also fails at this point.
				userName = in.getStringExtra("userName").toString();
				userDBName=in.getStringExtra("userDBName").toString();
				userDBCode=in.getStringExtra("userDBCode").toString();
				userMobileNo=in.getStringExtra("userMobileNo").toString();
				userEmailId = in.getStringExtra("userEmailId").toString();
				loginFlg = in.getStringExtra("loginFlg").toString();
				userType = in.getStringExtra("userType").toString();
				reqNo = in.getStringExtra("reqNo").toString();
				result = in.getStringExtra("result").toString();
				userRole = in.getStringExtra("userRole").toString();
				userID = in.getStringExtra("userID").toString();
	    		//id of matrix
		    	dp_w = in.getStringExtra("dp_w").toString();
		    	dp_h = in.getStringExtra("dp_h").toString();

	        	
		    	userMode="1";
		
	         	// The layout must be set before the findViewById lookups below, or they return
	         	// null.
	         	setContentView(R.layout.activity_drug_search);
	         	final Spinner storeSpinner=(Spinner)findViewById(com.example.cdac.login.R.id.storespinner);
	         	final TextView storeText=(TextView)findViewById(com.example.cdac.login.R.id.storetextview); 
	         	final TextView drugSearchHeader =(TextView)findViewById(com.example.cdac.login.R.id.drugsearchheader); 
				edittext = (EditText)findViewById(R.id.editText1);
				listview = (ListView) findViewById(R.id.listView1);
				ImageView goBackImg=(ImageView)findViewById(com.example.cdac.login.R.id.gobackicon);
				
				
				// If device is table than altering the layout parms for different mobile based on matrix
					if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h) >763)
					{
						  // The text sizes and icon dimensions come from GlobalVariable getters as
						  // strings and are parsed here, so those getters must return numeric
						  // text.
						  storeText.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
						  drugSearchHeader.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
						  
						  // The cast requires the back icon's parent in the layout to be a
						  // LinearLayout. FIT_XY then stretches the image to the new height and
						  // width.
						  layoutparams = (LinearLayout.LayoutParams)goBackImg.getLayoutParams();
					      layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight()); 
					      layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());  
					      goBackImg.setLayoutParams(layoutparams);
					      goBackImg.setScaleType(ImageView.ScaleType.FIT_XY);



					}
				goBackImg.setOnClickListener(new View.OnClickListener() 
				{			
						public void onClick(View v) 
						{
								Intent in = new Intent(StoreStockActivity.this, StoreImgBtn.class);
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
								//Matrix details to be passed
								in.putExtra("dp_w",dp_w);
								in.putExtra("dp_h",dp_h);
								startActivity(in);		
								finish();
						}
						
				});
				
				
				// The network read runs off the main thread. The spinner adapter is set afterwards
				// through runOnUiThread, because views may only be touched on the UI thread.
				new Thread(new Runnable()
		 		{
		 	        public void run(){
		 	        
		 	        	 try 
		 	             {
		 	        			System.out.println("DRUG SEARCH ACTIVITY : ");
		 	        			strUrl = "https://GBLPATH/mobileReport/"+userDBCode+"/0/1/11";
		 	        			responseBuffer = GlobalVariable.getURLResponse(strUrl, "Store Combo in StoreStockActivity");
		 	        			String myLine;	
		 	        			
		 	        			// Each response line is parsed as a whole JSON array. If there are
		 	        			// several lines, their stores are all appended, and firstStore is
		 	        			// reset to the first store of each line.
		 	        			while((myLine=responseBuffer.readLine())!=null)
		 	        			{	        				
		 	        				
		 	        				JSONArray jsonArray = new JSONArray(myLine);
		 	        				
		 	        				
		 	        				for (int i=0; i < jsonArray.length(); i++) 
		 	        				{      					
		 	 		                     JSONObject jsonObject = (JSONObject)jsonArray.get(i);
		 	 		                   
		 	 		                     if(i==0)
		 	 		                     {
		 	 		                    	 firstStore=jsonObject.getString("store_ID");
		 	 		                    
		 	 		                     }
		 	 		                     
		 	 		                     // Each object needs store_ID and store_NAME. A missing
		 	 		                     // key throws JSONException, which the catch below prints,
		 	 		                     // keeping the stores already appended.
		 	 		                     tostoreComboArrayList.add(new ToStoreComboObject(jsonObject.getString("store_ID"),jsonObject.getString("store_NAME")));
		 	        				}
		 	        			}
		 	        					        				
		 	        	   }
		 	             catch(Exception e)
		 	             {                           
		 		            // Any failure, including a null buffer that makes readLine throw, is
		 		            // only printed. The UI runnable below still runs, so the spinner gets
		 		            // whatever entries were collected, possibly none.
		 		            e.printStackTrace();
		 	             }  
		 	        	
		 	        	runOnUiThread(new Runnable() 
		 	        	{
		 	                 public void run()
		 	                 {
		 	        			
		 	        			// A non-empty adapter gives the spinner a first selection, which
		 	        			// fires onItemSelected and so loads the first store's drugs with
		 	        			// no user action.
		 	        			ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(StoreStockActivity.this, tostoreComboArrayList);
		 	            	     storeSpinner.setAdapter(myAdapter);
		 	                 }
		 	        	});
		 	            
		 	        }
		 	       }).start();
				
				
				
				
					

	 	           // This listener is registered during onCreate itself. A runnable posted to the
	 	           // main thread runs only after onCreate returns, so this listener is in place
	 	           // before the adapter is set and the first selection fires.
	 	           storeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	 	             {
	 	                 public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	 	                 {
			 	    		 ToStoreComboObject clickedObj = (ToStoreComboObject) parent.getItemAtPosition(position);
			 	    		 // storeSpinnerValue and firstStore both receive the id, but only
			 	    		 // firstStore is passed on to getDrugList.
			 	    		 storeSpinnerValue = String.valueOf(clickedObj.getNumber());
			 	    		 firstStore=String.valueOf(clickedObj.getNumber());
			 				 storeSpinnerText = String.valueOf(clickedObj.getName());
			 				 //Selected Store text is settled to text view
		 					 storeText.setText("Selected Store is ::"+clickedObj.getName());

			 				 
			 				 // Setting the size of it as per the matrix if tablet
			 				 if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h) >763)
			 				 {
			 					storeText.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			 				 }
			 				 
			 				 
							// search box is cleared
					    	 edittext.setText("");
							//Getting the drugs under selected store
			 				 getDrugList("0",firstStore,"0");
	  
    	             }

                    public void onNothingSelected(AdapterView<?> parent) 
                    {
 
                    }
                });
	    	
	    	              
              // Filter the drug list by the typed prefix
	              	edittext.addTextChangedListener(new TextWatcher(){
	              	    
	    				
	              		  public void afterTextChanged(Editable s) {}
	              		  
	              		  public void beforeTextChanged(CharSequence s, int start,int count, int after)
	              		  {}
	              		  
	              		  // The filter runs over list on each change. An entry matches when its
	              		  // first textlength characters equal the typed text, ignoring case. For
	              		  // example, typed "par" matches "Paracetamol^..." because "Par" equals
	              		  // "par", but not "Aspirin^...". The match is against the whole
	              		  // caret-joined string, not only the name.
	              		  public void onTextChanged(CharSequence s, int start,int before, int count) 
	              		  {	  
	              		    enterText = edittext.getText().toString();	              		    
	              		    textlength = edittext.getText().length();
	              		    // This copies list into a String array so the loop indexes a fixed
	              		    // snapshot.
	              		    Object[] objDays = list.toArray();
		  					String[] strDays = Arrays.copyOf(objDays,
		  							objDays.length, String[].class);
		  					
		  					
		  					  // Both lists are rebuilt from scratch, so deleting characters widens
		  					  // the results again.
		  					  text_sort.clear();
		  					  image_sort.clear();
		  					  
		  					  for (int i = 0; i < strDays.length; i++)
		  					  {
		  						  // Entries shorter than the typed text are skipped, which also
		  						  // keeps subSequence within range.
		  						  if (textlength <= strDays[i].length())
		  						  {
		  							  if(edittext.getText().toString().equalsIgnoreCase(
		  									  (String) strDays[i].subSequence(0, textlength)))
		  							  {
		  								  text_sort.add(strDays[i]);
		  								  image_sort.add(com.example.cdac.login.R.drawable.smallpil);
		  							  }
		  						  }
		  					  }
		  					  
		  					  // This constructor copies text_sort into fresh arrays, so the next
		  					  // keystroke's clear does not alter the rows on screen.
		  					  listview.setAdapter(new MyCustomAdapter( text_sort,image_sort));		  					  
	            		}
	            	  });
	            }
	    	
	    	
	    	// Getting list of drugs for selected store
	    	public void getDrugList(final String textSearch,final String storeId,final String drug_type)
	    	{
	    		// The fetch runs on a worker thread and stores its result in new_suggestions. Then
	    		// list is rebuilt and the adapter set on the UI thread.
	    		new Thread(new Runnable()
	    		{
	    	       public void run()
	    	       {
	    	       
	    	    	   new_suggestions = jp.getIndentDrugList(textSearch,storeId,drug_type);     
	    	            runOnUiThread(new Runnable() 
	    	            {
	    	                 public void run() 
	    	                 {
	    	                	
   		    	                	 // On an empty result, list and image are left as they were,
   		    	                	 // so the previous store's drugs remain on screen. Only a
   		    	                	 // non-empty result replaces them.
   		    	                	 if (new_suggestions.size() > 0) 
   		    	                	 {		    	                			 
   		    	                	
   		    	                		 image=new int[new_suggestions.size()];
   		    		    	                	 list.clear();
   		    		    	               		 for (int i = 0; i < new_suggestions.size(); i++)	              		                   
   		    		    	               		 {
   		    	                		    	 // Each entry is getName() and getId() joined by a
   		    	                		    	 // caret. MyCustomAdapter.getView splits on carets
   		    	                		    	 // and reads pieces 0 to 4, so the name must supply
   		    	                		    	 // at least four caret-separated pieces for those
   		    	                		    	 // indexes to exist.
   		    	                		    	 list.add(new_suggestions.get(i).getName() + "^"  +
	 				                            	 			new_suggestions.get(i).getId());   	                		                       	                
   		    		    	                	 }
   		    	                	  
   		    	                	 }
    	
	    	                	 
	    	                	  // With an empty list, this gives an adapter with zero rows.
	    	                	  Object[] objDays =  list.toArray();
	     						  String[] strDays = Arrays.copyOf(objDays,
	     									objDays.length, String[].class);
	     						  
	     						// The item-click listener is set again on each load, replacing the
	     						// previous one. The storeId captured by this call is the store
	     						// used for the batch lookup.
	     						listview.setAdapter(new MyCustomAdapter(strDays,image));							  
	     						
	     						// Item click event to open up the detailed stock klist
	  						    listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
	  						    {
	  						    	@Override
	    							public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	    							{
	  						    		//getting brand Id of the clicked drug
	    								TextView prevDesp = (TextView) view.findViewById(com.example.cdac.login.R.id.brandId);
				 						brandId = prevDesp.getText().toString();
				 						//getting  drug name of the clicked drug
				 						TextView prevDrug = (TextView) view.findViewById(com.example.cdac.login.R.id.drugSearchName);
				 						drugName = prevDrug.getText().toString();

	    	                		  new Thread(new Runnable()
	        	 		    		{
	        	 		    	        public void run()
	        	 		    	        {
	        	 		    	        	// This network call blocks, which is why it runs on
	        	 		    	        	// its own thread before posting to the UI thread.
	        	 		    	        	row = getDrugStockBatchDtl(brandId,storeId);	
	         				 				listItems = row.toArray(new String[row.size()]);
	         				 			   
	        	 		    	            runOnUiThread(new Runnable() 
	        	 		    	            {
	        	 		    	                 public void run()
	        	 		    	                 {

		    	
		    			    						    // Each batch string is split on carets. Because
		    			    						    // getDrugStockBatchDtl joins with " ^ ", the pieces
		    			    						    // keep their spaces: "B1 ^ 40 ^ S ^ 800" gives
		    			    						    // itemId "B1 " and itemName " 40 ^ S ^ 800". With no
		    			    						    // batches the array is empty, and the dialog still
		    			    						    // opens with an empty list.
		    			    						    ObjectItem[] ObjectItemData = new ObjectItem[listItems.length];

		    			    							    for (int i = 0; i < listItems.length; i++) 		    			    							    
		    			    							    {
		    			    							        ObjectItemData[i]=new ObjectItem(listItems[i].split("\\^")[0],
		    			    							    	listItems[i].split("\\^")[1]+"^"+listItems[i].split("\\^")[2]+"^"+listItems[i].split("\\^")[3]);
		    			    							    }
		    			    							    
		    			    							    ArrayAdapterItem adapter = new ArrayAdapterItem(StoreStockActivity.this,R.layout.batch_row, ObjectItemData);
		    			    							    // A ListView created in code becomes the dialog's
		    			    							    // body.
		    			    							    ListView listViewItems = new ListView(StoreStockActivity.this);
		    			    							    listViewItems.setAdapter(adapter);

	    			    								      // The only button cancels the dialog; the title uses
	    			    								      // the name read from the tapped row.
	    			    								      new AlertDialog.Builder(StoreStockActivity.this)
	    			    								      .setView(listViewItems)
	    			    								      .setTitle(drugName+" Batch Details ::")
	    			    								      .setNeutralButton("Exit ", new DialogInterface.OnClickListener() 
	    			    								      {
	    			    								      public void onClick(DialogInterface dialog, int id) 
	    			    								      {

	    			    								    	  dialog.cancel();
	    			    								      }
	    			    								      }).show();
	        	 		    	                }
	        	 		    	            });
	        	 		    	        }
	        	 		    		} ).start();  
	    							        
	    							}

	  						    });

	  						    
	    	                	 
	    	                 }
	    	            });
	    	       }
	    		} ).start();   
	    	
}
	    	
	    	
	    	/**
	    	 * Returns one string per batch, with the four fields joined by " ^ ". The list is
	    	 * recreated for every response line, so only the last line's array is returned. The
	    	 * result is empty if no line was read or the request failed before the first line.
	    	 */
	    	public ArrayList<String> getDrugStockBatchDtl(String brandId,String storeId)
	    	{
    			ArrayList<String> row = new ArrayList<String>();
    			try 
	    		{

	    			strUrl = "https://GBLPATH/mobileReport/"+storeId+"/"+brandId+"/0/7";

	    			responseBuffer = GlobalVariable.getURLResponse(strUrl, "Drug List in Warehouse Stock Tab");
	    			String myLine;	
	    			while((myLine=responseBuffer.readLine())!=null)
        			{
	    				
	    				 JSONArray jsonArray = new JSONArray(myLine);
	    				 row = new ArrayList<String>(jsonArray.length());
	    				 
	    				 for (int i=0; i < jsonArray.length(); i++) 
	 				     {    
	    					 JSONObject jsonObject = (JSONObject)jsonArray.get(i);
	    					 // Each object must carry batch_NO, total_QTY, batch_STATUS and
	    					 // total_AMT. A missing key throws JSONException, and the method then
	    					 // returns the entries already added for that line.
	    					 row.add(jsonObject.getString("batch_NO")+" ^ "+jsonObject.getString("total_QTY")+" ^ "+jsonObject.getString("batch_STATUS") +" ^ "+jsonObject.getString("total_AMT"));


	 				     }
	    			}			        				
	    	   }
	             catch(Exception e)
	             {                           
		            e.printStackTrace();
	             }
    			
    			return row;
	    	}
	    	
    	
	    	/**
	    	 * Holds one batch for ArrayAdapterItem: itemId is the first piece, and itemName is the
	    	 * other three pieces rejoined with carets.
	    	 */
	    	public class ObjectItem 
	    	{
	    	    public String itemId;
	    	    public String itemName;
	    	    public ObjectItem(String itemId, String itemName) {
	    	        this.itemId = itemId;
	    	        this.itemName = itemName;
	    	    }
	    	}
	    	
	   

	    	/**
	    	 * Renders the batch rows of the dialog. The cast of mContext to Activity in getView
	    	 * means it must be constructed with an Activity, as getDrugList does.
	    	 */
	    	private class ArrayAdapterItem extends ArrayAdapter<ObjectItem> 
	    	{
	    	    Context mContext;
	    	    int layoutResourceId;
	    	    ObjectItem data[] = null;

	    	    public ArrayAdapterItem(Context mContext, int layoutResourceId, ObjectItem[] data) 
	    	    {
	    	        super(mContext, layoutResourceId, data);
	    	        this.layoutResourceId = layoutResourceId;
	    	        this.mContext = mContext;
	    	        this.data = data;
	    	    }
	    	    

	    	    @Override
	    	    public View getView(int position, View convertView, ViewGroup parent) 
	    	    {
	    	        View row = convertView;

	    	        // A recycled convertView is reused, and a new row is inflated only when none
	    	        // is given.
	    	        if(row == null)
	    	        {
	    	            LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
	    	            row = inflater.inflate(layoutResourceId, parent, false);
	    	        }
	    	        ObjectItem objectItem = data[position];

	    	        TextView textViewItem1 = (TextView) row.findViewById(com.example.cdac.login.R.id.batchNumber);
	    	        TextView textViewItem2 = (TextView) row.findViewById(com.example.cdac.login.R.id.totalQty);
	    	        TextView textViewItem3 = (TextView) row.findViewById(com.example.cdac.login.R.id.status);
	    	        TextView textViewItem4 = (TextView) row.findViewById(com.example.cdac.login.R.id.batchAmt);
	    	        
	    	        
	    	     // If device is table than altering the layout parms for different mobile based on matrix
			    	if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h) >763)
			    	{
			    		// The tablet path takes its size from GlobalVariable; other devices get a
			    		// fixed 12 sp.
			    		textViewItem1.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		    	        textViewItem2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		    	        textViewItem3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		    	        textViewItem4.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));

			    	}
			    	
			    	else
			    	{
			    		textViewItem1.setTextSize(12);
		    	        textViewItem2.setTextSize(12);
		    	        textViewItem3.setTextSize(12);
		    	        textViewItem4.setTextSize(12);

			    	}
	    	      
	    	        textViewItem1.setText(objectItem.itemId);
	    	        textViewItem1.setTag(objectItem.itemId);
	    	        
	    	        // itemName splits into quantity, status and amount. For " 40 ^ S ^ 800", this
	    	        // view shows " 40 .No", while the tag keeps " 40 " without the suffix.
	    	        textViewItem2.setText((objectItem.itemName.split("\\^")[0])+".No");
	    	        textViewItem2.setTag(objectItem.itemName.split("\\^")[0]);

	    	        textViewItem3.setText(objectItem.itemName.split("\\^")[1]);
	    	        textViewItem3.setTag(objectItem.itemName.split("\\^")[1]);
	    	        
	    	        textViewItem4.setText(objectItem.itemName.split("\\^")[2]);
	    	        textViewItem4.setTag(objectItem.itemName.split("\\^")[2]);

	    	        return row;
	    	    }
	    	}
	    	      
		    	 /**
		    	  * Pairs a store id with its display name; onItemSelected reads the id through
		    	  * getNumber.
		    	  */
		    	 class ToStoreComboObject
		    	 {
		    		 private String number;
		    		 private String name;
		    		   
		    		 ToStoreComboObject(String num,String nam)
		        	 {
		    		    number = num;
		    			name = nam;
		        	 }
		    		 
		    		 public String getNumber()
		    		 {
		    				return number;
		    		 }
		    		 
		    		 public String getName()
		    		 {
		    				return name;
		    		 }
		    	 }
	   
		 		 /**
		 		  * Shows stores in the spinner with one row layout for both the closed view and
		 		  * the drop-down. getView centres the name and adds a down-arrow drawable, while
		 		  * getDropDownView centres it only vertically and adds no arrow.
		 		  */
		 		 private class ToStoreComboAdapter extends BaseAdapter
		 	     {
		 	      private ArrayList<ToStoreComboObject>  myList;
		 	      private Activity parentActivity;
		 	      private LayoutInflater inflater;

		 	    public ToStoreComboAdapter (Activity parent, ArrayList<ToStoreComboObject>  l) 
		 	      {
		 	        parentActivity=parent;
		 	        myList = l;
		 	        inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		 	      }
		 	      public int getCount() 
		 	      {
		 	        return myList.size();
		 	      }

		 	      /**
		 	       * This returns the ToStoreComboObject itself, which onItemSelected relies on
		 	       * when it casts getItemAtPosition.
		 	       */
		 	      public Object getItem(int position) 
		 	      {
		 	        return myList.get(position);
		 	      }

		 	      public long getItemId(int position) 
		 	      {
		 	        return position;
		 	      }


		 	      public View getDropDownView(int position, View convertView, ViewGroup parent)
		 	      {
		 	        View view = convertView;
		 	        // A recycled view is reused; otherwise the row is inflated with no parent.
		 	        if (view == null) view = inflater.inflate(R.layout.store_spinner_row, null);

		 	        TextView storeId = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);
		 	        TextView storeName = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);
		 	        ToStoreComboObject myObj = (ToStoreComboObject)myList.get(position);
		 	        storeId.setText(String.valueOf(myObj.getNumber()));
		 	        storeName.setText(myObj.getName());
		 	       // Padding is given in pixels.
		 	       storeName.setPadding(16, 16, 16, 16);
		 	       
		 	      if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h) >763)
		 	       {
		 	    	 storeName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		 	       }
		 	       
		 	       else
		 	       {
		 	    	  storeName.setTextSize(12);
		 	       }
		 	        
		 	      storeName.setGravity(Gravity.CENTER_VERTICAL);
		 	      storeName.setTextColor(Color.parseColor("#000000"));
		 	        return view;
		 	      }

		 	      
		 	      public View getView(int position, View convertView, ViewGroup parent)
		 	      {

		 	        View view = convertView;
		 	        if (view == null) view = inflater.inflate(R.layout.store_spinner_row, null);

		 	        TextView storeId = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreId);
		 	        TextView storeName = (TextView)view.findViewById(com.example.cdac.login.R.id.toStoreName);
		 	        ToStoreComboObject myObj = (ToStoreComboObject)myList.get(position);
		 	        storeId.setText(String.valueOf(myObj.getNumber()));
		 	        storeName.setText(myObj.getName());
		 	        storeName.setGravity(Gravity.CENTER);
		 	        storeName.setPadding(16, 16, 16, 16);
		 	        
		 	       if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h) >763)
		 	       {
		 	    	  storeName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		 	       }
		 	        
		 	       else
		 	       {
		 	    	  storeName.setTextSize(12);
		 	       }


		 	        // The drawable goes on the right side of the name, with its intrinsic size.
		 	        storeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.smallicdown,0 );
		 	        storeName.setTextColor(Color.parseColor("#000000"));
		 	      
		 	        return view;
		 	      }

		 	     }

	    	// Drug suggestion list Adapter
	  // BaseAdapter is Abstract base class,implemente properly for customizing the list view
	  class MyCustomAdapter extends BaseAdapter 
	  {
	    	  
			    /**
			     * Each entry is a caret-joined drug string. Piece 0 goes to drugSearchName, 1 to
			     * brandId, 2 to drugStock with " No.", 3 to stockAmt with " Rs.", and 4 selects
			     * the icon.
			     */
			    String[] data_text;
			    int[] data_image;
			    
			    MyCustomAdapter()
			    {
			    	
			    }
			    
	    		 MyCustomAdapter(String[] text, int[] image)
			    {
			    	 data_text = text;
			    	 data_image = image;
			    }
			    
			    /**
			     * This copies the text list into a fresh array and sets every image slot to
			     * smallpil, whatever the image list holds.
			     */
			    MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image)
			    {
		    		 	data_text = new String[text.size()];
		    		 	data_image = new int[text.size()];
			    		 for(int i = 0; i < text.size(); i++)
			    		 {
			    			 	data_text[i] = text.get(i);
			    			 	data_image[i] = com.example.cdac.login.R.drawable.smallpil;
			    		 }		    	 
	    		 }
	    		 

	    		 public int getCount() 
	    		 {
	    			 return data_text.length;
	    		  
	    		 }
	    		  
	    		 
	    		 /**
	    		  * Rows are read back through their views, not through getItem.
	    		  */
	    		 public String getItem(int position)
	    		 {
					return null;   
	    		 }
	    		  
	    		 
	    		 public long getItemId(int position) 
	    		 {
	    			 return position;  
	    		 }

	    		
	    		 /**
	    		  * A new row is inflated on every call, and convertView is not reused.
	    		  */
	    		 public View getView(int position, View convertView,ViewGroup parent)
	    		 {
	    			
		    				LayoutInflater inflater = getLayoutInflater();
		    				// layout for the rows of list
		    				View row=inflater.inflate(R.layout.drug_stock_row, parent, false);
		    				
		    				TextView drugSearchName = (TextView)row.findViewById(com.example.cdac.login.R.id.drugSearchName);
		    				ImageView imageview=(ImageView)row.findViewById(R.id.drugIcon);
		    				TextView drugStock=(TextView)row.findViewById(com.example.cdac.login.R.id.drugStock);
		    				TextView brandId=(TextView)row.findViewById(com.example.cdac.login.R.id.brandId);
		    				TextView stockAmt=(TextView)row.findViewById(com.example.cdac.login.R.id.stockAmt);
		    				
		    				if(Double.parseDouble(dp_w)>429 && Double.parseDouble(dp_h) >763)
		    		         {
		    						drugSearchName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		    						drugStock.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		    						brandId.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		    						stockAmt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));

		    				 }
		    				
				    		// For example, "Amox^B7^40^800^smalltablet" shows Amox, brand id B7,
				    		// "40 No.", "800 Rs." and the tablet icon.
				    		drugSearchName.setText( data_text[position].split("\\^")[0]);
		    				
				    		drugStock.setText(data_text[position].split("\\^")[2]+" No.");
		    				
		    				
		    				brandId.setText(data_text[position].split("\\^")[1]);
		    			
		    				stockAmt.setText(data_text[position].split("\\^")[3]+" Rs.");

		    				
		    				// Piece 4 picks a drawable by exact, case-sensitive match; any other
		    				// value falls through to alldrug.
		    				if(data_text[position].split("\\^")[4].equals("smallcapsule"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smallcapsule);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smalldrop"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smalldrop);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smalleyedrop"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smalleyedrop);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smallinjection"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smallinjection);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smallkit"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smallkit);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smallsolution"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smallsolution);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smallsurgical"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smallsurgical);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smallsyrup"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smallsyrup);
		    				}

		    				else if(data_text[position].split("\\^")[4].equals("smalltablet"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smalltablet);
		    				}
		    				
		    				else if(data_text[position].split("\\^")[4].equals("smalltube"))
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.smalltube);
		    				}
		    				
		    				else
		    				{
		    					imageview.setImageResource(com.example.cdac.login.R.drawable.alldrug);
		    				}
		    	     return row;
		    			
	    	
	    		 }
	    }
}
