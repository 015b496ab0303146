/*
 * Binds MyApproveChildModel.DataList entries, the same model that CopyDeliverChildAdapter uses,
 * into item_my_approve_child. Here the badge is driven by status rather than readStatus: status 1
 * shows "待审批", 2 shows "已拒绝" and 3 shows "已通过", each with its own color and background. The title,
 * time, remark and type 6 vehicle-detail link follow the same rules as the sibling adapters.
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
 * The adapter has no fields; data and context come from ListBaseAdapter.
 */
public class MyApproveChildAdapter extends ListBaseAdapter<MyApproveChildModel.DataList> {

    public MyApproveChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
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

        // Declared final so the anonymous click listener below can refer to it.
        final MyApproveChildModel.DataList model = mDataList.get(position);

        // For type 13, contractModel 2 yields "(收入)" and any other value yields "(支出)". For
        // example, personName "A" gives "A提交的<label>(支出)" when contractModel is 1.
        if (model.type == 13) {
            tvTitle.setText(model.personName.concat("提交的").concat(StringUtil.getStatusType(model.type))
                    .concat("(").concat(model.content.contractModel == 2 ? "收入" : "支出").concat(")"));
        } else {
            tvTitle.setText(model.personName.concat("提交的").concat(StringUtil.getStatusType(model.type)));
        }

        // Each status case sets the text, text color and stroke background together, so they stay
        // consistent. Status 2 uses the ed2 style and status 3 uses the main style.
        switch (model.status) {
            case 1:
                tvStatus.setText("待审批");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_33);
                break;
            case 2:
                tvStatus.setText("已拒绝");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_ed2);
                break;
            case 3:
                tvStatus.setText("已通过");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_main);
                break;

        }
        tvTime.setText("提交时间：" + model.createTime);
        // A remark that StringUtil.ifNull reports shows as "无".
        tvRemark.setText(StringUtil.ifNull(model.content.remark) ? "无" : model.content.remark);

        // The row is hidden in the else branch because a reused row view may still be visible from
        // an earlier type 6 item.
        if (model.type == 6) {
            tvUseCar.setText("用车详情");
            llUseCar.setVisibility(View.VISIBLE);
            llUseCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UseCarDetailActivity.class);
                    // examineId, not id, is the value handed to the detail screen under the key
                    // "id".
                    intent.putExtra("id", model.examineId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            llUseCar.setVisibility(View.GONE);
        }

    }


}
