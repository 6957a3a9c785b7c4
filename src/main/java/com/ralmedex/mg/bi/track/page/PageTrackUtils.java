package com.ralmedex.mg.bi.track.page;

import android.content.Context;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;

import java.util.Collections;

/** Hands a tap on a page element to the analytics SDK. */
public class PageTrackUtils {

    public static void trackElement(Context context, String eventName, String element) {
        BiEventModel model = new BiEventModel();
        model.setEventName(eventName);
        model.setPropertiesObject(Collections.singletonMap("page_element", element));
        Bi.track(model);
    }
}
