/*
 * Places every adapter item on a hexagonal grid in one pass. onLayoutChildren fetches and measures
 * all views and turns each index into a ring and slot with positionInfo. It converts that into a
 * pixel offset from the centre cell, fits the bounding box into the padded area by gravity, and
 * lays the views out shifted by the drag offset. Scrolling only moves the existing children and
 * updates mOffsetX/mOffsetY. clampX/clampY bound those offsets by mHive, which only a layout
 * computes.
 */
package com.talreto.nnjx.hive;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out as a honeycomb: item 0 in the middle, then rings (floors) of 6, 12, 18 ...
 * cells around it, each ring clockwise. Every child is laid out and kept; the hive can be dragged
 * when it (plus the padding) is bigger than the RecyclerView.
 */
public class HiveLayoutManager extends RecyclerView.LayoutManager {
    private final int mOrientation;
    private int mGravity = Gravity.CENTER;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    /**
     * Current drag shift in px. It is kept across layouts and re-clamped on each one; 0 leaves the
     * hive where gravity put it.
     */
    private int mOffsetX, mOffsetY;
    /**
     * Ring and slot of each item, rebuilt on every layout.
     */
    private final List<HivePositionInfo> mPositions = new ArrayList<>();
    /** The hive's bounding box before the drag offset. */
    private final Rect mHive = new Rect();

