// Stand-in for the nutrient-content page of the separate cookbook tool module (its code is not in
// this project): a page that only shows the tool's name.
package com.tool.cookbook;

import com.tools.base.ToolNamePage;

public class NutrientContentFragment extends ToolNamePage {

    public NutrientContentFragment() {
        super("Nutrient Content");
    }
}
