/*
 * Binds a DaKaTongjiModel.DataInfo.GoOutDataList record into an item_daka_tongji row. The row
 * shows the clock time taken from its createTime, its location and address text, and its photo
 * loaded through ImgLoader.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DakaTongjiAdapter extends ListBaseAdapter<DaKaTongjiModel.DataInfo.GoOutDataList> {
    public DakaTongjiAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_daka_tongji;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_address_detail = holder.getView(R.id.tv_address_detail);
        RoundedImageView img_logo = holder.getView(R.id.img);
        DaKaTongjiModel.DataInfo.GoOutDataList dataList = mDataList.get(position);

        // Two formatters are built on each bind. sdf reads the full timestamp pattern and sdf1
        // keeps only hours and minutes, so a createTime ending in 08:30:15 shows as 08:30.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        // On a parse failure the exception is printed, and tv_time is cleared.
        try {
            // createTime must match yyyy-MM-dd HH:mm:ss from its first character. parse reads from
            // the start and ignores any text after the matched part.
            String time = sdf1.format(sdf.parse(dataList.createTime));
            tv_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
            tv_time.setText("");
        }
        tv_address.setText(dataList.location);
        tv_address_detail.setText(dataList.address);
        ImgLoader.displayError(dataList.photo, img_logo);
    }

}
