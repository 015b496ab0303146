/*
 * Binds approval request rows. Each row shows its creation time as hours and minutes, an unread
 * marker, a status badge for statuses 1 to 4, a title from its type, and one or two detail lines
 * whose text depends on the type. Types are matched in an if-else chain, so the first branch that
 * lists a type decides its layout. Every bind sets the visibility of the detail lines explicitly,
 * because rows are reused.
 */
package com.drametor.zzoa.activity.Staging.engineering.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.model.ExamineListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ContractListAdapter extends ListBaseAdapter<ExamineListModel.DataList> {

    public ContractListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_examine_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tv3 = holder.getView(R.id.tv_3);
        TextView tvTime = holder.getView(R.id.tv_time);
        View view_read = holder.getView(R.id.view_read);

        // Row data for this position in the base adapter's list. item.content is read by every
        // detail branch below except those that hide both lines.
        ExamineListModel.DataList item = mDataList.get(position);
        // createTime must match "yyyy-MM-dd HH:mm:ss", and only the clock part is shown, so "…
        // 14:05:33" displays "14:05". If parsing fails, tvTime is cleared, so a recycled row does
        // not keep its old text.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            tvTime.setText(sdf.format(sim.parse(item.createTime)));
        } catch (ParseException e) {
            e.printStackTrace();
            tvTime.setText("");
        }
        // readStatus 1 shows the view_read marker; any other value hides it.
        if (item.readStatus == 1) {
            view_read.setVisibility(View.VISIBLE);
        } else {
            view_read.setVisibility(View.GONE);
        }
        // Each known status sets the badge text, stroke background and matching text colour
        // together; statuses 2 and 4 share the color_f4 style. Any other status leaves tvStatus
        // exactly as the previous bind of this view set it.
        switch (item.status) {
            default:
                break;
            case 1:
                tvStatus.setText("审批中");
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_30);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                break;
            case 2:
                tvStatus.setText("已拒绝");
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_f4);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                break;
            case 3:
                tvStatus.setText("已通过");
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_main);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
            case 4:
                tvStatus.setText("已撤回");
                tvStatus.setBackgroundResource(R.drawable.bg_stroke_2_f4);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_f4));
                break;
        }
        // The title is the type's display name from StringUtil.getStatusType. The same name also
        // prefixes the reason line for the types in the second branch.
        tvTitle.setText(StringUtil.getStatusType(item.type));
        // recycled rows may have had the name hidden
        tvName.setVisibility(View.VISIBLE);
        // Type 6 is the only type that fills both lines: the destination goes in tvName and the
        // reason in tv3, with 无 when StringUtil.ifNull reports the remark empty.
        if (item.type == 6) {
            tv3.setVisibility(View.VISIBLE);
            tvName.setText("目的地：" + item.content.location);
            tv3.setText("用车事由：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 2 || item.type == 3 || item.type == 4 || item.type == 5 || item.type == 8 || item.type == 9 || item.type == 10 || item.type == 11) {
            tv3.setVisibility(View.GONE);
            tvName.setText(StringUtil.getStatusType(item.type) + "事由：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 15 || item.type == 16 || item.type == 17 || item.type == 23 || item.type == 9 || item.type == 14 || item.type == 25) {
            // These types show no detail line. tvName is hidden here and made visible again at the
            // start of the next bind.
            tv3.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        } else if (item.type == 7) {
            tv3.setVisibility(View.GONE);
            tvName.setText("物品用途：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 18) {
            tv3.setVisibility(View.GONE);
            tvName.setText("调动说明：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 19) {
            tv3.setVisibility(View.GONE);
            tvName.setText("补卡事由：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 12) {
            tv3.setVisibility(View.GONE);
            tvName.setText("活动说明：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 26) {
            tv3.setVisibility(View.GONE);
            tvName.setText("报销说明：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 27 || item.type == 28) {
            tv3.setVisibility(View.GONE);
            tvName.setText("申请事项：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 13) {
            tv3.setVisibility(View.GONE);
            tvName.setText("合同说明：" + (StringUtil.ifNull(item.content.remark) ? "无" : item.content.remark));
        } else if (item.type == 20 || item.type == 21 || item.type == 22) {
            tv3.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        } else {
            // Any type not matched above falls back to the contract name from
            // content.contractName.
            tv3.setVisibility(View.GONE);
            tvName.setText("名称：" + item.content.contractName);

        }

    }

    /**
     * Wraps s and colours its first length characters with color_66. length must be between 0 and
     * s.length(), or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString setTextviewColor(String s, int length) {
        SpannableString sp = null;
        sp = new SpannableString(s);
        //规定字体区域
        sp.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return sp;


    }


}
