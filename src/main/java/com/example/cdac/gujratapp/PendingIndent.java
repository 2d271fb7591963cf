/*
 * Lists the pending indents for the user's store and carries out actions on them. onCreateView
 * copies the user details from the fragment arguments and inflates the list layout. It then starts
 * a worker thread that fetches the indents with getIndentDtl and posts a StoreIndentAdapter onto
 * the ListView. indentApproveMethod sends one approval decision to the indent service and returns
 * to TabLogic. getIndentItemListDtl fetches the drug lines of one request as display strings. All
 * the requests share the strUrl and responseBuffer fields, and they rely on userMode, userName and
 * pwd having been set from the arguments.
 */
package com.example.cdac.gujratapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.BufferedReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingIndent extends Fragment {

    String strUrl;
    String pwd = "", userName = "";
    String userDBName, userDBCode, userType, userMode;
    String strReqStoreId, strReqNo, levelType, userLevel, approvalFlg, userId;
    BufferedReader responseBuffer = null;
    GlobalVariable glbClass = new GlobalVariable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, userDBCode and userMode stay null, and string concatenation then puts
        // the text "null" into the request URL.
        Bundle args = getArguments();
        if (args != null) {
            userDBName = getArguments().getString("userDBName");
            userDBCode = getArguments().getString("userDBCode");
            pwd = getArguments().getString("pwd");
            userName = getArguments().getString("userName");
            userMode = getArguments().getString("userMode");
            userType = getArguments().getString("userType");

        }
        System.out.println("<-------------Inside Pending Indent------------------->");
        System.out.println("userDBName-INSIDE ->>>"+ userDBName);
        System.out.println("userDBCode-->>>"+userDBCode);
        System.out.println("strMode-->>>"+userMode);
        System.out.println("userType-->>>"+userType);

        System.out.println("userName-->>>"+userName);
        final View view = inflater.inflate(R.layout.indent_list, container, false);
        // The fetch runs on a worker thread. Posting to the ListView makes the adapter assignment
        // run on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<IndentDtlBean> indent_details = getIndentDtl(userDBCode);
                final ListView view1 = (ListView) view.findViewById(com.example.cdac.login.R.id.gridview);
                view1.post(new Runnable() {
                    public void run() {
                        view1.setAdapter(new StoreIndentAdapter(view1.getContext(), indent_details, "0", "0"));
                    }
                });
            }
        }).start();
        return view;
    }

    /**
     * Returns to TabLogic without contacting the server, passing only userName and pwd, with
     * CLEAR_TOP set.
     */
    public void indentApproveMethod1(String issueStoreId, String raisingStoreId, String reqNo, String levelType, String userLevel, String approvalFlg, String userId, final String approvalStatus) {
        try {
            Intent intent = new Intent(getActivity(), TabLogic.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("userName", userName);
            intent.putExtra("pwd", pwd);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void indentApproveMethod(String issueStoreId, String raisingStoreId, String reqNo, String levelType, String userLevel, String approvalFlg, String userId, final String approvalStatus) {
        try {
            // raisingStoreId, levelType, userLevel, approvalFlg, userId and approvalStatus are
            // packed into one path segment joined by '^'. None of these values may contain '^' or
            // '/', or the fields would shift.
            strUrl = "https://GBLPATH/rest/indentOperation/" + issueStoreId + "/" + reqNo + "/" + raisingStoreId + "^" + levelType + "^" + userLevel + "^" + approvalFlg + "^" + userId + "^" + approvalStatus + "/1";
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Indent Approval");
            StringBuilder strBuilder = new StringBuilder();
            String myLine;
            // The whole response is read and parsed before navigating. A network or JSON failure
            // jumps to the catch block and skips the return to TabLogic.
            while ((myLine = responseBuffer.readLine()) != null) {
                strBuilder.append(myLine);
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    String strStoreId = jo.getString("trans_RESULT");

                }
            }

            Intent intent = new Intent(getActivity(), TabLogic.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("userName", userName);
            intent.putExtra("pwd", pwd);
            // getActivity() is null once the fragment is detached. The NullPointerException this
            // causes is caught below, and no navigation happens.
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the request fails before any line is read. row is recreated for each line,
     * so only the last line's items are returned. The first element is formatted as "1 - NAME  =
     * [ QTY  No. ] ".
     */
    public ArrayList<String> getIndentItemListDtl(String issueStoreId, String raisingStoreId, String reqNo) {
        ArrayList<String> row = null;
        try {
            strUrl = "https://GBLPATH/restJson/" + issueStoreId + "/5/1/" + reqNo + "^" + raisingStoreId;
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Pending Indent Drug List");
            StringBuilder strBuilder = new StringBuilder();
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                row = new ArrayList<String>(ja.length());
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    row.add((i + 1) + " - " + jo.getString("drug_NAME") + "  =  [ " + jo.getString("indent_QTY") + "  No. ] ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Never returns null. The list is empty on failure, or holds the beans built before a parse
     * error. The final path segment comes from the userMode field rather than from a parameter.
     */
    public ArrayList<IndentDtlBean> getIndentDtl(String userDBCode) {
        ArrayList<IndentDtlBean> indentData = new ArrayList<IndentDtlBean>();
        try {
            strUrl = "https://GBLPATH/restJson/" + userDBCode + "/3/1/" + userMode;
            responseBuffer = GlobalVariable.getURLResponse(strUrl, "Pending Indent Drug List");
            String myLine;
            while ((myLine = responseBuffer.readLine()) != null) {
                JSONArray ja = new JSONArray(myLine);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    // Each JSON element becomes one bean. A missing key throws JSONException,
                    // which ends the loop while keeping the earlier beans.
                    IndentDtlBean indentDtlBeanObjObject = new IndentDtlBean();
                    indentDtlBeanObjObject.setReqNoDate(jo.getString("reqno_DATE"));
                    indentDtlBeanObjObject.setReqStoreName(jo.getString("req_STORENAME"));
                    indentDtlBeanObjObject.setReqType(jo.getString("req_TYPE"));
                    indentDtlBeanObjObject.setReqNo(jo.getString("req_NO"));
                    indentDtlBeanObjObject.setReqStoreId(jo.getString("raising_STORE_ID"));
                    indentDtlBeanObjObject.setLevelType(jo.getString("level_TYPE"));
                    indentDtlBeanObjObject.setUserLevel(jo.getString("user_LEVEL"));
                    indentDtlBeanObjObject.setApprovalFlag(jo.getString("approval_FLAG"));
                    indentDtlBeanObjObject.setUserId(jo.getString("gnum_USERID"));
                    indentData.add(indentDtlBeanObjObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indentData;
    }

}
