/*
 * Value object for one deep-clean category row, holding an image path, a type string and a size.
 * ImScanningItemViewHolder maps the type to an icon and shows it as the title.
 */
package com.ralmedex.mg.model;

import app.text.StringDecoder;

/**
 * 深度清理 UI
 */
public class DeepCleanUiModel {

    /**
     * 图片
     */
    private String imagePath;

    /**
     * 类型
     */
    private String type;

    /**
     * 占用空间
     */
    private Long size;


    /**
     * Values are stored as given with no checks. ImScanningItemViewHolder.bind needs type to be
     * non-null and one of its recognized values, or it throws.
     */
    public DeepCleanUiModel(String imagePath, String type, Long size) {
        this.imagePath = imagePath;
        this.type = type;
        this.size = size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Debug string made of decoded labels followed by the three fields.
        return StringDecoder.decode("") +
                imagePath
                + '\'' +
                StringDecoder.decode("") + type + '\'' +
                StringDecoder.decode("") + size + '\''
                + '}';
    }
}
