package com.ralmedex.mg.model;

import java.util.List;

/** A section of the security page: the risks to repair, the features to use, or the ad slot. */
public class SecurityEntryUiModel {

    public enum SecurityEntryType {
        REPAIR,
        USE,
        ADS
    }

    private String title;

    private SecurityEntryType type;

    private List<SecurityEntryItemUiModel> itemUiModelList;

    public SecurityEntryUiModel(String title, SecurityEntryType type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public SecurityEntryType getType() {
        return type;
    }

    public List<SecurityEntryItemUiModel> getItemUiModelList() {
        return itemUiModelList;
    }

    public void setItemUiModelList(List<SecurityEntryItemUiModel> itemUiModelList) {
        this.itemUiModelList = itemUiModelList;
    }
}
