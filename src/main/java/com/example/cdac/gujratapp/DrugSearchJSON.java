package com.example.cdac.gujratapp;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the drug stock rows for one store from the report service into DrugSearchBean objects.
 */
public class DrugSearchJSON {
	
	BufferedReader responseBuffer = null;
	
	public DrugSearchJSON()
	{
		
	}
	
	// Get Drug Stock Detail from JSON Service
	public List<DrugSearchBean> getIndentDrugList(String sName, String storeId, String drug_type)
	{		
		List<DrugSearchBean> arrayList = new ArrayList<DrugSearchBean>();
		try
		{	
			if(sName.length()>0)
			{
				sName.replace(" ", "%20");
			}
			new GlobalVariable();
			String strUrl = "https://GBLPATH/mobileReport/"+storeId+"/0/0/6";
			// Fetch the service response through the Global Class and read it line by line
			responseBuffer = GlobalVariable.getURLResponse(strUrl,"Get Drug Stock Dtl in Drug Search Tab");

			String myLine ;
			// Each response line is parsed as one whole JSON array, and rows from every line go
			// into one list. Example: brand_ID 10, total_QTY 5, total_AMT 20, drug_ICON smalltablet
			// gives the id "10^5^20^smalltablet".
			while((myLine = responseBuffer.readLine())!=null)
			{
				JSONArray ja = new JSONArray(myLine);
				for (int i = 0; i < ja.length(); i++) 
				{						
			           JSONObject jo = (JSONObject)ja.get(i);
			           arrayList.add(new DrugSearchBean(jo.getString("brand_ID") + "^" + jo.getString("total_QTY") + "^" + jo.getString("total_AMT") + "^" + jo.getString("drug_ICON"), jo.getString("drug_NAME")));
				}
			}
		

		}
		catch (Exception e)
		{	
			// On any failure the rows parsed so far are returned, so the list may be empty or
			// partial.
			e.printStackTrace();
		}

		return arrayList;
	}
	
}
