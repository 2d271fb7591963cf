/*
 * Takes the PO number, prefix and supplier from the intent, reads that PO's payment from report 18
 * on a worker thread, then fills seven labels on the UI thread. The back arrow only finishes,
 * returning to whatever screen lies beneath.
 */
package com.example.cdac.gujratapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the payment figures of one PO of the supplier: the amount received and the deductions.
 */
public class SupplierPaymentActivity extends Activity {

    /**
     * poNo and supplierId go into the request; poPrefix is only shown in the header.
     */
    String poNo, poPrefix, supplierId;
    String strUrl = "";
    BufferedReader responseBuffer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in == null) {
            Log.d("***DEBUG****", "Intent was null");
        } else {
            Log.d("**** DEBUG ***", "Intent OK");
        }
        // All three extras must be present, or toString throws on null.
        poNo = in.getStringExtra("PONO").toString();
        poPrefix = in.getStringExtra("POPREFIX").toString();
        supplierId = in.getStringExtra("SupplierId").toString();

        setContentView(R.layout.activity_supplier_payment);
        TextView textView = (TextView) findViewById(com.example.cdac.login.R.id.supplierPaymentTextMsgId);
        textView.setText("Payment Status of PO No [ " + poPrefix + " ]");
        ImageView img = (ImageView) findViewById(com.example.cdac.login.R.id.supplierPaymentGoback);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // getPayment always returns a bean, even after a failure, so the UI runnable calls its
        // getters without a null check.
        new Thread(new Runnable() {
            public void run() {
                final SupplierAccpBean payment = getPayment();
                runOnUiThread(new Runnable() {
                    public void run() {
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentRecAmt)).setText("Total Received Amount : " + payment.getPoTotRecAmt() + " Rs.");
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentMisc)).setText("Misc. Deduction : " + payment.getPoMISC() + " Rs.");
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentTesting)).setText("Testing Charges : " + payment.getPoTESTING() + " Rs.");
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentExcise)).setText("Excise : " + payment.getPoEXCISE() + " Rs.");
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentRpro)).setText("RPRO : " + payment.getPoRPRO() + " Rs.");
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentLsp)).setText("LSP : " + payment.getPoLSP() + " Rs.");
                        ((TextView) findViewById(com.example.cdac.login.R.id.paymentSsp)).setText("SSP : " + payment.getPoSSP() + " Rs.");
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the payment of the PO from report 18. Fields not read stay null.
     */
    public SupplierAccpBean getPayment() {
        SupplierAccpBean payment = new SupplierAccpBean();
        try {
            // With PO number 5005 and supplier 7 the path ends in /mobileReport/5005/7/0/18; the
            // third segment is always 0.
            strUrl = "https://GBLPATH/mobileReport/" + poNo + "/" + supplierId + "/0/18";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Supplier Payment Status");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                // Each object overwrites all seven fields, so with several objects or lines the
                // last one read wins.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    payment.setPoTotRecAmt(jo.getString("po_TOT_REC_AMT"));
                    payment.setPoMISC(jo.getString("po_MISC"));
                    payment.setPoTESTING(jo.getString("po_TESTING"));
                    payment.setPoEXCISE(jo.getString("po_EXCISE"));
                    payment.setPoRPRO(jo.getString("po_RPRO"));
                    payment.setPoLSP(jo.getString("po_LSP"));
                    payment.setPoSSP(jo.getString("po_SSP"));
                }
            }
        } catch (Exception e) {
            // The bean is returned as far as it was filled before the failure.
            e.printStackTrace();
        }
        return payment;
    }
}
