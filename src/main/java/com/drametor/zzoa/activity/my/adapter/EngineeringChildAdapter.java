/*
 * Binds sub-project rows with the same fields, seek bar animation and tap handling as the
 * top-level project rows. Each row is also restyled according to a mode set through setType. The
 * seek bar animator is stored as a keyed tag, so a recycled row cancels the previous one first.
 * Mode 1 or 2 lays the three amount blocks out horizontally with wider spacing and a mode-specific
 * background; any other mode stacks them vertically on a rounded white background. The mode is
 * read on every bind, so setType affects rows bound after the call.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.model.EngineeringModel;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EngineeringChildAdapter extends ListBaseAdapter<EngineeringModel.ProjectList.ItemList> {


    private OnItemClickListener onItemClickListener;
    /**
     * Layout mode, 0 by default; only 1 and 2 are treated specially by onBindItemHolder.
     */
    private int mType = 0;

    public EngineeringChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_engineering_child;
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
        LinearLayout ll_allMoney = (LinearLayout) holder.getView(R.id.ll_allMoney);
        LinearLayout ll_userMoney = (LinearLayout) holder.getView(R.id.ll_userMoney);
        LinearLayout ll_residueMoney = (LinearLayout) holder.getView(R.id.ll_residueMoney);
        LinearLayout ll_layout = (LinearLayout) holder.getView(R.id.ll_layout);
        LinearLayout ll_money = (LinearLayout) holder.getView(R.id.ll_money);
        EngineeringModel.ProjectList.ItemList itemModel = mDataList.get(position);
        // Finish mark is on only for finishStatus 2, and is cleared otherwise so recycled rows are
        // reset.
        img_select.setSelected(itemModel.finishStatus == 2);
        // Link to deeper sub-items appears only when this item has its own itemList entries.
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
        // Only the date part of createTime is shown. If it does not match the first pattern,
        // tv_time is cleared so a recycled row does not keep the previous date.
        SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat format1=new SimpleDateFormat("yyyy/MM/dd");
        try {
            // Parsing and formatting both use the default time zone, so the displayed day is the
            // same as the day in createTime.
            Date date =format.parse(itemModel.createTime);
            tv_time.setText("申请日期：".concat(format1.format(date)));
        } catch (ParseException e) {
            e.printStackTrace();
            tv_time.setText("");
        }

        // Three children read 查看3个子工程.
        tv_project_num.setText("查看".concat(String.valueOf(itemModel.itemList.size())).concat("个子工程"));
        seekBar.setEnabled(false);
        // 开启Seekbar硬件加速
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Stops the animator an earlier bind left on this recycled bar.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ValueAnimator) {
            ((ValueAnimator) oldAnim).cancel();
        }
        // Target is the remaining share: 1 - 50/200 = 0.75, kept as 0.75 and times 100 gives 75.
        // Rounding happens before the multiplication, so targets move in whole-percent steps. Zero
        // money yields NaN or negative infinity, which DecimaiFormat turns into 0; overspending
        // goes negative and is clamped to 0.
        ObjectAnimator seekBarPowerAnim = ObjectAnimator.ofFloat(
                seekBar, "progress", 0, DecimaiFormat(1 - itemModel.useMoney / itemModel.money) * 100);
        seekBarPowerAnim.setDuration(1000);
        seekBarPowerAnim.setInterpolator(new AccelerateInterpolator());
        seekBarPowerAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncated to int for setProgress; 74.9 shows as 74.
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
                // Position captured at this bind; setOnItemClickListener must have been called
                // before any tap.
                onItemClickListener.onItemClick(position);
            }
        });

        // Each branch sets the same orientations, margins, paddings, ll_next rules and background,
        // so a recycled row keeps nothing from the other mode.
        if (mType == 1 || mType == 2){
            ll_allMoney.setOrientation(LinearLayout.HORIZONTAL);
            ll_userMoney.setOrientation(LinearLayout.HORIZONTAL);
            ll_residueMoney.setOrientation(LinearLayout.HORIZONTAL);

            // ll_layout's parent must be a LinearLayout or this cast fails; margins become 12, 10,
            // 12 and 0 dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_layout.getLayoutParams();
            layoutParams.setMargins(DpUtil.dp2px(mContext,12), DpUtil.dp2px(mContext,10), DpUtil.dp2px(mContext,12), 0);
            ll_layout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_allMoney.getLayoutParams();
            layoutParams2.setMargins(0, DpUtil.dp2px(mContext,10), 0, 0);
            ll_allMoney.setLayoutParams(layoutParams2);

            ll_layout.setPadding(DpUtil.dp2px(mContext,12),DpUtil.dp2px(mContext,12),DpUtil.dp2px(mContext,12),DpUtil.dp2px(mContext,12));
            ll_money.setPadding(DpUtil.dp2px(mContext,12),DpUtil.dp2px(mContext,12),DpUtil.dp2px(mContext,12),DpUtil.dp2px(mContext,12));

            // ll_next's parent must be a RelativeLayout; here ll_next is centered vertically and
            // pinned to the parent's end.
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) ll_next.getLayoutParams();
            layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_END,RelativeLayout.TRUE);
            ll_next.setLayoutParams(layoutParams5);

            if (mType == 1) {
                // Modes 1 and 2 differ only in this background.
                ll_layout.setBackgroundResource(R.drawable.bg_7b_ccc);
            }else {
                ll_layout.setBackgroundResource(R.drawable.bg_a1_ffc);
            }

        }else{
            // Default mode stacks the views of each amount block vertically.
            ll_allMoney.setOrientation(LinearLayout.VERTICAL);
            ll_userMoney.setOrientation(LinearLayout.VERTICAL);
            ll_residueMoney.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_layout.getLayoutParams();
            layoutParams.setMargins(DpUtil.dp2px(mContext,6),0,DpUtil.dp2px(mContext,6),DpUtil.dp2px(mContext,10));
            ll_layout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_allMoney.getLayoutParams();
            layoutParams2.setMargins(DpUtil.dp2px(mContext,23),DpUtil.dp2px(mContext,10),0,0);
            ll_allMoney.setLayoutParams(layoutParams2);

            ll_layout.setPadding(DpUtil.dp2px(mContext,6),DpUtil.dp2px(mContext,10),DpUtil.dp2px(mContext,10),DpUtil.dp2px(mContext,6));
            ll_money.setPadding(DpUtil.dp2px(mContext,6),DpUtil.dp2px(mContext,6),DpUtil.dp2px(mContext,6),DpUtil.dp2px(mContext,6));

            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) ll_next.getLayoutParams();
            // CENTER_VERTICAL is removed so a row last bound in mode 1 or 2 does not stay
            // centered; -1 equals RelativeLayout.TRUE.
            layoutParams5.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_END,-1);
            ll_next.setLayoutParams(layoutParams5);

            // Restores the background that the horizontal modes replace.
            ll_layout.setBackgroundResource(R.drawable.bg_radius_6_white);
        }


    }

    /**
     * Rounds to two decimals and clamps negatives, NaN and infinity to 0.
     */
    private float DecimaiFormat(double s){
        if (Double.isNaN(s) || Double.isInfinite(s)){
            return 0.00f;
        }
        // Locale.US gives a dot separator for Float.parseFloat; half-even rounding turns 0.125
        // into 0.12.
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


    /**
     * Stores the mode read by onBindItemHolder; rows already on screen keep their layout until
     * they are bound again.
     */
    public void setType(int type){

        this.mType = type;
    }
}
