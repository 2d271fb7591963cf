/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Draws the values as bars, the data sets side by side at each x label. */
public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        int sets = data.getDataSets().size();
        float step = drawXLabels(canvas, area), bar = step * 0.8f / sets, max = maxValue();
        for (int s = 0; s < sets; s++) {
            IDataSet set = data.getDataSets().get(s);
            for (Entry e : set.getYVals()) {
                paint.setColor(set.getColor(e.getXIndex()));
                float left = area.left + step * e.getXIndex() + step * 0.1f + bar * s;
                float top = area.bottom - area.height() * e.getVal() / max;
                canvas.drawRect(left, top, left + bar, area.bottom, paint);
                canvas.drawText(String.valueOf(e.getVal()), left, top - 4, textPaint);
            }
        }
    }
}
