/*
 * Data for one result card: an image resource id, a title, content text, action button text and an
 * entry type string. The constructor sets all five together, and setters replace them one at a
 * time.
 */
package com.ralmedex.mg.model;

import app.text.StringDecoder;

public class FinishItemModel {
    /**
     * 风险图标
     */
    private int securityImageRes;
    /**
     * 风险文本
     */
    private String securityTitle;

    /**
     * 检测内容简介
     */
    private String securityContent;
    /**
     * 一键修复
     */
    private String securityActionText;

    /**
     * 扫描项id
     */
    private String securityEntryItemType;

    /**
     * Parameters map in order to image resource, title, content, action text and entry type.
     * Nothing is validated, so null strings are stored as they are.
     */
    public FinishItemModel(int res, String title, String content, String action, String type) {
        this.securityImageRes = res;
        this.securityTitle = title;
        this.securityContent = content;
        this.securityActionText = action;
        this.securityEntryItemType = type;
    }

    public String getSecurityActionText() {
        return securityActionText;
    }

    public String getSecurityContent() {
        return securityContent;
    }

    public String getSecurityEntryItemType() {
        return securityEntryItemType;
    }

    public int getSecurityImageRes() {
        return securityImageRes;
    }

    public String getSecurityTitle() {
        return securityTitle;
    }

    public void setSecurityActionText(String securityActionText) {
        this.securityActionText = securityActionText;
    }

    public void setSecurityContent(String securityContent) {
        this.securityContent = securityContent;
    }

    public void setSecurityEntryItemType(String securityEntryItemType) {
        this.securityEntryItemType = securityEntryItemType;
    }

    public void setSecurityImageRes(int securityImageRes) {
        this.securityImageRes = securityImageRes;
    }

    public void setSecurityTitle(String securityTitle) {
        this.securityTitle = securityTitle;
    }


    @Override
    public String toString() {
        // Only the first four fields appear, each after a decoded label, and the entry type is
        // left out.
        return StringDecoder.decode("") +
                securityImageRes +
                StringDecoder.decode("") + securityTitle + '\'' +
                StringDecoder.decode("") + securityContent + '\'' +
                StringDecoder.decode("") + securityActionText + '\''
                + '}';
    }
}
