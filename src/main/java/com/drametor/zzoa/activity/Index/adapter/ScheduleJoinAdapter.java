/*
 * Shows the people joining a schedule, each as a name and an avatar from
 * ScheduleJoinModel.ScheduleInfo.JoinPersonnelList. Avatars that StringUtil.ifNull reports missing
 * get the bundled default image, and the others are loaded by ImgLoader.displayError.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ScheduleJoinModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class ScheduleJoinAdapter  extends ListBaseAdapter<ScheduleJoinModel.ScheduleInfo.JoinPersonnelList> {

    public ScheduleJoinAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_schedule_join;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);
        RoundedImageView img=holder.getView(R.id.img);

        ScheduleJoinModel.ScheduleInfo.JoinPersonnelList item=mDataList.get(position);
        // The name is copied as it is, and no placeholder is supplied when it is empty.
        tv_name.setText(item.name);
        if (!StringUtil.ifNull( item.avatar)){
            ImgLoader.displayError(item.avatar,img);
        }else {
            img.setImageResource(R.mipmap.ic_default);
        }

    }

}
