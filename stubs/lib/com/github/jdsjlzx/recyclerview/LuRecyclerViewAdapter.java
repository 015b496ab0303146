// Stand-in for LRecyclerView's LuRecyclerViewAdapter (not served by the registry): wraps the app's adapter, adds the
// load-more footer that LuRecyclerView hands it and an empty view, and reports item clicks with the inner adapter's positions.
package com.github.jdsjlzx.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Has no header views, unlike the library's LuRecyclerViewAdapter, which can add headers ahead of
 * the inner adapter's rows and shifts positions by their count; here an inner position and its
 * outer position are always the same.
 */
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1, TYPE_EMPTY = Integer.MIN_VALUE + 2;

    private final RecyclerView.Adapter mInner;
    private View mFooter;
    private OnItemClickListener mListener;
    private boolean mLoaded;
    private int mNullViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public LuRecyclerViewAdapter(RecyclerView.Adapter inner) {
        mInner = inner;
        // The inner adapter's rows sit at the same positions here, so its changes pass straight through.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }
            @Override public void onItemRangeInserted(int start, int count) { notifyDataSetChanged(); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyDataSetChanged(); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyItemMoved(from, to); }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** true once a load has finished: an empty inner list then shows the empty view; false while loading. */
    public void setLoad(boolean loaded) {
        mLoaded = loaded;
        notifyDataSetChanged();
    }

    public void setNullViewHeight(int px) {
        mNullViewHeight = px;
    }

    public void removeFooterView() {
        setFooterView(null);
    }

    void setFooterView(View footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    int innerCount() {
        return mInner.getItemCount();
    }

    @Override
    public int getItemCount() {
        int n = innerCount();
        if (n == 0) return mLoaded ? 1 : 0;
        return mFooter != null ? n + 1 : n;
    }

    @Override
    public int getItemViewType(int position) {
        if (innerCount() == 0) return TYPE_EMPTY;
        return position < innerCount() ? mInner.getItemViewType(position) : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_FOOTER) {
            v = mFooter;
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        } else if (viewType == TYPE_EMPTY) {
            TextView t = new TextView(parent.getContext());
            t.setText("暂无数据");
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xFF999999);
            v = t;
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mNullViewHeight));
        } else {
            return mInner.onCreateViewHolder(parent, viewType);
        }
        if (v.getLayoutParams() == null)
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(v) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int type = holder.getItemViewType();
        if (type == TYPE_FOOTER) return;
        if (type == TYPE_EMPTY) {
            holder.itemView.getLayoutParams().height = mNullViewHeight;
            return;
        }
        mInner.onBindViewHolder(holder, position, payloads);
        if (mListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION && p < innerCount()) mListener.onItemClick(v, p);
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // The footer and the empty view take a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_FOOTER || type == TYPE_EMPTY ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
    }
}
