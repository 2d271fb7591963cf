/*
 * Stand-in for Google Maps (play-services-maps needs AndroidX and Google Play services at run
 * time): only the calls the app makes; the map view draws each marker as a dot with its title.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Makes camera moves. */
public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
