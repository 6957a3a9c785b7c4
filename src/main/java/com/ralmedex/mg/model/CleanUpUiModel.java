/*
 * Row model for one junk file in a cleanup list. It holds a name, path, size, modification time
 * and selection flag, plus an icon resource chosen from the path when constructed. Setters return
 * this so calls can chain. setFilePath does not recompute the icon, so defaultDrawable keeps the
 * constructor's choice unless setDefaultDrawable replaces it.
 */
package com.ralmedex.mg.model;

import com.ralmedex.mg.R;

import app.text.StringDecoder;
import app.clean.FileTypeRegistry;

/**
 * 清理垃圾UI
 */
public class CleanUpUiModel {

    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件路径
     */
    private String filePath;
    /**
     * 文件大小
     */
    private long fileSize;
    /**
     * 最后更改时间
     */
    private long lastModified;

    private boolean isSelected;

    private int defaultDrawable;

    public CleanUpUiModel(String name, String path, long size,
                          long modified, boolean isSelected) {
        this.fileName = name;
        this.filePath = path;
        this.fileSize = size;
        this.lastModified = modified;
        this.isSelected = isSelected;
        setupDefaultDrawable(path);
    }

    private void setupDefaultDrawable(String path) {
        final String ext = FileTypeRegistry.extensionOf(path);
        // The generic icon is set first, so the early return below leaves it in place for paths
        // that match no category.
        defaultDrawable = R.mipmap.ic_clean_default;
        int def;
        // The checks run in order and the first match wins: audio, then an extension equal to a
        // decoded string, then document, then archive. For example, a path reported as both
        // document and archive gets the doc icon.
        if (FileTypeRegistry.isAudioFile(path)) {
            def = R.mipmap.icol_clean_music;
        } else if (StringDecoder.decode("").equals(ext)) {
            def = R.mipmap.icol_clean_apk;
        } else if (FileTypeRegistry.isDocumentFile(path)) {
            def = R.mipmap.icol_clean_doc;
        } else if (FileTypeRegistry.isArchiveFile(path)) {
            def = R.mipmap.icol_clean_zip;
        } else return;
        defaultDrawable = def;
    }

    public int getDefaultDrawable() {
        return defaultDrawable;
    }

    public void setDefaultDrawable(int defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    public String getFileName() {
        return fileName;
    }

    public CleanUpUiModel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public CleanUpUiModel setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public CleanUpUiModel setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public long getLastModified() {
        return lastModified;
    }

    public CleanUpUiModel setLastModified(long lastModified) {
        this.lastModified = lastModified;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public CleanUpUiModel setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }


    @Override
    public String toString() {
        // Builds a debug string from decoded labels and the field values, and defaultDrawable is
        // left out.
        return StringDecoder.decode("") +
                fileName + '\'' +
                StringDecoder.decode("") + filePath + '\'' +
                StringDecoder.decode("") + fileSize + '\'' +
                StringDecoder.decode("") + lastModified +
                StringDecoder.decode("") + isSelected +
                '}';
    }
}
