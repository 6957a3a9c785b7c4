/*
 * Holds one tool's name, description, icon value and click type, all fixed in the constructor and
 * read only through getters.
 */
package com.ralmedex.mg.model;

/**
 * 工具箱里的一个工具
 */
public class ToolUIModel {

    /**
     * 点击工具时要打开的功能
     */
    public enum ClickType {
        DEEP_CLEAN,
        TIK_TOK,
        WATER_MELON,
        KS,
        WE_CHAT,
        NOTIFY,
        PHONE_COOL,
        SHARED_WIFI,
        BATTERY,
        LOCKER
    }

    private String name;

    private String desc;

    private int iconRes;

    private ClickType clickType;

    /**
     * Nothing is checked, so name, desc and clickType may be null, and iconRes may be any int.
     */
    public ToolUIModel(String name, String desc, int iconRes, ClickType clickType) {
        this.name = name;
        this.desc = desc;
        this.iconRes = iconRes;
        this.clickType = clickType;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ClickType getClickType() {
        return clickType;
    }
}
