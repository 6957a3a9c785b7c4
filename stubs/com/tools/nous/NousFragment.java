// Stand-in for the separate common-knowledge tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.nous;

import com.tools.base.ToolNamePage;

public class NousFragment extends ToolNamePage {

    public NousFragment() {
        super("Common Knowledge");
    }
}
