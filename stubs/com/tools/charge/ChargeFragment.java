// Stand-in for the separate charging tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.charge;

import com.tools.base.ToolNamePage;

public class ChargeFragment extends ToolNamePage {

    public ChargeFragment() {
        super("Charge");
    }
}
