package com.example.cdac.gujratapp;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the demand per drug of one financial year into DrugSearchBean objects.
 */
public class FYDrugSearchJSON {

	BufferedReader responseBuffer = null;

	/**
	 * Any failure is caught inside, so the caller always gets a list, possibly empty. The id joins
	 * brand id, quantity and amount with '^'; the name is the drug name.
	 */
	public List<DrugSearchBean> getFYDemandDrugList(String searchStr, String fyId, String drugType) {
		List<DrugSearchBean> arrayList = new ArrayList<DrugSearchBean>();
		try {
			String strUrl = "https://GBLPATH/mobileReport/0/" + fyId + "/0/24";
			responseBuffer = GlobalVariable.getURLResponse(strUrl, "FY Drug Demand List");

			String myLine;
			while ((myLine = responseBuffer.readLine()) != null) {
				JSONArray ja = new JSONArray(myLine);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					arrayList.add(new DrugSearchBean(jo.getString("brand_ID") + "^" + jo.getString("total_QTY") + "^"
							+ jo.getString("total_AMT"), jo.getString("drug_NAME")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
}
