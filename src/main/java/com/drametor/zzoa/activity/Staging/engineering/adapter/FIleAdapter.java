/*
 * Binds attachment rows: a name with a 无 fallback, the size text, and a thumbnail chosen from the
 * URL's extension. A pdf gets an icon, a png or jpg loads the image itself, and any other
 * extension or a null URL gets another icon.
 */
package com.drametor.zzoa.activity.Staging.engineering.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;
import com.drametor.zzoa.views.img.RoundedImageView;

public class FIleAdapter extends ListBaseAdapter<EngineerDetailModel.InfoItem.FileList> {

    public FIleAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_file_show;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSize = holder.getView(R.id.tv_size);
        RoundedImageView imgPic = holder.getView(R.id.img_pic);
        EngineerDetailModel.InfoItem.FileList item = mDataList.get(position);
        tvName.setText(item.name != null ? item.name : "无");
        tvSize.setText(item.size);
        // Clears any Glide request left on the reused view, so a late-finishing load cannot
        // overwrite the icon set below.
        Glide.with(mContext).clear(imgPic);
        if (item.url != null) {
            // The extension is the text after the last dot and is compared case-sensitively, so
            // "a.report.PDF" yields "PDF" and gets the fallback icon. A URL with no dot compares
            // the whole string.
            String[] split = item.url.split("\\.");
            if (split[split.length - 1].equals("pdf")) {
                imgPic.setImageResource(R.mipmap.ic_pdf);
            } else if (split[split.length - 1].equals("png") || split[split.length - 1].equals("jpg")) {
                Glide.with(mContext).load(item.url).into(imgPic);
            } else {
                imgPic.setImageResource(R.mipmap.ic_exl);
            }

        } else {
            imgPic.setImageResource(R.mipmap.ic_exl);
        }
    }
}
