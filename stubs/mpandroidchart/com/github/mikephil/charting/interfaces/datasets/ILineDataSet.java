/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.interfaces.datasets;

/** A data set of a line chart. */
public interface ILineDataSet extends IDataSet {
}
