/*
 * Stand-in for Google Maps (play-services-maps needs AndroidX and Google Play services at run
 * time): only the calls the app makes; the map view draws each marker as a dot with its title.
 */
package com.google.android.gms.maps;

/** Called with the map once it can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
