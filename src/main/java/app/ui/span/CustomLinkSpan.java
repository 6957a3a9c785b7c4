/*
 * A clickable text span that paints its range with a fixed color and an optional underline, and
 * keeps the offsets it was built with for callers to read back. By default, clicks do nothing.
 */
package app.ui.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomLinkSpan extends ClickableSpan {
    public final int color;
    public final boolean isUnderline;
    /**
     * start and end are only stored and reported; they do not move the span, whose real range is
     * wherever it is attached in the text.
     */
    public int start;
    public int end;

    public CustomLinkSpan(int color, boolean isUnderline, int spanStart, int spanEnd) {
        this.color = color;
        this.isUnderline = isUnderline;
        this.start = spanStart;
        this.end = spanEnd;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }

    @Override
    public String toString() {
        return "CustomLinkSpan{start=" + this.start + ", end=" + this.end + ", colorId=" + this.color + ", isUnderline=" + this.isUnderline + '}';
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // color goes to setColor unchanged, so it must hold a resolved color value, not a
        // resource id.
        ds.setColor(this.color);
        ds.setUnderlineText(this.isUnderline);
    }

    @Override
    public void onClick(View widget) {
        // 默认不处理点击
    }
}
