// Stand-in for the analytics SDK's event (not served): a name and its properties.
package com.library.bi;

public class BiEventModel {
    private String eventName;
    private Object propertiesObject;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPropertiesObject(Object propertiesObject) {
        this.propertiesObject = propertiesObject;
    }
}
