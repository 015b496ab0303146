/*
 * Binds one project row per item, taking one of four looks from the project's integer payStatus (0
 * to 3): labels, money amounts, icon, backgrounds, text colours and progress drawable all change
 * with it. A percentage is worked out for each status and then animated over one second into a
 * read-only seek bar and the percent label beside it. The label is also moved sideways in step
 * with the progress. Each animator is stored as a tag on its seek bar, so a row that is bound
 * again first cancels the animation it was already running.
 */
package com.drametor.zzoa.activity.Staging.engineering.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.model.AllengineerModel;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.piechart.MathHelper;

public class MyEngineerAdapter extends ListBaseAdapter<AllengineerModel.ProjectList> {
    public MyEngineerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_engineer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvprojectName = holder.getView(R.id.tv_project_name);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView img = holder.getView(R.id.img_status);
        TextView tvAllMoney = holder.getView(R.id.tv_project_money);
        TextView tvCompanyName = holder.getView(R.id.tv_company);
        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tvMoney1 = holder.getView(R.id.tv_kyMoney);
        TextView tv2 = holder.getView(R.id.tv_2);
        TextView tvMoney2 = holder.getView(R.id.tv_syMoney);
        final AppCompatSeekBar seekBar = holder.getView(R.id.seekBar);
        final TextView tvBfb = holder.getView(R.id.tv_bfb);
        TextView tvPeople = holder.getView(R.id.tv_people);
        TextView tvDate = holder.getView(R.id.tv_date);
        RelativeLayout rlTitle = holder.getView(R.id.rl_top);
        RelativeLayout rl = holder.getView(R.id.rl_box);

        // position indexes straight into the base adapter's mDataList, so it must be within that
        // list's range.
        AllengineerModel.ProjectList projectList = mDataList.get(position);
        tvprojectName.setText(projectList.title);
        tvCompanyName.setText(projectList.superiorTitle);
        // String.concat throws NullPointerException when its argument is null, so a null
        // personnelName fails the whole bind.
        tvPeople.setText("申请人：".concat(projectList.personnelName));
        tvDate.setText(projectList.createTime);


