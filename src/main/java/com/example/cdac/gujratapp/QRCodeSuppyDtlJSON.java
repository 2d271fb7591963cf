/*
 * Fetches a supplier-delivery report (report number 27) for a user, store and mode, and turns each
 * JSON object in it into a DrugSearchBean. The bean's first argument packs nine fields joined by
 * '^', and its second argument is the store name.
 */
package com.example.cdac.gujratapp;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeSuppyDtlJSON {

	BufferedReader responseBuffer = null;
	
	/**
	 * searchStr and strFY don't appear in the URL. If a request or parse fails, the error is
	 * printed and the beans built so far are returned.
	 */
	public List<DrugSearchBean> getQRBasedSupplierDeliveryDtl(String searchStr,String storeId,String strFY,String strMode,String userID) {
		ArrayList<DrugSearchBean> Search_items = new ArrayList<DrugSearchBean>();
		String strUrl = "";
		try {
			searchStr = (searchStr.length() > 0) ? searchStr.replace(" ",
					"%20") : searchStr;

			new GlobalVariable();
			strUrl = "https://GBLPATH/mobileReport/" + userID + "/" +storeId + "/"  + strMode + "/27";
			
			responseBuffer = GlobalVariable.getURLResponse(strUrl,
					"Approval Pending PO List");

			String myLine;
			// Each line of the response is parsed as a whole JSON array.
			while ((myLine = responseBuffer.readLine()) != null) {

				JSONArray ja = new JSONArray(myLine);

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject) ja.get(i);
					// Any '^' in pk1 becomes '-' so that splitting on '^' still yields nine
					// fields. For example, pk1 "12^3" is stored as "12-3".
					Search_items.add(new DrugSearchBean(jo
							.getString("sch_NO")
							+ "^"
							+ jo.getString("del_NO")
							+ "^"
							+ jo.getString("supp_REC_NO")
							+ "^"
							+ jo.getString("supp_REC_DATE")
							+ "^"
							+ jo.getString("transp_NAME")
							+ "^"
							+ jo.getString("lr_NO")
							+ "^"
							+ jo.getString("del_STATUS")
							+ "^"
							+ jo.getString("prg_NAME")
							+ "^"
							+ jo.getString("pk1").replace("^", "-"),
							jo.getString("store_NAME")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Search_items;
	}
	}
