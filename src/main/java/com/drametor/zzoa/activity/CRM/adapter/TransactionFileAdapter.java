/*
 * Lists uploaded contract files, one per row, with name, size and a type icon. Each row's delete
 * button reports its own position to the listener from setOnItemClickListener. That listener has
 * to be set before the button is tapped.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 合同文件
 */
public class TransactionFileAdapter extends ListBaseAdapter<UploadFileModel.FileData> {

    //点击事件
    private OnItemClickListener onItemClickListener;

    public TransactionFileAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_file;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_size = holder.getView(R.id.tv_size);
        RoundedImageView img = holder.getView(R.id.img);
        TextView tv_del = holder.getView(R.id.tv_del);

        UploadFileModel.FileData model = mDataList.get(position);

        // A missing name or size is shown as a placeholder and does not leave the text empty.
        tv_name.setText(model.name == null ? "无" : model.name);
        tv_size.setText(model.size == null ? "0KB" : model.size);

        if (model.name != null) {
            // The extension is the part after the last literal dot; "report.pdf" gives "pdf" and
            // the PDF icon. The check is case-sensitive, so "report.PDF" and names with no dot get
            // the other icon.
            String[] strings = model.name.split("\\.");
            if (strings[strings.length - 1].equals("pdf")) {
                img.setImageResource(R.mipmap.ic_pdf);
            } else {

                img.setImageResource(R.mipmap.ic_exl);
            }
        } else {
            img.setImageResource(R.mipmap.ic_exl);
        }

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; the listener uses it to find the
                // entry to delete.
                onItemClickListener.onItemClick(position);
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
