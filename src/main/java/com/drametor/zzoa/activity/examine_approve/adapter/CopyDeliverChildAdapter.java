/*
 * Binds each MyApproveChildModel.DataList entry into one item_my_approve_child row, reading both
 * the list (mDataList) and the Context (mContext) inherited from ListBaseAdapter. A row shows a
 * title built from the submitter name and the type label from StringUtil.getStatusType, a badge
 * driven by readStatus, the submission time and the remark. Type 6 items also get a clickable row
 * that opens UseCarDetailActivity for that item.
 */
package com.drametor.zzoa.activity.examine_approve.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.UseCarDetailActivity;
import com.drametor.zzoa.activity.examine_approve.model.MyApproveChildModel;

/**
 * The adapter keeps no state of its own, so the inherited list is the only thing that decides what
 * each position shows.
 */
public class CopyDeliverChildAdapter extends ListBaseAdapter<MyApproveChildModel.DataList> {

    public CopyDeliverChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Every view id looked up in onBindItemHolder must exist in this layout.
        return R.layout.item_my_approve_child;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        LinearLayout llUseCar = holder.getView(R.id.ll_useCar);
        TextView tvUseCar = holder.getView(R.id.tv_usecar);

        // Declared final so that the click listener created further down can capture it.
        final MyApproveChildModel.DataList model = mDataList.get(position);

        // Type 13 appends the contract direction: contractModel 2 gives "(收入)" and any other value
        // gives "(支出)". For example, personName "A" and contractModel 2 produce "A提交的<label>(收入)".
        if (model.type == 13) {
            tvTitle.setText(model.personName.concat("提交的").concat(StringUtil.getStatusType(model.type))
                    .concat("(").concat(model.content.contractModel == 2 ? "收入" : "支出").concat(")"));
        } else {
            tvTitle.setText(model.personName.concat("提交的").concat(StringUtil.getStatusType(model.type)));
        }

        // The readStatus values 1, 2 and 3 each set their own text ("未读", "已读", "待付"), text color
        // and stroked background together.
        switch (model.readStatus) {
            case 1:
                tvStatus.setText("未读");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_ed2);
                break;
            case 2:
                tvStatus.setText("已读");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_main);
                break;
            case 3:
                tvStatus.setText("待付");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_33);
                break;

        }
        tvTime.setText("提交时间：" + model.createTime);
        // When StringUtil.ifNull flags the remark, the row shows "无" instead of the remark.
        tvRemark.setText(StringUtil.ifNull(model.content.remark) ? "无" : model.content.remark);

        // The else branch hides the row again because a row view reused from an earlier type 6
        // item would otherwise stay visible.
        if (model.type == 6) {
            tvUseCar.setText("用车详情");
            llUseCar.setVisibility(View.VISIBLE);
            llUseCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UseCarDetailActivity.class);
                    // The detail screen receives examineId under the key "id".
                    intent.putExtra("id", model.examineId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            llUseCar.setVisibility(View.GONE);
        }

    }


}
