/*
 * Container holder used as a spacer: the constructor sets the container's minimum height from a
 * dimension resource, and bindPosition tags the container as its parent does.
 */
package app.ui.holder;

import android.view.View;

import com.ralmedex.mg.R;

import app.common.core.utils.ui.view.DimensionUtils;

public class SpacerViewHolder extends ContainerViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
        container.setMinimumHeight(DimensionUtils.getPixelSize(itemView.getContext(), R.dimen.item_spacer_height));
    }

    @Override
    public void bindPosition(int adapterPosition) {
        // Has the same effect as the inherited method.
        container.setTag(adapterPosition);
    }
}
