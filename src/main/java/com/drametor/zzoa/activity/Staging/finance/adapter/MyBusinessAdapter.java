/*
 * Binds trip-approval rows into item_my_business: a fixed title, the reason and location each
 * behind a label prefix, the duration in whole hours worked out from start and end times, and the
 * selected state. Tapping the details area passes the row position to the OnItemClickListener.
 * That listener must be set before any tap, because the click calls it directly.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.finance.model.MyBusinessModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyBusinessAdapter extends ListBaseAdapter<MyBusinessModel.DataList> {
    public OnItemClickListener onItemClickListener;

    public MyBusinessAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_business;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final TextView tvTitle=holder.getView(R.id.tv_title);
        final ImageView imgSelect=holder.getView(R.id.img_select);
        final TextView tvTimeNum=holder.getView(R.id.tv_timeNum);
        final TextView tvAddress=holder.getView(R.id.tv_address);
        final TextView tvRemark=holder.getView(R.id.tv_remark);
        final RelativeLayout llDetails=holder.getView(R.id.ll_details);
        final MyBusinessModel.DataList model=mDataList.get(position);
        tvTitle.setText("我提交的出差审批");
        tvRemark.setText(("出差事由：").concat(model.remark));
        tvAddress.setText(("出差地点：").concat(model.location));
        // A timestamp that cannot be parsed makes the shown duration 0 hours.
        long countTime = getCountTime(model.startTime, model.endTime);
        tvTimeNum.setText(("出差时长：").concat(String.valueOf(countTime).concat("小时")));


        // Binding only reads model.select and never changes it.
        imgSelect.setSelected(model.select);


        llDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Colours the first nuM characters with color_66; nuM must not exceed the text length or
     * setSpan throws.
     */
    private SpannableString setTextviewColor(String text, int nuM) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66));
        spannableString.setSpan(foregroundColorSpan, 0, nuM, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Parses both values as yyyy-MM-dd HH:mm:ss in the default time zone and integer-divides the
     * millisecond gap down to hours, dropping any fraction. For example, 09:00:00 to 17:30:00 on
     * the same day gives 8. An end time before the start gives a negative value.
     */
    private long getCountTime(String data1, String data2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 when either parse throws; the exception is only printed.
        long countTime = 0;
        try {
            Date date = df.parse(data1);
            long time1 = date.getTime();
            Date date1 = df.parse(data2);
            long time2 = date1.getTime();
            long diff = time2 - time1;
            countTime = diff / 1000 / 60 / 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return countTime;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
