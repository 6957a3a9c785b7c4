/*
 * Draws a progress ring as LINE_COUNT radial ticks, with the leading share in the active colour
 * and the rest in the inactive one. setCurrentProgress clamps the value to 0..100 and invalidates
 * the view. onDraw then works out the number of active ticks from currentProgress on every pass.
 * Both paints share one stroke width, set once in the constructor.
 */
package com.ralmedex.mg.utils.uicomponent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A ring of short radial lines; the share of lines drawn highlighted shows the progress (0..100). */
public class CircularLinesProgress extends View {

    public static final int LINE_COUNT = 60;

    public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentProgress;

    public CircularLinesProgress(Context context) {
        this(context, null);
    }

    public CircularLinesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels converted to pixels, so the ticks keep the same
        // physical thickness on every screen.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        activePaint.setColor(Color.parseColor("#1E88E5"));
        activePaint.setStrokeWidth(stroke);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        inactivePaint.setColor(Color.parseColor("#E0E0E0"));
        inactivePaint.setStrokeWidth(stroke);
        inactivePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCurrentProgress(int progress) {
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulling the outer tick ends in by one stroke width keeps the rounded caps inside the
        // view's bounds.
        float outer = Math.min(cx, cy) - activePaint.getStrokeWidth();
        float inner = outer * 0.85f;
        // Example: progress 50 gives round(50 * 60 / 100) = 30 active ticks, and progress 1 gives
        // round(0.6) = 1.
        int active = Math.round(currentProgress * LINE_COUNT / 100f);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Subtracting 90 degrees puts tick 0 at twelve o'clock. The ticks then run clockwise
            // because the canvas y axis points down.
            double angle = Math.toRadians(i * 360.0 / LINE_COUNT - 90);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin,
                    i < active ? activePaint : inactivePaint);
        }
    }
}
