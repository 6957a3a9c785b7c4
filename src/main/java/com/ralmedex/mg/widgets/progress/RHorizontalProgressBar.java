/*
 * Draws SEGMENTS equal rectangles across the full width with a 4 dp gap between them, filling each
 * one whose index is at most curIndex. setCurIndex stores the index without clamping and
 * invalidates, and onDraw reads it on each pass. So -1 leaves every segment empty, and 3 or more
 * fills all four.
 */
package com.ralmedex.mg.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of four segments side by side; the segments up to the current index (0..3) are filled,
 * index -1 fills none.
 */
public class RHorizontalProgressBar extends View {

    private static final int SEGMENTS = 4;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int curIndex = -1;

    public RHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(Color.parseColor("#43A047"));
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 4 * getResources().getDisplayMetrics().density;
        // Example: a view 400 px wide at density 2 has 8 px gaps, which leaves (400 - 24) / 4 = 94
        // px per segment.
        float width = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), i <= curIndex ? filledPaint : emptyPaint);
        }
    }
}
