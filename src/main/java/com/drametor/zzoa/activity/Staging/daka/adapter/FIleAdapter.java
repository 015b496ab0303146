/*
 * Binds UploadFileModel.FileData entries into item_file rows that show the name, the size and a
 * type icon, with a close button on each row. The icon is chosen from the text after the last dot
 * in the name. A close tap reports the row position to the listener set through
 * setOnItemClickListener.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class FIleAdapter extends ListBaseAdapter<UploadFileModel.FileData> {

    private OnItemClickListener onItemClickListener;

    public FIleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_size = holder.getView(R.id.tv_size);
        RoundedImageView img_logo = holder.getView(R.id.img);
        ImageView img_close = holder.getView(R.id.img_close);
        UploadFileModel.FileData fileData = mDataList.get(position);
        // A null name or size shows the placeholder 无 or 0KB.
        tv_name.setText(fileData.name == null ? "无" : fileData.name);
        tv_size.setText(fileData.size == null ? "0KB" : fileData.size);
        // Cancels any Picasso request still aimed at this recycled view, so a late load cannot
        // replace the icon chosen below.
        Picasso.get().cancelRequest(img_logo);
        if(fileData.name != null){
            // The extension check is exact and case-sensitive. For example, a.pdf gets ic_pdf,
            // b.png and c.jpg load the file url, while D.PDF or a name without a dot such as
            // report gets ic_exl.
            String[] string = fileData.name.split("\\.");
            if (string[string.length - 1].equals("pdf")) {
                img_logo.setImageResource(R.mipmap.ic_pdf);
            } else if (string[string.length - 1].equals("png") || string[string.length - 1].equals("jpg")) {
                ImgLoader.displayError(fileData.url, img_logo);
            }else{
                img_logo.setImageResource(R.mipmap.ic_exl);
            }
        }else{
            img_logo.setImageResource(R.mipmap.ic_exl);
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. onItemClickListener must be set
                // before the first tap, because it is called without a null check.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    //回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
