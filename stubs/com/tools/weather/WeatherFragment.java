// Stand-in for the separate weather tool module (not in this project): its page, which only
// shows the tool's name.
package com.tools.weather;

import com.tools.base.ToolNamePage;

public class WeatherFragment extends ToolNamePage {

    public WeatherFragment() {
        super("Weather");
    }
}
