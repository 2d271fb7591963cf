/*
 * Shows financial-year drug demand. A background thread loads the year options from a web report
 * into a spinner. Choosing a year fetches that year's drug list through jp, stores each entry in
 * the shared list as "name^id" and shows it with an icon chosen by the name's first character.
 * Typing in the search box filters that list by prefix. Tapping a row fetches per-store demand for
 * its brand on another thread and shows it in a dialog. Worker threads write shared fields such as
 * new_suggestions, row and listItems, which are then read inside runOnUiThread callbacks.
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
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FYDemandActivity extends Activity {

	/**
	 * Overwritten by each fetch before it calls GlobalVariable.getURLResponse, so it holds the
	 * most recently requested report URL.
	 */
	String strUrl = "";
	/**
	 * Both this and selectedFY receive the chosen year's id. selectedFY stays "0" until the
	 * spinner reports a selection.
	 */
	String storeSpinnerValue = "";
	String storeSpinnerText = "";
	String selectedFY = "0";

	String brandId = ""; // First clicked List item brand ID
	String drugName = ""; // First clicked List item Drug Name
	EditText edittext;
	ListView listview;

	/**
	 * Updated on every keystroke by the search TextWatcher.
	 */
	String enterText = "";
	/**
	 * Set by a worker thread to the last store demand list fetched. listItems is its array copy,
	 * read by the UI thread when it builds the dialog rows.
	 */
	ArrayList<String> row = null;
	String[] listItems = null;
	int textlength = 0;

	ArrayList<FYComboObject> tostoreComboArrayList = new ArrayList<FYComboObject>();

	/**
	 * Supplies the drug list for a chosen financial year in getFYDemandDrugList.
	 */
	FYDrugSearchJSON jp = new FYDrugSearchJSON();
	/**
	 * Assigned on a worker thread and read inside the runOnUiThread callback that follows it.
	 */
	private List<DrugSearchBean> new_suggestions;
	/**
	 * Icon ids in step with the entries of list. It is rebuilt only when a fetch returns at least
	 * one drug.
	 */
	int[] image = null;

	/**
	 * Prefix-filtered entries, cleared and refilled on each text change.
	 */
	ArrayList<String> text_sort = new ArrayList<String>();
	ArrayList<Integer> image_sort = new ArrayList<Integer>();
	/**
	 * Entries of the last non-empty drug fetch, in the form "name^id". The search filter uses this
	 * as its source.
	 */
	ArrayList<String> list = new ArrayList<String>();
	ArrayList<Integer> image1 = new ArrayList<Integer>();

	// FROM OTHER PAGE
	LinearLayout.LayoutParams layoutparams;
	/**
	 * Session values copied from the launching Intent and handed back unchanged when leaving this
	 * screen.
	 */
	String userName, userMobileNo, userEmailId, loginFlg, userDBCode, userDBName, userType, userRole, userID,
			reqNo, result, dp_w, dp_h;
	LinearLayout.LayoutParams layoutparams1;

	/**
	 * Shared by the year fetch and the store demand fetch, which may run on different threads.
	 */
	BufferedReader responseBuffer = null;

	GlobalVariable glbClass = new GlobalVariable();

	/**
	 * Returns to POApprovalBtn with the same session extras. reqNo and result are sent blank, and
	 * finish() removes this screen from the back stack.
	 */
	@Override
	public void onBackPressed() {

		Toast.makeText(FYDemandActivity.this, "Click Back", Toast.LENGTH_LONG).show();
		Intent i = new Intent(FYDemandActivity.this, POApprovalBtn.class);

		i.putExtra("userName", userName);
		i.putExtra("userMobileNo", userMobileNo);
		i.putExtra("userEmailId", userEmailId);
		i.putExtra("loginFlg", loginFlg);
		i.putExtra("userDBCode", userDBCode);
		i.putExtra("userDBName", userDBName);
		i.putExtra("userType", userType);
		i.putExtra("reqNo", "");
		i.putExtra("result", "");
		i.putExtra("userRole", userRole);
		i.putExtra("userID", userID);

		i.putExtra("dp_w", dp_w);
		i.putExtra("dp_h", dp_h);

		startActivity(i);
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Intent in = getIntent();

		if (in == null) {
			Log.d("***DEBUG****", "Intent was null");
		} else {
			Log.d("**** DEBUG ***", "Intent OK");
		}
		// Each of the thirteen extras is dereferenced with toString(), so the caller must supply
		// every key.
		userName = in.getStringExtra("userName").toString();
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
		// dp_w and dp_h stay as strings and are parsed with Double.parseDouble at each size check,
		// so they must hold numeric text.
		dp_w = in.getStringExtra("dp_w").toString();
		dp_h = in.getStringExtra("dp_h").toString();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fy_demand);

		// These widgets are looked up through com.example.cdac.login.R, while the layout comes
		// from this package's R.
		final Spinner spinner2 = (Spinner) findViewById(com.example.cdac.login.R.id.demandfyspinner);
		final TextView text2 = (TextView) findViewById(com.example.cdac.login.R.id.storetextview);
		final TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.headertext);

		edittext = (EditText) findViewById(R.id.editText1);
		listview = (ListView) findViewById(R.id.listView1);

		ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);

		// For Header
		if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
			// The larger header sizes apply only when the width is above 429 and the height is
			// above 763. For example, 430 by 764 qualifies, but 430 by 763 keeps the layout
			// defaults.
			text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			text1.setTextSize(Float.parseFloat(GlobalVariable.getSetHeaderTextSize()));
			layoutparams = (android.widget.LinearLayout.LayoutParams) img.getLayoutParams();
			layoutparams.height = Integer.parseInt(GlobalVariable.getSetHeaderImgaeHeight());
			layoutparams.width = Integer.parseInt(GlobalVariable.getSetHeaderImgaeWidth());
			img.setLayoutParams(layoutparams);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		// The header back icon repeats the onBackPressed navigation.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(FYDemandActivity.this, "Click Back", Toast.LENGTH_LONG).show();
				Intent i = new Intent(FYDemandActivity.this, POApprovalBtn.class);

				i.putExtra("userName", userName);
				i.putExtra("userMobileNo", userMobileNo);
				i.putExtra("userEmailId", userEmailId);
				i.putExtra("loginFlg", loginFlg);
				i.putExtra("userDBCode", userDBCode);
				i.putExtra("userDBName", userDBName);
				i.putExtra("userType", userType);
				i.putExtra("reqNo", "");
				i.putExtra("result", "");
				i.putExtra("userRole", userRole);
				i.putExtra("userID", userID);

				i.putExtra("dp_w", dp_w);
				i.putExtra("dp_h", dp_h);

				startActivity(i);
				finish();

			}
		});

		// Financial year combo
		new Thread(new Runnable() {

			// Runs the network read off the UI thread. It fills a local list and hands that list
			// to the spinner only on the UI thread.
			public void run() {

				final ArrayList<FYComboObject> fyComboArrayList = new ArrayList<FYComboObject>();

				try {

					strUrl = "https://GBLPATH/mobileReport/99901101/0/0/1";
					responseBuffer = GlobalVariable.getURLResponse(strUrl, "F.Y. in Demand Analysis Tab");

					String myLine;
					// Each response line is parsed as its own JSON array, and its objects are
					// appended. Lines are not replaced, so years from several lines accumulate.
					while ((myLine = responseBuffer.readLine()) != null) {
						JSONArray ja = new JSONArray(myLine);

						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = (JSONObject) ja.get(i);
							fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"), jo.getString("fy_VALUE")));
						}
					}
				} catch (Exception e) {
					// If the read fails, the spinner still gets an adapter holding whatever was
					// parsed before the failure, which may be nothing.
					e.printStackTrace();
				}

				// setAdapter touches a view, so it must run on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						FYComboAdapter myAdapter = new FYComboAdapter(FYDemandActivity.this, fyComboArrayList);
						spinner2.setAdapter(myAdapter);
					}
				});
			}
		}).start();

		// A Spinner reports the selection of its first item after it gets an adapter, so the first
		// year's drugs load without a tap.
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				FYComboObject clickedObj = (FYComboObject) parent.getItemAtPosition(position);

				storeSpinnerValue = String.valueOf(clickedObj.getNumber());
				selectedFY = String.valueOf(clickedObj.getNumber());
				storeSpinnerText = String.valueOf(clickedObj.getName());

				text2.setText("Selected F.Y.  ::" + clickedObj.getName());
				if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
					text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				}

				// Clearing the box fires onTextChanged with length 0. Every entry of the previous
				// list then matches until the new fetch replaces the adapter.
				edittext.setText("");

				getFYDemandDrugList("0", selectedFY, "0");

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				enterText = edittext.getText().toString();
				textlength = edittext.getText().length();

				// Copies the current list into an array for the prefix scan.
				Object[] objDays = list.toArray();
				String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);

				text_sort.clear();
				image_sort.clear();

				// Keep only the entries that start with the typed text
				for (int i = 0; i < strDays.length; i++) {
					// Entries shorter than the typed text are skipped so subSequence stays in
					// range. For example, typing "pa" keeps "Paracetamol^12" because the
					// comparison ignores case.
					if (textlength <= strDays[i].length()) {
						if (edittext.getText().toString()
								.equalsIgnoreCase((String) strDays[i].subSequence(0, textlength))) {
							text_sort.add(strDays[i]);
							image_sort.add(com.example.cdac.login.R.drawable.smallpil);
						}
					}
				}
				// A new adapter is built per keystroke. Row taps still reach the click listener
				// set in getFYDemandDrugList, which reads the tapped row's views.
				listview.setAdapter(new MyCustomAdapter(text_sort, image_sort));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	// FY Demand Drug List
	public void getFYDemandDrugList(final String textSearch, final String selectedFY, final String drug_type) {
		// Fetches the drug list on a worker thread and then rebuilds the list view and its click
		// handling on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				new_suggestions = jp.getFYDemandDrugList(textSearch, selectedFY, "0");
				runOnUiThread(new Runnable() {
					public void run() {
						// Only a non-empty result replaces list and image. An empty result leaves
						// the previous entries in place.
						if (new_suggestions.size() > 0) {
							// Positions whose name starts with a character not covered below keep
							// the default 0.
							image = new int[new_suggestions.size()];
							list.clear();
							for (int i = 0; i < new_suggestions.size(); i++) {
								// MyCustomAdapter.getView splits this string on "^" and reads
								// parts 0 to 3, so the value needs at least four parts.
								list.add(
										new_suggestions.get(i).getName() + "^" + new_suggestions.get(i).getId());

								// The icon is chosen by the first character of the name.
								if (new_suggestions.get(i).getName().substring(0, 1).equals("1"))
									image[i] = com.example.cdac.login.R.drawable.smalltabcap;

								else if (new_suggestions.get(i).getName().substring(0, 1).equals("2")) {
									image[i] = com.example.cdac.login.R.drawable.smallinjection;
								} else if (new_suggestions.get(i).getName().substring(0, 1).equals("3")) {
									image[i] = com.example.cdac.login.R.drawable.smalldrop;
								} else if (new_suggestions.get(i).getName().substring(0, 1).equals("4")
										|| new_suggestions.get(i).getName().substring(0, 1).equals("6")) {
									image[i] = com.example.cdac.login.R.drawable.smallsurgical;
								} else if (new_suggestions.get(i).getName().substring(0, 1).equals("7")
										|| new_suggestions.get(i).getName().substring(0, 1).equals("8")
										|| new_suggestions.get(i).getName().substring(0, 1).equals("9")
										|| new_suggestions.get(i).getName().substring(0, 1).equals("11")) {
									image[i] = com.example.cdac.login.R.drawable.alldrug;
								}
							}
						}

						Object[] objDays = list.toArray();
						String[] strDays = Arrays.copyOf(objDays, objDays.length, String[].class);

						// The click listener is installed again after each fetch, replacing the
						// earlier one.
						listview.setAdapter(new MyCustomAdapter(strDays, image));

						listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
								// MyCustomAdapter.getItem returns null, so the brand id and drug
								// name are read from the tapped row's text views.
								TextView c = (TextView) view.findViewById(com.example.cdac.login.R.id.brandId);
								brandId = c.getText().toString(); // this is your selected item
								TextView c1 = (TextView) view.findViewById(com.example.cdac.login.R.id.drugSearchName);
								drugName = c1.getText().toString(); // this is your selected item

								// The store demand request blocks, so it runs on its own thread.
								// The dialog is built back on the UI thread.
								new Thread(new Runnable() {
									public void run() {

										row = getDrugAnnualDemandStoreList(brandId, "0");

										// Converted to an array for the UI thread to index.
										listItems = row.toArray(new String[row.size()]);

										runOnUiThread(new Runnable() {
											public void run() {

												ObjectItem[] ObjectItemData = new ObjectItem[listItems.length];

												for (int j = 0; j < listItems.length; j++) {

													// Each row reads "store ^ qty ^ drug ^ amt". For "A
													// ^ 10 ^ X ^ 5", itemId becomes "A " and itemName
													// becomes " 10 ^ X ^ 5", because the spaces around
													// each caret are kept.
													ObjectItemData[j] = new ObjectItem(
															listItems[j].split("\\^")[0],
															listItems[j].split("\\^")[1] + "^"
																	+ listItems[j].split("\\^")[2] + "^"
																	+ listItems[j].split("\\^")[3]);

												}

												ArrayAdapterItem adapter = new ArrayAdapterItem(
														FYDemandActivity.this, R.layout.demand_store_qty_row,
														ObjectItemData);

												// The dialog's content is a ListView built in code
												// rather than inflated.
												ListView listViewItems = new ListView(FYDemandActivity.this);
												listViewItems.setAdapter(adapter);

												// The dialog is titled with the tapped drug name. It
												// closes on the Exit button or on an outside touch
												// or back press.
												new AlertDialog.Builder(FYDemandActivity.this).setView(listViewItems)
														.setCancelable(true)
														.setTitle(drugName + " Demand Details ::")
														.setNeutralButton(
																"Exit ",
																new DialogInterface.OnClickListener() {
																	@SuppressWarnings("unused")
																	@Override
																	public void onClick(DialogInterface dialog, int id) {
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

	/**
	 * Runs on the calling thread and blocks until the response is read, so callers invoke it from
	 * a worker thread.
	 */
	public ArrayList<String> getDrugAnnualDemandStoreList(String brandId, final String storeId) {

		// Stays empty when no line is read, including when the request throws first.
		ArrayList<String> row = new ArrayList<String>();

		try {

			// The brand id from the tapped row becomes a path segment of the request.
			strUrl = "https://GBLPATH/mobileReport/" + brandId + "/0/2/24";

			responseBuffer = GlobalVariable.getURLResponse(strUrl, "Drug List in Warehouse Stock Tab");

			String myLine;
			while ((myLine = responseBuffer.readLine()) != null) {
				JSONArray ja = new JSONArray(myLine);
				// Each line replaces row, so only the array on the last line read is returned.
				row = new ArrayList<String>(ja.length());
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					// The fields are joined with " ^ ", which the dialog code later splits on "^".
					row.add(jo.getString("store_NAME") + " ^ " + jo.getString("total_QTY") + " ^ " + jo.getString("drug_NAME") + " ^ " + jo.getString("total_AMT"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * Renders drug rows by splitting each string on "^". The icon is derived from the name text,
	 * not from data_image.
	 */
	class MyCustomAdapter extends BaseAdapter {
		String[] data_text = null;
		int[] data_image = null;

		MyCustomAdapter() {

		}

		MyCustomAdapter(String[] text, int[] image) {
			data_text = text;
			data_image = image;
		}

		/**
		 * Used by the search filter. It copies the strings and sets every icon slot to smallpil.
		 */
		MyCustomAdapter(ArrayList<String> text, ArrayList<Integer> image) {
			data_text = new String[text.size()];
			data_image = new int[text.size()];
			for (int i = 0; i < text.size(); i++) {
				data_text[i] = text.get(i);
				data_image[i] = com.example.cdac.login.R.drawable.smallpil;
			}

		}

		@Override
		public int getCount() {
			// Each row is one string, so the count is the length of data_text.
			return data_text.length;
		}

		@Override
		public String getItem(int position) {
			// Always returns null, so callers must read row data from the row's views.
			return null;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {

			// A fresh row is inflated for every position, so no state carries over from an earlier
			// row.
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.fy_demand_row, parent, false);
			TextView drugSearchName = (TextView) row.findViewById(com.example.cdac.login.R.id.drugSearchName);
			ImageView imageview = (ImageView) row.findViewById(R.id.drugIcon);
			TextView drugStock = (TextView) row.findViewById(com.example.cdac.login.R.id.drugStock); // total qty
			TextView brandId = (TextView) row.findViewById(com.example.cdac.login.R.id.brandId);
			TextView stockAmt = (TextView) row.findViewById(com.example.cdac.login.R.id.stockAmt);

			if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
				drugSearchName.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				drugStock.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				brandId.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				stockAmt.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			}

			// Part 0 is the name, part 1 the brand id, part 2 the stock shown with " No.", and
			// part 3 the amount.
			drugSearchName.setText(data_text[index].split("\\^")[0]);
			drugStock.setText(data_text[index].split("\\^")[2]+ " No." );
			brandId.setText(data_text[index].split("\\^")[1]);
			stockAmt.setText(data_text[index].split("\\^")[3]);

			// Same first-character mapping as the list build, except that here 7, 8 and 9 use
			// smallkit and anything unmatched falls back to alldrug.
			if (data_text[index].split("\\^")[0].substring(0, 1).equals("1")) {
				imageview.setImageResource(com.example.cdac.login.R.drawable.smalltabcap);
			} else if (data_text[index].split("\\^")[0].substring(0, 1).equals("2")) {
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallinjection);
			} else if (data_text[index].split("\\^")[0].substring(0, 1).equals("3")) {
				imageview.setImageResource(com.example.cdac.login.R.drawable.smalldrop);
			} else if (data_text[index].split("\\^")[0].substring(0, 1).equals("4")
					|| data_text[index].split("\\^")[0].substring(0, 1).equals("6")) {
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallsurgical);
			} else if (data_text[index].split("\\^")[0].substring(0, 1).equals("7")
					|| data_text[index].split("\\^")[0].substring(0, 1).equals("8")
					|| data_text[index].split("\\^")[0].substring(0, 1).equals("9")
					|| data_text[index].split("\\^")[0].substring(0, 1).equals("11")) {
				imageview.setImageResource(com.example.cdac.login.R.drawable.smallkit);
			} else {
				imageview.setImageResource(com.example.cdac.login.R.drawable.alldrug);
			}

			return row;
		}

	}

	/**
	 * Spinner adapter over the parsed financial years. It reuses recycled views when the spinner
	 * provides them.
	 */
	private class FYComboAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Activity parentActivity;
		private ArrayList<FYComboObject> myList;

		public FYComboAdapter(Activity a, ArrayList<FYComboObject> l) {
			parentActivity = a;
			myList = l;
			inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			// Inflates a row only when there is no view to recycle.
			if (convertView == null) {
				view = inflater.inflate(R.layout.fy_spinner_row, null);
			}

			// fyId shows the year id and fyName shows its display text.
			TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
			TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);

			FYComboObject myObj = myList.get(position);
			text1.setText(String.valueOf(myObj.getNumber()));
			text2.setText(myObj.getName());

			text2.setPadding(10, 10, 10, 10);

			if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
				text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			} else {
				text2.setTextSize(12);
			}

			// Dropdown rows stay vertically centred with black text. The closed spinner view
			// instead centres the text and adds a down arrow.
			text2.setGravity(android.view.Gravity.CENTER_VERTICAL); // Set Text Align in Dropdown
			text2.setTextColor(Color.parseColor("#000000"));

			return view;
		}

		@Override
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

			if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
				text2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
			} else {
				text2.setTextSize(12);
			}
			// Puts the down arrow on the right of the closed spinner's text.
			text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
			text2.setTextColor(Color.parseColor("#000000"));

			return view;
		}

	}

	/**
	 * Holds one year option, with number taken from "fy_ID" and name from "fy_VALUE".
	 */
	private class FYComboObject { // For FY Combo

		private String number;
		private String name;

		FYComboObject(String n1, String n2) {
			number = n1;
			name = n2;
		}

		public String getNumber() {
			return number;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * Dialog adapter showing each store name with its quantity.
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

			if (convertView == null) {
				// Casts the context to Activity, so it must be constructed with an Activity, as it
				// is in this screen.
				LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);
			}

			ObjectItem objectItem = data[position];

			TextView textViewItem1 = (TextView) row.findViewById(com.example.cdac.login.R.id.demandStoreName);
			TextView textViewItem2 = (TextView) row.findViewById(com.example.cdac.login.R.id.totalQty);

			// The store name is used as both the displayed text and the tag.
			textViewItem1.setText(objectItem.itemId);
			textViewItem1.setTag(objectItem.itemId);

			// Part 0 of itemName is the quantity. " No." is appended for display and for the tag.
			textViewItem2.setText(objectItem.itemName.split("\\^")[0]+" No." );
			textViewItem2.setTag(objectItem.itemName.split("\\^")[0]+" No." );

			if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {
				textViewItem1.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));
				textViewItem2.setTextSize(Float.parseFloat(GlobalVariable.getSetTextSize()));

			} else {
				textViewItem1.setTextSize(12);
				textViewItem2.setTextSize(12);

			}

			return row;
		}
	}

	/**
	 * itemId holds the store name and itemName holds "qty^drug^amt", as built when the dialog rows
	 * are created.
	 */
	public class ObjectItem {
		public String itemId, itemName;

		public ObjectItem(String itemId, String itemName) {
			this.itemId = itemId;
			this.itemName = itemName;
		}
	}

}
