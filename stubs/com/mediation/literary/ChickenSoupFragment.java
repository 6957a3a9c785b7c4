// Stand-in for the separate literary quotes tool module (not in this project): its page, which only
// shows the tool's name.
package com.mediation.literary;

import com.tools.base.ToolNamePage;

public class ChickenSoupFragment extends ToolNamePage {

    public ChickenSoupFragment() {
        super("Chicken Soup");
    }
}
