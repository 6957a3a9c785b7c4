package app.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ContainerViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;

    public ContainerViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(2131362437);
    }

    public void bindPosition(int adapterPosition) {
        container.setTag(adapterPosition);
    }
}
