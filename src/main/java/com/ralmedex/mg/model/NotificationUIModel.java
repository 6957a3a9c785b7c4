/*
 * Mutable bean with a setter for each of its five fields: icon, title, text, package name and a
 * long time value.
 */
package com.ralmedex.mg.model;

import java.io.Serializable;

/** A notification taken off the status bar; stored whole (serialised) by the notification store. */
public class NotificationUIModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored objects readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private int icon;
    private String title;
    private String text;
    private String pkg;
    private long time;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
