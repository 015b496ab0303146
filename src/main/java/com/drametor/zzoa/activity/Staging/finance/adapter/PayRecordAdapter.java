/*
 * Renders payment records as a vertical timeline in item_pay_record. Each row shows the date and a
 * line made of the payer name, a fixed word and the formatted amount, with the name and the word
 * coloured differently. The connector lines above and below a row are hidden at the two ends of
 * the list.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.finance.model.ContractDetailsModel;
import com.drametor.zzoa.utils.ShareUtil;

public class PayRecordAdapter extends ListBaseAdapter<ContractDetailsModel.ContractInfo.PayRecordList> {

    public PayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pay_record;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final View viewLine1 = holder.getView(R.id.view_line1);
        final View viewLine2 = holder.getView(R.id.view_line2);
        TextView tvTime =holder.getView(R.id.tv_time);
        TextView tvContent =holder.getView(R.id.tv_content);

        final ContractDetailsModel.ContractInfo.PayRecordList model=mDataList.get(position);
        // The first row hides its upper connector and the last row hides its lower one, so a
        // single-row list hides both.
        if (position==0){
            viewLine1.setVisibility(View.INVISIBLE);
        }else {
            viewLine1.setVisibility(View.VISIBLE);
        }
        if (position== mDataList.size()-1){
            viewLine2.setVisibility(View.INVISIBLE);
        }else {
            viewLine2.setVisibility(View.VISIBLE);
        }
        tvTime.setText(model.date);
        CharSequence num = ShareUtil.setChangeNum(model.money, "#4A8FFE", 12, 14);
        // The name length marks where the first colour stops, and 3 covers the leading space plus
        // the two characters after the name. For a name of length 2, color_33 spans 0 to 2,
        // color_66 spans 2 to 5, and the amount keeps the default colour.
        tvContent.setText(setTextviewColor(model.payUserName.concat(" 打款 ").concat(String.valueOf(num)),model.payUserName.length(),3));
    }

    /**
     * Applies color_33 to the first numOne characters and color_66 to the next numTwo; the text
     * must be at least numOne plus numTwo long or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString setTextviewColor(String name, int numOne,int numTwo) {
        SpannableString spannableString = new SpannableString(name);
        ForegroundColorSpan foregroundColorSpanOne = new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_33));
        ForegroundColorSpan foregroundColorSpanTwo = new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66));
        spannableString.setSpan(foregroundColorSpanOne, 0, numOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpanTwo, numOne, numTwo+numOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
