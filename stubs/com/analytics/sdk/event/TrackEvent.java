// Stand-in for the analytics SDK's tracked event (not served): a name and its data.
package com.analytics.sdk.event;

public class TrackEvent<T> {
    private String eventName;
    private T data;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setData(T data) {
        this.data = data;
    }
}
