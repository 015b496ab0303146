/*
 * Shows the CommonlyExamineList entries of IndexModel as tiles with an icon and a title. The icon
 * always goes through ImgLoader.displayError, with no default-image branch like the participant
 * adapters have. A position-based listener can be stored with setOnItemClickListener.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.IndexModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class IndexCommonlyAdapter extends ListBaseAdapter<IndexModel.CommonlyExamineList> {

    public IndexCommonlyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_commonly_item;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);
        RoundedImageView img=holder.getView(R.id.img);

        IndexModel.CommonlyExamineList item=mDataList.get(position);
        tv_name.setText(item.title);
        // No StringUtil.ifNull check precedes the load, so how a missing icon looks is left to
        // ImgLoader.displayError.
        ImgLoader.displayError(item.icon,img);
    }

    private IndexCommonlyAdapter.OnItemClickListener onItemClickListener;

    /**
     * A row tap is identified only by its adapter position; the caller looks the item up in its
     * own copy of the data.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    }

    public  void setOnItemClickListener(IndexCommonlyAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
