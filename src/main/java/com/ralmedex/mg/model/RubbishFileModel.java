/*
 * Mutable Serializable bean for one file entry: display icon, name, path, size and a boolean
 * status flag, each with a getter and a setter.
 */
package com.ralmedex.mg.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class RubbishFileModel implements Serializable {
    /**
     * Transient, so Java serialisation skips it, and a deserialised copy has a null icon until
     * setIcon is called again.
     */
    private transient Drawable icon;
    private String name;
    private String path;
    private long size;
    private boolean status;


    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
