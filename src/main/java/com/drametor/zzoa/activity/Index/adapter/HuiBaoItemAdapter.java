/*
 * Binds one report entry per row: creation date and time, the author's avatar and name, the day's
 * work text, a progress figure with a percent sign and a status marker. Each value is copied
 * straight from the item at the bound position. Only the avatar, the percentage and the marker
 * involve any logic.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoItemModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class HuiBaoItemAdapter  extends ListBaseAdapter<HuiBaoItemModel.DataList> {

    public HuiBaoItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_huibaoitem;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_date=holder.getView(R.id.tv_date);
        TextView tv_time=holder.getView(R.id.tv_time);
        RoundedImageView img_avatar=holder.getView(R.id.avatar);
        TextView tv_name=holder.getView(R.id.tv_name);
        View view_status=holder.getView(R.id.view_status);
        TextView tv_work=holder.getView(R.id.tv_work);
        TextView tv_jilv=holder.getView(R.id.tv_jilv);

        HuiBaoItemModel.DataList item=mDataList.get(position);
        tv_date.setText(item.createDate);
        tv_time.setText(item.createTime);
        // When StringUtil.ifNull reports no avatar, the bundled default image is set directly
        // instead of asking ImgLoader to load anything.
        if (StringUtil.ifNull(item.personAvatar)){
            img_avatar.setImageResource(R.mipmap.ic_default);
        }else {
            ImgLoader.displayError(item.personAvatar,img_avatar);
        }
        tv_name.setText(item.personName);
        tv_work.setText(item.todayWork);
        // todaySchedule is concatenated with a percent sign, so a value of 60 shows as "60%"; no
        // rounding or range check is applied.
        tv_jilv.setText(item.todaySchedule+"%");
        // Only a readStatus of exactly 1 shows the marker; 0 or any other value hides it with
        // GONE.
        if (item.readStatus==1){
            view_status.setVisibility(View.VISIBLE);
        }else {
            view_status.setVisibility(View.GONE);
        }
    }

}
