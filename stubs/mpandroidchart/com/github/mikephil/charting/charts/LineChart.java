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
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Draws each data set as a polyline through its values, with a dot at each value. */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float step = drawXLabels(canvas, area), max = maxValue();
        paint.setStrokeWidth(3);
        for (IDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            float lastX = -1, lastY = -1;
            for (Entry e : set.getYVals()) {
                float x = area.left + step * (e.getXIndex() + 0.5f);
                float y = area.bottom - area.height() * e.getVal() / max;
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                canvas.drawCircle(x, y, 6, paint);
                canvas.drawText(String.valueOf(e.getVal()), x, y - 10, textPaint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
