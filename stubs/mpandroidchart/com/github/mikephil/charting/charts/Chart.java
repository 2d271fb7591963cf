/*
 * Stand-in for the MPAndroidChart 2.2 library (not served for this build): only the members the
 * app calls, with a plain renderer.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart view: it keeps its data and draws it (as each subclass says) with the x labels, the
 * legend and the description. Touch, drag, scale and animations are accepted and not played.
 */
public abstract class Chart<T extends ChartData> extends View {
    protected T data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private final Legend legend = new Legend();
    private final YAxis axisRight = new YAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        noDataText = noDataText + " " + text;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void animateX(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    // The x label of an index, or "" where the data has none.
    protected String label(int xIndex) {
        return xIndex >= 0 && xIndex < data.getXVals().size() ? data.getXVals().get(xIndex) : "";
    }

    // Draws each x label under its slot of the area and returns the slot width.
    protected float drawXLabels(Canvas canvas, RectF area) {
        int n = Math.max(1, data.getXVals().size());
        float step = area.width() / n;
        for (int i = 0; i < n; i++) {
            canvas.drawText(label(i), area.left + step * i, area.bottom + textPaint.getTextSize() * 1.4f, textPaint);
        }
        return step;
    }

    protected float maxValue() {
        float max = 0;
        for (IDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                max = Math.max(max, e.getVal());
            }
        }
        return max == 0 ? 1 : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = textPaint.getTextSize() * 1.4f;
        boolean empty = true;
        if (data != null) {
            for (IDataSet set : data.getDataSets()) {
                empty &= set.getYVals().isEmpty();
            }
        }
        if (empty) {
            canvas.drawText(noDataText, line, getHeight() / 2f, textPaint);
            return;
        }
        float x = line;
        for (IDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, line / 2 - 2, x + line, line / 2 + 2, paint);
            } else {
                canvas.drawRect(x, line / 4, x + line / 2, line * 3 / 4, paint);
            }
            x += line * 1.2f;
            canvas.drawText(set.getLabel(), x, line * 0.7f, textPaint);
            x += textPaint.measureText(set.getLabel()) + line;
        }
        canvas.drawText(description, line, getHeight() - line / 3, textPaint);
        drawData(canvas, new RectF(line, line * 1.5f, getWidth() - line, getHeight() - line * 2.5f));
    }

    // Draws the data sets inside the given area; x labels go below it.
    protected abstract void drawData(Canvas canvas, RectF area);
}
