package com.example.cdac.gujratapp;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid adapter of the home screen's login tiles; it shows them as CustomGridViewAdapter does.
 */
public class CustomGridViewAdapter2 extends CustomGridViewAdapter {

    public CustomGridViewAdapter2(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
    }
}
