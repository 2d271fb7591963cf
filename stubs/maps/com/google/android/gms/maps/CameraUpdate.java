/*
 * Stand-in for Google Maps (play-services-maps needs AndroidX and Google Play services at run
 * time): only the calls the app makes; the map view draws each marker as a dot with its title.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: the point to centre on and the zoom level. */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
