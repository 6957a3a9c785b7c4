/*
 * Mutable bean for one row. mb holds the size as a ready-made string, not a number, and each field
 * has a getter and a setter.
 */
package com.ralmedex.mg.model;

/**
 * 短视频清理列表的一行：类别名、大小、状态（0 扫描中，1 扫描完成）
 */
public class TikTokUIModel {

    private String text;

    private String mb;

    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
