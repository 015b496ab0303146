/*
 * Lists one editable amount row per department fee entry, labelled with the department title. Each
 * edit to an amount swaps that row in mDataList for a rebuilt entry holding the typed text. It
 * then calls getMoney() on the hosting AllDetailsActivity, so the screen always works from the
 * adapter's current list.
 */
package com.drametor.zzoa.activity.Staging.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.model.AllDetailModel;

public class FinanceAdapter extends ListBaseAdapter<AllDetailModel.InfoList.PayDepartmentFeeList> {

    private OnItemClickListener onItemClickListener;
    public AllDetailsActivity activity;

    public FinanceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_finance;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The cast throws ClassCastException unless the adapter was created with an
        // AllDetailsActivity as its context.
        activity = (AllDetailsActivity) mContext;
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        final EditText et_money = (EditText) holder.getView(R.id.et_money);
        final AllDetailModel.InfoList.PayDepartmentFeeList model = mDataList.get(position);
        // Appends the fixed suffix "金额" to the title. A null departmentTitle throws
        // NullPointerException here.
        tvName.setText(model.departmentTitle.concat("金额"));
        // The row index is stored on the view itself, so the watcher reads the position from the
        // tag when the text changes, not from the value captured at bind time.
        et_money.setTag(position);
        et_money.setText(model.money);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_money.getTag() != null) {
                    AllDetailModel.InfoList.PayDepartmentFeeList model1 = mDataList.get((Integer) et_money.getTag());
                    // A new object replaces the old one rather than being changed in place. Only
                    // money, departmentId, companyId, companyTitle and departmentTitle are carried
                    // over; any other field keeps its default in the replacement.
                    AllDetailModel.InfoList.PayDepartmentFeeList model = new AllDetailModel.InfoList.PayDepartmentFeeList();
                    model.money = s.toString();
                    model.departmentId = model1.departmentId;
                    model.companyId = model1.companyId;
                    model.companyTitle = model1.companyTitle;
                    model.departmentTitle = model1.departmentTitle;
                    mDataList.set((Integer) et_money.getTag(), model);
                    // Runs after set(), so getMoney() already sees the new amount at this index.
                    activity.getMoney();
                }
            }
        });
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
