/*
 * Binds one project row per item: finish mark, name, total, used and remaining amounts, applicant,
 * date and a count of sub-items. Each row also has a disabled seek bar that animates to the
 * remaining share of the budget. The seek bar's current animator is kept as a keyed tag, so a
 * recycled row cancels the old one before starting its own. Tapping ll_next, shown only when the
 * item has sub-items, passes the bound position to the listener registered through
 * setOnItemClickListener.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.model.EngineeringModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EngineeringAdapter extends ListBaseAdapter<EngineeringModel.ProjectList> {

    private OnItemClickListener onItemClickListener;

    public EngineeringAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_engineering;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView img_select = (ImageView) holder.getView(R.id.img_select);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_allMoney = (TextView) holder.getView(R.id.tv_allMoney);
        TextView tv_useMoney = (TextView) holder.getView(R.id.tv_useMoney);
        TextView tv_residueMoney = (TextView) holder.getView(R.id.tv_residueMoney);
        TextView tv_people = (TextView) holder.getView(R.id.tv_people);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_project_num = (TextView) holder.getView(R.id.tv_project_num);
        LinearLayout ll_next = (LinearLayout) holder.getView(R.id.ll_next);
        AppCompatSeekBar seekBar = (AppCompatSeekBar) holder.getView(R.id.seekBar);
        EngineeringModel.ProjectList itemModel = mDataList.get(position);
        // Selected only for finishStatus 2; every other status clears it, which also resets
        // recycled rows.
        img_select.setSelected(itemModel.finishStatus == 2);
        // Both branches set visibility, so a recycled row never keeps the link from a previous
        // item.
        if (itemModel.itemList.size() > 0){
            ll_next.setVisibility(View.VISIBLE);
        }else{
            ll_next.setVisibility(View.GONE);
        }
        tv_name.setText(itemModel.title);
        tv_allMoney.setText(ShareUtil.setChangeNum(itemModel.money,"#0263D4",10,16));
        tv_useMoney.setText(ShareUtil.setChangeNum(itemModel.useMoney,"#FF4701",10,16));
        tv_residueMoney.setText(ShareUtil.setChangeNum(itemModel.remainMoney,"#01BB00",10,16));
        tv_people.setText("申请人：".concat(itemModel.personName));
        tv_time.setText("申请日期：".concat(itemModel.createTime));
        // With three sub-items the label reads 查看3个子项目.
        tv_project_num.setText("查看".concat(String.valueOf(itemModel.itemList.size())).concat("个子项目"));
        // Disabled so the bar only displays the value and cannot be dragged.
        seekBar.setEnabled(false);
        // 开启Seekbar硬件加速
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // ObjectAnimator extends ValueAnimator, so this finds the animator stored by an earlier
        // bind of this view and stops it from driving the bar further.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ValueAnimator) {
            ((ValueAnimator) oldAnim).cancel();
        }
        // Target is the remaining percentage: money 200 and useMoney 50 give 100 - 25 = 75.00.
        // Zero money gives 0, and overspending (250 of 200, giving -25) is clamped to 0 by
        // DecimaiFormat.
        ObjectAnimator seekBarPowerAnim = ObjectAnimator.ofFloat(
                seekBar, "progress", 0, itemModel.money == 0 ? 0f : DecimaiFormat(100 - (itemModel.useMoney / itemModel.money) * 100));
        seekBarPowerAnim.setDuration(1000);
        seekBarPowerAnim.setInterpolator(new AccelerateInterpolator());
        seekBarPowerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncates each frame to an int because setProgress takes whole steps; 74.9 shows
                // as 74.
                float r = (Float) animation.getAnimatedValue();
                int pr = (int) r;
                seekBar.setProgress(pr);
            }
        });
        seekBar.setTag(R.id.seekBar, seekBarPowerAnim);
        seekBarPowerAnim.start();
        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; setOnItemClickListener must have been
                // called before a tap reaches here.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Rounds to two decimals with half-even rounding, Locale.US keeping a dot for
     * Float.parseFloat, and clamps negatives: -25.0 becomes 0.0 while 75.0 stays 75.0.
     */
    private float DecimaiFormat(double s){
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float a = Float.parseFloat(df.format(s));
        if (a < 0){
            a = 0.00f;
        }
        return a;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
