/*
 * Dialog that lists drugs passed in by the host, filters them as the user types and writes the
 * picked one back into the host activity's views. The drugList argument holds entries of the form
 * code^name, and each one becomes a Country row for CustomAdapter. The search box passes every
 * query change to the adapter's filter. Tapping a row copies its drug name and brand id into views
 * looked up on the host activity, then dismisses the dialog.
 */
package com.example.cdac.gujratapp;

import android.app.DialogFragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.util.ArrayList;

public class PlayersFragment extends DialogFragment {

    ListView lv;
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();


    String[] country_names;
    String[] iso_codes;
    TypedArray country_flags;
    ArrayList<String> list = new ArrayList<>();

    CustomAdapter adapter;
    SearchView search_view;
    String strUrl = "";
    Button btn;

    /**
     * Stays empty when no arguments are given, so the dialog then shows an empty list.
     */
    ArrayList drugList = new ArrayList();
    String dp_w = "",dp_h = "";



    ArrayList<Country> countrylist = new ArrayList<>();

    String[] listItems=null;

    // The host's view that receives the picked brand id
    int brandIdViewId = com.example.cdac.login.R.id.textId;


    public View onCreateView(LayoutInflater inflater, ViewGroup   container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(
                R.layout.dialog_drug_list, container, false);

        getDialog().setTitle("Drug List");


        lv = (ListView) rootView.findViewById(com.example.cdac.login.R.id.listView1);
        search_view = (SearchView) rootView.findViewById(com.example.cdac.login.R.id.searchView1);
        btn = (Button) rootView.findViewById(com.example.cdac.login.R.id.dismiss);


        Bundle bundle = this.getArguments();

        if (bundle!=null){
            // When arguments are present, drugList must be among them: a missing key gives null,
            // and size() below then throws.
            drugList = bundle.getStringArrayList("drugList");
            dp_w =  bundle.getString("dp_w");
            dp_h =  bundle.getString("dp_h");
        }

        int namesize = drugList.size();

        listItems = (String[]) drugList.toArray(new String[namesize]);


        // Each entry is "code^name"
        for (int i = 0; i < listItems.length; i++) {

            // Every entry needs a ^: "D01^Drug A" splits into D01 and Drug A, and the part after ^
            // is passed first. An entry without ^ throws on index 1.
            Country country = new Country(listItems[i].split("\\^")[1].toString(), listItems[i].split("\\^")[0].toString());
            countrylist.add(country);
        }

        adapter = new CustomAdapter(getActivity().getApplicationContext(), countrylist);
        lv.setAdapter(adapter);
        lv.setTextFilterEnabled(true);


        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            public boolean onQueryTextSubmit(String s)
            {
                return false;
            }

            public boolean onQueryTextChange(String s)
            {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                adapter.getFilter().filter(s);
                return false;
            }
        });


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                TextView txt = (TextView)view.findViewById(com.example.cdac.login.R.id.brandId);
                final TextView drugName = (TextView)view.findViewById(com.example.cdac.login.R.id.drugName);

                // Both target views are looked up on the host activity, which must contain them.
                // The values come from the tapped row's own brandId and drugName views, so they
                // match the row as shown after filtering.
                TextView text = (TextView)getActivity().findViewById(com.example.cdac.login.R.id.drugnameview);
                text.setText("Selected Drug Name ::"+drugName.getText());


                TextView brandId = (TextView)getActivity().findViewById(brandIdViewId);

                brandId.setText(String.valueOf(txt.getText()));
                // Closes the dialog once both host views hold the picked drug.
                PlayersFragment.this.getDialog().dismiss();

            }
        });


        btn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                dismiss(); // Close dialog
            }
        });

        return rootView;
    }

}
