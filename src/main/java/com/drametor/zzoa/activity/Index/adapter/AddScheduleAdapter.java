/*
 * Shows each schedule participant only as an avatar, in the item_schedule_add row layout.
 * onBindItemHolder takes the participant at the bound position from the base adapter's list. It
 * then loads that avatar through ImgLoader or falls back to the bundled default image.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ParticipantsModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class AddScheduleAdapter  extends ListBaseAdapter<ParticipantsModel.DataList> {

    public AddScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_add;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RoundedImageView img=holder.getView(R.id.img);
        ParticipantsModel.DataList item=mDataList.get(position);
        // Both branches set the image, so a reused row never keeps the previous participant's
        // picture when StringUtil.ifNull reports this avatar missing.
        if (!StringUtil.ifNull( item.avatar)){
            ImgLoader.displayError(item.avatar,img);
        }else {
            img.setImageResource(R.mipmap.ic_default);
        }
    }

}
