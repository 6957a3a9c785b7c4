// Stand-in for the separate name-giving tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.givename.fragment;

import com.tools.base.ToolNamePage;

public class GiveNameFragment extends ToolNamePage {

    public GiveNameFragment() {
        super("Give Name");
    }
}
