package com.example.cdac.gujratapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsBothGrids() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.cdac.login", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        GridView grid = main.findViewById(com.example.cdac.login.R.id.gridView1);
        assertEquals(7, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Top 10 RC", ((TextView) tile.findViewById(com.example.cdac.login.R.id.item_text)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) tile.findViewById(com.example.cdac.login.R.id.item_image)).getDrawable()).getBitmap());
    }
}
