/*
 * Static helpers: getPixelSize turns a dimension resource into whole pixels, setVisibility does
 * nothing for a null view, and isViewVisible is false for null or any state but VISIBLE.
 */
package app.common.core.utils.ui.view;

import android.content.Context;
import android.view.View;

/** Small view and dimension helpers. */
public class DimensionUtils {

    public static int getPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
