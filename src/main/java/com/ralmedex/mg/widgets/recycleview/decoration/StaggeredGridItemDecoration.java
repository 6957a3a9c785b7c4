/*
 * Gives every card the same margin: 8 dp (rounded to whole pixels) on each side, and half of that
 * above and below by integer division, so 21 px gives 10. Neighbouring cards thus sit about 16 dp
 * apart side by side and 8 dp apart vertically.
 */
package com.ralmedex.mg.widgets.recycleview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing around the cards of a staggered grid. */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredGridItemDecoration(Context context) {
        space = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space / 2, space, space / 2);
    }
}
