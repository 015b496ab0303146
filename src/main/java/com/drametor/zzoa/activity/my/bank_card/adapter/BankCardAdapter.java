/*
 * Binds each bank card record to a row of the list layout, showing the bank title, a label for the
 * card type and a masked card number that keeps only the last four characters.
 */
package com.drametor.zzoa.activity.my.bank_card.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.bank_card.model.BankCardModel;

public class BankCardAdapter extends ListBaseAdapter<BankCardModel.DataList> {
    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bank_card;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        BankCardModel.DataList dataBean = mDataList.get(position);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_cardNum = (TextView) holder.getView(R.id.tv_cardNum);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        String type;
        // Type 1 and type 2 each get their own label; any other value, including 0, falls back to
        // the generic label.
        if (dataBean.type == 1) {
            type = "信用卡";
        } else if (dataBean.type == 2) {
            type = "储蓄卡";
        } else {
            type = "其他";
        }
        tv_type.setText(type);
        tv_name.setText(dataBean.bankTitle);
        // The mask is fixed text, so every card shows three star groups whatever its length; for
        // example number 1234567812345678 is shown as the three star groups followed by 5678.
        tv_cardNum.setText("****  ****  ****  " + dataBean.number.substring(dataBean.number.length() - 4, dataBean.number.length()));

    }
}
