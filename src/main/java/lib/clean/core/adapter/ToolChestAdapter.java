/*
 * Shows each section of the tool chest as one row. The model's tool type doubles as the view type,
 * so advertising slots get their own empty layout and every other type gets a titled section. A
 * section row is rebuilt on each bind, with every tool view posting EVENT_TOOL_CLICK, the tool's
 * click type and the section's position. updateItems swaps the whole list but notifies one
 * position.
 */
package lib.clean.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.ToolChestUIModel;
import com.ralmedex.mg.model.ToolUIModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.pair.TaggedPair;

/**
 * 工具箱列表：每行是 {@link ToolChestUIModel} 的一个分区（工具分区或广告位），
 * 点击工具时发出 9001 事件 (ClickType, 分区位置)。
 */
public class ToolChestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int EVENT_TOOL_CLICK = 9001;

    private List<ToolChestUIModel> items;

    public ToolChestAdapter(List<ToolChestUIModel> items) {
        this.items = items;
    }

    /**
     * 换上新的分区列表并刷新指定位置的分区
     */
    public void updateItems(List<ToolChestUIModel> items, int position) {
        this.items = items;
        // Only the row at position is redrawn, so this call fits a new list that differs from the
        // old one in that row alone.
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than ToolChestUIModel.AD falls through to the section layout in
        // onCreateViewHolder.
        return items.get(position).getToolType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ToolChestUIModel.AD) {
            return new AdViewHolder(inflater.inflate(R.layout.item_tool_chest_ad, parent, false));
        }
        return new SectionViewHolder(inflater.inflate(R.layout.item_tool_chest_section, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows have nothing to bind.
        if (!(holder instanceof SectionViewHolder)) {
            return;
        }
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        ToolChestUIModel model = items.get(position);
        sectionHolder.title.setText(model.getName());
        // Holders are recycled, so the tool views left by a previous section must go before new
        // ones are added. A section with no tool list ends up showing only its title.
        sectionHolder.tools.removeAllViews();
        if (model.getToolUIModels() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(sectionHolder.itemView.getContext());
        for (final ToolUIModel tool : model.getToolUIModels()) {
            View toolView = inflater.inflate(R.layout.item_tool_chest_tool, sectionHolder.tools, false);
            ((ImageView) toolView.findViewById(R.id.tool_icon)).setImageResource(tool.getIconRes());
            ((TextView) toolView.findViewById(R.id.tool_name)).setText(tool.getName());
            ((TextView) toolView.findViewById(R.id.tool_desc)).setText(tool.getDesc());
            // The lambda captures the position passed to this bind, that is, the section's index
            // in items when the row was bound.
            toolView.setOnClickListener(v -> EventBus.getDefault().post(
                    new TaggedPair<>(EVENT_TOOL_CLICK, new Pair<>(tool.getClickType(), position))));
            sectionHolder.tools.addView(toolView);
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout tools;

        SectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tool_section_title);
            tools = itemView.findViewById(R.id.tool_section_items);
        }
    }

    /**
     * 广告位：没有广告 SDK 时为空
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
