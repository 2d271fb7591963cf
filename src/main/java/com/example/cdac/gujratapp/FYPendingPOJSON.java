package com.example.cdac.gujratapp;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the POs of one financial year, awaiting HQ approval (mode 1) or approved (mode 2), into
 * DrugSearchBean objects.
 */
public class FYPendingPOJSON {

	BufferedReader responseBuffer = null;

	/**
	 * Any failure is caught inside, so the caller always gets a list, possibly empty. The id is
	 * the PO number; the name joins drug, date, PO prefix number, amount, supplier and user with
	 * '^'.
	 */
	public List<DrugSearchBean> getFYDemandDrugList(String searchStr, String storeId, String fyName, String strMode) {
		List<DrugSearchBean> arrayList = new ArrayList<DrugSearchBean>();
		try {
			String strUrl = "https://GBLPATH/mobileReport/" + storeId + "/" + fyName + "/" + strMode + "/25";
			responseBuffer = GlobalVariable.getURLResponse(strUrl, "FY PO List");

			String myLine;
			while ((myLine = responseBuffer.readLine()) != null) {
				JSONArray ja = new JSONArray(myLine);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					arrayList.add(new DrugSearchBean(jo.getString("po_NO"),
							jo.getString("drug_NAME") + "^" + jo.getString("po_DATE") + "^"
									+ jo.getString("po_PREFIXNO") + "^" + jo.getString("total_AMT") + "^"
									+ jo.getString("supp_NAME") + "^" + jo.getString("user_NAME")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
}
