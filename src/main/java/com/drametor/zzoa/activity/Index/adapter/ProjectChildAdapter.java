/*
 * Inflates item_project_child once per String item and binds nothing. Each row shows the layout's
 * static content unchanged, and the list size alone decides how many rows appear.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;

public class ProjectChildAdapter extends ListBaseAdapter<String> {

    public ProjectChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_project_child;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

    }
}
