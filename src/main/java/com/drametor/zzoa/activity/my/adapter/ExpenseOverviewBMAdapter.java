/*
 * Binds rows of a breakdown by type: a title, the amount, its percentage of the total passed to
 * the constructor, and a disabled seek bar that animates to that percentage. The bar's animator is
 * kept as a keyed tag, so a recycled row cancels the previous one before starting anew. The bar
 * target and the percent label come from the same ratio, rounded differently.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.model.ExpenseOverviewModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.DecimalFormat;

public class ExpenseOverviewBMAdapter extends ListBaseAdapter<ExpenseOverviewModel.TypeDataList> {

    private OnItemClickListener onItemClickListener;
    /**
     * Denominator for both the bar target and the percent label.
     */
    private double allmoney = 0.00;

    public ExpenseOverviewBMAdapter(Context context,double money) {
        super(context);
        allmoney = money;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expense_overview_bm;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_1  = (TextView) holder.getView(R.id.tv_1);
        TextView tv_2  = (TextView) holder.getView(R.id.tv_2);
        TextView tv_3  = (TextView) holder.getView(R.id.tv_3);
        AppCompatSeekBar seekBar = (AppCompatSeekBar) holder.getView(R.id.seekBar);
        ExpenseOverviewModel.TypeDataList itemModel = mDataList.get(position);
        // Disabled so the bar only displays the share and cannot be dragged.
        seekBar.setEnabled(false);
        // 开启Seekbar硬件加速
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Only an ObjectAnimator stored by an earlier bind of this view is cancelled.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ObjectAnimator) {
            ((ObjectAnimator) oldAnim).cancel();
        }
        // Money 300 of a 1200 total gives a target of 25.0.
        ObjectAnimator seekBarPowerAnim = ObjectAnimator.ofFloat(
                seekBar, "progress", 0, DecimaiFormat(((double)itemModel.money / allmoney) * 100));
        seekBarPowerAnim.setDuration(1000);
        seekBarPowerAnim.setInterpolator(new AccelerateInterpolator());
        seekBarPowerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncated to int for setProgress; 24.9 shows as 24.
                float r = (Float) animation.getAnimatedValue();
                int pr = (int) r;
                seekBar.setProgress(pr);
            }
        });
        seekBar.setTag(R.id.seekBar, seekBarPowerAnim);
        seekBarPowerAnim.start();
        tv_1.setText(itemModel.title);
        tv_2.setText(ShareUtil.setChangeNum(itemModel.money,"#ffffff",12,16));
        // Same ratio with two decimals in the default locale: 300 of 1200 shows "25.00%".
        tv_3.setText(String.format("%.2f", (double) itemModel.money / allmoney * 100).concat("%"));
    }

    /**
     * Rounds through Math.round on hundredths, so 0.125 becomes 12.5, then 13, then 0.13. NaN
     * rounds to 0, and negatives are clamped to 0.
     */
    private float DecimaiFormat(double s){
        DecimalFormat df = new DecimalFormat("0.00");
        float a = (float) (Math.round(s * 100) / 100.0);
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
