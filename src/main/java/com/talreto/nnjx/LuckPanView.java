/*
 * Draws the wheel rotated by mAngle and animates mAngle in spinTo; getDigitUnderPointer turns the
 * angle back into the digit at the top. mAngle is shared by the animator, which writes it each
 * frame, and onDraw, which reads it; after each spin it is cut back into 0..360 so it does not
 * grow by whole turns.
 */
package com.talreto.nnjx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A wheel of ten sectors, the digits 0 to 9 clockwise, under a fixed pointer at the top. At angle 0
 * the sector of 0 is under the pointer; the wheel turns clockwise by the angle.
 */
public class LuckPanView extends View {
    /**
     * SWEEP is 36, the angle of one sector.
     */
    private static final int SECTORS = 10, SWEEP = 360 / SECTORS;
    private float mAngle;
    /**
     * Non-null exactly while a spin runs; spinTo uses it as its busy flag.
     */
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPointer = new Path();
    private final RectF mOval = new RectF();

    public LuckPanView(Context context) {
        this(context, null);
    }

    public LuckPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Turns a few whole turns and then on until the sector of digit is under the pointer, then runs
     * onEnd. Ignored while a spin is running.
     */
    public void spinTo(int digit, final Runnable onEnd) {
        if (mAnimator != null) {
            return;
        }
        // mAngle folded into [0, 360), even if negative.
        float current = (mAngle % 360 + 360) % 360;
        // The wheel must stand at 360 - 36·digit (mod 360) for that digit to be at the top; delta
        // is the clockwise turn from current to there, in [0, 360). Example: from angle 0, digit 3
        // needs 252, so delta is 252 and end is 0 + 1800 + 252 = 2052.
        float delta = ((360 - SWEEP * digit) % 360 - current + 360) % 360;
        // Five whole turns lengthen every spin without changing where it stops.
        final float end = mAngle + 5 * 360 + delta;
        mAnimator = ValueAnimator.ofFloat(mAngle, end);
        mAnimator.setDuration(3000);
        // Factor 2 makes the wheel slow down more steeply than the default deceleration.
        mAnimator.setInterpolator(new DecelerateInterpolator(2));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 2052 becomes 252, the same position without the whole turns.
                mAngle = end % 360;
                // Cleared before onEnd runs so the callback may start the next spin.
                mAnimator = null;
                invalidate();
                onEnd.run();
            }
        });
        mAnimator.start();
    }

    public int getDigitUnderPointer() {
        // Inverts the rotation: at mAngle 252, -252 folds to 108, and 108 / 36 = 3.
        float angle = (-mAngle % 360 + 360) % 360;
        // Rounding gives each digit the ±18° around its centre; 350° rounds to 10, which the
        // modulo turns back into 0.
        return Math.round(angle / SWEEP) % SECTORS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // 95% of half the smaller side leaves room for the pointer, whose top edge sits at 1.05 ×
        // radius, about 0.9975 of the half side.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.95f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setTextSize(radius / 5);
        canvas.save();
        // Everything up to the matching restore turns with the wheel; the pointer is drawn
        // afterwards and stays fixed.
        canvas.rotate(mAngle, cx, cy);
        for (int i = 0; i < SECTORS; i++) {
            boolean even = i % 2 == 0;
            mPaint.setColor(even ? 0xFFFFC107 : 0xFFC62828);
            // Sector i is centred on -90 + 36i degrees, so digit 0 points straight up and the
            // digits run clockwise; colours alternate, and with ten sectors 9 and 0 differ too.
            canvas.drawArc(mOval, -90 - SWEEP / 2f + SWEEP * i, SWEEP, true, mPaint);
            canvas.save();
            // Rotating by the sector's centre angle lets every digit be drawn at the same spot,
            // 0.7 × radius above the centre.
            canvas.rotate(SWEEP * i, cx, cy);
            mPaint.setColor(even ? Color.BLACK : Color.WHITE);
            canvas.drawText(String.valueOf(i), cx, cy - radius * 0.7f, mPaint);
            canvas.restore();
        }
        canvas.restore();
        float half = radius / 10;
        mPointer.reset();
        mPointer.moveTo(cx - half, cy - radius - half / 2);
        mPointer.lineTo(cx + half, cy - radius - half / 2);
        // The tip, 0.8 × radius from the centre, points down into the wheel.
        mPointer.lineTo(cx, cy - radius + 2 * half);
        mPointer.close();
        mPaint.setColor(0xFF1565C0);
        canvas.drawPath(mPointer, mPaint);
    }
}
