// Stand-in for the separate surname-origin tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.surname;

import com.tools.base.ToolNamePage;

public class SurnameOriginFragment extends ToolNamePage {

    public SurnameOriginFragment() {
        super("Surname Origin");
    }
}
