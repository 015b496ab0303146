/*
 * Shows each submitted reimbursement detail as one row holding its linked trip's title and its
 * date.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.model.AllDetailModel;

/**
 * Business-trip (出差) rows of a reimbursement detail: the linked trip matter's title and the
 * reimbursement date.
 */
public class ChuChaiItemAdapter extends ListBaseAdapter<AllDetailModel.InfoList.ContentItem.SubmitDetails> {

    public ChuChaiItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chu_chai_trip;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_trip_title = holder.getView(R.id.tv_trip_title);
        TextView tv_trip_date = holder.getView(R.id.tv_trip_date);
        AllDetailModel.InfoList.ContentItem.SubmitDetails model = mDataList.get(position);
        // When StringUtil.ifNull reports no title, the row shows 无, so rows without a linked trip
        // still read as such.
        tv_trip_title.setText(StringUtil.ifNull(model.tripMatterTitle) ? "无" : model.tripMatterTitle);
        // A missing date falls back to empty text rather than the placeholder.
        tv_trip_date.setText(StringUtil.ifNull(model.submitDate) ? "" : model.submitDate);
    }
}
