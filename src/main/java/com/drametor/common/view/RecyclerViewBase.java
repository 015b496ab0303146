package com.drametor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that builds its own adapter from two callbacks: the row count and a binder that fills a
 * recycled FrameLayout row container. Views given to addTop are shown above the rows; positions
 * passed to scrollToPosition count rows only, not those header views.
 */
public class RecyclerViewBase extends RecyclerView {

    private static final int TYPE_ROW = 0;

    private GetItemCount mGetItemCount;
    private GetView mGetView;
    private final List<View> mTopViews = new ArrayList<>();
    private Adapter<ViewHolder> mAdapter;

    public RecyclerViewBase(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinearLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGetItemCount(GetItemCount g) {
        mGetItemCount = g;
    }

    public void setGetView(GetView g) {
        mGetView = g;
    }

    /**
     * Builds the adapter from the callbacks; call it after they are set.
     */
    public void setAdapter() {
        mAdapter = new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout fl_root = new FrameLayout(parent.getContext());
                fl_root.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(fl_root) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                FrameLayout fl_root = (FrameLayout) holder.itemView;
                if (position < mTopViews.size()) {
                    // A header view can sit in one container only; move it to the one bound now.
                    View top = mTopViews.get(position);
                    if (top.getParent() != fl_root) {
                        if (top.getParent() != null) ((ViewGroup) top.getParent()).removeView(top);
                        fl_root.removeAllViews();
                        fl_root.addView(top);
                    }
                } else if (mGetView != null) {
                    mGetView.getView(fl_root.getContext(), fl_root, position - mTopViews.size());
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Each header has its own type, so its container is never reused for a row.
                return position < mTopViews.size() ? position + 1 : TYPE_ROW;
            }

            @Override
            public int getItemCount() {
                return mTopViews.size() + (mGetItemCount == null ? 0 : mGetItemCount.getItemCount());
            }
        };
        setAdapter(mAdapter);
    }

    /**
     * Moves header out of its layout and shows it above the rows, after any earlier headers.
     */
    public void addTop(View header) {
        if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
        header.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTopViews.add(header);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public void scrollToTop() {
        super.scrollToPosition(0);
    }

    /**
     * Brings row position (headers not counted) to the top of the list.
     */
    @Override
    public void scrollToPosition(int position) {
        int target = position + mTopViews.size();
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(target, 0);
        } else {
            super.scrollToPosition(target);
        }
    }

    public interface GetItemCount {
        int getItemCount();
    }

    public interface GetView {
        void getView(Context context, FrameLayout fl_root, int position);
    }
}
