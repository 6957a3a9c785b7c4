/*
 * Holds one volume suggestion for display: an icon resource id, a title, a suggested volume level
 * and a type. The constructor sets all four fields, and setters can change them later.
 */
package com.ralmedex.mg.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.text.StringDecoder;

public class VolumeSuggestUiModel implements VolumeUiModel {

    // 推荐音量

    public static final int VOLUME_SONG = 0;
    /**
     * VOLUME_SONG and these three constants, 0 to 3, are the values meant for volumeType. Nothing
     * in this class checks that a passed value is one of them.
     */
    public static final int VOLUME_VIDEO = 1;
    public static final int VOLUME_WORK = 2;
    public static final int VOLUME_REST = 3;

    /**
     * Has source retention and no members, so it only marks fields, parameters and methods; it
     * enforces nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface VolumeSuggestType {
    }


    private int iconRes;
    private String suggestTitle;
    private int suggestVolume;
    private int volumeType;


    public VolumeSuggestUiModel(int iconRes, String suggestTitle, int suggestVolume, @VolumeSuggestType int volumeType) {
        this.iconRes = iconRes;
        this.suggestTitle = suggestTitle;
        this.suggestVolume = suggestVolume;
        this.volumeType = volumeType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSuggestTitle() {
        return suggestTitle;
    }

    public int getSuggestVolume() {
        return suggestVolume;
    }

    public int getVolumeType() {
        return volumeType;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSuggestTitle(String suggestTitle) {
        this.suggestTitle = suggestTitle;
    }

    public void setSuggestVolume(int suggestVolume) {
        this.suggestVolume = suggestVolume;
    }

    public void setVolumeType(@VolumeSuggestType int volumeType) {
        this.volumeType = volumeType;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order after decoded labels; the title is followed by a
        // quote and the text ends with a brace.
        return StringDecoder.decode("") + iconRes +
                StringDecoder.decode("") + suggestTitle + "'" +
                StringDecoder.decode("") + suggestVolume +
                StringDecoder.decode("") + volumeType +
                "}";
    }
}
