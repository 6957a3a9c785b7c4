/*
 * Two analytics event kinds, each holding the lower-case name that getEventName returns.
 */
package com.ralmedex.mg.bi.track;

/** Analytics event names. */
public enum EventType {
    FUNCTION("function"),
    PAGE_BROWSE("page_browse");

    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
