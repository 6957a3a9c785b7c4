/*
 * Copies a payload's name and data into a new SDK TrackEvent and reports that event.
 */
package app.analytics.core.event;

import com.analytics.sdk.event.EventReporter;
import com.analytics.sdk.event.TrackEvent;

/** Hands an event to the analytics SDK. */
public class EventSender {

    public static <T> void send(EventPayload<T> payload) {
        TrackEvent<T> event = new TrackEvent<>();
        event.setEventName(payload.getName());
        event.setData(payload.getData());
        EventReporter.report(event);
    }
}
