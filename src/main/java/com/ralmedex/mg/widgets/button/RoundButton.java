/*
 * Turns a button whose background is a plain colour into a pill of that colour, and can halve its
 * opacity while pressed. The constructor swaps the ColorDrawable for a GradientDrawable of the
 * same colour. onSizeChanged keeps that drawable's corner radius at half the height, and
 * setPressed dims only after setChangeAlphaWhenPress(true).
 */
package com.ralmedex.mg.widgets.button;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button with fully rounded ends in its background colour; it can dim while it is pressed. */
public class RoundButton extends AppCompatButton {

    private final GradientDrawable roundBackground = new GradientDrawable();
    private boolean changeAlphaWhenPress;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        // Any other background, such as a selector or an image, is kept as it is. The radius set
        // later then has no visible effect.
        if (background instanceof ColorDrawable) {
            roundBackground.setColor(((ColorDrawable) background).getColor());
            setBackground(roundBackground);
        }
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundBackground.setCornerRadius(h / 2f);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (changeAlphaWhenPress) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
