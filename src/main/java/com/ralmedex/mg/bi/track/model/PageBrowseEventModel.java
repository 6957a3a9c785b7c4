/*
 * Carries the page name for a page-browse tracking event, serialized by Gson as page_browse_name;
 * toString puts the name between a decoded prefix and a closing quote and brace.
 */
package com.ralmedex.mg.bi.track.model;

import app.text.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class PageBrowseEventModel {
    @SerializedName("page_browse_name")
    private String pageBrowseName;

    public String getPageBrowseName() {
        return this.pageBrowseName;
    }

    public void setPageBrowseName(String pageBrowseName) {
        this.pageBrowseName = pageBrowseName;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.pageBrowseName + '\'' + '}';
    }
}
