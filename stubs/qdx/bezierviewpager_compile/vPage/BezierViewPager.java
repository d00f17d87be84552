// A small stand-in for BezierViewPager's BezierViewPager, written for this app.
package qdx.bezierviewpager_compile.vPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BezierViewPager extends ViewPager {
    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The current page is full size; a page one or more places away is 1 - scale of it. */
    public void showTransformer(final float scale) {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float size = 1 - scale * Math.min(1f, Math.abs(position));
                page.setScaleX(size);
                page.setScaleY(size);
            }
        });
    }
}
