/*
 * Row holder around a RelativeLayout container; bindPosition stores the adapter position as the
 * container's tag, which can later be read back from the view with getTag.
 */
package app.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;

public class ContainerViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;

    public ContainerViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_container);
    }

    public void bindPosition(int adapterPosition) {
        container.setTag(adapterPosition);
    }
}
