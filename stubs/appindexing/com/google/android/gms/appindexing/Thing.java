/*
 * Stand-in for Google Play services App Indexing (play-services-appindexing is not served for this
 * build): plain value holders with the members the app calls.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/** A piece of content: its name and its URL. */
public class Thing {
    private final String name;
    private final Uri url;

    private Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }
}
