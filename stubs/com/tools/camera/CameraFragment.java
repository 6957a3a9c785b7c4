// Stand-in for the separate camera tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.camera;

import com.tools.base.ToolNamePage;

public class CameraFragment extends ToolNamePage {

    public CameraFragment() {
        super("Camera");
    }
}
