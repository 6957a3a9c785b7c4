// Stand-in for the separate copywriting tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.copywriting;

import com.tools.base.ToolNamePage;

public class CopyWritingFragment extends ToolNamePage {

    public CopyWritingFragment() {
        super("Copywriting");
    }
}
