package com.example.cdac.gujratapp;

import android.graphics.Bitmap;

/**
 * One tile of the home screen grids: its image and its caption.
 */
public class Item {
    Bitmap image;
    String title;

    public Item(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
