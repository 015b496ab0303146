/*
 * Binds review entries, each showing an avatar, name, short time, text, a delete button and a
 * divider. The divider is hidden on the last row. The delete button shows unless deleteStatus is
 * 1. Tapping it reports the row position through the listener set by setOnItemClickListener, which
 * must be set before any tap.
 */
package com.drametor.zzoa.activity.Staging.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RemarkAdapter extends ListBaseAdapter<EngineerDetailModel.InfoItem.ReviewList> {

    private OnItemClickListener onItemClickListener;

    public RemarkAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_remark;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RoundedImageView imgAvatar = (RoundedImageView) holder.getView(R.id.img_avatar);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDel = (TextView) holder.getView(R.id.tv_del);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        View viewLayout = holder.getView(R.id.view_layout);
        final EngineerDetailModel.InfoItem.ReviewList model = mDataList.get(position);
        tvName.setText(model.personnelName);
        // Falls back to the bundled default icon when StringUtil.ifNull returns true for the
        // avatar value; otherwise the value is loaded through ImgLoader.
        if (StringUtil.ifNull(model.personnelAvatar)) {

            imgAvatar.setImageResource(R.mipmap.ic_default);

        } else {

            ImgLoader.displayError(model.personnelAvatar, imgAvatar);
        }
        // createTime must match "yyyy-MM-dd HH:mm:ss". It is shown as "MM-dd HH:mm", dropping the
        // year and seconds. If parsing fails, the stack trace is printed and tvTime is cleared.
        SimpleDateFormat sdf1;
        // A new pair of formatters is built per bind, using the device's default locale and time
        // zone.
        sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr1 = model.createTime;
        Date date1;
        SimpleDateFormat sdf2;
        sdf2 = new SimpleDateFormat("MM-dd HH:mm");
        try {
            date1 = sdf1.parse(dateStr1);
            String str2 = sdf2.format(date1);
            tvTime.setText(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            tvTime.setText("");
        }
        // Only the final row hides its divider: with 3 reviews, position 2 gets GONE and positions
        // 0 and 1 get VISIBLE.
        if (position == mDataList.size() - 1) {
            viewLayout.setVisibility(View.GONE);
        } else {
            viewLayout.setVisibility(View.VISIBLE);
        }
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. If no listener was set, a tap throws
                // NullPointerException.
                onItemClickListener.onItemClick(position);
            }
        });
        tvRemark.setText(model.content);
        // Only a deleteStatus of exactly 1 hides the delete button; 0 or any other value shows it.
        if (model.deleteStatus == 1) {
            tvDel.setVisibility(View.GONE);
        } else {
            tvDel.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
