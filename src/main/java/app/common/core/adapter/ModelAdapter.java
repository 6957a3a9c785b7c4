/*
 * Lists video-cleanup categories. Each row shows the model's title and size text, plus either a
 * spinner or a done mark chosen by the model's status. setData replaces the list by reference and
 * redraws every row.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.TikTokUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频清理页的类别列表：扫描中显示进度圈，扫描完成显示大小和勾
 */
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHolder> {

    public LayoutInflater inflater;
    /**
     * Starts empty, so the count is zero before setData; setting a null list later also yields
     * zero rows.
     */
    public List<TikTokUIModel> items = new ArrayList<>();

    public ModelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TikTokUIModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context, not from the parent's.
        return new ModelViewHolder(inflater.inflate(R.layout.item_video_model, parent, false));
    }

    @Override
    public void onBindViewHolder(ModelViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ModelViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView size;
        public final ProgressBar progress;
        public final ImageView done;

        public ModelViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.video_model_title);
            size = itemView.findViewById(R.id.video_model_size);
            progress = itemView.findViewById(R.id.video_model_progress);
            done = itemView.findViewById(R.id.video_model_done);
        }

        public void bind(TikTokUIModel model) {
            title.setText(model.getText());
            // The size text is shown exactly as the model gives it; no formatting happens here.
            size.setText(model.getMb());
            // 0 扫描中，1 扫描完成
            boolean finished = model.getStatus() == 1;
            // Exactly one of the two views is visible, and GONE means the hidden one takes no
            // space.
            progress.setVisibility(finished ? View.GONE : View.VISIBLE);
            done.setVisibility(finished ? View.VISIBLE : View.GONE);
        }
    }
}
