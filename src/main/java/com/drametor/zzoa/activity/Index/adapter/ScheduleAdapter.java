/*
 * Lists schedule entries with a start clock time, a theme line and a separator below every row
 * except the last. startTime is parsed on every bind and reduced to HH:mm, so a start at 09:05:30
 * shows as 09:05. The separator uses the same last-position test as the participant list.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ScheduleModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduleAdapter  extends ListBaseAdapter<ScheduleModel.ScheduleList> {

    public ScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_schedule;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_time=holder.getView(R.id.tv_time);
        TextView tv_content=holder.getView(R.id.tv_content);
        View view_layou=holder.getView(R.id.view_layou);

        ScheduleModel.ScheduleList item=mDataList.get(position);
        // startTime must match yyyy-MM-dd HH:mm:ss, and only HH:mm is shown. If parsing fails,
        // tv_time is cleared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat time= new SimpleDateFormat("HH:mm");
        try {
            Date Time = sdf.parse(item.startTime);
            tv_time.setText(time.format(Time));
        } catch (ParseException e) {
            e.printStackTrace();
            tv_time.setText("");
        }

        tv_content.setText(item.theme);
        // With five entries only position 4 drops the separator. Both branches set visibility
        // because a reused holder may carry the state of another position.
        if (position+1==mDataList.size()){
            view_layou.setVisibility(View.GONE);
        }else {
            view_layou.setVisibility(View.VISIBLE);
        }
    }

}
