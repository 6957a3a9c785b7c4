/*
 * Draws a circular gauge in three steps: a water body clipped to the inside of a ring, topped by a
 * sine wave at the fill level, then the ring drawn over it. setKeepPercent clamps the level to
 * 0..1 and invalidates. onDraw resets and refills both paths on each pass from the view's size and
 * that level, reusing the same Path objects.
 */
package com.ralmedex.mg.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A round gauge filled with water up to a level, the level's surface drawn as a wave. */
public class WaterView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path waterPath = new Path();
    private final Path clipPath = new Path();
    private float keepPercent;

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.parseColor("#B3E5FC"));
        waterPaint.setStyle(Paint.Style.FILL);
        waterPaint.setColor(Color.parseColor("#29B6F6"));
    }

    /** The fill level, from 0 (empty) to 1 (full). */
    public void setKeepPercent(float percent) {
        keepPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        float stroke = framePaint.getStrokeWidth();

        clipPath.reset();
        // The clip radius is radius minus the stroke. The ring's stroke is centred on radius -
        // stroke / 2, so it spans exactly from the clip edge out to radius and covers the water's
        // border.
        clipPath.addCircle(cx, cy, radius - stroke, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);

        // The level moves from the circle's bottom (cy + radius at 0) to its top (cy - radius at
        // 1). At 0.5 it sits on cy.
        float top = cy + radius - 2 * radius * keepPercent;
        // At exactly empty or full the surface is flat, so no wave peeks in at the very bottom or
        // top.
        float amplitude = keepPercent > 0f && keepPercent < 1f ? radius / 12f : 0f;
        waterPath.reset();
        waterPath.moveTo(cx - radius, top);
        for (float x = cx - radius; x <= cx + radius; x += 4f) {
            // This maps the diameter to 0..4π, giving two full sine periods across the circle. The
            // path steps 4 px at a time from the left edge.
            double angle = (x - cx + radius) / (2 * radius) * 2 * Math.PI * 2;
            waterPath.lineTo(x, top + (float) (amplitude * Math.sin(angle)));
        }
        // The path closes down the right side and along the bottom. The clip trims the rectangle
        // to the circle.
        waterPath.lineTo(cx + radius, cy + radius);
        waterPath.lineTo(cx - radius, cy + radius);
        waterPath.close();
        canvas.drawPath(waterPath, waterPaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, radius - stroke / 2f, framePaint);
    }
}
