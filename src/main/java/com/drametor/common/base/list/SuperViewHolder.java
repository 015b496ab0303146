/*
 * Caches child view lookups for each row holder, so later binds of a recycled row skip
 * findViewById.
 */
package com.drametor.common.base.list;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that finds child views by id once and keeps them.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // A stored null reads the same as a miss, so an id that is not in the row is searched for
        // again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller.
        return (T) view;
    }
}
