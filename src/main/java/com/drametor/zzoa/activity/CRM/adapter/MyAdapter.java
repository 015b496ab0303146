/*
 * Shows each string of the given list as one inflated item_crm_tag row. Each holder styles its
 * TextView once, when it is created, with a 3 dp rounded color_bg background, so binding only has
 * to set the text. A null list counts as empty.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;

import java.util.List;

/**
 * Customer tags shown as a horizontal row of small rounded labels. Keeps the caller's list.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private List<String> mList;

    public MyAdapter(List<String> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is read at bind time, so a change the caller makes to it shows only after a
        // notify call.
        holder.tv_tag.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        ViewHolder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            // The background is set once per holder rather than on every bind, because a recycled
            // row keeps the background it already has.
            ViewUtil.setDrawable(tv_tag, DpUtil.dp2px(itemView.getContext(), 3), ViewUtil.getColor(itemView.getContext(), R.color.color_bg));
        }
    }
}
