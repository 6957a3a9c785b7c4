// Stand-in for com.github.anastr:speedviewlib (not served): a speedometer that draws its arc, the
// part of the arc up to the speed, a needle pointing at the speed, and the speed with its unit.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Draws a 270-degree arc from 135 degrees, fills the speed's share of it and points a needle at
 * that share's end; unlike the library's view, this stub reads no gauge attributes from the
 * layout, so its colors and sizes stay fixed.
 */
public class PointerSpeedometer extends Gauge {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12 * density);
        arcPaint.setColor(Color.parseColor("#BBDEFB"));
        speedArcPaint.setStyle(Paint.Style.STROKE);
        speedArcPaint.setStrokeWidth(12 * density);
        speedArcPaint.setColor(Color.parseColor("#1E88E5"));
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeWidth(4 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.parseColor("#E53935"));
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - arcPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float speedSweep = SWEEP_ANGLE * (speed - minSpeed) / (maxSpeed - minSpeed);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        canvas.drawArc(arcBounds, START_ANGLE, speedSweep, false, speedArcPaint);

        double needleAngle = Math.toRadians(START_ANGLE + speedSweep);
        float needleLength = radius * 0.8f;
        canvas.drawLine(cx, cy, cx + (float) (needleLength * Math.cos(needleAngle)),
                cy + (float) (needleLength * Math.sin(needleAngle)), needlePaint);
        canvas.drawText(Math.round(speed) + " " + unit, cx, cy + radius * 0.6f, textPaint);
    }
}
