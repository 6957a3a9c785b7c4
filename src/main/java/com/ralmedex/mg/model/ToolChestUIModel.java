/*
 * Section model for a tool list: a name, an int section type and an optional list of ToolUIModel
 * items. The constants 1001, 1002 and 1004 are the type values defined here. The two-argument
 * constructor leaves the item list null, so callers of getToolUIModels must handle null.
 */
package com.ralmedex.mg.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.text.StringDecoder;

/**
 * 工具箱Model
 */
public class ToolChestUIModel {

    /**
     * 深度优化项
     */
    public final static int DEEP_OPTIMIZATION = 1001;

    /**
     * 广告
     */
    public final static int AD = 1002;

    /**
     * 推荐工具
     */
    public final static int RECOMMEND_TOOL = 1004;

    private String name;

    private List<ToolUIModel> toolUIModels;

    private int toolType;

    public ToolChestUIModel(String name, int toolType) {
        this.name = name;
        this.toolType = toolType;
    }

    public ToolChestUIModel(String name, int toolType, List<ToolUIModel> models) {
        this.name = name;
        this.toolType = toolType;
        this.toolUIModels = models;
    }

    public String getName() {
        return name;
    }

    public int getToolType() {
        return toolType;
    }

    public List<ToolUIModel> getToolUIModels() {
        return toolUIModels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }

    public void setToolUIModels(List<ToolUIModel> toolUIModels) {
        this.toolUIModels = toolUIModels;
    }

    /**
     * SOURCE retention keeps this annotation out of class files, so it cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolChestTypeDef {

    }

    @Override
    public String toString() {
        // Debug string with decoded labels, and a null item list prints as null.
        return StringDecoder.decode("") +
                name + '\''
                + StringDecoder.decode("") + toolType
                + StringDecoder.decode("") + toolUIModels
                + '}';
    }
}
