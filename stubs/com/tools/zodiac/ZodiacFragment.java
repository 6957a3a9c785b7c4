// Stand-in for the separate zodiac tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.zodiac;

import com.tools.base.ToolNamePage;

public class ZodiacFragment extends ToolNamePage {

    public ZodiacFragment() {
        super("Zodiac");
    }
}
