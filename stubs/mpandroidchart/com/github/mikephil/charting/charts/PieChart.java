/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Draws the one data set as pie slices, each labelled with its x label and value. */
public class PieChart extends Chart<PieData> {
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        IDataSet set = data.getDataSets().get(0);
        float total = 0;
        for (Entry e : set.getYVals()) {
            total += e.getVal();
        }
        float r = Math.min(area.width(), area.height()) / 2, cx = area.centerX(), cy = area.centerY();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = -90;
        for (Entry e : set.getYVals()) {
            float sweep = total == 0 ? 0 : 360 * e.getVal() / total;
            paint.setColor(set.getColor(e.getXIndex()));
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            canvas.drawText(label(e.getXIndex()) + " " + e.getVal(), cx + (float) Math.cos(mid) * r * 0.6f,
                    cy + (float) Math.sin(mid) * r * 0.6f, textPaint);
            start += sweep;
        }
    }
}
