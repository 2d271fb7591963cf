/*
 * Draws a pie chart of supplier RC counts for the financial year passed in the "fy" extra.
 * onCreate reads the size extras and fy, sets the header, and scales the header and back icon on
 * large screens. It then normalises fy into strFY and starts a worker thread. That thread fetches
 * the report and fills the index-aligned lists entries and PieEntryLabels. The UI thread then
 * wraps them in a PieDataSet and PieData and animates the chart. The back icon returns to
 * PublicSupplierRCDtlActivity with fy and the size extras.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicSupplierRCGraphActivity extends AppCompatActivity{

    final ListView lv1 = null;
    PieChart pieChart ;
    PieData pieData ;
    PieDataSet pieDataSet ;
    // Empty until the report is read, so a failed request plots an empty chart.
    ArrayList<String> PieEntryLabels = new ArrayList<String>();
    /**
     * Index-aligned with PieEntryLabels: entry i holds rc_COUNT and label i holds supp_NAME from
     * the same JSON object.
     */
    ArrayList<Entry> entries = new ArrayList<>();
    String strUrl;
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();
    String fy;
    String sDate;
    String strFY, dp_w, dp_h;
    LinearLayout.LayoutParams layoutparams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_public_supplier_rc_graph);

        Intent in = getIntent();
// Double-check the intent being brought in
        if ( in == null ) {
            Log.d("***DEBUG****","Intent was null");
        } else {
            Log.d("**** DEBUG ***","Intent OK");
        }

        // All three extras are required; a missing one returns null and the toString call throws.
        dp_w = in.getStringExtra("dp_w").toString();
        dp_h = in.getStringExtra("dp_h").toString();

        fy = in.getStringExtra("fy").toString();

        Calendar c = Calendar.getInstance();
        sDate = c.get(Calendar.DATE) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.YEAR);

        final TextView text1 = (TextView) findViewById(com.example.cdac.login.R.id.tensupplierheader);

        text1.setText("Top Ten RC Supplier F.Y. [ "+fy+" ]");

        final ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.gobackicon);

        if (Double.parseDouble(dp_w) > 429 && Double.parseDouble(dp_h) > 763) {

            text1.setTextSize(Float.parseFloat(glbClass.getSetHeaderTextSize()));

            layoutparams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutparams.height = Integer.parseInt(glbClass.getSetHeaderImgaeHeight());
            layoutparams.width = Integer.parseInt(glbClass.getSetHeaderImgaeWidth());
            img.setLayoutParams(layoutparams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);


        }

        img.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               Toast.makeText(PublicSupplierRCGraphActivity.this, "Click Back", Toast.LENGTH_LONG).show();
               Intent i = new Intent(PublicSupplierRCGraphActivity.this, PublicSupplierRCDtlActivity.class);
               i.putExtra("fy", fy);
               i.putExtra("dp_w", dp_w);
               i.putExtra("dp_h", dp_h);
               startActivity(i);
               finish();

           }
       });

        try {

            // Removes spaces around the first dash, so "2019 - 2020" becomes "2019-2020"; text
            // without a dash throws here, which the outer catch swallows, and no thread or chart
            // follows.
            strFY = (fy.split("\\-")[0]).trim() + "-" + (fy.split("\\-")[1]).trim();

              /* Process data whose method are in main thread could cause application lost response.
                    So move these codes into other thread. */
            Thread t = new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        new GlobalVariable();

                        strUrl = "https://GBLPATH/mobileReport/" + "0" + "/" + strFY +"/0/9";

                        responseBuffer = glbClass.getURLResponse(strUrl,"Top 10 Supplier R.C. Graph");
                        // Fresh lists replace the field values, so the UI runnable sees only this
                        // response's rows.
                        entries = new ArrayList<>();
                        PieEntryLabels = new ArrayList<String>();

                        String myLine="";

                        while((myLine=responseBuffer.readLine()) != null){
                            JSONArray ja = new JSONArray(myLine);

                            for(int i=0; i<ja.length(); i++){

                                JSONObject jo = (JSONObject) ja.get(i);
                                // BarEntry is used as a plain Entry: its value is rc_COUNT parsed
                                // as an int and its x-index is i; a non-integer count throws and
                                // ends the read.
                                entries.add(new BarEntry(Integer.parseInt(jo.getString("rc_COUNT")),i));
                                PieEntryLabels.add(String.valueOf(jo.getString("supp_NAME")));


                            }
                        }

                    } catch (Exception e) {
                        // Entries and labels added before the failure remain, and the chart is
                        // still plotted with them.
                        e.printStackTrace();
                    }

                    // Plot the chart on the UI thread
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            pieChart = (PieChart) findViewById(com.example.cdac.login.R.id.chart);

                            pieDataSet = new PieDataSet(entries, "");


                            // This PieData form pairs x-labels with entries by position, which is
                            // why the two lists must stay aligned.
                            pieData = new PieData(PieEntryLabels, pieDataSet);

                            pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);

                            pieChart.setData(pieData);


                            // Animates the slices along the Y axis over 3000 milliseconds.
                            pieChart.animateY(3000);
                        }
                    });
                }
            };
            t.start(); // spawn thread

        } catch (Exception e) {
            // handle exception
            e.printStackTrace();
        }


    }// end of onCreate
    /**
     * Shows a long "Nothing Selected" toast on this activity.
     */
    public void onNothingSelected() {
          Toast.makeText(this,
                    "Nothing Selected",
                    Toast.LENGTH_LONG).show();

    }

}
