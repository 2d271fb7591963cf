package com.example.cdac.gujratapp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Values shared by every screen: the address of the report service and the sizes that the
 * screens use on large devices (dp_w > 429 and dp_h > 763).
 */
public class GlobalVariable {

    // The service's address in the app's URLs; the "gblpath" setting points it at a server.
    static final String GBLPATH = "https://GBLPATH";

    static String deviceWidth = "", deviceHeight = "";

    public GlobalVariable() {
    }

    // Replaces the GBLPATH prefix with the configured server, does a GET and hands back the body.
    public static BufferedReader getURLResponse(String url, String label) throws IOException {
        String strUrl = url.replace(GBLPATH, System.getProperty("gblpath", "http://127.0.0.1:8085"));
        Log.d("GlobalVariable", label);
        HttpURLConnection con = (HttpURLConnection) new URL(strUrl).openConnection();
        con.setRequestMethod("GET");
        return new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
    }

    // Text size (sp) of the labels on large screens
    public static String getSetTextSize() {
        return "20";
    }

    // Text size (sp) of the headers on large screens
    public static String getSetHeaderTextSize() {
        return "26";
    }

    // Height (px) of the header icons on large screens
    public static String getSetHeaderImgaeHeight() {
        return "72";
    }

    // Width (px) of the header icons on large screens
    public static String getSetHeaderImgaeWidth() {
        return "72";
    }

    public static void setDeviceWidth(String width) {
        deviceWidth = width;
    }

    public static void setDeviceHeight(String height) {
        deviceHeight = height;
    }
}
