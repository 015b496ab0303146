/*
 * Shows StringModel rows as title and money text in item_feiyong_list, with a divider under every
 * row except the last. A click listener can be stored through setOnItemClickListener.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.StringModel;

public class FeiYongListAdapter extends ListBaseAdapter<StringModel> {
    public OnItemClickListener onItemClickListener;

    public FeiYongListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feiyong_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final TextView tvType=holder.getView(R.id.tv_type);
        final TextView tvMoney=holder.getView(R.id.tv_money);
        final View viewLin =holder.getView(R.id.view_line);
        final StringModel model=mDataList.get(position);

        tvType.setText(model.title);
        tvMoney.setText(model.money);
        // With three rows only position 2 hides its divider; setting both states keeps a recycled
        // last-row view from hiding the divider when it is reused lower down the list.
        if (mDataList.size()-1==position){
            viewLin.setVisibility(View.GONE);
        }else {
            viewLin.setVisibility(View.VISIBLE);
        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callers get the position of the row involved.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
