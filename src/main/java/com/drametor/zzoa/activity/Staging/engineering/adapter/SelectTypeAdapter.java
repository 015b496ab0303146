/*
 * Binds a list of selectable type names, marking the selected entries with a check icon and the
 * main colour. The divider is hidden under the last row.
 */
package com.drametor.zzoa.activity.Staging.engineering.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.model.TypeStatusModel;

public class SelectTypeAdapter extends ListBaseAdapter<TypeStatusModel> {
    public SelectTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_type;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv = holder.getView(R.id.tv_name);
        View view = holder.getView(R.id.view_layout);
        ImageView img = holder.getView(R.id.img_gou);

        TypeStatusModel typeStatusModel = mDataList.get(position);
        tv.setText(typeStatusModel.name);

        // The divider is shown for every row except the last. Both branches set visibility because
        // a row view can be bound again at a different position.
        if (position == mDataList.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // select can be true on more than one item, and this adapter marks each one independently
        // without checking the others.
        if (typeStatusModel.select) {
            img.setVisibility(View.VISIBLE);
            tv.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
        } else {
            img.setVisibility(View.GONE);
            tv.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
        }
    }
}
