// Stand-in for the separate blessings tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.bless;

import com.tools.base.ToolNamePage;

public class BlessFragment extends ToolNamePage {

    public BlessFragment() {
        super("Blessings");
    }
}
