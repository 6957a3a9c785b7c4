/*
 * Shows two fixed sections, each a header with a nested list: position 0 lists the selected apps
 * and position 1 the unselected ones, taken from the pair's second and first members. Each bind
 * gives the nested FixRecyclerView a fresh vertical LinearLayoutManager and a new InnerAppAdapter
 * over that section's list. A section whose list is null or empty is left unbound, so its header
 * and list keep whatever the inflated layout put there.
 */
package app.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.AppFileModel;
import com.ralmedex.mg.widgets.recycleview.FixRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.util.List;

import app.text.StringDecoder;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AppFileModel> unselectedApps;
    public List<AppFileModel> selectedApps;

    /**
     * pair.first becomes the unselected list and pair.second the selected one; both lists are kept
     * by reference.
     */
    public SectionAdapter(Context context, Pair<List<AppFileModel>, List<AppFileModel>> pair) {
        this.context = context;
        this.unselectedApps = pair.first;
        this.selectedApps = pair.second;
    }

    /**
     * There are always two rows, even when one or both sections have no apps.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Returning the position keeps the two section rows from swapping holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && holder instanceof SectionViewHolder) {
            if (selectedApps != null && selectedApps.size() > 0) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.header.setText(StringDecoder.decode(""));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                sectionViewHolder.list.setLayoutManager(layoutManager);
                // A row can be bound more than once, so the decoration is added only when none
                // exists yet, which keeps separators from stacking on rebind.
                if (sectionViewHolder.list.getItemDecorationCount() == 0) {
                    sectionViewHolder.list.addItemDecoration(new LinearHeaderFooterItemDecotation(context, RecyclerView.VERTICAL,
                            new int[]{1, 1}));
                }
                InnerAppAdapter appAdapter = new InnerAppAdapter(context);
                appAdapter.setItems(selectedApps);
                sectionViewHolder.list.setAdapter(appAdapter);
                // Disabling focusable-in-touch-mode stops the nested list from taking focus when
                // it is touched.
                sectionViewHolder.list.setFocusableInTouchMode(false);
            }
        }

        // Unlike position 0, this branch casts without an instanceof check; this holds because
        // onCreateViewHolder only creates SectionViewHolder.
        if (position == 1) {
            if (unselectedApps != null && unselectedApps.size() > 0) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.header.setText(StringDecoder.decode(""));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                sectionViewHolder.list.setLayoutManager(layoutManager);
                if (sectionViewHolder.list.getItemDecorationCount() == 0) {
                    sectionViewHolder.list.addItemDecoration(new LinearHeaderFooterItemDecotation(context, RecyclerView.VERTICAL,
                            new int[]{1, 1}));
                }
                InnerAppAdapter appAdapter = new InnerAppAdapter(context);
                appAdapter.setItems(unselectedApps);
                sectionViewHolder.list.setAdapter(appAdapter);
                sectionViewHolder.list.setFocusableInTouchMode(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_section, parent, false);
        return new SectionViewHolder(view);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public FixRecyclerView list;

        public SectionViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.list_header);
            list = itemView.findViewById(R.id.list);
        }
    }
}
