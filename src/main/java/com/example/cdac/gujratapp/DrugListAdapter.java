/*
 * Displays a list of drug rows in which the user types an indent quantity, and keeps each row's
 * bean, its line total and two static selection maps in step with that quantity. getView inflates
 * a fresh row for every position and binds it to a new Holder. It then attaches a TextWatcher to
 * the quantity box before filling the views, so filling the box already runs the watcher. The
 * watcher parses the quantity into the bean, adds or removes the entry in both maps, and
 * recomputes the total from the unit price in etVal5. Clicking a row shows val3 and val2 in a long
 * custom toast.
 */
package com.example.cdac.gujratapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cdac.login.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shows one editable row per DrugListBean. Typing a quantity writes it back to the bean and
 * records nonzero quantities in the static maps, keyed by val4, the brand id.
 */
public class DrugListAdapter extends ArrayAdapter<DrugListBean> {
	 protected static final String LOG_TAG = DrugListAdapter.class.getSimpleName();
     private ArrayList<DrugListBean> items;
     /**
      * Shared by every adapter instance and replaced by each constructor, so building a new
      * adapter discards earlier selections. It maps val4 to the integer part of the quantity, as
      * text.
      */
     public static HashMap<Integer, String> selectedAnswers;
     private Double orderTotal = 0.00;
     private Context context;

     /**
      * Uses the same keys as selectedAnswers, but each value joins the quantity and val3 with '^',
      * so a quantity of 5 gives "5^" followed by val3.
      */
     public static HashMap<Integer, String> selectedDrug;
     

     /**
      * Points at the holder of the row built most recently; each getView call overwrites it.
      */
     Holder holder = null;
     private int layoutResourceId;
 	

     
     public DrugListAdapter(Context context, int layoutResourceId,
                 ArrayList<DrugListBean> items) {
           super(context, layoutResourceId, items);
           this.layoutResourceId = layoutResourceId;
           this.context = context;
           this.items = items;
           selectedAnswers = new HashMap<Integer, String>();
           
           selectedDrug = new HashMap<Integer, String>();
     }
     
