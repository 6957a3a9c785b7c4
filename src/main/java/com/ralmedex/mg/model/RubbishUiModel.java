/*
 * Serializable group of RubbishFileModel entries with a size total, an int type, a text label and
 * a status flag. Java serialization of this object also writes the list, so its elements must be
 * serializable too.
 */
package com.ralmedex.mg.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RubbishUiModel implements Serializable {
    private ArrayList<RubbishFileModel> list;
    private long mb;
    private int type;
    private String text;
    /**
     * Defaults to false until setStatus changes it.
     */
    private boolean status;


    public ArrayList<RubbishFileModel> getList() {
        return list;
    }

    public void setList(ArrayList<RubbishFileModel> list) {
        this.list = list;
    }

    public long getMb() {
        return mb;
    }

    public void setMb(long mb) {
        this.mb = mb;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