        // value is the percentage from 0 to 100 fed to the animator, and every valid case below
        // assigns it.
        double value = 0;
        String payStatus = "";
        // Any payStatus other than 0, 1 or 2 gets the last label here, but the switch below throws
        // for values outside 0 to 3, so that label only ever shows for status 3.
        if (projectList.payStatus == 0) {
            payStatus = "未申请";
        } else if (projectList.payStatus == 1) {
            payStatus = "待打款";
        } else if (projectList.payStatus == 2) {
            payStatus = "已打款";
        } else {
            payStatus = "打款完成";
        }
        // Cases 0 and 1 share the color_73, bg_1 and bg_seekbar_engineer_1 look, case 2 uses
        // color_94, bg_2 and bg_seekbar_engineer_2, and case 3 takes its background and text
        // colour from getBg and getColor.
        switch (projectList.payStatus) {
            case 0:
                tvStatus.setText(payStatus);
                tv2.setText("剩余");
                tv1.setText("已用");

                // Status 0 shows the used share of the whole budget: with projectMoney 1000 and
                // remainMoney 400 this is div(600, 1000) * 100 = 60.
                value = MathHelper.getInstance().div(projectList.projectMoney - projectList.remainMoney, projectList.projectMoney) * 100;


                // tvMoney2 holds the remaining amount and tvMoney1 the used amount, projectMoney -
                // remainMoney (600 in the example above).
                tvMoney2.setText(ShareUtil.setChangeNum(projectList.remainMoney, "#ffffff", 10, 12));
                tvMoney1.setText(ShareUtil.setChangeNum(projectList.projectMoney - projectList.remainMoney, "#73A1F7", 10, 12));
                img.setImageResource(R.mipmap.ic_allengineer_sp);
                tvAllMoney.setText(ShareUtil.setChangeNum(projectList.projectMoney, "#ffffff", 10, 16));
                rlTitle.setBackgroundResource(R.drawable.bg_649_98_73);
                rl.setBackgroundResource(R.mipmap.ic_allengineer_bg_1);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tv1.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tv2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvDate.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvMoney2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvMoney1.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvprojectName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvCompanyName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_1));

                break;
            case 1:
                tvStatus.setText(payStatus);
                tv2.setText("待打款");
                tv1.setText("已打款");

                // This is the paid share of needPayMoney (the approved requests). With needPayMoney
                // 1000 and payMoney 250 it gives 25, and cases 2 and 3 use the same formula.
                value = MathHelper.getInstance().div(projectList.payMoney, projectList.needPayMoney) * 100;

                // For status 1 to 3, tvMoney2 shows what is still unpaid, needPayMoney - payMoney:
                // 1000 - 250 = 750.
                tvMoney2.setText(ShareUtil.setChangeNum(projectList.needPayMoney - projectList.payMoney, "#ffffff", 10, 12));
                tvMoney1.setText(ShareUtil.setChangeNum(projectList.payMoney, "#73A1F7", 10, 12));
                img.setImageResource(getImage(projectList.payStatus));
                tvAllMoney.setText(ShareUtil.setChangeNum(projectList.projectMoney, "#ffffff", 10, 16));
                rlTitle.setBackgroundResource(R.drawable.bg_649_98_73);
                rl.setBackgroundResource(R.mipmap.ic_allengineer_bg_1);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tv1.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tv2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvDate.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvMoney2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvMoney1.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvprojectName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvCompanyName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_1));

                break;
            case 2:
                tvStatus.setText(payStatus);
                tv2.setText("待打款");
                tv1.setText("已打款");
                value = MathHelper.getInstance().div(projectList.payMoney, projectList.needPayMoney) * 100;


                tvMoney2.setText(ShareUtil.setChangeNum(projectList.needPayMoney - projectList.payMoney, "#ffffff", 10, 12));
                // This case differs from case 1 only in its theme: the paid-amount colour, the
                // title and box backgrounds, the text colour resource and the seek bar drawable.
                tvMoney1.setText(ShareUtil.setChangeNum(projectList.payMoney, "#9482FC", 10, 12));
                img.setImageResource(getImage(projectList.payStatus));
                tvAllMoney.setText(ShareUtil.setChangeNum(projectList.projectMoney, "#ffffff", 10, 16));
                rlTitle.setBackgroundResource(R.drawable.bg_bf9_dbc);
                rl.setBackgroundResource(R.mipmap.ic_allengineer_bg_2);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tv1.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tv2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tvDate.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tvMoney2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvMoney1.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tvprojectName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvCompanyName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_2));

                break;
            case 3:
                tvStatus.setText(payStatus);
                tv2.setText("待打款");
                tv1.setText("已打款");
                value = MathHelper.getInstance().div(projectList.payMoney, projectList.needPayMoney) * 100;

                tvMoney2.setText(ShareUtil.setChangeNum(projectList.needPayMoney - projectList.payMoney, "#30495A", 10, 12));
                tvMoney1.setText(ShareUtil.setChangeNum(projectList.payMoney, "#30495A", 10, 12));
                rlTitle.setBackgroundResource(R.drawable.bg_e9e_bfc);
                rl.setBackgroundResource(getBg(projectList.payStatus));
                img.setImageResource(getImage(projectList.payStatus));
                tvAllMoney.setText(ShareUtil.setChangeNum(projectList.projectMoney, "#30495A", 10, 16));
                // getColor(3) returns color_30, and here it colours all ten text views, including
                // the name, company and tv2 that the other cases keep white.
                tvStatus.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tv1.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tv2.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvDate.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvMoney2.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvMoney1.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvprojectName.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                tvCompanyName.setTextColor(ViewUtil.getColor(mContext, getColor(projectList.payStatus)));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_3));

                break;
            default:
                // A payStatus outside 0 to 3 ends the bind with this exception.
                throw new IllegalStateException("Unexpected value: " + projectList.payStatus);
        }
        // Show at least 1% when there is any progress at all
        if (value > 0 && value < 1) {
            // The update listener truncates to int, so without this step a value such as 0.4 would
            // be drawn and labelled as 0.
            value = 1;
        }

        // The bar is display only: with touch disabled, its progress changes come only from the
        // animator below, so onProgressChanged sees fromUser as false.
        seekBar.setEnabled(false);
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        int dimen = DpUtil.dp2px(mContext, 40);
        // step is the label's horizontal offset per percent. With a 1080 px screen and 40 dp = 120
        // px at density 3, it is 960 / 100 = 9 px, and integer division drops the remainder.
        int screenWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() - dimen;
        int step = screenWidth / 100;
        // The row view may still be running an animator from an earlier bind, and that animator
        // would keep writing old progress into the bar, so it is cancelled before the new one
        // starts.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ValueAnimator) {
            ((ValueAnimator) oldAnim).cancel();
        }
        // The animation always starts at 0, so each bind replays the fill from empty up to value.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(seekBar, "progress", new float[]{0, (float) value});
        animator.setDuration(1000);
        // The accelerate interpolator makes the fill start slowly and speed up toward the end of
        // the 1000 ms.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated float is truncated, so 59.8 is shown as progress 59 and the label
                // "59%".
                int value = (int) ((float) animation.getAnimatedValue());
                seekBar.setProgress(value);
                tvBfb.setText(String.valueOf(value).concat("%"));
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The percent label follows the bar's fill: at progress 60 with a step of 9 px it
                // is placed at x = 540.
                tvBfb.setX((float) (progress * step));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The animator is tagged before it starts, so the next bind of this view can find it and
        // cancel it.
        seekBar.setTag(R.id.seekBar, animator);
        animator.start();
    }

    /**
     * Maps a payStatus to its status icon resource, and returns 0 for any status outside 0 to 3.
     */
    private int getImage(int status) {
        switch (status) {
            case 0:
                return R.mipmap.ic_allengineer_tg;
            case 1:
                return R.mipmap.ic_allengineer_ddk;
            case 2:
                return R.mipmap.ic_allengineer_ydk;
            case 3:
                return R.mipmap.ic_allengineer_ywc;
        }
        return 0;
    }

    /**
     * Maps a payStatus to the row box background. Statuses 0 and 2 share bg_2, and any other
     * status returns 0.
     */
    private int getBg(int status) {
        switch (status) {
            case 0:
                return R.mipmap.ic_allengineer_bg_2;
            case 1:
                return R.mipmap.ic_allengineer_bg_1;
            case 2:
                return R.mipmap.ic_allengineer_bg_2;
            case 3:
                return R.mipmap.ic_allengineer_bg_3;
        }
        return 0;
    }

    /**
     * Returns a colour resource id, not a colour value, which the caller resolves through
     * ViewUtil.getColor. Any status outside 0 to 3 returns 0.
     */
    private int getColor(int status) {
        switch (status) {
            case 0:
                return R.color.color_94;
            case 1:
                return R.color.color_73;
            case 2:
                return R.color.color_94;
            case 3:
                return R.color.color_30;
        }
        return 0;
    }
}
