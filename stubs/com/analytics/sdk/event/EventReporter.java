// Stand-in for the analytics SDK's event reporter (not served): events are handed over and recorded nowhere.
package com.analytics.sdk.event;

public final class EventReporter {

    private EventReporter() {
    }

    public static void report(TrackEvent<?> event) {
    }
}
