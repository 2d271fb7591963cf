/*
 * Shows a demand pattern for one financial year. onCreate reads four intent extras, fetches
 * summary rows on a background thread through getDemandAnalysisDtl, and hands them to a row
 * adapter on the UI thread. Tapping a row starts a second background fetch through
 * getIndentItemListDtl, whose "name ^ amount" strings become ObjectItem entries shown by
 * ArrayAdapterItem inside an AlertDialog. At each step the demandType extra picks the report
 * segment, the row adapter and the dialog title. The click handler and its worker thread share
 * strDwhTypeId, strFY, row and listItems as activity fields, and both fetch methods write strUrl
 * and responseBuffer.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DemandGraphActivity extends Activity {

    /**
     * Copied from the launching intent in onCreate and passed back unchanged when the back icon
     * returns to DemandAnalysisActivity.
     */
    String dwhTypeId, dwhTypeName,fy,demandType;
    String strFY;
    String strDwhTypeId;
    Intent intent;
    String strUrl,sDate=null ;
    /**
     * row and listItems are filled on the worker thread that an item click starts, and read by the
     * UI-thread runnable it posts; each click overwrites them.
     */
    ArrayList<String> row = null;
    String[] listItems = null;
    BufferedReader responseBuffer =null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * Get the Intent form the previous Activity
         */
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****","Intent was null");
        } else {
            Log.d("**** DEBUG ***","Intent OK");
        }

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 5 March 2017 yields "5-2-2017".
        sDate = cal.get(Calendar.DATE)+"-"+cal.get(Calendar.MONTH)+"-"+cal.get(Calendar.YEAR);
        // These lines run before super.onCreate, and each of the four extras must be present,
        // because calling toString on a missing one throws.
        dwhTypeId = in.getStringExtra("dwhTypeId").toString();
        dwhTypeName = in.getStringExtra("dwhTypeName").toString();
        fy = in.getStringExtra("fy").toString();
        demandType = in.getStringExtra("demandType").toString();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_graph);


        TextView textView = (TextView)findViewById(com.example.cdac.login.R.id.tv);
        textView.setText("Demand Pattern [ "+fy+" ]");

        //Instantiating ListView reference
        final ListView lv1=(ListView) findViewById(com.example.cdac.login.R.id.demandView);


        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);
         // Rebuilds the intent for DemandAnalysisActivity from the same four values, then finishes
         // this activity so it does not stay on the back stack.
         img.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {
                Toast.makeText(DemandGraphActivity.this , "Click Back", Toast.LENGTH_LONG).show();

                Intent intentGoback = new Intent(DemandGraphActivity.this,DemandAnalysisActivity.class);
                intentGoback.putExtra("dwhTypeId", dwhTypeId);
                intentGoback.putExtra("dwhTypeName", dwhTypeName);
                intentGoback.putExtra("fy", fy);
                intentGoback.putExtra("demandType", demandType);
                startActivity(intentGoback);

                DemandGraphActivity.this.finish();

            }
        });
        // The network read runs off the main thread, and only the adapter and listener setup is
        // posted back with runOnUiThread, since views may only be touched on the UI thread.
        new Thread(new Runnable() {
            public void run() {

                final ArrayList<IndentDtlBean> indent_details = getDemandAnalysisDtl ( dwhTypeId ,fy,demandType);

                DemandGraphActivity .this.runOnUiThread(new Runnable() {
                    public void run() {

                        // demandType "1" picks DemandGraphAdapter, and any other value picks
                        // NotEnterDemandGraphAdapter, both over the same list of beans.
                        if(demandType.equals("1")){

                            DemandGraphAdapter invenAdapter = new DemandGraphAdapter(DemandGraphActivity.this,indent_details );
                            lv1.setAdapter(invenAdapter);
                        }

                        else {

                            NotEnterDemandGraphAdapter invenAdapter = new NotEnterDemandGraphAdapter(DemandGraphActivity.this,indent_details );
                            lv1.setAdapter(invenAdapter);
                        }
                        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                 // getItemAtPosition returns the IndentDtlBean from the adapter;
                                 // its reqNo holds the server's dwhtype_ID, which becomes the id
                                 // segment of the detail request.
                                 strDwhTypeId = ((IndentDtlBean) lv1.getItemAtPosition(position)).getReqNo();

                                // Trims spaces around the hyphen, e.g. "2016 - 2017" becomes
                                // "2016-2017"; fy must contain a hyphen or split()[1] throws here.
                                strFY = fy.split("\\-")[0].trim()+'-'+fy.split("\\-")[1].trim();

                                new Thread(new Runnable() {
                                    public void run()

                                    {
                                        // Runs on its own thread because it reads from the
                                        // network; getIndentItemListDtl never returns null, so
                                        // toArray always has a list to convert.
                                        row = getIndentItemListDtl(strDwhTypeId, strFY, demandType);
                                        listItems = row.toArray(new String[row.size()]);

                                        DemandGraphActivity.this.runOnUiThread(new Runnable() {
                                            public void run()
                                            {
                                                //create an ArrayAdaptar from the String Array
                                                final ObjectItem[] ObjectItemData = new ObjectItem[listItems.length];
                                                for ( int i=0; i<listItems.length; i++ ){

                                                    // Each string was built as name + " ^ " + amount, so
                                                    // "Store A ^ 120" gives itemName "Store A " from
                                                    // part 0 and itemId " 120" from part 1, with the
                                                    // spaces kept.
                                                    ObjectItemData[i] = new ObjectItem(listItems[i].split("\\^")[1], listItems[i].split("\\^")[0]);
                                                }

                                                // ArrayAdapterItem.getView inflates
                                                // R.layout.demand_store_row for each entry.
                                                ArrayAdapterItem adapter = new ArrayAdapterItem(DemandGraphActivity.this, R.layout.demand_store_row, ObjectItemData);

                                                // A ListView built in code becomes the dialog's
                                                // whole content view.
                                                ListView listViewItems = new ListView(DemandGraphActivity.this);
                                                listViewItems.setAdapter(adapter);

                                                // Only the title differs between the two branches;
                                                // Exit just cancels the dialog.
                                                if(demandType.equals("1")){

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(DemandGraphActivity.this);
                                                    builder.setView(listViewItems)
                                                            .setTitle("Demand Entered Stores List ")
                                                            .setNeutralButton("Exit ", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.cancel();

                                                                }
                                                            }).show();

                                                }else{
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(DemandGraphActivity.this);
                                                    builder.setView(listViewItems)
                                                            .setTitle("Demand Not Entered Stores List ")
                                                            .setNeutralButton("Exit ", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.cancel();

                                                                }
                                                            }).show();
                                                }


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
     * Fetches the per-store amounts behind one list row, from report level 2 with final segment 15
     * for demandType "1" and 21 otherwise. finYear is used as given, so the caller passes it
     * already in "YYYY-YYYY" form. Returns an empty list when the response has no lines or the
     * request fails before the first line. Exceptions are only printed.
     */
    public ArrayList<String> getIndentItemListDtl(String dwhTypeId, String finYear ,String demandType) {

        ArrayList<String> row = new ArrayList<String>();
        try {

            new GlobalVariable();

            if(demandType.equals("1")){
                strUrl = "https://GBLPATH/mobileReport/" +dwhTypeId+"/"+ finYear+"/2/15";
            }else{
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ finYear+"/2/21";
            }
            if(demandType.equals("1")){
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ finYear+"/2/15";
            }else{
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ finYear+"/2/21";
            }

            if(demandType.equals("1")){
                strUrl = "https://GBLPATH/mobileReport/" +dwhTypeId+"/"+ finYear+"/2/15";
            }else{
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ finYear+"/2/21";
            }
            responseBuffer = GlobalVariable.getURLResponse(
                    strUrl, "Demand Pattern 1->Entered Demand 2-> Not Entered");

            String myLine;
            // Each line of the response is parsed as a complete JSON array of objects.
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                // row is replaced for every line, so when there are several lines only the last
                // line's entries are returned; an exception part way through a line keeps the
                // entries added before it.
                row = new ArrayList<String>(ja.length());

                for( int i=0; i<ja.length(); i++ ){
                    JSONObject jo = (JSONObject)ja.get(i);
                    // Joined with " ^ " so the click handler can split on '^'; both parts keep the
                    // surrounding spaces.
                    row.add( jo.getString( "dwhtype_NAME" ) + " ^ " + jo.getString( "total_AMT" ));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    /**
     * Fetches the summary rows for the main list from report level 1, with final segment 15 for
     * demandType "1" and 21 otherwise. Unlike getIndentItemListDtl, it normalises finYear itself
     * and appends entries across all response lines. Any exception is printed and the beans built
     * so far are returned, so a request that fails at once yields an empty list.
     */
    public ArrayList<IndentDtlBean> getDemandAnalysisDtl(String dwhTypeId, String finYear ,String demandType)
    {

        ArrayList<IndentDtlBean> indentData = new ArrayList<IndentDtlBean>();
        try {
            // A finYear without a hyphen makes split()[1] throw, and the catch below turns that
            // into an empty result.
            String formattedYear =  finYear.split("\\-")[0].trim()+'-'+finYear.split("\\-")[1].trim();

            new GlobalVariable();
            if(demandType.equals("1")){
                strUrl = "https://GBLPATH/mobileReport/" +dwhTypeId+"/"+ formattedYear+"/1/15";
            }else{
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ formattedYear+"/1/21";
            }
            if(demandType.equals("1")){
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ formattedYear+"/1/15";
            }else{
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ formattedYear+"/1/21";
            }

            if(demandType.equals("1")){
                strUrl = "https://GBLPATH/mobileReport/" +dwhTypeId+"/"+ formattedYear+"/1/15";
            }else{
                strUrl = "https://GBLPATH/mobileReport/"+dwhTypeId+"/"+ formattedYear+"/1/21";
            }
            responseBuffer = GlobalVariable.getURLResponse(
                    strUrl, "Demand Pattern 1->Entered Demand 2-> Not Entered");

            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);

                for( int i=0; i<ja.length(); i++ ){
                    JSONObject jo = (JSONObject)ja.get(i);
                    IndentDtlBean indentDtlBeanObjObject = new IndentDtlBean();

                    // Server fields map onto differently named bean properties: total_STORE to
                    // reqNoDate, dwhtype_NAME to reqStoreName, total_ENTER_STORE to reqType,
                    // dwhtype_ID to reqNo and total_AMT to reqStoreId. DemandGraphAdapter and the
                    // click handler read them back under these names.
                    indentDtlBeanObjObject.setReqNoDate(   jo.getString("total_STORE")  );
                    indentDtlBeanObjObject.setReqStoreName(  jo.getString("dwhtype_NAME")   );
                    indentDtlBeanObjObject.setReqType(   jo.getString("total_ENTER_STORE")  );
                    indentDtlBeanObjObject.setReqNo( jo.getString("dwhtype_ID"));
                    indentDtlBeanObjObject.setReqStoreId(jo.getString("total_AMT"));
                    // Uses the activity's fy field, not the finYear parameter, so the bean keeps
                    // the year exactly as the intent supplied it.
                    indentDtlBeanObjObject.setFinancialYear(fy);
                    indentData.add(indentDtlBeanObjObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indentData;
    }


    /**
     * Builds an App Indexing VIEW action, already marked completed, that describes this screen as
     * a Thing with a name and a URL.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("DemandGraph Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this auto-generated URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }
    /**
     * One dialog entry: itemId carries the amount text and itemName the store name, as the click
     * handler fills them in.
     */
    public class ObjectItem {
        public String itemId;
        public String itemName;

        public  ObjectItem( String itemId, String itemName ) {
            this.itemId = itemId;
            this.itemName = itemName;
        }
    }
    /**
     * Shows ObjectItem entries in the detail dialog, with one demand_store_row per entry.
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
            View listItem = convertView;
            // Reuses a recycled row when ListView supplies one and inflates a new one otherwise;
            // passing false keeps the inflater from attaching the row, because ListView attaches
            // it itself.
            if (listItem == null) {
                // mContext must be an Activity for this cast; the caller shown passes
                // DemandGraphActivity.this.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                listItem = inflater.inflate(layoutResourceId, parent, false);
            }
            ObjectItem objectItem = data[position];

            TextView textViewItem = (TextView) listItem.findViewById(com.example.cdac.login.R.id.textViewItem);
            TextView textViewItem2 = (TextView) listItem.findViewById(com.example.cdac.login.R.id.textViewItem2);
            TextView textViewItem3 = (TextView) listItem.findViewById(com.example.cdac.login.R.id.textViewItem3);

            textViewItem.setText(objectItem.itemName);
            textViewItem.setTag(objectItem.itemId);

            // The amount text gets ".Rs" appended, so " 120" shows as " 120.Rs".
            textViewItem2.setText(objectItem.itemId+".Rs");
            textViewItem2.setTag(objectItem.itemId);

            // The row number is shown one-based, while the tag keeps the zero-based position.
            textViewItem3.setText(String.valueOf(position+1));
            textViewItem3.setTag(String.valueOf(position));

            return listItem;
        }
    }
}
