/*
 * Shows a drug screen with a spinner of drug types loaded from a report service and a list of
 * drugs with per-type stock figures that can be filtered by a typed prefix. onCreate reads the
 * dp_w and dp_h screen values passed by MainActivity, loads the type list on a background thread
 * and hands it to the spinner on the UI thread. Choosing a type clears the filter and calls
 * getDrugList, which fetches drugs through EDLDrugSearchJSON in the background and stores them in
 * list as caret-joined strings. The text watcher filters list into text_sort, and MyCustomAdapter
 * splits each string back into its name, brand id, stock counts and icon. The back key and the
 * home icon both return to MainActivity and pass dp_w and dp_h back.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class EDLDrugActivity extends Activity {
	
	/**
	 * dp_w and dp_h are kept as strings and parsed with Double.parseDouble wherever a size is
	 * chosen. Larger text applies only when the width exceeds 429 and the height exceeds 763, so
	 * 480 by 800 gets the GlobalVariable sizes while 411 by 731 keeps the layout's own.
	 */
	String dp_w;
	String dp_h;
	LinearLayout.LayoutParams layoutparams;
	
	/**
	 * strUrl and responseBuffer are fields shared by the combo thread and getDrugStockBatchDtl.
	 * drugType holds the part of the selected spinner number before the first caret and is what
	 * getDrugList sends to the service.
	 */
	String strUrl = "", storeSpinnerValue = "", storeSpinnerText = "", drugType = "0",brandId="", drugName = "", enterText = "";
	ArrayList<String> row = null;
	String[] listItems = null;
	int textlength = 0;
	ListView listview;
	EditText edittext;
	/**
	 * Written by the getDrugList worker thread and read only in the runnable that the worker posts
	 * to the UI thread afterwards.
	 */
	private List<DrugSearchBean> new_suggestions;
	EDLDrugSearchJSON jp = new EDLDrugSearchJSON();
	
	ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<ToStoreComboObject>();
		
	/**
	 * text_sort receives the entries of list that match the typed prefix, and image_sort grows
	 * alongside it with one drawable per match. Both are cleared on each keystroke and on each
	 * type change.
	 */
	ArrayList<String> text_sort = new ArrayList<String>();
	ArrayList<Integer> image_sort = new ArrayList<Integer>();
	ArrayList<Integer> image1 = new ArrayList<Integer>();
	
	/**
	 * Sized to the result count in getDrugList. Its entries stay zero, and row icons come from the
	 * sixth caret field instead.
	 */
	int []image=null;
	/**
	 * Holds the current type's drugs as name^brand^RWH^HF^total^icon strings. It is the source for
	 * both the full list and every filtered list.
	 */
	ArrayList<String> list = new ArrayList<String>();
	
	
	BufferedReader responseBuffer = null;
	GlobalVariable glbClass=new GlobalVariable();
	
	//********************************** Called when Back Button is pressed--> Start *********************************************
	@Override
    public void onBackPressed()
	{
		// Passing dp_w and dp_h back lets MainActivity keep the same size values, and finish
		// removes this screen so the back stack does not grow on each round trip.
		Intent i = new Intent(EDLDrugActivity.this,MainActivity.class);
		i.putExtra("dp_w", dp_w);
		i.putExtra("dp_h", dp_h);
		startActivity(i);
		finish();
    }
	//********************************** Called when Back Button is pressed--> End *********************************************
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
       super.onCreate(savedInstanceState);
           
        //********************************** Getting Intent Values from Other Screen on MainActivity --> Start *********************************************
        Intent in = getIntent(); 
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        
        // The caller must put both extras as numeric strings, because every later size check
        // parses them.
        dp_w = in.getStringExtra("dp_w").toString(); 
        dp_h = in.getStringExtra("dp_h").toString();
        
        //********************************** Getting Intent Values from Other Screen on MainActivity --> End *********************************************

        setContentView(R.layout.activity_edl_drug);        
        // The spinner and the store text view are final so that the listeners and the posted
        // runnable can use them.
        final Spinner spinner2 = (Spinner) findViewById(com.example.cdac.login.R.id.storespinner);   
        final TextView text2 = (TextView) findViewById(com.example.cdac.login.R.id.storetextview); 
        edittext = (EditText) findViewById(R.id.editText1); 
        listview = (ListView) findViewById(R.id.listView1);
        TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.edltext);
        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);
        
        // Both dimensions must exceed the limits. On larger screens the header text, store text
        // and home icon take their sizes from GlobalVariable, and the icon is stretched to fill
        // those bounds.
        if(Double.parseDouble(dp_w) > 429.0 && Double.parseDouble(dp_h) > 763.0)
        {
        	text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
        	text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
        	
        	layoutparams = (LinearLayout.LayoutParams)img.getLayoutParams();
        	layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
        	layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
        	img.setLayoutParams(layoutparams);
        	img.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        
        //********************************** Calling On HOME ICON CLICK Listener--> Start *********************************************
        img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does the same as the back key, so both ways out of the screen behave alike.
				Intent i = new Intent(EDLDrugActivity.this,MainActivity.class);
				i.putExtra("dp_w", dp_w);
				i.putExtra("dp_h", dp_h);
				startActivity(i);
				finish();
			}
		});
        //********************************** Calling On HOME ICON CLICK Listener--> End *********************************************
        
        
        Thread t1 = new Thread(new Runnable() {  // Loads the drug type combo in the background
			public void run() {
				// The network read runs off the UI thread. Any exception is printed, and the rows
				// added before it are still shown.
				try {
					// DRUG TYPE COMBO
					strUrl = "https://GBLPATH/mobileReport/0/0/4/19";
					// Fetch the service response through the Global Class and read it line by line
					responseBuffer = GlobalVariable.getURLResponse(strUrl,"Drug Type Combo in EDL Drug Activity");

					String myLine ;
					// Each response line is parsed as one whole JSON array, and rows from every
					// line are appended to tostoreComboArrayList.
					while((myLine = responseBuffer.readLine())!=null)
					{
					    JSONArray ja = new JSONArray(myLine);
					    for (int i = 0; i < ja.length(); i++) 
					    {
					           JSONObject jo = (JSONObject)ja.get(i);
					           // brand_ID becomes the combo number and drug_NAME its label. The
					           // spinner later uses the part of the number before the first caret
					           // as the drug type.
					           tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("brand_ID"),jo.getString("drug_NAME"), ""));
					    }
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				// Views can only be touched on the UI thread, so the adapter is attached from
				// here. This runs even after a failed fetch, leaving the spinner with whatever
				// rows were read.
				runOnUiThread(new Runnable() {
					public void run() {						
						// Set a custom adapter for the spinner in your Activity embedded table layout
						ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(EDLDrugActivity.this, tostoreComboArrayList);
						spinner2.setAdapter(myAdapter);
					}
				});
			}
		});
		// onCreate returns without waiting, and the spinner stays empty until the posted runnable
		// attaches the adapter.
		t1.start();
		
		
		//****************************************  DRUG TYPE COMBO CLICK LISTENER Start *****************************************
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) 
			{
				ToStoreComboObject clickedObj = (ToStoreComboObject) parent.getItemAtPosition(position);
				storeSpinnerValue = String.valueOf(clickedObj.getNumber());
				// split on the caret yields the text before the first caret, or the whole number
				// when it has none, so "7" and "7^x" both give drugType "7".
				drugType = String.valueOf(clickedObj.getNumber().split("\\^")[0]);
				storeSpinnerText = String.valueOf(clickedObj.getName());
				
				text2.setText("Selected Drug Type is ::" + clickedObj.getName());
				if(Double.parseDouble(dp_w) > 429.0 && Double.parseDouble(dp_h) > 763.0)
	            {
	            	text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
	            }
				// Clearing the text fires onTextChanged at once, which refills the list view with
				// every old entry. The clears and the null adapter that follow undo that, so the
				// list stays empty until getDrugList posts the new type's drugs.
				edittext.setText("");
				text_sort.clear();
				image_sort.clear();
				listview.setAdapter(null);
			    
			    
				// "0" is the search text, but EDLDrugSearchJSON puts only drugType into the URL it
				// builds.
				getDrugList("0", drugType);
								
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
	    });
			 
		 
		//////*********************************************************Edit Text Change Listener Start *********************************************            
            edittext.addTextChangedListener(new TextWatcher()
            {

				@Override
				public void afterTextChanged(Editable s)
				{
					
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,	int count, int after) 
				{
					
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) 
				{
					enterText = edittext.getText().toString();
					
					// textlength decides which entries are long enough to compare and how much of
					// each one is compared.
					textlength=edittext.getText().length();
					
					// Copying list into an array lets the loop work on a snapshot of the entries.
					Object[] objDays = list.toArray();
  					String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);
					
					text_sort.clear();
					image_sort.clear();
					
					// Keep only the entries that start with the entered text
					for (int i = 0; i < strDays.length; i++) 
					{
						// Entries shorter than the typed text cannot match. They are skipped
						// before subSequence, which would otherwise throw.
						if(textlength <= strDays[i].length())
						{
							// Makes a case-insensitive prefix test over the whole caret-joined
							// string. Because the name comes first, typing "pa" keeps
							// "Para^10^5^3^8^smalltablet", and empty text keeps every entry.
							if(edittext.getText().toString().equalsIgnoreCase((String) strDays[i].subSequence(0, textlength)))
							{
								text_sort.add(strDays[i]);
								image_sort.add(com.example.cdac.login.R.drawable.smallpil);
				            }
						}
						
					}
					
					// The ArrayList constructor rebuilds the adapter's arrays on every keystroke.
					listview.setAdapter(new MyCustomAdapter(text_sort, image_sort));						
					
				}
	       });
       //////*********************************************************Edit Text Change Listener End *********************************************
	}


	/**
	 * Loads the drug list for one type on a new thread and replaces list with the results on the
	 * UI thread. textSearch is passed to getEDLDrugList unchanged.
	 */
	public void getDrugList(final String textSearch, final String drugType)
	{
		Thread t1=new Thread(new Runnable()
      	{ // Loads the drug list for the selected drug type in the background
          @Override
          public void run()
          {
        	  // Blocks this worker thread on the service call. getEDLDrugList returns an empty
        	  // list, not null, when the read fails.
        	  new_suggestions = jp.getEDLDrugList(textSearch, drugType);
              runOnUiThread(new Runnable()
              {
                public void run()
                {
                    // On an empty result, list and image keep their previous contents, so the
                    // adapter below shows the entries loaded before (none on the first load).
                    if(new_suggestions.size() > 0)
				    {
					    image = new int[new_suggestions.size()];
					    
					    list.clear();
					    for(int i=0;i<new_suggestions.size();i++)
					    {
					    	// The name is put in front of the bean id, which is
					    	// brand^RWH^HF^total^icon, so each row string has six caret fields.
					    	// For example, "Para" and "10^5^3^8^smalltablet" give
					    	// "Para^10^5^3^8^smalltablet".
					    	list.add(new_suggestions.get(i).getName()+"^"+new_suggestions.get(i).getId());
					    }
					    
				    }

					
                 	Object[] objDays = list.toArray();
					String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);
					
					// Shows the full list for the new type. Typing later replaces this adapter
					// with a filtered one.
					listview.setAdapter(new MyCustomAdapter(strDays, image));						
                }
              });
          }
      });
      // Each type change starts a new thread, and the results of whichever thread posts last are
      // the ones shown.
      t1.start();
  }
	
	
	
	/**
	 * Reads the batch rows of one brand in one store from the service on the calling thread and
	 * returns them as joined strings.
	 */
	public ArrayList<String> getDrugStockBatchDtl(String brandId, String storeId)
	{
		ArrayList<String> row = null;
		try
		{	
			
			strUrl = "https://GBLPATH/mobileReport/"+storeId+"/"+brandId+"/2/7";
			// Fetch the service response through the Global Class and read it line by line
			responseBuffer = GlobalVariable.getURLResponse(strUrl,"Drug List in EDL Tab");

			String myLine ;
			while((myLine = responseBuffer.readLine())!=null)
			{
				JSONArray ja = new JSONArray(myLine);
				// A new list is made for each response line, so the result holds only the last
				// line's rows. It stays null when no line is read or the read fails before the
				// first line.
				row = new ArrayList<String>(ja.length());

				for (int i = 0; i < ja.length(); i++) 
				{						
			        JSONObject jo = (JSONObject)ja.get(i);
			        // Fields are joined with " ^ ", spaces included, so batch_NO B1, total_QTY 5,
			        // status S and total_AMT 20 give "B1 ^ 5 ^ S ^ 20".
			        row.add(jo.getString("batch_NO")+" ^ "+jo.getString("total_QTY")+" ^ "+jo.getString("batch_STATUS")+" ^ "+jo.getString("total_AMT"));
				}
			}
		}
		catch (Exception e)
		{	
			e.printStackTrace();
		}
		return row;
	}
	
	
	//********************************************************************************************* DRUG LIST VIEW ************************************************
			class MyCustomAdapter extends BaseAdapter 
			{
				/**
				 * data_text holds the six-field row strings. data_image is filled by the
				 * constructors, but getView picks the icon from the text instead.
				 */
				String []data_text;
				int []data_image;
				
				MyCustomAdapter()
				{
					
				}
				
				MyCustomAdapter(String []text, int []image)
	            {
	                this.data_text =  text;
	                this.data_image =  image;
	            } 
				
				/**
				 * Copies the filtered text into an array and uses the smallpil drawable for every
				 * row, whatever the image list holds.
				 */
				MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image)
				{
					this.data_text = new String[text.size()];
					this.data_image = new int[text.size()];
					
					for(int i =0; i<text.size(); i++)
					{
						this.data_text[i] = text.get(i); 
						this.data_image[i] = com.example.cdac.login.R.drawable.smallpil;
					}
					
				}
				
				@Override
				public int getCount()
				{
					return this.data_text.length;
				}

				@Override
				public String getItem(int position)
				{
					// Returns null, so row data is read from data_text by position rather than
					// through the adapter.
					return null;
				}

				@Override
				public long getItemId(int position)
				{
					return position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					LayoutInflater inflater = getLayoutInflater();
					
					// A fresh row is inflated on every call, and convertView is not reused.
					View row = inflater.inflate(R.layout.edl_drug_row, parent, false);
					TextView drugSearchName = (TextView) row.findViewById(com.example.cdac.login.R.id.drugSearchName);
					TextView edlTotQty = (TextView) row.findViewById(com.example.cdac.login.R.id.edlTotalQty);
					TextView rwhStock = (TextView) row.findViewById(com.example.cdac.login.R.id.rwhStock);
					TextView hfStock = (TextView) row.findViewById(com.example.cdac.login.R.id.hfStock);
					ImageView imageview=(ImageView)row.findViewById(R.id.drugIcon);
					final TextView brandId = (TextView) row.findViewById(com.example.cdac.login.R.id.brandId);
					
					
					if(Double.parseDouble(dp_w) > 429.0 && Double.parseDouble(dp_h) > 763.0)
		            {
						drugSearchName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
						edlTotQty.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
						rwhStock.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
						hfStock.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
		            }
					
					
					// Field order is name, brand, RWH, HF, total, icon.
					// "Para^10^5^3^8^smalltablet" shows Para, Tot Stock = 8 No., RWH Stock = 5 No.
					// and HF Stock = 3 No., puts 10 in brandId and picks the tablet icon below.
					drugSearchName.setText(data_text[position].split("\\^")[0]);
					edlTotQty.setText("Tot Stock = "+data_text[position].split("\\^")[4] + " No.");
					rwhStock.setText("RWH Stock = "+ data_text[position].split("\\^")[2] + " No.");
					hfStock.setText("HF Stock  = "+ data_text[position].split("\\^")[3] + " No.");
					brandId.setText(data_text[position].split("\\^")[1]);
					
					// Icon names map to drawables of the same name. Any other value, including an
					// empty one, falls back to alldrug.
					if(data_text[position].split("\\^")[5].equals("smallcapsule")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smallcapsule);
					}
					else if(data_text[position].split("\\^")[5].equals("smalldrop")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smalldrop);
					}
					else if(data_text[position].split("\\^")[5].equals("smalleyedrop")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smalleyedrop);
					}
					else if(data_text[position].split("\\^")[5].equals("smallinjection")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smallinjection);
					}
					else if(data_text[position].split("\\^")[5].equals("smallkit")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smallkit);
					}
					else if(data_text[position].split("\\^")[5].equals("smallsolution")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smallsolution);
					}
					else if(data_text[position].split("\\^")[5].equals("smallsurgical")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smallsurgical);
					}
					
					else if(data_text[position].split("\\^")[5].equals("smallsyrup")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smallsyrup);
					}
					else if(data_text[position].split("\\^")[5].equals("smalltablet")) 
					{
						imageview.setImageResource(com.example.cdac.login.R.drawable.smalltablet);
					}
					else if(data_text[position].split("\\^")[5].equals("smalltube")) 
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
		//********************************************************************************************* DRUG LIST VIEW ************************************************
			
	//********************************************************************************************* DRUG TYPE COMBO ************************************************
			class ToStoreComboObject
			{		
				private String Image = "";
				/**
				 * number holds brand_ID and name holds drug_NAME from the drug type service.
				 */
				private String number;
				private String name;

				// Drug type combo object data
				ToStoreComboObject(String num, String nam, String image)
				{
				    this.number = num;
				    this.name = nam;
				} 
				public String getImage()
				{
					return Image;
				}

				public String getNumber(){
				    return number;
				}


				public String getName(){
				    return name;
				}
			}
			
			private class ToStoreComboAdapter extends BaseAdapter
			{
				/**
				 * myList is the list the combo thread filled, held by reference.
				 */
				private ArrayList<ToStoreComboObject> myList;
				private LayoutInflater inflater;
				private Activity parentActivity;

				public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> l)
				{
				    parentActivity = parent;
				    myList = l;
				    inflater = (LayoutInflater) parentActivity
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    
				}

				@Override
				public int getCount(){
				    return myList.size();
				}

				@Override
				public Object getItem(int position){
				    return myList.get(position);
				}

				@Override
				public long getItemId(int position){
				    return position;
				}

				/**
				 * Builds the rows of the open drop-down: the name is centred vertically and has no
				 * arrow icon.
				 */
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) 
				{
						View view = convertView;
						// A null convertView means there is no row to recycle, so one is inflated.
						// Otherwise the old view is refilled.
						if (convertView == null) 
						{
							
							view = inflater.inflate(R.layout.drug_type_spinner_row, null);
						}
						TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.drugTypeId);
						TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.typeName);
						
						ToStoreComboObject myObj = myList.get(position);
						
						
						// Shows the part of the number before the first caret next to the name.
						text1.setText(String.valueOf(myObj.getNumber().split("\\^")[0]));
						text2.setText(myObj.getName());
						
						text2.setGravity(Gravity.CENTER);
						text2.setPadding(14, 14, 14, 14);
						
						// Uses the same size rule as the rest of the screen, and smaller screens
						// get a fixed 14.
						if(Double.parseDouble(dp_w) > 429.0 && Double.parseDouble(dp_h) > 763.0)
						{
							text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
						}
						else
						{
							text2.setTextSize(14);
						}
						
						text2.setGravity(Gravity.CENTER_VERTICAL);
						text2.setTextColor(Color.parseColor("#000000"));
				    
				        return view;
				    
				}

				/**
				 * The closed spinner view matches a drop-down row but adds the down-arrow drawable
				 * to the right of the name.
				 */
				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					View view = convertView;
					if (convertView == null) 
					{
						
						view = inflater.inflate(R.layout.drug_type_spinner_row, null);
					}

					TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.drugTypeId);
					TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.typeName);

					ToStoreComboObject myObj = myList.get(position);
					text1.setText(String.valueOf(myObj.getNumber().split("\\^")[0]));
					text2.setText(myObj.getName());
					text2.setGravity(Gravity.CENTER);
					text2.setPadding(14, 14, 14, 14);

					if(Double.parseDouble(dp_w) > 429.0 && Double.parseDouble(dp_h) > 763.0)
					{
						text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
					}
					else
					{
						text2.setTextSize(14);
					}					
					
					text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.smallicdown, 0);
					text2.setTextColor(Color.parseColor("#000000"));
				    
				    return view;
				}
			}
	//********************************************************************************************* DRUG TYPE COMBO ************************************************
			
	//********************************************************************************************* BATCH VIEW COME ACCORDING TO ITEM ************************************************		
			public class ObjectItem 
			{
			    /**
			     * itemId is shown as the batch number. itemName carries quantity, status and
			     * amount joined by carets.
			     */
			    public String itemId;
			    public String itemName;

			    public ObjectItem(String itemId, String itemName)
			    {
			        this.itemId = itemId;
			        this.itemName = itemName;
			    }
			}

			private class ArrayAdapterItem extends ArrayAdapter<ObjectItem> 
			{
			    Context mContext;
			    int layoutResourceId;
			    ObjectItem[] data = null;

			    public ArrayAdapterItem(Context mContext, int layoutResourceId,
			            ObjectItem[] data) 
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

			        if (row == null)
			        {
			            // mContext must be an Activity, since the inflater is taken by casting it.
			            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			            row = inflater.inflate(layoutResourceId, parent, false);
			        }

			        ObjectItem objectItem = data[position];
			        TextView textViewItem1 = (TextView) row.findViewById(com.example.cdac.login.R.id.batchNumber);
			        TextView textViewItem2 = (TextView) row.findViewById(com.example.cdac.login.R.id.totalQty);
			        TextView textViewItem3 = (TextView) row.findViewById(com.example.cdac.login.R.id.status);
			        TextView textViewItem4 = (TextView) row.findViewById(com.example.cdac.login.R.id.batchAmt);
			        
			        if(Double.parseDouble(dp_w) > 429.0 && Double.parseDouble(dp_h) > 763.0)
			        { 
			        	textViewItem1.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			        	textViewItem2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			        	textViewItem3.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			        	textViewItem4.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			        }
			        

			        // Text and tag hold the same values, but the tags lack the ".No" and ".Rs"
			        // suffixes. itemName "5^S^20" shows "5.No", "S" and "20.Rs" with tags "5", "S"
			        // and "20".
			        textViewItem1.setText(objectItem.itemId);
			        textViewItem1.setTag(objectItem.itemId);
			        textViewItem2.setText(objectItem.itemName.split("\\^")[0]+".No");
			        textViewItem2.setTag(objectItem.itemName.split("\\^")[0]);
			        textViewItem3.setText(objectItem.itemName.split("\\^")[1]);
			        textViewItem3.setTag(objectItem.itemName.split("\\^")[1]);
			        textViewItem4.setText(objectItem.itemName.split("\\^")[2]+".Rs");
			        textViewItem4.setTag(objectItem.itemName.split("\\^")[2]);

			        return row;
			    }
			}
		//********************************************************************************************* BATCH VIEW COME ACCORDING TO ITEM ************************************************
}
