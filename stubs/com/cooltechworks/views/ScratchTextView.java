// A small stand-in for ScratchView's ScratchTextView, written for this app: text under a grey
// cover that touches scratch away, revealed once half of it is gone.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;

public class ScratchTextView extends TextView {
    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    /** The cover is GRID x GRID cells, each still covered or scratched away. */
    private static final int GRID = 10;
    private final boolean[] cleared = new boolean[GRID * GRID];
    private int clearedCount;
    private final Paint coverPaint = new Paint();
    private IRevealListener revealListener;
    private boolean revealed;

    public ScratchTextView(Context context) {
        this(context, null);
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(0xFF9E9E9E);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    /**
     * Scratching marks cells of a fixed 10 by 10 grid lying within a quarter of the smaller side
     * of the touch point, not pixels of a cover bitmap as in the library.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        int h = getHeight();
        if (revealed || w == 0 || h == 0) {
            return super.onTouchEvent(event);
        }
        int before = clearedCount;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float radius = Math.min(w, h) / 4f;
            for (int i = 0; i < cleared.length; i++) {
                float dx = (i % GRID + 0.5f) * w / GRID - event.getX();
                float dy = (i / GRID + 0.5f) * h / GRID - event.getY();
                if (!cleared[i] && dx * dx + dy * dy <= radius * radius) {
                    cleared[i] = true;
                    clearedCount++;
                }
            }
        }
        if (clearedCount * 2 >= cleared.length) {
            revealed = true;
            Arrays.fill(cleared, true);
            clearedCount = cleared.length;
        }
        if (clearedCount != before && revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, clearedCount / (float) cleared.length);
            if (revealed) {
                revealListener.onRevealed(this);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) GRID;
        float cellH = getHeight() / (float) GRID;
        for (int i = 0; i < cleared.length; i++) {
            if (!cleared[i]) {
                float x = i % GRID * cellW;
                float y = i / GRID * cellH;
                canvas.drawRect(x, y, x + cellW, y + cellH, coverPaint);
            }
        }
    }
}
