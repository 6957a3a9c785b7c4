/*
 * Holds one display row: image, title, content, action text and a type, all fixed in the
 * constructor and exposed only through getters.
 */
package com.ralmedex.mg.model;

/** One row of a security page section: a permission to repair or a feature to open. */
public class SecurityEntryItemUiModel {

    /**
     * Fourteen row kinds, seven prefixed SUGGEST_ and seven prefixed USE_. The type is the only
     * field that tells rows apart beyond their display values.
     */
    public enum SecurityEntryItemType {
        SUGGEST_LOCKER,
        SUGGEST_STORAGE,
        SUGGEST_APP_LIST,
        SUGGEST_FIREWALL,
        SUGGEST_OVRELAY,
        SUGGEST_NOTI,
        SUGGEST_OPS,
        USE_WX,
        USE_QQ,
        USE_VIRUS,
        USE_RUBBISH,
        USE_TIKTOK,
        USE_KS,
        USE_LOCKER
    }

    private int imageRes;

    private String title;

    private String content;

    private String actionText;

    private SecurityEntryItemType type;

    /**
     * No argument is checked, so any of them, type included, may be null.
     */
    public SecurityEntryItemUiModel(int imageRes, String title, String content, String actionText,
                                    SecurityEntryItemType type) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
        this.actionText = actionText;
        this.type = type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionText() {
        return actionText;
    }

    public SecurityEntryItemType getType() {
        return type;
    }
}
