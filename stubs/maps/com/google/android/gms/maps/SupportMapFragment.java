/*
 * Stand-in for Google Maps (play-services-maps needs AndroidX and Google Play services at run
 * time): only the calls the app makes; the map view draws each marker as a dot with its title.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * A fragment showing one map. Each marker is a TextView, a dot followed by the marker's title,
 * placed where the marker's position falls in a Web Mercator view around the camera target.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout view = new FrameLayout(getActivity()) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    double[] p = project((Marker) child.getTag(), getWidth(), getHeight());
                    int x = (int) p[0], y = (int) p[1];
                    child.layout(x, y - child.getMeasuredHeight() / 2, x + child.getMeasuredWidth(), y + child.getMeasuredHeight() / 2);
                }
            }
        };
        view.setBackgroundColor(Color.rgb(232, 240, 226));
        map.onChange = new Runnable() {
            public void run() {
                view.removeAllViews();
                for (Marker marker : map.markers) {
                    ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                    dot.getPaint().setColor(Color.rgb(192, 57, 43));
                    dot.setIntrinsicWidth(24);
                    dot.setIntrinsicHeight(24);
                    TextView label = new TextView(getActivity());
                    label.setText(marker.getTitle());
                    label.setTextColor(Color.BLACK);
                    label.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
                    label.setTag(marker);
                    view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        };
        map.onChange.run();
        return view;
    }

    // Screen point of a marker: Web Mercator at 256 px per world at zoom 0, camera target at the centre.
    private double[] project(Marker marker, int width, int height) {
        double world = 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
        return new double[] {width / 2.0 + (x(marker.getPosition().longitude) - x(map.target.longitude)) * world,
                height / 2.0 + (y(marker.getPosition().latitude) - y(map.target.latitude)) * world};
    }

    private static double x(double longitude) {
        return longitude / 360;
    }

    private static double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return -Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
