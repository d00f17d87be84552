/*
 * Builds every shape in the shared mPath: polygon() fills it with a heptagon, and onDraw must draw
 * it before the next polygon() call overwrites it. The seven value setters and setStr only store
 * data and invalidate, so all drawing happens in onDraw. Corner positions come from cos and sin of
 * each axis angle, used alike by the grid, the spokes, the data polygon and the labels.
 */
package com.talreto.nnjx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Seven-axis radar chart: rings for the values 1..4, axis 1 at the top, then clockwise; the
 * polygon of the seven values and a label outside each corner.
 */
public class Polygonsview extends View {
    /**
     * A value of RINGS reaches the outer ring.
     */
    private static final int AXES = 7, RINGS = 4;
    /**
     * Unset values stay 0 and put that corner at the centre.
     */
    private final float[] mValues = new float[AXES];
    private String[] mLabels;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public Polygonsview(Context context) {
        this(context, null);
    }

    public Polygonsview(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(density);
        mFillPaint.setColor(0x663F8FD8);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(0xFF1F6FB8);
        mStrokePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * setValue1 to setValue7 map to indices 0 to 6.
     */
    public void setValue1(float value) { setValue(0, value); }

    public void setValue2(float value) { setValue(1, value); }

    public void setValue3(float value) { setValue(2, value); }

    public void setValue4(float value) { setValue(3, value); }

    public void setValue5(float value) { setValue(4, value); }

    public void setValue6(float value) { setValue(5, value); }

    public void setValue7(float value) { setValue(6, value); }

    private void setValue(int axis, float value) {
        mValues[axis] = value;
        invalidate();
    }

    /** Labels of the axes in order; a null one is left out. */
    public void setStr(String[] labels) {
        mLabels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // 0.32 of the smaller side for the outer ring leaves 0.18 of it on each side for the
        // labels.
        float radius = Math.min(getWidth(), getHeight()) * 0.32f;
        for (int ring = 1; ring <= RINGS; ring++) {
            // Ring k sits at radius · k / 4: 25, 50, 75 and 100% of radius.
            polygon(cx, cy, radius * ring / RINGS, null);
            canvas.drawPath(mPath, mGridPaint);
        }
        for (int i = 0; i < AXES; i++) {
            canvas.drawLine(cx, cy, cx + radius * cos(i), cy + radius * sin(i), mGridPaint);
        }
        // Scale radius / 4 per unit: a value of 2 lands on the second ring, 4 on the outer one,
        // and values above 4 reach beyond the grid.
        polygon(cx, cy, radius / RINGS, mValues);
        // Fill first, then outline, so the stroke stays visible over the translucent fill.
        canvas.drawPath(mPath, mFillPaint);
        canvas.drawPath(mPath, mStrokePaint);
        if (mLabels == null) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float size = mTextPaint.getTextSize();
        // With fewer than seven labels only the first axes are labelled; extra labels are ignored.
        for (int i = 0; i < AXES && i < mLabels.length; i++) {
            if (mLabels[i] == null) {
                continue;
            }
            float cos = cos(i), sin = sin(i);
            // Labels right of centre extend rightward from their point and those left of it
            // leftward, keeping text off the chart; only axis 1 (cos 0) is centred, as every other
            // axis has |cos| of about 0.43 or more.
            mTextPaint.setTextAlign(cos > 0.2f ? Paint.Align.LEFT : cos < -0.2f ? Paint.Align.RIGHT : Paint.Align.CENTER);
            // Half a text size beyond the outer ring.
            float x = cx + (radius + size / 2) * cos;
            // Subtracting (ascent + descent) / 2 centres the text vertically on the point; sin ·
            // size / 2 pushes the top label up and the lower ones down, away from the chart.
            float y = cy + (radius + size / 2) * sin - (fm.ascent + fm.descent) / 2 + sin * size / 2;
            canvas.drawText(mLabels[i], x, y, mTextPaint);
        }
    }

    /** mPath: the heptagon with every corner at scale (times the axis value if values given). */
    private void polygon(float cx, float cy, float scale, float[] values) {
        mPath.reset();
        for (int i = 0; i < AXES; i++) {
            float r = values == null ? scale : scale * values[i];
            if (i == 0) {
                mPath.moveTo(cx + r * cos(i), cy + r * sin(i));
            } else {
                mPath.lineTo(cx + r * cos(i), cy + r * sin(i));
            }
        }
        mPath.close();
    }

    private static float cos(int axis) {
        // Angle -90 + 360·axis/7 degrees: index 0 points up, and since screen y grows downward,
        // rising angles go clockwise; index 1 lies at -38.6°.
        return (float) Math.cos(Math.toRadians(-90 + 360.0 * axis / AXES));
    }

    private static float sin(int axis) {
        return (float) Math.sin(Math.toRadians(-90 + 360.0 * axis / AXES));
    }
}
