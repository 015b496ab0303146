/*
 * Shows already chosen participants as avatars, each with a close area that reports the row's
 * position to a registered listener. The adapter only reports the tap; removing the item and
 * refreshing the list is up to the listener. setOnItemClickListener has to be called before any
 * close area can be tapped, because the click handler calls the stored listener directly.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ParticipantsModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class ParticipantsSelectAdapter  extends ListBaseAdapter<ParticipantsModel.DataList> {

    public ParticipantsSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_participants_select_item;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RoundedImageView img=holder.getView(R.id.img);
        RelativeLayout rl_close=holder.getView(R.id.rl_close);

        ParticipantsModel.DataList item=mDataList.get(position);

        if (!StringUtil.ifNull(item.avatar)){
            ImgLoader.displayError(item.avatar,img);
        }else {
            img.setImageResource(R.mipmap.ic_default);
        }
        // A fresh handler is set on each bind, replacing the one from the row's previous item, and
        // it reports the position captured at that bind.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

    }
    private ParticipantsSelectAdapter.OnItemClickListener onItemClickListener;

    public  interface OnItemClickListener{
        void onItemClick(int position);
    }

    public  void setOnItemClickListener(ParticipantsSelectAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
