/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.components;

/** A y axis; the plain renderer draws no axes, so switching one off changes nothing. */
public class YAxis {
    public void setEnabled(boolean enabled) {
    }
}
