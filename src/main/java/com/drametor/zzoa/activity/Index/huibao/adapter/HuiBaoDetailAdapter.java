/*
 * Binds one review of a report detail into an item_huibao_detail row: onBindItemHolder finds the
 * avatar, name, time, content and divider views by id, reads the review at the position from the
 * base class's mDataList, and fills them in.
 */
package com.drametor.zzoa.activity.Index.huibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoDetailModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class HuiBaoDetailAdapter extends ListBaseAdapter<HuiBaoDetailModel.DataInfo.ReviewList> {

    public HuiBaoDetailAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_huibao_detail;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RoundedImageView imgPic = holder.getView(R.id.img_pic);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);
        View viewLayout= holder.getView(R.id.view_layout);

        HuiBaoDetailModel.DataInfo.ReviewList data = mDataList.get(position);

        // The avatar goes through ImgLoader only when StringUtil.ifNull does not flag it.
        // Otherwise ic_default is set, which also replaces a picture left on a reused holder.
        if (!StringUtil.ifNull(data.personnelAvatar)){
            ImgLoader.displayError(data.personnelAvatar, imgPic);
        }else {
            imgPic.setImageResource(R.mipmap.ic_default);
        }

        tvName.setText(data.personnelName);
        tvTime.setText(data.createTime);
        tvContent.setText(data.content);
        // Hide the divider below the last item
        if (position==mDataList.size()-1){
            viewLayout.setVisibility(View.GONE);
        }else {
            // Both branches set visibility, so a holder reused from the last row gets its divider
            // back. With three reviews, positions 0 and 1 show it and position 2 hides it.
            viewLayout.setVisibility(View.VISIBLE);
        }
    }
}
