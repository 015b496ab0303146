/*
 * Binds MySubmitChildModel.DataList entries into item_my_approve_child for the rows of items the
 * viewer submitted. The title is only the type label from StringUtil.getStatusType, with no
 * submitter name. The status badge has four states, and status 4 reuses the red ed2 style of
 * status 2. Type 6 rows show a "用车拍照" link that opens UseCarDetailActivity with the item's own id.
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
import com.drametor.zzoa.activity.examine_approve.model.MySubmitChildModel;

/**
 * The adapter holds no fields; rows come from the inherited mDataList and mContext.
 */
public class MyTijiaoChildAdapter extends ListBaseAdapter<MySubmitChildModel.DataList> {

    public MyTijiaoChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() { return R.layout.item_my_approve_child; }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        LinearLayout llUseCar = holder.getView(R.id.ll_useCar);
        TextView tvUseCar = holder.getView(R.id.tv_usecar);

        // Declared final so the click listener below can capture it.
        final MySubmitChildModel.DataList model = mDataList.get(position);

        // For type 13, contractModel 2 yields "<label>(收入)" and any other value yields
        // "<label>(支出)", with nothing placed before the label.
        if (model.type == 13) {
            tvTitle.setText(StringUtil.getStatusType(model.type).concat("(").concat(model.content.contractModel == 2 ? "收入" : "支出").concat(")"));
        } else {
            tvTitle.setText(StringUtil.getStatusType(model.type));
        }

        // Statuses 2 and 4 share the same text color and background, so only the text ("已拒绝" or
        // "已撤回") tells them apart.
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
            case 4:
                tvStatus.setText("已撤回");
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_ed2);
                break;

        }
        tvTime.setText("提交时间：" + model.createTime);
        // When StringUtil.ifNull flags the remark, "无" is shown in its place.
        tvRemark.setText(StringUtil.ifNull(model.content.remark) ? "无" : model.content.remark);

        // Only type 6 rows show the link. The else branch hides it again because views are reused
        // between positions.
        if (model.type == 6) {
            tvUseCar.setText("用车拍照");
            llUseCar.setVisibility(View.VISIBLE);
            llUseCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UseCarDetailActivity.class);
                    // This adapter passes the item's id, not an examineId, as the "id" extra.
                    intent.putExtra("id", model.id);
                    mContext.startActivity(intent);
                }
            });
        } else {
            llUseCar.setVisibility(View.GONE);
        }

    }


}
