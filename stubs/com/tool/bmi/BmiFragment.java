// Stand-in for the separate BMI calculator tool module (not in this project): its page, which only
// shows the tool's name.
package com.tool.bmi;

import com.tools.base.ToolNamePage;

public class BmiFragment extends ToolNamePage {

    public BmiFragment() {
        super("BMI");
    }
}
