/*
 * Wraps whatever adapter is set in a HeaderAdapter that places the header views at positions
 * 0..n-1 and the wrapped adapter's rows after them. The wrapper forwards the inner adapter's
 * change events, shifted by the header count. It also attaches the click listener to each row it
 * binds. Headers and listener live on the outer view and are read by the wrapper at each call, so
 * adding either after setAdapter takes effect on the next refresh or bind.
 */
package com.ralmedex.mg.widgets.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView with header views above its adapter's rows, and row taps. */
public class LRecyclerView extends RecyclerView {

    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private HeaderAdapter headerAdapter;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also clears the wrapper, so addHeaderView and the notify methods below do
        // nothing until a new adapter is set.
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void notifyDataSetChanged() {
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /** The row at the position (counting the header rows) is gone from the adapter's data. */
    public void notifyItemRemoved(int position) {
        if (headerAdapter != null) {
            headerAdapter.notifyItemRemoved(position);
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /** The list's adapter with the header rows in front of it. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * Header view types are this base plus the header's index, far below zero. They stay apart
         * from the wrapped adapter's own types as long as those are not in that range.
         */
        private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE / 2;
        private final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Each range event is shifted by the current header count so its positions match the
            // combined list. A move falls back to a full refresh.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerViews.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Example: with two headers, position 1 gets type HEADER_TYPE_BASE + 1, and
                // position 2 asks the inner adapter for the type of its row 0.
                return HEADER_TYPE_BASE + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headerViews.size()) {
                View header = headerViews.get(viewType - HEADER_TYPE_BASE);
                // The header view itself becomes the holder's item view, given full width and
                // content height.
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new HeaderHolder(header);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < headerViews.size()) {
                // Header views come filled by whoever added them, so there is nothing to bind.
                return;
            }
            int innerPosition = position - headerViews.size();
            inner.onBindViewHolder(holder, innerPosition);
            if (onItemClickListener != null) {
                // The position is read at tap time rather than captured at bind, so inserts or
                // removals above the row are counted. With two headers, list position 5 reports 3.
                holder.itemView.setOnClickListener(v ->
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerViews.size()));
            }
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }
    }
}
