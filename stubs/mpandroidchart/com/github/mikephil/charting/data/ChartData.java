/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The x labels of a chart and its data sets. */
public class ChartData {
    private final List<String> xVals;
    private final List<IDataSet> dataSets;

    public ChartData(List<String> xVals, List<? extends IDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = new ArrayList<IDataSet>(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<IDataSet> getDataSets() {
        return dataSets;
    }
}
