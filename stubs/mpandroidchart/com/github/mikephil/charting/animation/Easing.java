/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.animation;

/** Easing curves of the animations; the plain renderer draws the end state at once. */
public class Easing {
    public enum EasingOption { Linear, EaseInOutQuart }
}
