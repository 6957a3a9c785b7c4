// Stand-in for the separate constellation tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.constellation;

import com.tools.base.ToolNamePage;

public class ConstellationFragment extends ToolNamePage {

    public ConstellationFragment() {
        super("Constellation");
    }
}
