/*
 * Mutable holder for one installed app's row. It stores a name, a package, data and cache sizes,
 * first-install and recent-use times, an icon and a selection flag, with one plain getter and
 * setter per field and no validation.
 */
package com.ralmedex.mg.model;

import android.graphics.drawable.Drawable;

public class AppFileModel {

    private String name;
    private String pkg;
    /**
     * data and cache are stored separately, and nothing here combines them.
     */
    private long data;
    private long cache;
    private long firstInstall;
    private long recentUse;
    private Drawable icon;
    /**
     * Defaults to false until setSelect changes it.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getCache() {
        return cache;
    }

    public void setCache(long cache) {
        this.cache = cache;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public long getFirstInstall() {
        return firstInstall;
    }

    public void setFirstInstall(long firstInstall) {
        this.firstInstall = firstInstall;
    }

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

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getRecentUse() {
        return recentUse;
    }

    public void setRecentUse(long recentUse) {
        this.recentUse = recentUse;
    }
}
