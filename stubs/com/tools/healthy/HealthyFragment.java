// Stand-in for the separate health tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.healthy;

import com.tools.base.ToolNamePage;

public class HealthyFragment extends ToolNamePage {

    public HealthyFragment() {
        super("Healthy");
    }
}
