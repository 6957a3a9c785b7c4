// Stand-in for the separate memory tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.memory.fragment;

import com.tools.base.ToolNamePage;

public class MemoryFragment extends ToolNamePage {

    public MemoryFragment() {
        super("Memory");
    }
}
