/*
 * Shows travel expense entries, one per row, turning each numeric category and status code into
 * its label. The amount is formatted by ShareUtil and prefixed to show money spent. The creation
 * time is shown as received.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.TravelExpensesModel;
import com.drametor.zzoa.utils.ShareUtil;

/**
 * 出差费用
 */
public class TravelExpensesAdapter extends ListBaseAdapter<TravelExpensesModel.DataList> {

    //点击事件
    private OnClickItemListener onClickItemListener;

    public TravelExpensesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_travel_expenses;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv_explain = holder.getView(R.id.tv_explain);
        TextView tv_balance = holder.getView(R.id.tv_balance);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_time = holder.getView(R.id.tv_time);


        TravelExpensesModel.DataList model = mDataList.get(position);

        // Codes 1 to 4 map to hotel, train, plane and taxi; any other value, including 0 or an
        // unexpected code, shows the generic label.
        tv_explain.setText(model.type == 1 ? "酒店" : model.type == 2 ? "火车" : model.type == 3 ? "飞机" : model.type == 4 ? "打车" : "其他");

        // The leading minus marks the amount as spent. TextUtils.concat keeps the formatted
        // amount's colour and sizes.
        tv_balance.setText(TextUtils.concat("-", ShareUtil.setChangeNum(model.money, "#FF4701", 14, 16)));
        tv_time.setText(model.createTime);

        // Statuses 1 to 3 get their own labels; every other value is shown as cancelled.
        tv_status.setText(model.status == 1 ? "确认中" : model.status == 2 ? "已完成" : model.status == 3 ? "已拒绝" : "已取消");
    }


    /**
     * Greys the first s characters with color_66. s must be within the text length, or setSpan
     * throws.
     */
    private SpannableString setTextviewColor(String txt, int s) {
        SpannableString span = new SpannableString(txt);
        span.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66)),
                0, s, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * Callback carrying an action code and a row position.
     */
    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

}
