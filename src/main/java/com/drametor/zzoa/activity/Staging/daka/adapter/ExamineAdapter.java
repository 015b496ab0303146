/*
 * Fills the shared item_search_examine row with a TemplateUserModel.PersonnelList entry's name,
 * position and avatar.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.TemplateUserModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 人员列表
 */
public class ExamineAdapter extends ListBaseAdapter<TemplateUserModel.PersonnelList> {
    public ExamineAdapter(Context context) {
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
        TemplateUserModel.PersonnelList personnelList = mDataList.get(position);
        tv_name.setText(personnelList.name);
        tv_position.setText(personnelList.position);
        // A null or empty avatar shows the ic_default mipmap, and only a non-empty URL goes to
        // ImgLoader.displayError. Because the empty case sets an image explicitly, a recycled row
        // does not keep the previous person's picture through that path.
        if (personnelList.avatar != null && !personnelList.avatar.equals("")) {
            ImgLoader.displayError(personnelList.avatar, img_logo);
        }else{
            img_logo.setImageResource(R.mipmap.ic_default);
        }
    }

}
