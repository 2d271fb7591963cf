/*
 * Shows a store picker and a drug list for the chosen store, with prefix filtering and a per-drug
 * batch dialog. onCreate starts a worker thread that loads stores into the spinner, and choosing a
 * store calls getDrugList, which fetches drugs off the UI thread and fills the list through
 * MyCustomAdapter. Typing in the search box filters the list field that getDrugList last filled.
 * Tapping a row fetches its batches with getDrugStockBatchDtl and shows them in a dialog through
 * ArrayAdapterItem. Views are changed only in UI callbacks or in runOnUiThread blocks posted by
 * the worker threads, and dp_w and dp_h decide whether text sizes come from GlobalVariable.
 */
package com.example.cdac.gujratapp;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DrugSearchActivity extends Activity {
	/**
	 * dp_w and dp_h hold the screen width and height received as strings from the launching
	 * Intent, and every size check parses them again as doubles; strUrl is overwritten by each
	 * request thread.
	 */
	String strUrl = "", dp_h, dp_w;
	LinearLayout.LayoutParams layoutparams;
	/**
	 * firstStore starts as "0", takes the first store_ID of the loaded stores, then follows the
	 * spinner selection; it is the store id passed to getDrugList.
	 */
	String storeSpinnerValue="", storeSpinnerText="", firstStore = "0";
	/**
	 * brandId and drugName are read from the tapped row's text views and feed the batch request
	 * and the dialog title.
	 */
	String brandId = "", drugName = "", enterText = "";
	EditText edittext;
	ListView listview;
	/**
	 * row and listItems hold the batches of the last tapped drug, written on a worker thread and
	 * read in the UI block that thread posts.
	 */
	ArrayList<String> row = null;
	String[] listItems = null;
	int textlength = 0;
	ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<ToStoreComboObject>();
	DrugSearchJSON jp = new DrugSearchJSON();
	/**
	 * Latest drug fetch result, assigned on the worker thread and read in the UI block that
	 * follows it.
	 */
	private List<DrugSearchBean> new_suggestions;
	int[] image = null;
	/**
	 * text_sort and image_sort hold the entries matching the typed prefix and are cleared and
	 * refilled on every text change.
	 */
	ArrayList<String> text_sort = new ArrayList<String>();
	ArrayList<Integer> image_sort = new ArrayList<Integer>();
	/**
	 * Every drug entry of the current store as a caret-joined string; both the full list and the
	 * prefix filter read from it.
	 */
	ArrayList<String> list = new ArrayList<String>();
	ArrayList<Integer> image1 = new ArrayList<Integer>();
	/**
	 * Reader for the most recent response, reassigned by both the store fetch and the batch fetch.
	 */
	BufferedReader responseBuffer = null;

	GlobalVariable glbClass = new GlobalVariable();

	/**
	 * Starts MainActivity with the same dp_w and dp_h extras and finishes this activity, the same
	 * path as tapping the header icon.
	 */
	public void onBackPressed() {
		Toast.makeText(this, "Click Back", Toast.LENGTH_LONG).show();
		Intent i = new Intent(this,MainActivity.class);
		i.putExtra("dp_w", dp_w);
		i.putExtra("dp_h", dp_h);
		startActivity(i);   
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		if(in == null)
			Log.d("***DEBUG****","Intent was null");
		else
			Log.d("**** DEBUG ***","Intent OK");
		// Both extras must be present; the size checks below parse these strings as doubles.
		dp_w = in.getStringExtra("dp_w").toString();
		dp_h = in.getStringExtra("dp_h").toString();
		setContentView(R.layout.activity_drug_search);

		final Spinner spinner2 = (Spinner) findViewById(com.example.cdac.login.R.id.storespinner);
		final TextView text2 = (TextView) findViewById(com.example.cdac.login.R.id.storetextview);
		final TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.drugsearchheader);
		edittext = (EditText)findViewById(R.id.editText1);	
		listview = (ListView)findViewById(R.id.listView1);
		ImageView img = (ImageView)findViewById(com.example.cdac.login.R.id.gobackicon);


		// A screen wider than 429 and taller than 763, as passed in, gets its text and header icon
		// sizes from GlobalVariable; smaller screens keep the layout's sizes.
		if (Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763) {
			text2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			text1.setTextSize(Float.parseFloat(glbClass.getSetHeaderTextSize()));
			layoutparams = (LinearLayout.LayoutParams)img.getLayoutParams();
			layoutparams.height = Integer.parseInt(glbClass.getSetHeaderImgaeHeight());
			layoutparams.width = Integer.parseInt(glbClass.getSetHeaderImgaeWidth());
			img.setLayoutParams(layoutparams);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
		}


		img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(DrugSearchActivity.this, "Click Back", Toast.LENGTH_LONG).show();

				Intent i = new Intent(DrugSearchActivity.this,MainActivity.class);
				i.putExtra("dp_w", dp_w);
				i.putExtra("dp_h", dp_h);
				startActivity(i);   	
				finish();
			}
		});
		//thread start for store spinner
		new Thread(new Runnable() {
			// Reads the response line by line, each line a JSON array of stores with store_ID and
			// store_NAME, appended in order. An exception is printed and the spinner still gets
			// whatever was parsed before it.
			public void run() {
				try
				{   
					System.out.println("DRUG SEARCH ACTIVITY : " );
					strUrl = "https://GBLPATH/mobileReport/0^0/"+"0"+"/1/11";
					responseBuffer = glbClass.getURLResponse(strUrl,"Store Combo in DrugSearchActivity");
					String myLine;
					while((myLine = responseBuffer.readLine()) !=null)

					{
						JSONArray ja = new JSONArray(myLine);
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = (JSONObject) ja.get(i);     

							// Each line's first element sets firstStore, so with several lines the
							// last line's first store holds until a selection replaces it.
							if(i==0){
								firstStore = jo.getString("store_ID");
							}
							tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("store_ID"),jo.getString("store_NAME")));
						}             
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				// The adapter is set on the UI thread only after reading ends; a spinner with
				// items normally selects position 0, which fires onItemSelected and loads that
				// store's drugs.
				runOnUiThread(new Runnable() {
					public void run() {
						ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(DrugSearchActivity.this, tostoreComboArrayList);
						spinner2.setAdapter(myAdapter);

					}
				});   	 	
			}
		}).start();

		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Stores the chosen id in storeSpinnerValue and firstStore, then reloads drugs for
				// it with "0" as the search text and "0" as the drug type.
				ToStoreComboObject clickedObj = (ToStoreComboObject) parent.getItemAtPosition(position);
				storeSpinnerValue=String.valueOf(clickedObj.getNumber());
				firstStore=String.valueOf(clickedObj.getNumber());
				storeSpinnerText=String.valueOf(clickedObj.getName());

				text2.setText("Selected Store Is ::"+ clickedObj.getName());
				if (Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763) {
					text2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
				}
				// Clearing the box fires onTextChanged with an empty prefix, which shows every
				// entry still in list until the new fetch replaces it.
				edittext.setText("");
				//for show drug on store spinner value selected
				getDrugList("0",firstStore,"0");
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {              
			}
		});
		// filter the loaded drug list by the typed prefix
		edittext.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}  

			// Case-insensitive prefix match against the whole joined entry, whose first field is
			// the name. Example: typing "par" against "Paracetamol^..." takes subSequence(0,3)
			// "Par", which equalsIgnoreCase accepts; an entry shorter than the typed text is
			// skipped by the length check.
			public void onTextChanged(CharSequence s, int start, int before,int count) { 

				enterText= edittext.getText().toString();

				textlength = edittext.getText().length();

				Object[] objDays = list.toArray();
				String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);
				text_sort.clear();
				image_sort.clear();
				for (int i = 0;i < strDays.length; i++)
				{
					if(textlength <= strDays[i].length()){        
						if(edittext.getText().toString().equalsIgnoreCase((String)strDays[i].subSequence(0, textlength)))
						{
							text_sort.add(strDays[i]);
							image_sort.add(com.example.cdac.login.R.drawable.smallpil);
						}
					}
				}
				// A new adapter is built from the matches on every keystroke, through the
				// ArrayList constructor.
				listview.setAdapter(new MyCustomAdapter(text_sort,image_sort));                   
			}

		});
	}

	/**
	 * Renders drug rows, each built from one caret-joined entry string.
	 */
	class MyCustomAdapter extends BaseAdapter {
		String[] data_text;
		int[] data_image;
		MyCustomAdapter(){}

		/**
		 * Constructor used by getDrugList; it keeps both arrays as given.
		 */
		MyCustomAdapter(String[] text,int[] image){
			data_text= text;
			data_image= image;      
		}

		/**
		 * Copies the texts into an array and fills each image slot with smallpil.
		 */
		MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image){

			data_text = new String[text.size()];
			data_image = new int[text.size()];

			for(int i=0; i<text.size();i++){
				data_text[i]=text.get(i);
				data_image[i] = com.example.cdac.login.R.drawable.smallpil;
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

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {  

			LayoutInflater inflater = getLayoutInflater();
			View row;             
			row = inflater.inflate(R.layout.drug_stock_row, parent, false);
			TextView drugSearchName = (TextView)row.findViewById(com.example.cdac.login.R.id.drugSearchName);
			ImageView imageview = (ImageView) row.findViewById(R.id.drugIcon);
			TextView drugStock = (TextView)row.findViewById(com.example.cdac.login.R.id.drugStock);
			TextView brandId = (TextView)row.findViewById(com.example.cdac.login.R.id.brandId);
			TextView stockAmt = (TextView)row.findViewById(com.example.cdac.login.R.id.stockAmt);

			if(Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763){
				drugSearchName.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
				drugStock.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
				brandId.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
				stockAmt.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			}

			drugSearchName.setText(data_text[position].split("\\^")[0]);  
			drugStock.setText(data_text[position].split("\\^")[2]+" No.");  
			brandId.setText(data_text[position].split("\\^")[1]);
			stockAmt.setText(data_text[position].split("\\^")[3]+" Rs.");


			// A form key equal to one of the listed names picks the drawable of that name; any
			// other value falls through to alldrug.
			if (data_text[position].split("\\^")[4].equals("smallcapsule")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallcapsule);
			} 
			else if (data_text[position].split("\\^")[4].equals("smalldrop")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smalldrop);
			} 
			else if (data_text[position].split("\\^")[4].equals("smalleyedrop")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smalleyedrop);
			} 
			else if (data_text[position].split("\\^")[4].equals("smallinjection")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallinjection);
			} 
			else if(data_text[position].split("\\^")[4].equals("smallkit")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallkit);
			} 
			else if (data_text[position].split("\\^")[4].equals("smallsolution")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallsolution);
			} 
			else if (data_text[position].split("\\^")[4].equals("smallsurgical")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallsurgical);
			} 
			else if (data_text[position].split("\\^")[4].equals("smallsyrup")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallsyrup);
			} 
			else if (data_text[position].split("\\^")[4].equals("smalltablet")){ 
				imageview.setImageResource(com.example.cdac.login.R.drawable.smalltablet);
			}
			else if(data_text[position].split("\\^")[4].equals("smalltube")){
				imageview.setImageResource(com.example.cdac.login.R.drawable.smalltube);
			}
			else{
				imageview.setImageResource(com.example.cdac.login.R.drawable.alldrug);
			}

			return row;


		}
	}
	//for getdrugList json 
	public void getDrugList(final String textSearch, final String storeId, final String drug_type)
	{
		new Thread(new Runnable() { 
			public void run() {
				new_suggestions = jp.getIndentDrugList(textSearch,storeId,drug_type);
				runOnUiThread(new Runnable() {
					public void run() {
						// With an empty result, list and image are not rebuilt, so the adapter
						// gets the entries left from the previous fetch.
						if (new_suggestions.size()>0){
							// Sized to the result count and left zero-filled.
							image = new int[new_suggestions.size()];
							list.clear();
							for(int i = 0; i <  new_suggestions.size(); i ++) {

								System.out.println("Name--->>"+new_suggestions.get(i).getName());
								System.out.println("getId--->>"+new_suggestions.get(i).getId());

								// getView reads five caret fields from this joined name and id
								// string.
								list.add(new_suggestions.get(i).getName() +"^"+ new_suggestions.get(i).getId());
							}
						}
						Object[] objDays = list.toArray();
						String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);
						MyCustomAdapter mc = new MyCustomAdapter(strDays,image);             
						DrugSearchActivity.this.listview.setAdapter(mc);

						DrugSearchActivity.this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

								// Brand id and name are read back from the tapped row's views, so
								// they are the values that row displays.
								TextView c = (TextView) view.findViewById(com.example.cdac.login.R.id.brandId);
								brandId = c.getText().toString();

								TextView c1 = (TextView) view.findViewById(com.example.cdac.login.R.id.drugSearchName);
								drugName = c1.getText().toString();

								new Thread(new Runnable() { 
									public void run() {
										// Runs off the UI thread; storeId is the one captured when
										// getDrugList was called.
										row = getDrugStockBatchDtl(brandId,storeId);   
										listItems = row.toArray(new String[row.size()]);
										runOnUiThread(new Runnable() {
											public void run() {
												ObjectItem[] ObjectItemData = new ObjectItem[listItems.length];
												// here from list we seprate two coloum Ex. Batch no, Stock
												for(int k = 0;k<listItems.length;k++)
												{				
													// Example: "B1 ^ 100 ^ OK ^ 250" splits into "B1 ",
													// " 100 ", " OK ", " 250", giving itemId "B1 " and
													// itemName " 100 ^ OK ^ 250".
													ObjectItemData[k] = new ObjectItem(listItems[k].split("\\^")[0] , listItems[k].split("\\^")[1]+"^"+listItems[k].split("\\^")[2]+"^"+listItems[k].split("\\^")[3]); 	
												}
												ArrayAdapterItem adapter = new ArrayAdapterItem(DrugSearchActivity.this, R.layout.batch_row,ObjectItemData);

												// A ListView built in code serves as the dialog's
												// body.
												ListView listViewItems = new ListView(DrugSearchActivity.this);
												listViewItems.setAdapter(adapter);

												// Batch details alert box
												AlertDialog.Builder builder = new AlertDialog.Builder(DrugSearchActivity.this);
												builder.setView(listViewItems)
												.setTitle(drugName+" Batch Details ::")
												.setNeutralButton("Exit ",new DialogInterface.OnClickListener() {			
													public void onClick(DialogInterface dialog, int id) {
														// Cancelling closes the dialog; the tapped drug's
														// fields stay in row and listItems.
														dialog.cancel();

													}
												})
												.show();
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
	//array adapter for alert box but contain two section in one box after batch no
	private class  ArrayAdapterItem extends ArrayAdapter<ObjectItem> {

		Context mContext;
		int layoutResourceId;
		ObjectItem data[] = null;

		public ArrayAdapterItem(Context mContext, int layoutResourceId, ObjectItem[] data) {

		super(mContext, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.data = data;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if(row == null)
		{
			LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}

		ObjectItem objectItem = data[position];

		TextView textViewItem1 = (TextView)row.findViewById(com.example.cdac.login.R.id.batchNumber);
		TextView textViewItem2 = (TextView)row.findViewById(com.example.cdac.login.R.id.totalQty);
		TextView textViewItem3 = (TextView)row.findViewById(com.example.cdac.login.R.id.status);
		TextView textViewItem4 = (TextView)row.findViewById(com.example.cdac.login.R.id.batchAmt);
		
		// Large screens take the GlobalVariable text size; others get 12 for all four fields.
		if(Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763){
			textViewItem1.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			textViewItem2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			textViewItem3.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			textViewItem4.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
		}
		else{
			textViewItem1.setTextSize(12);
			textViewItem2.setTextSize(12);
			textViewItem3.setTextSize(12);
			textViewItem4.setTextSize(12);
		}

		textViewItem1.setText(objectItem.itemId);
		// Each tag mirrors its text.
		textViewItem1.setTag(objectItem.itemId);

		// itemName holds the three fields after the batch number: 0 quantity, shown with ".No", 1
		// status, 2 amount. The spaces around each caret stay in the text.
		textViewItem2.setText(objectItem.itemName.split("\\^")[0]+".No") ;

		textViewItem2.setTag(objectItem.itemName.split("\\^")[0]);

		textViewItem3.setText(objectItem.itemName.split("\\^")[1]);
		textViewItem3.setTag(objectItem.itemName.split("\\^")[1]);

		textViewItem4.setText(objectItem.itemName.split("\\^")[2]);
		textViewItem4.setTag(objectItem.itemName.split("\\^")[2]);

		return row;
		}

	} 


	/**
	 * Pairs a batch number in itemId with the caret-joined quantity, status and amount in
	 * itemName.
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
	 * Fetches batch rows for one brand in one store. Each JSON line replaces the list, so only the
	 * last line's batches are returned. The result is empty when no line is read or the request
	 * throws before the first line.
	 */
	public  ArrayList<String> getDrugStockBatchDtl(String brandId, String storeId)
	{
		ArrayList<String> row = new ArrayList<String>();

		try
		{
			// The store id and brand id go in the path, store first.
			strUrl = "https://GBLPATH/mobileReport/"+storeId+"/"+brandId+"/0/7";

			responseBuffer = glbClass.getURLResponse(strUrl,"Drug List in Warehouse Stock Tab");
			String myLine;
			while((myLine = responseBuffer.readLine()) !=null)
			{
				JSONArray ja = new JSONArray(myLine);
				row = new ArrayList<String>(ja.length());
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);                       
					// Fields are joined with " ^ ", spaces included, which the dialog code splits
					// on the caret alone.
					row.add(jo.getString("batch_NO") +" ^ "+jo.getString("total_QTY")+ " ^ "+ jo.getString("batch_STATUS")+ " ^ "+ jo.getString("total_AMT")); 
				}
			}  
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return row;
	}


	// Customized Spinner list for store 
	private class ToStoreComboAdapter extends BaseAdapter {

		private Activity parentActivity;
		private ArrayList<ToStoreComboObject> myList;
		private LayoutInflater inflater;

		public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> l) {
			parentActivity = parent;
			myList = l;                     
			inflater = (LayoutInflater)parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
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
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {             

				view = inflater.inflate(R.layout.store_spinner_row, null);
			}                      

			TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreId);
			TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreName);
			ToStoreComboObject myObj = myList.get(position);

			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());  
			text2.setPadding(16, 16, 16, 16);
		
			
			if(Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763){
				text2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			}else{
				text2.setTextSize(12);
			}
			text2.setGravity(Gravity.CENTER_VERTICAL);

			text2.setTextColor(Color.parseColor("#000000"));

			return view;

		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {             

				view = inflater.inflate(R.layout.store_spinner_row, null);
			}                      


			TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreId);
			TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreName);
			ToStoreComboObject myObj = myList.get(position);

			text1.setText(String.valueOf(myObj.getNumber()));

			text2.setText(myObj.getName());
			text2.setGravity(Gravity.CENTER);

			text2.setPadding(16, 16, 16, 16);
			
			if(Double.parseDouble(dp_w)> 429 && Double.parseDouble(dp_h)>763){
				text2.setTextSize(Float.parseFloat(glbClass.getSetTextSize()));
			}else{
				text2.setTextSize(12);
			}
			text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.smallicdown, 0);

			text2.setTextColor(Color.parseColor("#000000"));

			return view;

		}


	}

	// class for seperate number and name
	class ToStoreComboObject { 
		private String number; 
		private String name; 

		ToStoreComboObject(String num, String nam) { 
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
