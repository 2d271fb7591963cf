/*
 * Shows the screen that follows login. onCreate takes the user name and password from the
 * launching intent and fetches the user's record from a login URL. If the login flag is "1" it
 * adds one set of action-bar tabs for user type 1, 2 or 3; otherwise it returns to MainActivity.
 * The user fields filled from that response are shared state: SectionsPagerAdapter reads them to
 * choose each page's fragment and passes them to it as arguments. Tab taps and pager swipes each
 * move the other, keeping the selected tab and the visible page in step.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the listener of every tab it adds, so tab selection is handled by
 * onTabSelected below.
 */
public class TabLogic extends AppCompatActivity implements
		ActionBar.TabListener {

	/**
	 * Created in onCreate before any tab exists, then told to refresh once the tabs for the user
	 * type have been added.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;

	ViewPager mViewPager;
	String pwd = "";
	/**
	 * Starts as the intent extra and is replaced by the server's user_NAME, which the refresh menu
	 * item and every page's arguments then use.
	 */
	String userName = "";
	String userMobileNo = "";
	String userEmailId = "";
	/**
	 * Stays "" unless a response object sets it, so a failed or empty fetch leads to the branch
	 * that returns to MainActivity.
	 */
	String loginFlg = "";
	String userDBCode = "";
	String userDBName = "";
	/**
	 * Kept as a String and parsed with Integer.parseInt at each use; the welcome texts show that
	 * 1, 2 and 3 are the store, supplier and lab layouts.
	 */
	String userType = "";
	String strMode = "1";
	String strUrl = "";
	BufferedReader responseBuffer=null;
	GlobalVariable glbClass = new GlobalVariable();

	List<Fragment> activeCenterFragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lifts the thread-policy checks so that the blocking URL request further down can run on
		// the UI thread inside onCreate.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Intent in = getIntent();
		if (in == null) {
			Log.d("***DEBUG****", "Intent was null");
		} else {
			Log.d("**** DEBUG ***", "Intent OK");
		}
		// The launching intent must carry both "userName" and "pwd" extras; the refresh menu item
		// relaunches this screen with exactly these two.
		userName = in.getStringExtra("userName").toString();
		pwd = in.getStringExtra("pwd").toString();

		Log.d(" userName --->>", in.getStringExtra("userName").toString());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_logic);

		// Setup action bar for tabs
		final ActionBar actionBar = getSupportActionBar();
		// Tab navigation mode is set before any tab is added, because the tabs are only added
		// after the user type is known.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Setup the ViewPager with the sections adapter.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(com.example.cdac.login.R.id.pager);
		// When the adapter is attached, userType is still "", so getCount returns the action bar's
		// tab count, which is 0 at this point.
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// When swiping between pages, select the
		// corresponding tab.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					// Mirrors a swipe onto the tab bar; onTabSelected does the reverse, so a page
					// index and a tab index must mean the same page.
					@Override
					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// Find the response from URL
		try {
			// Each credential is trimmed and percent-encoded, so a space or slash in it cannot
			// split or add path segments.
			strUrl = "https://GBLPATH/mobileAppLogin/" +  Uri.encode(userName.trim()) + "/" + Uri.encode(pwd.trim());
			responseBuffer = GlobalVariable.getURLResponse(strUrl,"Get User Details in TabLogic.java");
			String myLine="";
			// Each response line is parsed as a JSON array. Every object in it overwrites the same
			// fields, so with two objects the second one's values are kept.
			while ((myLine = responseBuffer.readLine()) != null) {
				JSONArray ja = new JSONArray(myLine);

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);

					userName = jo.getString("user_NAME");
					userMobileNo =jo.getString("user_MOBILE");
					userEmailId =jo.getString("user_EMAIL");
					loginFlg=jo.getString("login_FLAG");
					userDBCode =jo.getString("user_DBCODE");
					userDBName =jo.getString("user_DBNAME");
					userType = jo.getString("user_TYPE");
				}
			}

		} catch (Exception ex) {
			// The exception is only logged, and fields already set keep their values; if it
			// happened before login_FLAG was read, loginFlg stays "" and the else branch runs.
			Log.e("Login App", "exception", ex);

		}

		// Only the exact string "1" counts as a successful login; any other value, including "",
		// sends the user back.
		if (loginFlg.equals("1")) {
			final TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.tabTextId);
			// Tab order must match the positions in getItem, because onTabSelected turns tab index
			// n into pager page n.
			if (Integer.parseInt(userType) == 1) {
				textView.setText("Welcome Store  " + userDBName);

				actionBar.addTab(actionBar.newTab().setText("PO DTL")
						.setIcon(com.example.cdac.login.R.drawable.podtl)
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("RC DTL")
						.setIcon(com.example.cdac.login.R.drawable.rcdtl)
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("RC EXP DTL")
						.setIcon(com.example.cdac.login.R.drawable.barchart)
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("PO CHART")
						.setIcon(com.example.cdac.login.R.drawable.graph)
						.setTabListener(TabLogic.this));
			}

			if (Integer.parseInt(userType) == 2) {
				textView.setText("Welcome Supplier  " + userDBName);
				actionBar.addTab(actionBar.newTab().setText("ACC PEND")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("PAYMENT PEND")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("PAYMENT STATUS")
						.setTabListener(TabLogic.this));

				// The four "NA" tabs bring the supplier's tab count to 7, which getCount returns,
				// so getItem builds pages for positions 0 to 6.
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
			}
			if (Integer.parseInt(userType) == 3) {
				textView.setText("Welcome Lab  " + userDBName);
				// The lab layout also has 7 tabs, three named and four "NA", so getItem builds
				// pages for positions 0 to 6.
				actionBar.addTab(actionBar.newTab().setText("REC PEND")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("RESULT PEND")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("PAYMENT STATUS")
						.setTabListener(TabLogic.this));

				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));
				actionBar.addTab(actionBar.newTab().setText("NA")
						.setTabListener(TabLogic.this));

			}
			// Needed because the adapter reported 0 pages when it was attached. Without this call
			// the pager would not ask getCount again and would show no pages for the tabs just
			// added.
			mSectionsPagerAdapter.notifyDataSetChanged();

		} else {
			// CLEAR_TOP removes any activities above an existing MainActivity instance, and finish
			// removes this screen, so Back does not return to the failed login.
			Intent intent = new Intent(TabLogic.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			TabLogic.this.finish();

		}
	}

	/**
	 * Menu items are handled in onOptionsItemSelected by their ids help, refresh and logout.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tab_logic, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		switch (item.getItemId()) {
		// Consumes the click without doing anything.
		case com.example.cdac.login.R.id.help:
			return true;
			
		// Starts a fresh TabLogic with the stored credentials and finishes this one, so the login
		// request and the tab setup run again. userName here is the server's value, not the typed
		// one.
		case com.example.cdac.login.R.id.refresh: {
			Intent i = new Intent(this, TabLogic.class);
			i.putExtra("userName", userName);
			i.putExtra("pwd", pwd);
			startActivity(i);
			finish();
			return true;
		}
		// Unlike the failed-login path, no CLEAR_TOP flag is set here.
		case com.example.cdac.login.R.id.logout: {
			Intent k = new Intent(this, MainActivity.class);
			startActivity(k);
			finish();
			return true;
		}
		default:
			// Returning false leaves unknown items to other handlers.
			return false;
		}
	}

	@Override
	public void onTabSelected(
			// When the given tab is selected, switch to the corresponding page
			// in the ViewPager.
			ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

		// Tab position n selects pager page n, and the page listener in onCreate keeps the tab bar
		// in step when the user swipes.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Builds a page's fragment by reading the activity's user fields at the time the pager first
	 * asks for that position.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The fragment is picked by position and user type, and it gets userDBName, userName, pwd,
		 * userDBCode, userMode and userType as arguments. Each matched branch ends in break.
		 * Store: 0 PendingIndent mode 3, 1 IndentGeneCombo mode 1, 2 ActiveStock mode 2. Supplier:
		 * 0 to 2 SupplierAcceptanceDtl with modes 1, 2 and 3. Lab: 0 and 1 LabDtlFragment mode 1,
		 * 2 mode 3.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Bundle args = null;

			System.out
					.println("<---TAB LOGIC .FragmentPagerAdapter)Position ->>>"
							+ position);
			System.out
					.println("<---TAB LOGIC .FragmentPagerAdapter)User Type---->>>"
							+ userType);
			switch (position) {
			case 0:
				System.out.println("<<<----Case 0  User Type---->>>"
						+ userType);
				if (Integer.parseInt(userType) == 1) {
					fragment = new PendingIndent();

					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					// The store's first page is the only one given userMode "3" with userType "1".
					args.putString("userMode", "3");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 2) {
					fragment = new SupplierAcceptanceDtl();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					// The supplier's first three pages share one fragment class and differ only in
					// userMode: "1" here, "2" at position 1 and "3" at position 2.
					args.putString("userMode", "1");
					args.putString("userType", "2");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "3");
					fragment.setArguments(args);
					break;

				}
			case 1:
				System.out.println("<<<----Case 1 User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 1) {
					fragment = new IndentGeneCombo();

					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 2) {
					fragment = new SupplierAcceptanceDtl();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "2");
					args.putString("userType", "2");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "3");
					fragment.setArguments(args);
					break;

				}

			// Third page: a store gets ActiveStock, a supplier gets SupplierAcceptanceDtl with
			// mode 3, and a lab gets LabDtlFragment with mode 3.
			case 2:
				System.out.println("<<<----Case 2  User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 1) {
					fragment = new ActiveStock();

					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "2");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 2) {
					fragment = new SupplierAcceptanceDtl();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "3");
					args.putString("userType", "2");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "3");
					args.putString("userType", "3");
					fragment.setArguments(args);
					break;

				}

			// Positions 3 to 6 exist only for the supplier and lab layouts, since a store's
			// getCount is 3. Each of them builds a LabDtlFragment with userMode "1" and userType
			// "1", whatever the actual type.
			case 3:
				System.out.println("<<<----Case 3  User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 2) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;

				}

			case 4:
				System.out.println("<<<----Case 4  User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 2) {

					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;

				}
			case 5:
				System.out.println("<<<----Case 5  User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 2) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;

				}
			case 6:
				System.out.println("<<<----Case 6  User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 2) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;

				}
			case 7:
				System.out.println("<<<----Case 7  User Type---->>>" + userType);
				if (Integer.parseInt(userType) == 2) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);
					break;
				} else if (Integer.parseInt(userType) == 3) {
					fragment = new LabDtlFragment();
					args = new Bundle();
					args.putString("userDBName", userDBName);
					args.putString("userName", userName);
					args.putString("pwd", pwd);
					args.putString("userDBCode", userDBCode);
					args.putString("userMode", "1");
					args.putString("userType", "1");
					fragment.setArguments(args);

				}

				// Ends case 7 for both branches; it is the only case whose lab branch has no break
				// of its own.
				break;
			}

			// The pager adds the returned fragment and reuses it for this position while the
			// adapter exists.
			return fragment;
		}

		// One page per tab; a store builds pages for its first three tabs only.
		@Override
		public int getCount() {
			// Example: a supplier or lab with 7 tabs gets 7 pages, while a store gets 3 of its 4
			// tabs. Before the tabs are added, userType is "" and the count is 0.
			return userType.equals("1") ? 3 : getSupportActionBar().getTabCount();
		}

	}

}
