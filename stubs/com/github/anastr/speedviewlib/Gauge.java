// Stand-in for com.github.anastr:speedviewlib (not served): the base view of the speedometers. It
// holds the speed (kept between 0 and 100, the library's default range) and the unit text, and
// redraws when either changes.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class Gauge extends View {

    protected final float minSpeed = 0f;
    protected final float maxSpeed = 100f;
    protected float speed = minSpeed;
    protected String unit = "";

    public Gauge(Context context) {
        this(context, null);
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the needle to the given speed. */
    public void speedTo(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidateGauge();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidateGauge();
    }

    /** Redraws the gauge. */
    public void invalidateGauge() {
        invalidate();
    }
}
