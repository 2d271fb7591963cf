/*
 * Lets the user pick a destination store, a financial year and a demand type, then opens
 * DemandGraphActivity with those choices. onCreate starts one background thread that fetches two
 * JSON arrays through GlobalVariable.getURLResponse, builds the year and store lists, then posts
 * to the UI thread to attach the spinner adapters, the selection listeners and the button handler.
 * The spinner listeners write the chosen id and name into activity fields, and the button handler
 * reads those fields when it builds the intent extras. The button gets its handler only after both
 * fetches have finished, and the back icon returns to MainActivity.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemandAnalysisActivity extends Activity {

    Intent intent;
    RadioGroup demandTypeGroup;
    RadioButton demandTypeButton;
    /**
     * supplies getURLResponse, which both fetches use to get a reader over the response body.
     */
    GlobalVariable glbClass = new GlobalVariable();
    /**
     * shared by both fetches in turn; the first fetch's finally block closes it before the field
     * is reassigned.
     */
    BufferedReader responseBuffer = null;
    /**
     * the selection fields stay empty strings until the matching spinner listener runs, and the
     * button handler passes them on as they are.
     */
    String strUrl = "", toStoreSpinnerValue = "", toStoreSpinnerText = "", pwd = "", userName = "", fySpinnerValue = "", fySpinnerText = "";
    String userType, userDBCode, userDBName, userMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demand_analysis);

        // declared final because the anonymous listener and runnable classes below capture them;
        // spinner2 and text2 serve the store choice, spinner3 and text3 the year.
        final Spinner spinner2 = (Spinner) findViewById(com.example.cdac.login.R.id.storetypespinner);
        final TextView text2 = (TextView) findViewById(com.example.cdac.login.R.id.storetypetextview);
        final Spinner spinner3 = (Spinner) findViewById(com.example.cdac.login.R.id.fyspinner);
        final TextView text3 = (TextView) findViewById(com.example.cdac.login.R.id.fytextview);

        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(DemandAnalysisActivity.this,
                        "Click Back", Toast.LENGTH_LONG).show();
                // starts MainActivity and finishes this screen so it is not left behind it in the
                // back stack.
                Intent i = new Intent(DemandAnalysisActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });


        // the network reads run off the main thread, which Android does not allow to do network
        // I/O; the two requests run one after the other on this thread.
        new Thread(new Runnable() {
            public void run() {

                // filled only on this worker thread before the UI runnable is posted, and final so
                // that runnable can capture it.
                final ArrayList<FYComboObject> fyComboArrayList = new ArrayList<FYComboObject>();
                try {
                    strUrl = "https://GBLPATH/mobileReport/99901101/0/0/1";
                    responseBuffer = glbClass.getURLResponse(strUrl, "F.Y. in Demand Analysis Tab");
                    String myLine;
                    // each line of the response is parsed as a whole JSON array, and later lines
                    // append to the same list; a line [{"fy_ID":"a","fy_VALUE":"b"}] adds one
                    // entry with number "a" and name "b".
                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            fyComboArrayList.add(new FYComboObject(jo.getString("fy_ID"), jo.getString("fy_VALUE")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (responseBuffer != null) {
                        try {
                            responseBuffer.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                final ArrayList<ToStoreComboObject> tostoreComboArrayList = new ArrayList<>();

                // reassigning the shared field is safe here because the first request is already
                // complete.
                strUrl = "https://GBLPATH/mobileReport/0/0/1/24";
                try {
                    responseBuffer = glbClass.getURLResponse(strUrl, "To Store in Demand Analysis Tab");
                    String myLine;
                    while ((myLine = responseBuffer.readLine()) != null) {
                        JSONArray ja = new JSONArray(myLine);
                        // the "All" entry with id "0" is added before the stores of each line
                        // read, so a one-line response gives "All" followed by the stores in
                        // server order.
                        tostoreComboArrayList.add(new ToStoreComboObject("0", "All"));
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = (JSONObject) ja.get(i);
                            tostoreComboArrayList.add(new ToStoreComboObject(jo.getString("store_ID"), jo.getString("store_NAME")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // adapters and listeners must be set on the UI thread; posting here, after both
                // fetches, means both spinners receive their full lists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToStoreComboAdapter myAdapter = new ToStoreComboAdapter(DemandAnalysisActivity.this, tostoreComboArrayList);
                        spinner2.setAdapter(myAdapter);

                        FYComboAdapter myAdapter2 = new FYComboAdapter(DemandAnalysisActivity.this, fyComboArrayList);
                        spinner3.setAdapter(myAdapter2);

                        spinner2.setOnItemSelectedListener(
                                new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> parent,
                                                               View view, int position, long id) {

                                        // getItemAtPosition returns the adapter's getItem value,
                                        // which is a ToStoreComboObject, so the cast holds.
                                        ToStoreComboObject clickedObj =
                                                (ToStoreComboObject) parent.getItemAtPosition(position);
                                        // id and name are kept in fields for the button handler to
                                        // put into the intent.
                                        toStoreSpinnerValue = String.valueOf(clickedObj.getNumber());
                                        toStoreSpinnerText = String.valueOf(clickedObj.getName());
                                        text2.setText("Selected To Store is ::" + clickedObj.getName());

                                    }

                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                }
                        );

                        spinner3.setOnItemSelectedListener(
                                new AdapterView.OnItemSelectedListener() {
                                    public void onItemSelected(AdapterView<?> parent,
                                                               View view, int position, long id) {

                                        // same cast reasoning as the store spinner, with this
                                        // adapter returning FYComboObject items.
                                        FYComboObject clickedObj = (FYComboObject) parent.getItemAtPosition(position);

                                        // the year id is stored here, but the intent built below
                                        // carries only the year name.
                                        fySpinnerValue = String.valueOf(clickedObj.getNumber());
                                        fySpinnerText = String.valueOf(clickedObj.getName());
                                        text3.setText("Indenting F.Y. is ::" + clickedObj.getName());
                                    }

                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                }
                        );
                        // looked up here so the button handler can read the checked radio button
                        // at click time.
                        demandTypeGroup = (RadioGroup) findViewById(com.example.cdac.login.R.id.demandType);

                        Button GOTO = (Button) findViewById(com.example.cdac.login.R.id.graphbutton);
                        GOTO.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // get selected radio button from radioGroup
                                int selectedId = demandTypeGroup.getCheckedRadioButtonId();

                                // find the radiobutton by returned id
                                demandTypeButton = (RadioButton) findViewById(selectedId);

                                // shows the label of the chosen demand type.
                                Toast.makeText(DemandAnalysisActivity.this,
                                        demandTypeButton.getText(), Toast.LENGTH_SHORT).show();

                                // the extras carry the store id and name, the year name and a
                                // demand type code.
                                Intent intent = new Intent(DemandAnalysisActivity.this, DemandGraphActivity.class);
                                intent.putExtra("dwhTypeId", toStoreSpinnerValue.toString());
                                intent.putExtra("dwhTypeName", toStoreSpinnerText.toString());
                                intent.putExtra("fy", fySpinnerText.toString());
                                // the code comes from the button's label: "Entered" gives "1", and
                                // any other checked label gives "2".
                                if (demandTypeButton.getText().equals("Entered")) {
                                    intent.putExtra("demandType", "1");
                                } else {
                                    intent.putExtra("demandType", "2");
                                }
                                startActivity(intent);
                                // finishing removes this screen, so going back from the graph does
                                // not return here.
                                finish();
                            }
                        });
                    }
                });
            }
        }).start();

    }

    /**
     * an id and display name pair for one store, built from store_ID and store_NAME, or the "All"
     * entry with id "0".
     */
    class ToStoreComboObject {
        private String number;
        private String name;

        ToStoreComboObject(String number, String name) {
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

    private class PrgComboObject {
        private String number;
        private String name;

        PrgComboObject(String number, String name) {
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


    /**
     * an id and display name pair for one financial year, built from fy_ID and fy_VALUE.
     */
    private class FYComboObject {
        private String number;
        private String name;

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

    /**
     * Spinner adapter over the year list; the closed view and the drop-down rows both use
     * fy_spinner_row to show the id and name, and differ only in text gravity and the down-arrow
     * icon on the closed view.
     */
    private class FYComboAdapter extends BaseAdapter {
        private Activity parentActivity;
        private ArrayList<FYComboObject> myList;
        private LayoutInflater inflater;

        public FYComboAdapter(Activity parent, ArrayList<FYComboObject> list) {
            parentActivity = parent;
            myList = list;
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
            // a recycled row is reused when the spinner passes one, and both TextViews are looked
            // up again on every call because no holder is cached.
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            }

            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);

            FYComboObject myObj = (FYComboObject) myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());

            // drop-down rows are left-aligned and vertically centered, with small black text.
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(12);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.fy_spinner_row, null);
            }

            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.fyName);

            FYComboObject myObj = (FYComboObject) myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            // the closed spinner shows the chosen name centered.
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(12);
            // the arguments are left, top, right and bottom drawable ids, with 0 meaning none, so
            // only a down arrow is placed to the right of the text.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }
    }

    /**
     * Same structure as the year adapter but over the store list and store_spinner_row, where the
     * first entry can be the "All" choice with id "0".
     */
    private class ToStoreComboAdapter extends BaseAdapter {
        private Activity parentActivity;
        private ArrayList<ToStoreComboObject> myList;
        private LayoutInflater inflater;

        public ToStoreComboAdapter(Activity parent, ArrayList<ToStoreComboObject> list) {
            parentActivity = parent;
            myList = list;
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

        /**
         * builds each row of the open store list, filling a recycled row when one is passed.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.store_spinner_row, null);
            }

            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreName);

            ToStoreComboObject myObj = (ToStoreComboObject) myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());

            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(12);
            text2.setGravity(Gravity.CENTER_VERTICAL);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }

        /**
         * builds the closed store spinner face from the selected position, centered and with the
         * down arrow.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.store_spinner_row, null);
            }

            TextView text1 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreId);
            TextView text2 = (TextView) view.findViewById(com.example.cdac.login.R.id.toStoreName);

            ToStoreComboObject myObj = (ToStoreComboObject) myList.get(position);

            text1.setText(String.valueOf(myObj.getNumber()));
            text2.setText(myObj.getName());
            text2.setGravity(Gravity.CENTER);
            text2.setPadding(10, 10, 10, 10);
            text2.setTextSize(12);
            // the down arrow is placed on the right, matching the closed year spinner.
            text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.example.cdac.login.R.drawable.icdown, 0);
            text2.setTextColor(Color.parseColor("#000000"));
            return view;
        }
    }
}
