// A small stand-in for BezierViewPager's BezierRoundView, written for this app: a row of dots,
// one per page of a ViewPager, the current page's dot larger and coloured.
package qdx.bezierviewpager_compile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BezierRoundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public BezierRoundView(Context context) {
        this(context, null);
    }

    public BezierRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach2ViewPage(ViewPager vp) {
        count = vp.getAdapter().getCount();
        current = vp.getCurrentItem();
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float radius = Math.min(getHeight() / 2f, getWidth() / (count * 4f));
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            paint.setColor(selected ? 0xFFFF4081 : 0xFFBDBDBD);
            canvas.drawCircle(x + gap * i, getHeight() / 2f, selected ? radius : radius * 0.6f, paint);
        }
    }
}
