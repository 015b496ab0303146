/*
 * Binds each ApplyForHistoryModel.DataList record into one item_apply_for_history row. A row shows
 * a type label, a status text, the creation time, the remark prefixed with 补卡事由:, and a marker
 * view that appears only for records flagged as unread. The base adapter supplies mDataList and
 * the holder, and this class only maps fields to views.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.ApplyForHistoryModel;

/**
 * 补卡申请历史
 */
public class ApplyForHistoryAdapter extends ListBaseAdapter<ApplyForHistoryModel.DataList> {
    public ApplyForHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_for_history;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_dime = holder.getView(R.id.tv_dime);

        ApplyForHistoryModel.DataList dataList = mDataList.get(position);

        tv_name.setText(StringUtil.getStatusType(dataList.type));
        // Status codes 1 to 4 map to fixed Chinese labels. Any other value sets nothing, so
        // tv_status keeps whatever text it already had.
        if (dataList.status == 1) {
            tv_status.setText("审批中");
        }else if (dataList.status == 2) {
            tv_status.setText("审批不通过");
        }else if (dataList.status == 3) {
            tv_status.setText("审批通过");
        }else if (dataList.status == 4) {
            tv_status.setText("审批撤销");
        }
        tv_time.setText(dataList.createTime);
        tv_content.setText("补卡事由:".concat(dataList.content.remark));

        // A readStatus of 1 shows tv_dime. Every other value, including 0, hides it with GONE, so
        // it takes up no space.
        if (dataList.readStatus == 1) {
            tv_dime.setVisibility(View.VISIBLE);
        } else {
            tv_dime.setVisibility(View.GONE);
        }
    }

}
