/*
 * Binds one expense category per row. Each row shows the category title and animates the amount
 * from zero up to the category money over one second. When the animation ends, the plain number is
 * replaced with styled text from ShareUtil.setChangeNum. The row also shows the category's share
 * of a total as a percentage. The total is passed to the constructor and is the same for every
 * row.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.model.ExpenseOverviewModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ExpenseOverviewTJAdapter extends ListBaseAdapter<ExpenseOverviewModel.TypeDataList> {

    private ExpenseOverviewTJAdapter.OnItemClickListener onItemClickListener;
    /**
     * Denominator for every row's percentage. If it is 0, the division yields Infinity (or NaN
     * when the row's money is also 0), and that is what gets printed.
     */
    private double allmoney = 0.00;
    public ExpenseOverviewTJAdapter(Context context,double allmoney) {
        super(context);
        this.allmoney = allmoney;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_1);
        final TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
        final TextView tvPercent = (TextView) holder.getView(R.id.tv_3);
        final ExpenseOverviewModel.TypeDataList model = mDataList.get(position);
        // A one-element array lets both anonymous listeners share the latest animated value, since
        // captured locals must be effectively final.
        float[] value = {0};
        ///数据绑定
        tvTitle.setText(model.title);


        // Row views are recycled, so an animator started for an earlier row may still be running
        // on this TextView. It is kept as a tag keyed by R.id.tv_2. Its listeners are removed
        // before cancel, because cancel fires the end callback, which would otherwise write the
        // old row's value.
        Object oldAnimator = tv_2.getTag(R.id.tv_2);
        if (oldAnimator instanceof ValueAnimator) {
            ((ValueAnimator) oldAnimator).removeAllListeners();
            ((ValueAnimator) oldAnimator).removeAllUpdateListeners();
            ((ValueAnimator) oldAnimator).cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,model.money);
        tv_2.setTag(R.id.tv_2, valueAnimator);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Rounds every interpolated value to two decimals. Locale.US guarantees a dot as the
        // separator, which Float.parseFloat needs. For example, an interpolated fraction of 0.333
        // on 0..10 gives 3.33.
        valueAnimator.setEvaluator(new FloatEvaluator(){
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                float startFloat = super.evaluate(fraction, startValue, endValue);
                return Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(startFloat));
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value[0] = (float) animation.getAnimatedValue();
                tv_2.setText(String.valueOf(value[0]));

            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Swaps the plain float text for styled text built from the last value the update
            // listener stored. If no update ran, value[0] is still 0.
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                tv_2.setText(ShareUtil.setChangeNum(value[0],"#ffffff",11,14));
            }
        });
        valueAnimator.start();
        // The share is money / allmoney × 100 with two decimals. For example, 25 out of 200 gives
        // "12.50%".
        tvPercent.setText(String.format("%.2f",(model.money/allmoney)*100).concat("%"));
    }


    public void setOnItemClickListener(ExpenseOverviewTJAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expense_overview_tj;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
