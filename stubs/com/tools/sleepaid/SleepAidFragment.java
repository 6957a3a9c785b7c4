// Stand-in for the separate sleep-aid tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.sleepaid;

import com.tools.base.ToolNamePage;

public class SleepAidFragment extends ToolNamePage {

    public SleepAidFragment() {
        super("Sleep Aid");
    }
}
