/*
 * Holds the channel and step of a wake-up tracking event, with @SerializedName giving Gson its
 * snake_case keys; toString puts only the channel between a decoded prefix and a closing quote and
 * brace.
 */
package com.ralmedex.mg.bi.track.keepalive;

import app.text.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class WakeUpEventModel {
    @SerializedName("wakeup_channel")
    private String wakeupChannel;
    @SerializedName("wakeup_step")
    private String wakeupStep;

    public String getWakeupChannel() {
        return this.wakeupChannel;
    }

    public String getWakeupStep() {
        return this.wakeupStep;
    }

    public void setWakeupChannel(String wakeupChannel) {
        this.wakeupChannel = wakeupChannel;
    }

    public void setWakeupStep(String wakeupStep) {
        this.wakeupStep = wakeupStep;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.wakeupChannel + '\'' + '}';
    }
}
