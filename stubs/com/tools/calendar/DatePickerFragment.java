// Stand-in for the separate calendar tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.calendar;

import com.tools.base.ToolNamePage;

public class DatePickerFragment extends ToolNamePage {

    public DatePickerFragment() {
        super("Calendar");
    }
}
