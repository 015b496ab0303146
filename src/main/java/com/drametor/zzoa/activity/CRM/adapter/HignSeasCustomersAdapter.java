/*
 * Binds open-pool customer rows showing the name, the category text, the address, a nested tag
 * list and a status badge. When the record has tags, ShareUtil.initOther fills the nested
 * RecyclerView; otherwise it is cleared. The status code sets the badge text, background and text
 * color together. The span helper and click listener follow the same pattern as the other adapters
 * in this package.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.ContractedCustomerModel;
import com.drametor.zzoa.utils.ShareUtil;

public class HignSeasCustomersAdapter extends ListBaseAdapter<ContractedCustomerModel.DataList> {
    //点击事件
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }

    public HignSeasCustomersAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hign_seas_customers;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNum = holder.getView(R.id.tv_num);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvStatus = holder.getView(R.id.tv_status);

        ContractedCustomerModel.DataList model = mDataList.get(position);
        // Setting the adapter to null when there are no tags stops a recycled row from showing the
        // tags of the customer it displayed before.
        if (model.tag != null) {
            ShareUtil.initOther(recyclerView, model.tag, mContext);
        } else {
            recyclerView.setAdapter(null);
        }
        tvName.setText(model.name);
        // The view named tv_num is filled with the category field.
        tvNum.setText(model.category);
        tvAddress.setText(model.address);

        // Status 1 shows "reportable" and status 2 shows "reporting in progress". Every other
        // value, including 0, shows "signed". Text, background and color are always set together,
        // so a recycled badge never mixes two states.
        if (model.status == 1) {
            tvStatus.setText("可报备");
            tvStatus.setBackgroundResource(R.drawable.bg_stroke_90_01);
            tvStatus.setTextColor(ViewUtil.getColor(mContext,R.color.color_01));
        } else if (model.status == 2) {
            tvStatus.setText("报备中");
            tvStatus.setBackgroundResource(R.drawable.bg_stroke_90_f4);
            tvStatus.setTextColor(ViewUtil.getColor(mContext,R.color.color_f4));
        } else {
            tvStatus.setText("已签约");
            tvStatus.setBackgroundResource(R.drawable.bg_stroke_90_main);
            tvStatus.setTextColor(ViewUtil.getColor(mContext,R.color.color_main));
        }

    }

    /**
     * Gives the first count characters the color_66 span. count must not exceed the message
     * length.
     */
    private SpannableString setTextviewColor(String message, int count) {

        SpannableString spannableString = new SpannableString(message);

        ForegroundColorSpan red = new ForegroundColorSpan(ViewUtil.getColor(mContext,
                R.color.color_66));

        spannableString.setSpan(red, 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


}
