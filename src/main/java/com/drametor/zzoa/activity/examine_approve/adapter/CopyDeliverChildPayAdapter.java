/*
 * Binds CopyDeliverChildPayModel.DataList entries into the shared approval row layout and adds a
 * payment block whose lines depend on the mode set through setType. Every row gets the same "待付"
 * badge text and a visible ll_zf block. Mode 1 shows the money amount and the payMoney amount; any
 * other mode shows only needSureMoney. Amounts are styled by ShareUtil.setChangeNum with color
 * "#333333" and the size arguments 12 and 14. Each bind reads mType, so setType must be called
 * before rows bind for them to use the new mode.
 */
package com.drametor.zzoa.activity.examine_approve.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.UseCarDetailActivity;
import com.drametor.zzoa.activity.examine_approve.model.CopyDeliverChildPayModel;
import com.drametor.zzoa.utils.ShareUtil;

public class CopyDeliverChildPayAdapter extends ListBaseAdapter<CopyDeliverChildPayModel.DataList> {

    /**
     * Defaults to 1. Every value other than 1 selects the single "待确认" line.
     */
    int mType = 1;

    public CopyDeliverChildPayAdapter(Context context) {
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
        TextView tvDf = holder.getView(R.id.tv_df);
        TextView tvYf = holder.getView(R.id.tv_yf);
        LinearLayout llZf = holder.getView(R.id.ll_zf);
        LinearLayout llUseCar = holder.getView(R.id.ll_useCar);
        TextView tvUseCar = holder.getView(R.id.tv_usecar);

        final CopyDeliverChildPayModel.DataList model = mDataList.get(position);

        // Same title rule as the other adapters: for type 13, contractModel 2 adds "(收入)" and any
        // other value adds "(支出)".
        if (model.type == 13) {
            tvTitle.setText(model.personName.concat("提交的").concat(StringUtil.getStatusType(model.type))
                    .concat("(").concat(model.content.contractModel == 2 ? "收入" : "支出").concat(")"));
        } else {
            tvTitle.setText(model.personName.concat("提交的").concat(StringUtil.getStatusType(model.type)));
        }

        // These are set for every row regardless of the item's fields, so this list never shows
        // the read or approval badges.
        llZf.setVisibility(View.VISIBLE);
        tvStatus.setText("待付");

        tvTime.setText("提交时间：" + model.createTime);
        tvRemark.setText(StringUtil.ifNull(model.content.remark) ? "无" : model.content.remark);
        // In mode 1, money feeds the 待付 line and payMoney feeds 已付. Otherwise needSureMoney feeds
        // 待确认, and tvYf is hidden in that branch.
        if (mType == 1) {
            // Made visible again here because the else branch hides tvYf and a recycled row may
            // arrive hidden.
            tvYf.setVisibility(View.VISIBLE);
            // If setChangeNum returns styled text, TextUtils.concat keeps its spans, which plain
            // String concatenation would drop.
            tvDf.setText(TextUtils.concat("待付：", ShareUtil.setChangeNum(model.money, "#333333", 12, 14)));
            tvYf.setText(TextUtils.concat("已付：", ShareUtil.setChangeNum(model.payMoney, "#333333", 12, 14)));
        } else {
            tvYf.setVisibility(View.GONE);
            tvDf.setText(TextUtils.concat("待确认：", ShareUtil.setChangeNum(model.needSureMoney, "#333333", 12, 14)));
        }

        // Only type 6 shows the vehicle-detail row. Its listener opens UseCarDetailActivity with
        // examineId under "id". The else branch hides a row that a recycled view may still show.
        if (model.type == 6) {
            tvUseCar.setText("用车详情");
            llUseCar.setVisibility(View.VISIBLE);
            llUseCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UseCarDetailActivity.class);
                    intent.putExtra("id", model.examineId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            llUseCar.setVisibility(View.GONE);
        }

    }

    /**
     * Only rows bound afterwards pick up the new mode; rows already on screen keep their old lines
     * until they are bound again.
     */
    public void setType(int type) {
        mType = type;
    }
}
