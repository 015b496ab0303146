/*
 * Binds list rows that each show a label, an amount that counts up from zero over one second, and
 * that amount's share of a total passed in at construction. onBindItemHolder keeps the running
 * animator as a keyed tag on tv_2. A recycled row therefore first silences and cancels the
 * animator left from its previous item before starting a new one. The animator's evaluator rounds
 * every frame to one decimal, and the update listener writes that plain number. The end listener
 * then replaces it with the text built by ShareUtil.setChangeNum.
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
import com.drametor.zzoa.activity.my.model.DepartmentCompanyDetailModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DepartmentCompangyDetailAdapter extends ListBaseAdapter<DepartmentCompanyDetailModel.DataList> {

    private OnItemClickListener onItemClickListener;

    /**
     * Total that every row's percentage is measured against; set once by the constructor.
     */
    private double allmoney = 0.00;

    public DepartmentCompangyDetailAdapter(Context context,double totalmoney) {
        super(context);
        allmoney = totalmoney;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_department_company_detail;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_1  = (TextView) holder.getView(R.id.tv_1);
        TextView tv_2  = (TextView) holder.getView(R.id.tv_2);
        TextView tv_3  = (TextView) holder.getView(R.id.tv_3);
        DepartmentCompanyDetailModel.DataList itemModel = mDataList.get(position);
        tv_1.setText(itemModel.type);
        // One-element array so the anonymous listeners, which may only capture effectively final
        // locals, can share and update the last animated value.
        final float[] currentPrice = {0.0f};
        ValueAnimator previousAnimator = (ValueAnimator) tv_2.getTag(R.id.tv_2);
        // Listeners are removed before cancel because cancel still fires onAnimationEnd; otherwise
        // the old item's end listener would overwrite tv_2 after this bind.
        if (previousAnimator != null) {
            previousAnimator.removeAllListeners();
            previousAnimator.removeAllUpdateListeners();
            previousAnimator.cancel();
        }
        // Counts from 0 to the item's money as a float; for 1234.56 the frames pass values such as
        // 617.3 and finish at 1234.6 after rounding.
        ValueAnimator divideMetersAnimator = ValueAnimator.ofFloat(0.0f, (float) itemModel.money);
        divideMetersAnimator.setDuration(1000);
        divideMetersAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        divideMetersAnimator.setEvaluator(new FloatEvaluator() {
            // Rounds each interpolated value to one decimal; Locale.US keeps the separator a dot,
            // which Float.parseFloat needs.
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                float comMoney = super.evaluate(fraction, startValue, endValue);
                return Float.parseFloat(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(comMoney));
            }
        });
        divideMetersAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float runG = (Float) animation.getAnimatedValue();
                currentPrice[0] = runG;
                tv_2.setText(String.valueOf(currentPrice[0]));

            }
        });
        divideMetersAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                // Final text comes from ShareUtil.setChangeNum with the last frame's value, a
                // color string and two sizes.
                tv_2.setText(ShareUtil.setChangeNum(currentPrice[0],"#333333",11,14));
            }
        });
        // Stored under a view-id key so the next bind of this recycled view can find and stop it.
        tv_2.setTag(R.id.tv_2, divideMetersAnimator);
        divideMetersAnimator.start();
        // Share in percent with one decimal, formatted in the default locale: 250 of a 1000 total
        // shows "25.0%".
        tv_3.setText(String.format("%.1f", itemModel.money / allmoney *  100).concat("%"));
    }

    /**
     * Rounds to two decimals with DecimalFormat's default half-even rounding and clamps negatives
     * to 0; 0.125 becomes 0.12.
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
