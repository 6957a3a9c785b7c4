/*
 * VolumeUiModel holding a single mutable button status string, which is null until
 * setButtonStatus. toString prints it after a decoded label.
 */
package com.ralmedex.mg.model;

import app.text.StringDecoder;

public class VolumeMaxButtonUiModel implements VolumeUiModel {
    private String buttonStatus;

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }


    @Override
    public String toString() {
        return StringDecoder.decode("") + buttonStatus + '\'' +
                '}';
    }
}
