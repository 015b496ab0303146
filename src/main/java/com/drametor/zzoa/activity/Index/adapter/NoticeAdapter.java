/*
 * Binds notice rows with a title, a month-day date, a description, a source label and a cover
 * image. createTime is reparsed on every bind from its full date-time form into MM-dd, and the
 * other fields are copied as they are. A position-based click listener can be stored through
 * setOnItemClickListener.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.NoticeModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeAdapter extends ListBaseAdapter<NoticeModel.DataList> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_notice_item;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_time=holder.getView(R.id.tv_time);
        TextView tv_content=holder.getView(R.id.tv_content);
        TextView tv_comeform=holder.getView(R.id.tv_comeform);
        RoundedImageView img=holder.getView(R.id.img);

        NoticeModel.DataList item=mDataList.get(position);
        tv_title.setText(item.title);

        // createTime must be in yyyy-MM-dd HH:mm:ss form. The year and clock time are dropped and
        // only MM-dd is shown, with month and day each padded to two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat time= new SimpleDateFormat("MM-dd");
        try {
            Date Time = sdf.parse(item.createTime);
            tv_time.setText(time.format(Time));
        } catch (ParseException e) {
            e.printStackTrace();
            tv_time.setText("");
        }
        tv_content.setText(item.describe);
        // The prefix is a fixed Chinese label meaning "From:", followed by the source exactly as
        // given.
        tv_comeform.setText("来自："+item.source);
        ImgLoader.displayError(item.cover,img);

    }


    private NoticeAdapter.OnItemClickListener onItemClickListener;

    public  interface OnItemClickListener{
        void onItemClick(int position);
    }

    public  void setOnItemClickListener(NoticeAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
