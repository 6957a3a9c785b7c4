// Stand-in for the separate life-record tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.liferecord;

import com.tools.base.ToolNamePage;

public class LifeRecordFragment extends ToolNamePage {

    public LifeRecordFragment() {
        super("Life Record");
    }
}