    /**
     * @param orientation RecyclerView.HORIZONTAL: rows run horizontally (neighbours at 0°, 60° ...);
     *                    RecyclerView.VERTICAL: rows run vertically (neighbours at 30°, 90° ...).
     */
    public HiveLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    /** An android.view.Gravity value placing the hive inside the padded area. */
    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    /** Space in px kept free around the hive inside the RecyclerView. */
    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout scraps all views and adds them back, so the whole hive is rebuilt; no view
        // is recycled for being off screen.
        detachAndScrapAttachedViews(recycler);
        mPositions.clear();
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = recycler.getViewForPosition(i);
            addView(views[i]);
            measureChildWithMargins(views[i], 0, 0);
            mPositions.add(positionInfo(i));
        }
        // Neighbouring centres are one cell width apart, and all positions derive from item 0's
        // size; touching hexagon cells need exactly this spacing.
        int distance = getDecoratedMeasuredWidth(views[0]);
        int[] xs = new int[count], ys = new int[count];
        int minX = 0, minY = 0, maxX = 0, maxY = 0;
        for (int i = 0; i < count; i++) {
            HivePositionInfo info = mPositions.get(i);
            // Direction of a ring's first corner, with y pointing down: −120° (up-left) for
            // HORIZONTAL, −90° (straight up) for VERTICAL.
            double base = Math.toRadians(mOrientation == RecyclerView.HORIZONTAL ? -120 : -90);
            double x = 0, y = 0;
            if (info.mFloor > 0) {
                // Corner of the ring's side, then steps along that side.
                int side = info.mPosition / info.mFloor, step = info.mPosition % info.mFloor;
                // Each side starts 60° further round than the last and runs at 120° from its
                // corner direction toward the next corner. Example VERTICAL, index 2 (floor 1,
                // slot 1): corner −30°, giving (0.866, −0.5), the upper-right neighbour. Floor 2,
                // slot 1: corner −90°, along 30°, giving (0.866, −1.5), √3 widths out.
                double corner = base + Math.toRadians(60 * side), along = corner + Math.toRadians(120);
                x = info.mFloor * Math.cos(corner) + step * Math.cos(along);
                y = info.mFloor * Math.sin(corner) + step * Math.sin(along);
            }
            // Unit offsets are scaled by the width and rounded. min/max start at 0 because the
            // centre cell sits at (0, 0).
            xs[i] = (int) Math.round(x * distance);
            ys[i] = (int) Math.round(y * distance);
            minX = Math.min(minX, xs[i]);
            minY = Math.min(minY, ys[i]);
            maxX = Math.max(maxX, xs[i]);
            maxY = Math.max(maxY, ys[i]);
        }
        // The RecyclerView's own padding plus the extra padding from setPadding.
        Rect area = new Rect(getPaddingLeft() + mPaddingLeft, getPaddingTop() + mPaddingTop,
                getWidth() - getPaddingRight() - mPaddingRight, getHeight() - getPaddingBottom() - mPaddingBottom);
        // The hive's size is the spread of cell corners plus one cell, using item 0's width and
        // height. Gravity.apply writes the placed box into mHive, which may extend past area when
        // the hive is larger.
        Gravity.apply(mGravity, maxX - minX + distance, maxY - minY + getDecoratedMeasuredHeight(views[0]), area, mHive);
        // Re-clamping after mHive changes keeps an earlier drag from leaving the hive out of reach
        // after a resize or a data change.
        mOffsetX = clampX(mOffsetX);
        mOffsetY = clampY(mOffsetY);
        for (int i = 0; i < count; i++) {
            // Subtracting minX/minY puts the left-most and top-most cell edges on mHive's edges.
            int left = mHive.left + xs[i] - minX + mOffsetX, top = mHive.top + ys[i] - minY + mOffsetY;
            layoutDecorated(views[i], left, top,
                    left + getDecoratedMeasuredWidth(views[i]), top + getDecoratedMeasuredHeight(views[i]));
        }
    }

    /** Floor k holds 6k items, so floors 0..k hold 1 + 3k(k+1). */
    private static HivePositionInfo positionInfo(int index) {
        int floor = 0;
        // Floors 0..f cover indexes up to 3f(f+1), so the loop stops at the first floor whose last
        // index is at least index. Example: index 7 exceeds 0 and 6 but not 18, so floor 2.
        while (index > 3 * floor * (floor + 1)) {
            floor++;
        }
        // The slot counts from the floor's first index, 1 + 3f(f−1). Example: index 7 on floor 2
        // gives 7 − 1 − 6 = 0, and index 6 on floor 1 gives 5.
        return new HivePositionInfo(floor, floor == 0 ? 0 : index - 1 - 3 * floor * (floor - 1));
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With nothing laid out there is no hive to move, so no distance is consumed.
        if (getChildCount() == 0) {
            return 0;
        }
        // Content moves by −dx, and the clamp may shorten that; consumed is what actually moved.
        // Example: offset 0, dx 50 and a lower limit of −30 give offset −30 and consumed 30.
        int offset = clampX(mOffsetX - dx), consumed = mOffsetX - offset;
        offsetChildrenHorizontal(-consumed);
        mOffsetX = offset;
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int offset = clampY(mOffsetY - dy), consumed = mOffsetY - offset;
        offsetChildrenVertical(-consumed);
        mOffsetY = offset;
        return consumed;
    }

    private int clampX(int offset) {
        // The hive's extent plus the extra padding, compared with the RecyclerView's inner area.
        return clamp(offset, mHive.left - mPaddingLeft, mHive.right + mPaddingRight,
                getPaddingLeft(), getWidth() - getPaddingRight());
    }

    private int clampY(int offset) {
        return clamp(offset, mHive.top - mPaddingTop, mHive.bottom + mPaddingBottom,
                getPaddingTop(), getHeight() - getPaddingBottom());
    }

    /**
     * The offset of content spanning start..end, limited so that the content can't be dragged
     * beyond its edges; 0 when it fits in viewStart..viewEnd.
     */
    private static int clamp(int offset, int start, int end, int viewStart, int viewEnd) {
        // The lower bound, min(0, viewEnd − end), stops the far edge from coming in past the
        // view's edge. The upper bound, max(0, viewStart − start), does the same for the near
        // edge. Example: content 0..1500 in view 0..1000 allows −500..0, and content 100..900
        // allows only 0.
        return Math.max(Math.min(0, viewEnd - end), Math.min(Math.max(0, viewStart - start), offset));
    }
}
