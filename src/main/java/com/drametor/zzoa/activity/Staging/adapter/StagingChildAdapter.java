/*
 * Fills each cell of a role group's grid with the entry's label and an icon loaded from its icon
 * value through ImgLoader.displayError. OaExamineAdapter builds one per group, hands it the
 * group's content list through setDataList, and handles taps on the wrapping
 * LuRecyclerViewAdapter, not here.
 */
package com.drametor.zzoa.activity.Staging.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.model.StagingModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class StagingChildAdapter extends ListBaseAdapter<StagingModel.RoleList.Content> {

    private OnItemClickListener onItemClickListener;

    public StagingChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_commonly_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        RoundedImageView imgFristPage = (RoundedImageView) holder.getView(R.id.img);
        // position indexes the list passed to setDataList, so it must stay within that list's
        // size.
        StagingModel.RoleList.Content model = mDataList.get(position);
        tvName.setText(model.label);
        ImgLoader.displayError(model.icon, imgFristPage);

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
