/*
 * Draws each project row as a read-only seek bar that fills to a fixed 37.5, with a label sliding
 * along beside it; the String items themselves are not read. Every bind starts three one-second
 * animations: an ObjectAnimator for the bar's progress, a translation moving the label across the
 * width the bar spans, and a ValueAnimator counting the label text from 0 to 37.5. Ending the
 * translation cancels the counter, so the slide and the count stop together.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.zzoa.R;

public class ProjectAdapter extends ListBaseAdapter<String> {

    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_project;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_num=holder.getView(R.id.tv_num);
        AppCompatSeekBar seekBar=holder.getView(R.id.seekBar);
        tv_num.setText("37.5%");
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The float values are truncated to int before setProgress, so the bar climbs in whole
        // steps and ends at 37, not 37.5.
        ObjectAnimator animator = ObjectAnimator.ofFloat(seekBar, "progress", 0, (float) 37.5);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (float) animation.getAnimatedValue();
                int i = (int) animatorValue;
                seekBar.setProgress(i);
            }
        });
        animator.start();
        //禁用滑动
        seekBar.setEnabled(false);
        //如果要实现文字跟着移动，要的就是下面这个
        ObjectAnimator translation = ObjectAnimator.ofFloat(tv_num, "translationX", 0,  (float) ((ScreenDimenUtil.getInstance(mContext).getScreenWidth()- DpUtil.dp2px(mContext,48))*37.5/100));//动画结束后文字停留的位置
        // The label ends at 37.5% of the screen width less 48dp. For a 1080-pixel screen where
        // 48dp converts to 144 pixels, that is (1080 - 144) * 0.375 = 351 pixels to the right.
        translation.setDuration(1000);


        // The text set earlier as "37.5%" is overwritten on every frame with the bare value to one
        // decimal, such as 18.7, formatted in the default locale.
        ValueAnimator valueAn = ValueAnimator.ofFloat(0, (float) 37.5);
        valueAn.setDuration(1000);
        valueAn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();//获得当前运动的数值
                tv_num.setText(String.format("%.1f",animatedValue));//保留一位小数
            }
        });
        translation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                valueAn.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translation.start();
        valueAn.start();
    }

}
