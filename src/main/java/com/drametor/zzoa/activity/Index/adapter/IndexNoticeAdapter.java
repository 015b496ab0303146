/*
 * Lists bulletin titles from IndexModel.BulletinInfo using the index_article_item layout, and each
 * row shows only the title text. A position-based click listener can be stored through
 * setOnItemClickListener, following the same shape as the other index adapters.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.IndexModel;

public class IndexNoticeAdapter extends ListBaseAdapter<IndexModel.BulletinInfo> {

    public IndexNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_article_item;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);



        IndexModel.BulletinInfo item=mDataList.get(position);
        tv_name.setText(item.title);

    }

    private IndexNoticeAdapter.OnItemClickListener onItemClickListener;

    /**
     * The interface is nested per adapter, so this OnItemClickListener and NoticeAdapter's are
     * distinct types even though both take just a position.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    }

    public  void setOnItemClickListener(IndexNoticeAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
