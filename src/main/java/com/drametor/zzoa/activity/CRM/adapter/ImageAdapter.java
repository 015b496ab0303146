/*
 * Shows a list of image URLs, one image per item_image row. When StringUtil.ifNull returns true
 * for a URL, the bundled ic_default image is shown; every other URL is loaded through
 * ImgLoader.displayError.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.glide.ImgLoader;

public class ImageAdapter extends ListBaseAdapter<String> {

    //点击事件
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        ImageView imageView = holder.getView(R.id.img);

        String url = mDataList.get(position);
        // The default image is set explicitly so a recycled view does not keep the previous row's
        // picture.
        if (StringUtil.ifNull(url)) {
            imageView.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(url, imageView);
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
