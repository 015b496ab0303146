/*
 * Lists selectable participants with a name, an avatar and a selection indicator, plus a separator
 * under every row except the last. The indicator is driven by View.setSelected from the item's
 * select flag, so the layout's drawable states decide how a selected row looks. A change of the
 * flag shows only after a rebind.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ParticipantsModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class ParticipantsAdapter  extends ListBaseAdapter<ParticipantsModel.DataList> {

    public ParticipantsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_participants_item;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);
        RoundedImageView img=holder.getView(R.id.img);
        View view_layout=holder.getView(R.id.view_layout);
        ImageView img_select=holder.getView(R.id.img_select);
        ParticipantsModel.DataList item=mDataList.get(position);
        tv_name.setText(item.name);
        if (!StringUtil.ifNull(item.avatar)){
            ImgLoader.displayError(item.avatar,img);
        }else {
            img.setImageResource(R.mipmap.ic_default);
        }
        // The test compares against the current list size: with three items, positions 0 and 1
        // keep the separator and position 2 hides it. After an append, the former last row stays
        // without a separator until it is rebound.
        if (position+1==mDataList.size()){
            view_layout.setVisibility(View.GONE);
        }else {
            view_layout.setVisibility(View.VISIBLE);
        }
        img_select.setSelected(item.select);
    }

}
