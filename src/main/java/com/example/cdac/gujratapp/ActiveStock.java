/*
 * Downloads a store's drug stock as JSON and shows it in a list, with a progress dialog stepped on
 * a timer. onCreateView reads the store code, mode and type from the arguments. In mode "1" it
 * fetches on a worker thread while the dialog counts up; in any other mode it fetches at once on
 * the calling thread. Both paths pass the result of getActiveStock to a CustomListAdapter. The
 * worker and the UI thread share store_details, invenAdapter and progressBarStatus, and tapping a
 * row shows the chosen item in a custom toast.
 */
package com.example.cdac.gujratapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveStock extends Fragment
{

    String userDBName,userDBCode;
    String userMode,userType;
    ProgressDialog progressBar;
    /**
     * Step counter written by the worker thread; each step is one 160 ms tick of the dialog, and
     * step 100 is the one that shows the list.
     */
    private int progressBarStatus = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; the worker posts every
     * dialog update through it.
     */
    private Handler progressBarHandler = new Handler();

    CustomListAdapter invenAdapter=null;
    ArrayList<DrugDtlBean> store_details=null;
    final ListView lv1 = null;
    View view=null;
    BufferedReader responseBuffer=null;
    GlobalVariable glbClass=new GlobalVariable();

    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        if (args != null) {
            userDBName = getArguments().getString("userDBName");
            userDBCode = getArguments().getString("userDBCode");

            userMode = getArguments().getString("userMode");
            userType= getArguments().getString("userType");
        }
        view= inflater.inflate(R.layout.indent_list, container, false);

        final ListView lv1 = (ListView)view.findViewById(com.example.cdac.login.R.id.gridview);

        // container.getContext() needs a non-null container, so this fragment must be inflated
        // into a parent view.
        progressBar = new ProgressDialog(container.getContext());
        progressBar.setCancelable(true);
        progressBar.setMessage("Data downloading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        progressBarStatus = 0;

        if(userMode.equals("1"))
        {
            new Thread(new Runnable() {
                public void run() {
                    // The loop makes 101 passes and sleeps 160 ms in each, about 16 s in all, so
                    // the list appears near the 16 s mark however fast the server answers; a slow
                    // answer in pass 1 pushes every later step back.
                    while (progressBarStatus < 101) {
                        progressBarStatus++;

                        if (progressBarStatus == 1) {
                            // The download and the adapter are made only on the first pass, before
                            // any step reaches 100, so invenAdapter is already set when the
                            // step-100 runnable runs.
                            store_details = getActiveStock(userDBCode);
                            invenAdapter = new CustomListAdapter(getActivity(), store_details);

                        }

                        try {
                            Thread.sleep(160);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final int status = progressBarStatus;
                        progressBarHandler.post(new Runnable() {
                            public void run() {

                                progressBar.setProgress(status);

                                // The runnable reads the step it was posted at, however late it
                                // executes.
                                if (status == 100) {
                                    progressBar.dismiss();
                                    lv1.setAdapter(invenAdapter);
                                }

                            }
                        });
                    }
                    if (progressBarStatus == 100) {

                        try {
                            Thread.sleep(160);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        progressBar.dismiss();

                    }
                }
            }).start();
        }
        else
        {

            // In other modes the dialog closes at once and the download runs synchronously on the
            // calling thread, so the view is returned only after the whole response is parsed.
            progressBar.dismiss();
            store_details = getActiveStock(userDBCode);
            invenAdapter = new CustomListAdapter(getActivity(), store_details);
            lv1.setAdapter(invenAdapter);

        }
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The cast assumes the adapter hands back DrugDtlBean items; the toast text uses
                // that item's toString().
                DrugDtlBean selectedDrug = (DrugDtlBean) lv1.getItemAtPosition(position);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                // custom_toast is inflated with the tapped row's toastcustom view as parent when
                // the row has one; the last Toast built in the loop below is the one shown.
                View layouttoast = inflater.inflate(R.layout.custom_toast,
                        (ViewGroup) v.findViewById(com.example.cdac.login.R.id.toastcustom));
                TextView text = (TextView) layouttoast.findViewById(com.example.cdac.login.R.id.texttoast);
                text.setText("Selected Drug is: " + selectedDrug);
                text.setTextSize(15);
                Toast mytoast = null;
                for (int i = 0; i < 4; i++)
                {
                    mytoast = new Toast(getActivity());
                }
                mytoast.setView(layouttoast);
                mytoast.setDuration(Toast.LENGTH_LONG);
                mytoast.show();
            }
        });
        return view;
    }
    /**
     * Builds the URL from userDBCode, userMode, userType and userMode again, so code 101, mode 1
     * and type 2 give .../restJson/101/1/2/1; the mode and type fields must already be set from
     * the arguments. Each response line is parsed as a JSON array, and each element becomes one
     * DrugDtlBean from five string keys. Any exception, whether from the request, a bad line or a
     * missing key, is printed and the rows parsed so far are returned, so a failure gives a
     * partial or empty list, never null.
     */
    public ArrayList<DrugDtlBean> getActiveStock(String userDBCode){
        ArrayList<DrugDtlBean> drugData=new ArrayList<DrugDtlBean>();
        String strUrl="";
        try
        {
            strUrl="https://GBLPATH/restJson/"+userDBCode+"/"+userMode+"/"+userType+"/"+userMode;
            responseBuffer=GlobalVariable.getURLResponse(strUrl,"Not Entered");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja= new JSONArray(myLine);

                for (int i = 0; i< ja.length(); i++) {

                    JSONObject jo = (JSONObject)  ja.get(i);

                    DrugDtlBean drugDtlBeanObjObject = new DrugDtlBean();
                    drugDtlBeanObjObject.setAvlQty(jo.getString("avl_QTY"));
                    drugDtlBeanObjObject.setBatchName(jo.getString("batch_NAME"));
                    drugDtlBeanObjObject.setDrugName(jo.getString("drug_NAME"));
                    drugDtlBeanObjObject.setExpDate(jo.getString("exp_DATE"));
                    drugDtlBeanObjObject.setRateWithUnit(jo.getString("rate_WTH_UNIT"));

                    drugData.add(drugDtlBeanObjObject);


                }}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return drugData;
    }



}
