package app.common.permission.bi;

/** Analytics events of the permission flow. */
public enum BiEventType {
    PERMISSION("permission");

    private final String eventName;

    BiEventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
