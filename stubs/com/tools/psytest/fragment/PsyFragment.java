// Stand-in for the separate psychological-test tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.psytest.fragment;

import com.tools.base.ToolNamePage;

public class PsyFragment extends ToolNamePage {

    public PsyFragment() {
        super("Psychological Test");
    }
}
