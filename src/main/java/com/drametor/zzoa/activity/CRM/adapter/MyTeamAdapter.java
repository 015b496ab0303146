/*
 * Shows team members with their avatar, name, signed and reported counts, and signed amount. Taps
 * on the two count lines are reported as click types 1 and 2 along with the row position. Each
 * count line is built as a label followed by the number, and setTextviewColor colors only the
 * label, so the number keeps the default style.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.MyTeamModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.img.RoundedImageView;

public class MyTeamAdapter extends ListBaseAdapter<MyTeamModel.DataList> {
    //点击事件
    private OnClickItemListener onClickItemListener;

    public MyTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_team;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RoundedImageView imgHead = holder.getView(R.id.img_head);
        TextView tvPosition = holder.getView(R.id.tv_position);
        TextView tvQianyueNum = holder.getView(R.id.tv_qianyueNum);
        TextView tvBaobeiNum = holder.getView(R.id.tv_baobeiNum);
        TextView tvMoney = holder.getView(R.id.tv_money);
        MyTeamModel.DataList model = mDataList.get(position);

        // Falls back to ic_default when StringUtil.ifNull returns true for the avatar URL;
        // otherwise ImgLoader.displayError loads it.
        if (StringUtil.ifNull(model.avatar)) {
            imgHead.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(model.avatar, imgHead);
        }

        tvPosition.setText(model.name);
        // "已签约数量 " is five characters plus a space, so a count of 6 colors the label and the
        // space. For an overCount of 12, the text is the label, a space, and then "12" in the
        // default style.
        tvQianyueNum.setText(setTextviewColor("已签约数量 " + model.overCount, 6));
        // "报备数量 " is four characters plus a space, which is why the count here is 5.
        tvBaobeiNum.setText(setTextviewColor("报备数量 " + model.reportingCount, 5));
        tvMoney.setText(ShareUtil.setChangeNum(model.signMoney, "#0263D4", 10, 14));

        tvQianyueNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 means the signed-count line was tapped.
                onClickItemListener.onItemClick(1, position);
            }
        });

        tvBaobeiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 means the reported-count line was tapped.
                onClickItemListener.onItemClick(2, position);
            }
        });

    }

    /**
     * Gives the first count characters the color_66 span. count must not exceed the message
     * length.
     */
    private SpannableString setTextviewColor(String message, int count) {

        SpannableString spannableString = new SpannableString(message);

        ForegroundColorSpan red = new ForegroundColorSpan(ViewUtil.getColor(mContext,
                R.color.color_66));

        spannableString.setSpan(red, 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * type is 1 for the signed-count line and 2 for the reported-count line; position is the bound
     * row.
     */
    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }
}
