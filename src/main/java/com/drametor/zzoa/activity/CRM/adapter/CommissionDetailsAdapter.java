/*
 * Binds commission records to rows of item_commission_details, one record per row. Each row shows
 * a label chosen from the record's source code, the amount as formatted by ShareUtil.setChangeNum,
 * and the creation time text unchanged. A single comparison picks the label, so any source other
 * than 1 shows the subordinate-share text.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.CommissionDetailsModel;
import com.drametor.zzoa.utils.ShareUtil;

public class CommissionDetailsAdapter extends ListBaseAdapter<CommissionDetailsModel.DataList> {

    //点击事件
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }

    public CommissionDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commission_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvExplain = holder.getView(R.id.tv_explain);
        TextView tvBalance = holder.getView(R.id.tv_balance);
        TextView tvTime = holder.getView(R.id.tv_time);
        CommissionDetailsModel.DataList model = mDataList.get(position);
        // A source of 1 gives the contract-commission label. Every other value, including 0 or an
        // unknown code, falls to the second label.
        tvExplain.setText(model.source == 1 ? "合同提成" : "下级分成");
        tvBalance.setText(ShareUtil.setChangeNum(model.money, "#333333", 14, 18));
        tvTime.setText(model.createTime);
    }

    /**
     * Wraps message in a SpannableString and gives characters 0 to count-1 the color_66
     * foreground. count must not exceed the message length, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString setTextviewColor(String message, int count) {

        SpannableString spannableString = new SpannableString(message);

        ForegroundColorSpan red = new ForegroundColorSpan(ViewUtil.getColor(mContext,R.color.color_66));

        spannableString.setSpan(red, 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

}
