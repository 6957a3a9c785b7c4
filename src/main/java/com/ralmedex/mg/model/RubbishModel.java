/*
 * Serializable wrapper around one list of RubbishUiModel groups. The getter returns the stored
 * list itself, so changes made through it show up in this object.
 */
package com.ralmedex.mg.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RubbishModel implements Serializable {

    private ArrayList<RubbishUiModel> arrayList;

    public ArrayList<RubbishUiModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<RubbishUiModel> arrayList) {
        this.arrayList = arrayList;
    }

}
