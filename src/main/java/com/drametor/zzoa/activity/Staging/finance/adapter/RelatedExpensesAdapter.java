/*
 * Binds related expense approvals into item_related_expenses. Each row shows an approval-type
 * label from StringUtil.getStatusType, the request time, the formatted amount, the reason and the
 * selected state. Tapping the details area passes the row position to the OnItemClickListener,
 * which must be set before any tap because the click calls it directly.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.finance.model.RelatedExpensessModel;
import com.drametor.zzoa.utils.ShareUtil;

public class RelatedExpensesAdapter extends ListBaseAdapter<RelatedExpensessModel.DataList> {
    public OnItemClickListener onItemClickListener;

    public RelatedExpensesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_related_expenses;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final TextView tvTitle=holder.getView(R.id.tv_title);
        final ImageView imgSelect=holder.getView(R.id.img_select);
        final TextView tvTime=holder.getView(R.id.tv_time);
        final TextView tvMoney=holder.getView(R.id.tv_money);
        final TextView tvRemark=holder.getView(R.id.tv_remark);
        final RelativeLayout llDetails=holder.getView(R.id.ll_details);
        final RelatedExpensessModel.DataList model=mDataList.get(position);
        // The raw type value is turned into display text by StringUtil.getStatusType before the
        // prefix is added.
        tvTitle.setText(("审批类型：").concat(StringUtil.getStatusType(model.type)));
        tvTime.setText(("申请时间：").concat(model.createTime));
        // Formats the amount with colour #1d1d1d and the sizes 12 and 14, keeping the result as a
        // CharSequence so its styling survives.
        CharSequence num = ShareUtil.setChangeNum(model.money, "#1d1d1d", 12, 14);
        // TextUtils.concat keeps the colour and size styling of the formatted amount.
        tvMoney.setText(TextUtils.concat("申请金额：", num));
        // Plain String concat is enough here because the reason carries no styling.
        tvRemark.setText(("申请事由：").concat(model.remark));

        // Binding only reads model.select and never changes it, so the marker only changes when
        // the list is rebound.
        imgSelect.setSelected(model.select);
        llDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Colours the first nuM characters with color_66; nuM must not exceed the text length or
     * setSpan throws.
     */
    private SpannableString setTextviewColor(String text,int nuM) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66));
        spannableString.setSpan(foregroundColorSpan, 0, nuM, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Must be called before the first tap on a details area.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
