/*
 * Reserves and paints a one-pixel divider after each row of a linear list: below the row when
 * vertical, to its right otherwise. Leading and trailing rows counted in skip are left out.
 * getItemOffsets and onDraw both decide through hasDivider, so the space reserved and the line
 * drawn follow the same rule.
 */
package com.ralmedex.mg.widgets.recycleview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;

/**
 * A one-pixel divider between the rows of a list, left out after the first skip[0] rows (the
 * headers) and after the last skip[1] rows (the footers).
 */
public class LinearHeaderFooterItemDecotation extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int[] skip;
    private final Paint paint = new Paint();

    public LinearHeaderFooterItemDecotation(Context context, int orientation, int[] skip) {
        this.orientation = orientation;
        this.skip = skip;
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // Example: with skip {1, 2} and 10 rows, positions 1 to 7 get a divider. The header at 0
        // and the footers at 8 and 9 do not.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= skip[0] && position < count - skip[1];
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // The line fills the single pixel that getItemOffsets reserved below the child,
                // across the child's width.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                // Horizontal lists get the same one-pixel strip to the child's right, over its
                // height.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }
}
