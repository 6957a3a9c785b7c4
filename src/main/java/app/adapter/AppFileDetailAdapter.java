/*
 * Shows AppFileModel rows with icon, name, first-install and recent-use times, combined cache plus
 * data size, and a check image that mirrors each model's selection flag. The list arrives through
 * setItems and is read directly by getItemCount, so it must be set before the RecyclerView first
 * asks for a count. onCreateViewHolder inflates item_app_file_detail, the nested holder caches its
 * views, and onBindViewHolder fills them from one model.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.StringDecoder;
import app.clean2.SizeFormatter;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.AppFileModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppFileDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, kept by reference; null until setItems is called.
     */
    public List<AppFileModel> items;

    public List<AppFileModel> getItems() {
        return items;
    }

    /**
     * No notify call happens here, so the caller must refresh the RecyclerView after replacing the
     * list.
     */
    public void setItems(List<AppFileModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row a distinct view type, so holders are never shared
     * between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppFileModel appFileModel = items.get(position);
        if (holder instanceof AppFileDetailViewHolder) {
            ((AppFileDetailViewHolder) holder).icon.setImageDrawable(appFileModel.getIcon());
            ((AppFileDetailViewHolder) holder).name.setText(appFileModel.getName());
            // The formatter is rebuilt per bind from a pattern obtained through StringDecoder;
            // each time value is read as epoch milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            String firstInstall = simpleDateFormat.format(new Date(appFileModel.getFirstInstall()));
            // The size text formats cache plus data as one number, so cache 200 and data 800 give
            // formatSize(1000), and a decoded substring is then stripped from it.
            String recentUse = simpleDateFormat.format(new Date(appFileModel.getRecentUse()));
            ((AppFileDetailViewHolder) holder).firstInstallText.setText(StringDecoder.decode("") + firstInstall);
            ((AppFileDetailViewHolder) holder).recentUseText.setText(StringDecoder.decode("") + recentUse);
            ((AppFileDetailViewHolder) holder).sizeText.setText(SizeFormatter.formatSize(appFileModel.getCache() + appFileModel.getData()).replace(StringDecoder.decode(""), ""));
            // The check image is chosen only from isSelect at bind time, so toggling a selection
            // means changing the model and rebinding that row.
            if (appFileModel.isSelect()) {
                ((AppFileDetailViewHolder) holder).selectIcon.setImageResource(R.drawable.ic_check_selected);
            } else {
                ((AppFileDetailViewHolder) holder).selectIcon.setImageResource(R.drawable.ic_check_unselected);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_file_detail, parent, false);
        return new AppFileDetailViewHolder(view);
    }

    /**
     * Finds each row view once, including the selection image used by the bind.
     */
    public class AppFileDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView firstInstallText;
        public TextView recentUseText;
        public TextView sizeText;
        public ImageView selectIcon;

        public AppFileDetailViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            firstInstallText = itemView.findViewById(R.id.first_install_text);
            recentUseText = itemView.findViewById(R.id.recent_use_text);
            sizeText = itemView.findViewById(R.id.size_text);
            selectIcon = itemView.findViewById(R.id.select_icon);
        }
    }

}
