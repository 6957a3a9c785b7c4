/*
 * Builds FUNCTION-type tracking events and passes them to EventReporter. Each static track
 * overload creates a fresh FunctionEventModel, sets its source and either a step or a value,
 * attaches it as the event data and reports it. Any exception is swallowed, so tracking never
 * breaks the caller.
 */
package com.ralmedex.mg.bi.track.function;

import android.app.Activity;

import com.analytics.sdk.event.EventReporter;
import com.analytics.sdk.event.TrackEvent;

import com.ralmedex.mg.bi.track.EventType;

public class FunctionEventModel {
    private String function_source;
    private String function_step;
    private int function_value;

    /**
     * Sets only the value, so function_step stays null; the source is the activity's fully
     * qualified class name.
     */
    public static void track(Activity activity, int value) {
        try {
            TrackEvent event = new TrackEvent<>();
            FunctionEventModel functionEventModel = new FunctionEventModel();
            functionEventModel.setFunction_source(activity.getClass().getName());
            functionEventModel.setFunction_value(value);
            event.setEventName(EventType.FUNCTION.getEventName());
            event.setData(functionEventModel);
            EventReporter.report(event);
        } catch (Exception unused) {
        }
    }

    public String getFunction_source() {
        return this.function_source;
    }

    public String getFunction_step() {
        return this.function_step;
    }

    public int getFunction_value() {
        return this.function_value;
    }

    public void setFunction_source(String source) {
        this.function_source = source;
    }

    public void setFunction_step(String step) {
        this.function_step = step;
    }

    public void setFunction_value(int value) {
        this.function_value = value;
    }

    /**
     * Sets only the step, so function_value keeps its default of 0.
     */
    public static void track(Activity activity, String step) {
        try {
            TrackEvent event = new TrackEvent<>();
            FunctionEventModel functionEventModel = new FunctionEventModel();
            functionEventModel.setFunction_source(activity.getClass().getName());
            functionEventModel.setFunction_step(step);
            event.setEventName(EventType.FUNCTION.getEventName());
            event.setData(functionEventModel);
            EventReporter.report(event);
        } catch (Exception unused) {
        }
    }

    /**
     * Takes the source as given rather than from an Activity; function_value stays 0.
     */
    public static void track(String source, String step) {
        try {
            TrackEvent event = new TrackEvent<>();
            FunctionEventModel functionEventModel = new FunctionEventModel();
            functionEventModel.setFunction_source(source);
            functionEventModel.setFunction_step(step);
            event.setEventName(EventType.FUNCTION.getEventName());
            event.setData(functionEventModel);
            EventReporter.report(event);
        } catch (Exception unused) {
        }
    }
}
