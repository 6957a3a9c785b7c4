// Stand-in for the separate score indicator tool module (not in this project): its page, which only
// shows the tool's name.
package com.tool.score;

import com.tools.base.ToolNamePage;

public class ScoreIndicatorFragment extends ToolNamePage {

    public ScoreIndicatorFragment() {
        super("Score Indicator");
    }
}
