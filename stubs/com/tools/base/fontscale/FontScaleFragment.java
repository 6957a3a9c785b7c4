// Stand-in for the separate font scale tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.base.fontscale;

import com.tools.base.ToolNamePage;

public class FontScaleFragment extends ToolNamePage {

    public FontScaleFragment() {
        super("Font Scale");
    }
}
