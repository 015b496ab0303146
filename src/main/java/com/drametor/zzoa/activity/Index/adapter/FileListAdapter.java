/*
 * Renders contract attachments as two text lines, the file name and its size, in
 * item_file_list_adapter. Both values come straight from the item's name and size fields with no
 * formatting applied.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.SupplierModel;

public class FileListAdapter extends ListBaseAdapter<SupplierModel.DataList.ContractFileList> {

    public FileListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file_list_adapter;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The item is read from the base adapter's list at the bound position on every bind.
        SupplierModel.DataList.ContractFileList file=mDataList.get(position);
        TextView tv_file_name=holder.getView(R.id.tv_file_name);
        TextView tv_file_size=holder.getView(R.id.tv_file_size);
        tv_file_name.setText(file.name);
        tv_file_size.setText(file.size);

    }
}
