package com.example.cdac.gujratapp;

import android.util.Log;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the EDL drug list for one drug type from the report service.
 */
public class EDLDrugSearchJSON 
{
	
	public EDLDrugSearchJSON()
	{
		
	}
	
	// Get EDL Drug List for a Drug Type from JSON Service
	public List<DrugSearchBean> getEDLDrugList(String sName, String drugType)
	{		
		List<DrugSearchBean> arrayList = new ArrayList<DrugSearchBean>();
		try
		{	
			String temp="";
			// Spaces become %20 and empty text becomes "0". temp is only logged, since the URL
			// uses drugType alone.
			if(sName.length()>0)
			{
				temp = sName.replace(" ", "%20");
			}
			else
			{
				temp = "0";
			}
			
			Log.d("MyTag","Search String in DrugSearchJSON-->>" + temp.toString());
			Log.d("MyTag"," drugType-->>" + drugType);
			
			new GlobalVariable();
			String strUrl = "https://GBLPATH/mobileReport/0/"+drugType+"/2/19";
			// Fetch the service response through the Global Class and read it line by line
			BufferedReader responseBuffer = GlobalVariable.getURLResponse(strUrl,"GET DRUG on DRUG TYPE Base");
			
			new StringBuilder();
			String myLine ;
			// Each line is one JSON array. Each id is brand^RWH^HF^total^icon, for example "10^5^3^8^smalltablet".
			while((myLine = responseBuffer.readLine())!=null)
			{
				JSONArray ja = new JSONArray(myLine);
				for (int i = 0; i < ja.length(); i++) 
				{						
			           JSONObject jo = (JSONObject)ja.get(i);
			           arrayList.add(new DrugSearchBean(jo.getString("brand_ID") + "^" + jo.getString("edl_QTY_RWH") + "^" + jo.getString("edl_QTY_HF") + "^" + jo.getString("edl_TOT_QTY") + "^" + jo.getString("drug_ICON"), jo.getString("drug_NAME")));
			           
					}
			}
		}
		catch (Exception e)
		{	
			// On any failure the rows parsed so far are returned, possibly none.
			e.printStackTrace();
		}

		return arrayList;
	}
}
