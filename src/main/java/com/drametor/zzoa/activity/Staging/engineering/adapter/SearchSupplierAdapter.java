/*
 * Fills a supplier search row with five labelled lines: name, contact, phone, address and contract
 * count. Each label is joined to its value with String.concat, which throws NullPointerException
 * if the value is null.
 */
package com.drametor.zzoa.activity.Staging.engineering.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.SupplierModel;

public class SearchSupplierAdapter extends ListBaseAdapter<SupplierModel.DataList> {


    public SearchSupplierAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_supplier;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tv2 = holder.getView(R.id.tv_2);
        TextView tv3 = holder.getView(R.id.tv_3);
        TextView tv4 = holder.getView(R.id.tv_4);
        TextView tv5 = holder.getView(R.id.tv_5);

        SupplierModel.DataList dataList = mDataList.get(position);
        tv1.setText("供应商名称：".concat(dataList.title));
        tv2.setText("联系人名称：".concat(dataList.contact));
        tv3.setText("联系方式：".concat(dataList.phone));
        tv4.setText("联系地址：".concat(dataList.address));
        // contractCount goes through String.valueOf because concat only accepts a String.
        tv5.setText("合同数量：".concat(String.valueOf(dataList.contractCount)));
    }
}
