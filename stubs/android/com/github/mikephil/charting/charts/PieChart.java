// Replacement for MPAndroidChart's PieChart, written from this app's calls; not the original library.

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * A pie (or ring, with a hole) drawn from a PieData, one slice per entry in its colour. Slices
 * run clockwise from the rotation angle (0 = three o'clock). A tap on a slice highlights it and
 * reports its entry to the OnChartValueSelectedListener; a tap beside the ring or in the hole
 * clears the highlight and reports that nothing is selected.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path holePath = new Path();
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final float density;
    private final int touchSlop;

    private PieData data;
    private OnChartValueSelectedListener listener;
    private String noDataText = "No chart data";
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float holeRadius = 50f;
    /**
     * Starts at 0, so no half-transparent ring shows until this is set, while the library's
     * PieChart starts it at 55 percent.
     */
    private float transparentCircleRadius;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float rotationAngle = 270f;
    private boolean highlightPerTapEnabled = true;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int highlighted = -1;
    private float centerX, centerY, radius;
    private float downX, downY;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    /**
     * Text shown while there is no data; empty shows nothing.
     */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /**
     * Space in px kept free around the pie, on top of the padding.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // The offsets are used as px unchanged, while the library takes them as dp and converts
        // them to px.
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    /**
     * @param percent radius of the hole, in percent of the pie's radius; 0 draws a full pie
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /**
     * @param percent radius of the half-transparent ring round the hole, in percent of the pie's
     *                radius; drawn only when larger than the hole
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /**
     * Angle in degrees where the first slice starts, clockwise from three o'clock.
     */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /**
     * Kept only: the pie is not turned by dragging.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * Kept only: the pie is not turned by dragging.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * Whether each slice shows its entry's label.
     */
    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Centre and radius of the pie inside the padding and extra offsets. The radius leaves room
     * for the highlighted slice, which is drawn larger.
     */
    private void measurePie() {
        float left = getPaddingLeft() + offsetLeft;
        float top = getPaddingTop() + offsetTop;
        float right = getWidth() - getPaddingRight() - offsetRight;
        float bottom = getHeight() - getPaddingBottom() - offsetBottom;
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        radius = Math.max(0, Math.min(right - left, bottom - top) / 2f - highlightShift());
    }

    private float highlightShift() {
        return 6 * density;
    }

    private boolean hasData() {
        return data != null && data.getDataSet() != null && data.getDataSet().getTotal() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (!TextUtils.isEmpty(noDataText)) {
                textPaint.setColor(Color.GRAY);
                textPaint.setTextSize(12 * density);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        measurePie();
        PieDataSet set = data.getDataSet();
        float total = set.getTotal();
        float holeR = radius * holeRadius / 100f;

        canvas.save();
        if (holeR > 0) {
            holePath.reset();
            holePath.addCircle(centerX, centerY, holeR, Path.Direction.CW);
            // Clipping leaves the hole empty, so whatever lies behind the chart shows through,
            // while the library paints the hole in its hole colour, white by default.
            canvas.clipPath(holePath, Region.Op.DIFFERENCE);
        }
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntry(i).getValue() / total;
            float r = i == highlighted ? radius + highlightShift() : radius;
            oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
        }
        canvas.restore();

        if (drawEntryLabels || data.isDrawValues()) {
            drawTexts(canvas, set, total, holeR);
        }
    }

    /**
     * Labels (white) and values (the data's colour and size) at each slice's middle angle, inside
     * the ring or just outside the pie as the data set says. Label and value at the same place
     * share it on two lines.
     */
    private void drawTexts(Canvas canvas, PieDataSet set, float total, float holeR) {
        float labelSize = 10 * density;
        float valueSize = data.getValueTextSize() * density;
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntry(i);
            float sweep = 360f * entry.getValue() / total;
            double mid = Math.toRadians(start + sweep / 2f);
            start += sweep;

            String label = drawEntryLabels ? entry.getLabel() : null;
            String value = null;
            if (data.isDrawValues()) {
                // Whenever a formatter is set it gets the slice's share in percent (value 25 of
                // total 200 gives 12.5), while the library passes percent only when the chart uses
                // percent values.
                value = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(entry.getValue() / total * 100f)
                        : valueFormat.format(entry.getValue());
            }
            boolean together = label != null && value != null
                    && set.getXValuePosition() == set.getYValuePosition();
            if (label != null) {
                float r = textRadius(set.getXValuePosition(), holeR, labelSize);
                float y = centerY + (float) Math.sin(mid) * r + (together ? -labelSize / 3f : labelSize / 3f);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(labelSize);
                canvas.drawText(label, centerX + (float) Math.cos(mid) * r, y, textPaint);
            }
            if (value != null) {
                float r = textRadius(set.getYValuePosition(), holeR, valueSize);
                float y = centerY + (float) Math.sin(mid) * r + (together ? valueSize : valueSize / 3f);
                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(valueSize);
                canvas.drawText(value, centerX + (float) Math.cos(mid) * r, y, textPaint);
            }
        }
    }

    private float textRadius(PieDataSet.ValuePosition position, float holeR, float textSize) {
        return position == PieDataSet.ValuePosition.OUTSIDE_SLICE ? radius + textSize : (radius + holeR) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || !highlightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
            // A tap on the slice that is already highlighted selects it again and reports it once
            // more, while the library clears the highlight and reports that nothing is selected.
            select(sliceAt(event.getX(), event.getY()));
        }
        return true;
    }

    /**
     * Index of the slice under the point: its angle from the centre picks the slice, and it must
     * lie inside the pie and outside the hole. -1 for none.
     */
    private int sliceAt(float x, float y) {
        measurePie();
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius || distance < radius * holeRadius / 100f) {
            return -1;
        }
        double angle = (Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - rotationAngle) % 360;
        if (angle < 0) {
            angle += 360;
        }
        PieDataSet set = data.getDataSet();
        float total = set.getTotal();
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += 360f * set.getEntry(i).getValue() / total;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    private void select(int index) {
        highlighted = index;
        invalidate();
        if (listener == null) {
            return;
        }
        if (index < 0) {
            listener.onNothingSelected();
        } else {
            PieEntry entry = data.getDataSet().getEntry(index);
            listener.onValueSelected(entry, new Highlight(index, entry.getValue()));
        }
    }
}
