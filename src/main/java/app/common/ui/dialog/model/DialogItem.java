package app.common.ui.dialog.model;

/** A highlighted range [start, end) of the text it is added with. */
public class DialogItem {
    public final int start;
    public final int end;
    public final Object tag;

    public DialogItem(int start, int end, Object tag) {
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
}
