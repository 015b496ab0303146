/*
 * Fills the shared item_search_examine row with a CopyModel.CopyList entry's name, position and
 * avatar.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.CopyModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 搜索抄送人
 */
public class CopyAdapter extends ListBaseAdapter<CopyModel.CopyList> {
    public CopyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_examine;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_position = holder.getView(R.id.tv_position);
        RoundedImageView img_logo = holder.getView(R.id.img);
        CopyModel.CopyList copyList = mDataList.get(position);
        tv_name.setText(copyList.name);
        tv_position.setText(copyList.position);
        // The avatar string goes to ImgLoader.displayError as it is, with no null or empty check
        // and no ic_default fallback of the kind ExamineAdapter has.
        ImgLoader.displayError(copyList.avatar, img_logo);
    }

}
