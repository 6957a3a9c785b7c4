// Stand-in for the separate garbage-sorting tool module (not in this project): its page, which only
// shows the tool's name.
package com.youxiangdaziban.garbagesort;

import com.tools.base.ToolNamePage;

public class GarbageSortFragment extends ToolNamePage {

    public GarbageSortFragment() {
        super("Garbage Sort");
    }
}
