// Stand-in for the separate countdown-day tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.countdownday;

import com.tools.base.ToolNamePage;

public class CountDownDayFragment extends ToolNamePage {

    public CountDownDayFragment() {
        super("Countdown Day");
    }
}