     @SuppressLint("ViewHolder")
	@Override
     public View getView(final int position, View convertView, final ViewGroup parent) {
           View row = convertView;
           
           
           
           
           // The context must be an Activity, otherwise this cast throws ClassCastException.
           final LayoutInflater inflater = ((Activity)context).getLayoutInflater();
           // convertView is not reused, so each call makes a new row with its own quantity box and
           // its own watcher.
           row = inflater.inflate(layoutResourceId, parent, false);
           // The field holder must be set before setVal2TextListeners, which reads the field's
           // quantity box rather than its argument's.
           holder = new Holder();
           holder.bean = items.get(position);

           
     
           
           holder.etVal1 = (TextView)row.findViewById(R.id.edVal1);
           holder.etVal2 = (EditText)row.findViewById(R.id.edValue2);
           
           holder.etVal3 = (TextView)row.findViewById(R.id.edVal3);
           holder.tvTotal = (TextView)row.findViewById(R.id.txtTotal);
           
           holder.etVal4 = (TextView)row.findViewById(R.id.edVal4);
           holder.etVal5 = (TextView)row.findViewById(R.id.edVal5);
           
           // shade every other row
           if(position%2==0)        				row.setBackgroundColor(Color.rgb(245, 250, 250));
            
            
           
           
           // The watcher is attached before setupItem, so the setText calls there fire it and
           // recompute the bean's total and the map entries from the displayed quantity.
           setVal2TextListeners(holder);
           

           // The tag lets the click handler reach this row's own Holder, because the holder field
           // will later point at another row.
           row.setTag(holder);
           setupItem(holder);
          
           // SETUP THE CLICK HANDLERS
           row.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {	            	  
                  View layouttoast = inflater.inflate(com.example.cdac.gujratapp.R.layout.custom_toast, (ViewGroup) v.findViewById(R.id.toastcustom));
                  TextView text = (TextView) layouttoast.findViewById(R.id.texttoast);
                  // The bean is read through the tag rather than the holder field, which may
                  // belong to a different row by now.
                  DrugListBean clickedBean = ((Holder) v.getTag()).bean;
                  text.setText("Drug clicked : " +clickedBean.getVal3() + "\n With Indent Qty :" +clickedBean.getVal2());
                  text.setTextSize(15);
                  Toast mytoast = new Toast(parent.getContext());
                  mytoast.setView(layouttoast);
                  mytoast.setDuration(Toast.LENGTH_LONG);
                  mytoast.show();
              }
           });


           return row;
     }
     
     private void setupItem(Holder holder) {
    	 	// etVal1 shows the price with " Rs". etVal5 gets the bare number because
    	 	// afterTextChanged parses it as the unit price, and it is set before the quantity box
    	 	// so the price is present when the watcher first fires.
    	 	holder.etVal1.setText(String.valueOf(holder.bean.getVal1())+" Rs");
    	 	holder.etVal5.setText(String.valueOf(holder.bean.getVal1()));
            // A text form of "0.0" shows "0"; any other shows only the part before the first '.',
            // so "12.0" shows as "12".
            if(!String.valueOf(holder.bean.getVal2()).equals("0.0"))
            	 holder.etVal2.setText(String.valueOf(holder.bean.getVal2()).split("\\.")[0]);
            else 
            	 holder.etVal2.setText("0");
           
            
            
            holder.etVal3.setText(String.valueOf(holder.bean.getVal3()));
            // The watcher has already run from the setText above, so getTotal returns the
            // recomputed total, which is shown here without the " Rs." suffix.
            holder.tvTotal.setText(String.valueOf(holder.bean.getTotal()));
            holder.etVal4.setText(String.valueOf(holder.bean.getVal4()));
            
            
            // Only nonzero quantities are recorded. Beans that share a val4 share a single map
            // entry.
            if(!String.valueOf(holder.bean.getVal2()).split("\\.")[0].equals("0")) {
            	
				selectedAnswers.put(holder.bean.getVal4(),String.valueOf(holder.bean.getVal2()).split("\\.")[0]);
				selectedDrug.put(holder.bean.getVal4(),String.valueOf(holder.bean.getVal2()).split("\\.")[0]+"^"+holder.bean.getVal3()); 
            	
            }
             
     }
     
     private void setVal2TextListeners(final Holder localHolder) {
    	 
    	 
    	 holder.etVal2.addTextChangedListener(new TextWatcher() {
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                   try {
                		  // Empty text is skipped, so clearing the box keeps the bean's old
                		  // quantity and the map entries, while afterTextChanged still sets the
                		  // total to 0.
                		  if (s.toString().length() > 0) {                        	  
                        	  // Integer.parseInt rejects text such as "2.5", which goes to the
                        	  // catch below and leaves the bean and maps unchanged.
                        	  localHolder.bean.setVal2(Integer.parseInt(s.toString()));
                        	  if(!String.valueOf(localHolder.bean.getVal2()).split("\\.")[0].equals("0")) {
                        	  selectedAnswers.put(localHolder.bean.getVal4(),String.valueOf(localHolder.bean.getVal2()).split("\\.")[0]);
                        	  selectedDrug.put(localHolder.bean.getVal4(),String.valueOf(localHolder.bean.getVal2()).split("\\.")[0]+"^"+localHolder.bean.getVal3()); 
                        	 
                        	  } else {
                        	  // a quantity set back to 0 takes the drug out of the indent
                        	  selectedAnswers.remove(localHolder.bean.getVal4());
                        	  selectedDrug.remove(localHolder.bean.getVal4());
                        	  }
        	          }
                   } catch (NumberFormatException nfe) {
                         // The error is only logged; the bean and maps keep their previous values.
                         Log.e(LOG_TAG, "error reading double value: " + s.toString());
                   }
             }

             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                  
             }

             public void afterTextChanged(Editable s) {
                  
           // This rounds to at most four decimals. A price of 12.5 and a quantity of 3 give
           // "37.50", which is stored as 37.5 and shown as "37.5  Rs.". The symbols are fixed to
           // a '.' decimal point, which Double.valueOf reads whatever the device's locale.
           DecimalFormat df = new DecimalFormat("0.00##", DecimalFormatSymbols.getInstance(Locale.US));
                        String qtyString = s.toString().trim();
                        double quantity = 0;
                        if (qtyString.length() > 0) {
                             // The quantity is parsed as a double here, so decimal text still
                             // yields a total.
                             quantity = qtyString.equals("") ? 0 : Double.valueOf(qtyString);
                        }
                        
                // get the unit price from the unit price field
                        Double currPrice = Double.parseDouble(localHolder.etVal5.getText().toString());

                // calculate the new total
                        Double extPrice = Double.valueOf(df.format(currPrice * quantity));
                        // The total is stored on the bean so setupItem can show it when the row is
                        // rebuilt.
                        localHolder.bean.setTotal(extPrice);
                        localHolder.tvTotal.setText(extPrice + "  Rs.");
             }
           });
    
     }
     

      
     /**
      * One Holder is made per row and stored as the row's tag; it ties the row's views to the bean
      * they edit.
      */
     public static class Holder
     {
           TextView etVal1;
           EditText etVal2;
           TextView etVal3;
           TextView tvTotal;
           TextView etVal4;
           /**
            * Holds the unit price as plain text, which the watcher multiplies by the typed
            * quantity.
            */
           TextView etVal5;

           ImageButton ibDelete;

           DrugListBean bean;
     }
}
