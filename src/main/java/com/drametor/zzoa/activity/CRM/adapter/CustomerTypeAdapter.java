/*
 * Lists customer categories as tappable rows, reusing the company-department row layout. Each bind
 * hides the divider on the last row and shows a right arrow only for categories whose sumList is
 * non-empty. A tap anywhere on the row is reported to the listener with the row's position.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.CustomerTypeModel;

public class CustomerTypeAdapter extends ListBaseAdapter<CustomerTypeModel.DataList> {

    //点击事件
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    public CustomerTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_company_department;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        View viewLine = holder.getView(R.id.view_layout);
        ImageView imgRight = holder.getView(R.id.img_right);
        TextView tvName = holder.getView(R.id.tv_name);
        RelativeLayout rlItem = holder.getView(R.id.rl_1);
        CustomerTypeModel.DataList model = mDataList.get(position);
        tvName.setText(model.name);
        // Position is compared with the current list size. With a single item, position 0 is also
        // the last, so no divider shows.
        if (position == mDataList.size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        // A null sumList and an empty one are treated the same way: both hide the arrow.
        if (model.sumList != null) {
            if (model.sumList.size() > 0) {
                imgRight.setVisibility(View.VISIBLE);
            } else {
                imgRight.setVisibility(View.GONE);
            }
        }else {
            imgRight.setVisibility(View.GONE);
        }

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound.
                onClickItemListener.onItemClick(position);
            }
        });

    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
