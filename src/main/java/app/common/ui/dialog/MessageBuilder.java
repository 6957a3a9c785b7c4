/*
 * Accumulates dialog text in one SpannableStringBuilder: append adds a line, add also highlights
 * part of that line, and build returns the accumulated text itself.
 */
package app.common.ui.dialog;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.common.ui.dialog.model.DialogItem;
import app.ui.span.CustomLinkSpan;

/** Builds a dialog's message, line by line, with highlighted ranges. */
public class MessageBuilder {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#1E88E5");

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public static MessageBuilder create() {
        return new MessageBuilder();
    }

    public MessageBuilder append(String line) {
        // A newline goes only between lines, so the text never starts with one.
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
        return this;
    }

    /** Appends a line whose range [item.start, item.end) is highlighted. */
    public MessageBuilder add(String line, DialogItem item) {
        append(line);
        // The line was just appended, so it ends the text. For example, with text "Hi" and line
        // "Open it", the length is 10; 10 minus 7 gives 3, so a range [0, 4) becomes span [3, 7)
        // over "Open".
        int lineStart = text.length() - line.length();
        int start = Math.min(item.start, line.length());
        int end = Math.min(item.end, line.length());
        if (start < end) {
            text.setSpan(new CustomLinkSpan(HIGHLIGHT_COLOR, false, start, end),
                    lineStart + start, lineStart + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
