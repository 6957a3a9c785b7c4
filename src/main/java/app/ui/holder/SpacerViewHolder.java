package app.ui.holder;

import android.view.View;

import app.common.core.utils.ui.view.DimensionUtils;

public class SpacerViewHolder extends ContainerViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
        container.setMinimumHeight(DimensionUtils.getPixelSize(itemView.getContext(), 2131165739));
    }

    @Override
    public void bindPosition(int adapterPosition) {
        container.setTag(adapterPosition);
    }
}
