// Stand-in for the separate "today" tool module (not in this project): its page, which only
// shows the tool's name.
package com.mediation.today;

import com.tools.base.ToolNamePage;

public class TodayFragment extends ToolNamePage {

    public TodayFragment() {
        super("Today");
    }
}
