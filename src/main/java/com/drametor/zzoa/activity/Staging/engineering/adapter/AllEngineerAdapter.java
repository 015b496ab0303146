/*
 * Binds each project row of an engineering list. The item's status decides the labels, the two
 * money figures, the status icon, the backgrounds, the text colours and the progress-bar drawable.
 * The bar is then animated from 0 to a percentage over one second. Statuses 1 and 3 share one
 * colour scheme, 2 and 4 a second, and 5 a third; any other status throws. The animator is kept on
 * the seek bar's tag under R.id.seekBar, so the next bind of a recycled row can cancel it before
 * starting its own. A change listener slides the percentage label along the bar as progress moves.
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

public class AllEngineerAdapter extends ListBaseAdapter<AllengineerModel.ProjectList> {


    public AllEngineerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_engineer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvProjectName = holder.getView(R.id.tv_project_name);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView imgStatus = holder.getView(R.id.img_status);
        TextView tvProjectMoney = holder.getView(R.id.tv_project_money);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tvKyMoney = holder.getView(R.id.tv_kyMoney);
        TextView tv2 = holder.getView(R.id.tv_2);
        TextView tvSyMoney = holder.getView(R.id.tv_syMoney);
        AppCompatSeekBar seekBar = holder.getView(R.id.seekBar);
        TextView tvBfb = holder.getView(R.id.tv_bfb);
        TextView tvPeople = holder.getView(R.id.tv_people);
        TextView tvDate = holder.getView(R.id.tv_date);

        RelativeLayout rlTop = holder.getView(R.id.rl_top);
        RelativeLayout rlBox = holder.getView(R.id.rl_box);
        // Reads the item straight from mDataList, so position must be a valid index into the base
        // adapter's list.
        final AllengineerModel.ProjectList item = mDataList.get(position);
        tvProjectName.setText(item.title);
        tvCompany.setText(item.superiorTitle);
        tvPeople.setText("申请人：" + item.personnelName);
        tvDate.setText(item.createTime);
        // Bar percentage. Every branch of the switch below either assigns it or throws, which is
        // what lets it be read after the switch.
        double bfb;
        // Statuses pair up by colour: 1 and 3 use the color_73 scheme, and 2 and 4 the color_94
        // scheme. Within each pair, the first status measures remainMoney against projectMoney and
        // the second measures payMoney against needPayMoney.
        switch (item.status) {
            case 1:
            case 3:
                if (item.status == 1) {
                    tvStatus.setText("待审批");
                    tv2.setText("剩余");
                    tv1.setText("已用");
                    // Percentage is remainMoney / projectMoney scaled to 0–100. For example, 300
                    // left of 1200 gives 0.25 * 100 = 25, while tvKyMoney shows projectMoney minus
                    // remainMoney, here 900.
                    bfb = MathHelper.getInstance().div(item.remainMoney, item.projectMoney) * 100;
                    tvKyMoney.setText(ShareUtil.setChangeNum(item.projectMoney - item.remainMoney, "#73A1F7", 10, 12));
                    tvSyMoney.setText(ShareUtil.setChangeNum(item.remainMoney, "#ffffff", 10, 12));
                    imgStatus.setImageResource(R.mipmap.ic_allengineer_sp);
                } else {
                    tvStatus.setText("待打款");
                    tv2.setText("待打款");
                    tv1.setText("已打款");
                    // Percentage of the payable amount already paid. For example, 400 paid of 1000
                    // needed gives 40; tvSyMoney shows the difference, 600, and tvKyMoney shows
                    // the 400 paid.
                    bfb = MathHelper.getInstance().div(item.payMoney, item.needPayMoney) * 100;
                    tvSyMoney.setText(ShareUtil.setChangeNum(item.needPayMoney - item.payMoney, "#ffffff", 10, 12));
                    tvKyMoney.setText(ShareUtil.setChangeNum(item.payMoney, "#73A1F7", 10, 12));
                    imgStatus.setImageResource(R.mipmap.ic_allengineer_ddk);

                }
                // Backgrounds, colours and the progress drawable are set on every bind, because
                // the row may be recycled from one that showed another status.
                rlTop.setBackgroundResource(R.drawable.bg_649_98_73);
                rlBox.setBackgroundResource(R.mipmap.ic_allengineer_bg_1);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tv1.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tv2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                tvDate.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));

                //层级二颜色
                tvSyMoney.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvKyMoney.setTextColor(ViewUtil.getColor(mContext, R.color.color_73));
                //层级三颜色
                tvProjectName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvProjectMoney.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvCompany.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_1));
                break;
            case 2:
            case 4:
                if (item.status == 2) {
                    tvStatus.setText("已审批");
                    tv2.setText("剩余");
                    tv1.setText("已用");
                    bfb = MathHelper.getInstance().div(item.remainMoney, item.projectMoney) * 100;
                    tvSyMoney.setText(ShareUtil.setChangeNum(item.remainMoney, "#ffffff", 10, 12));
                    tvKyMoney.setText(ShareUtil.setChangeNum(item.projectMoney - item.remainMoney, "#9482FC", 10, 12));
                    imgStatus.setImageResource(R.mipmap.ic_allengineer_tg);
                } else {
                    tvStatus.setText("已打款");
                    tv2.setText("待打款");
                    tv1.setText("已打款");
                    bfb = MathHelper.getInstance().div(item.payMoney, item.needPayMoney) * 100;
                    tvSyMoney.setText(ShareUtil.setChangeNum(item.needPayMoney - item.payMoney, "#ffffff", 10, 12));
                    tvKyMoney.setText(ShareUtil.setChangeNum(item.payMoney, "#9482FC", 10, 12));
                    imgStatus.setImageResource(R.mipmap.ic_allengineer_ydk);

                }
                rlTop.setBackgroundResource(R.drawable.bg_bf9_dbc);
                rlBox.setBackgroundResource(R.mipmap.ic_allengineer_bg_2);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tv1.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tv2.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                tvDate.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));

                //层级二颜色
                tvSyMoney.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvKyMoney.setTextColor(ViewUtil.getColor(mContext, R.color.color_94));
                //层级三颜色
                tvProjectName.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvProjectMoney.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                tvCompany.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_2));
                break;
            // Completed rows reuse the payment figures and percentage of status 4. They render
            // every text, including the top-level fields, in color_30.
            case 5:
                tvStatus.setText("已完成");
                tv2.setText("待打款");
                tv1.setText("已打款");
                bfb = MathHelper.getInstance().div(item.payMoney, item.needPayMoney) * 100;
                tvSyMoney.setText(ShareUtil.setChangeNum(item.needPayMoney - item.payMoney, "#30495A", 10, 12));
                rlTop.setBackgroundResource(R.drawable.bg_e9e_bfc);
                rlBox.setBackgroundResource(R.mipmap.ic_allengineer_bg_3);
                tvKyMoney.setText(ShareUtil.setChangeNum(item.payMoney, "#30495A", 10, 12));
                imgStatus.setImageResource(R.mipmap.ic_allengineer_ywc);
                tvStatus.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tv1.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tv2.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tvBfb.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tvPeople.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tvDate.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                //层级二颜色
                tvSyMoney.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tvKyMoney.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                //层级三颜色
                tvProjectName.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tvProjectMoney.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                tvCompany.setTextColor(ViewUtil.getColor(mContext, R.color.color_30));
                seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_3));
                break;
            // Statuses outside 1 to 5 stop the bind with an IllegalStateException, so no row is
            // drawn with an unset percentage.
            default:
                throw new IllegalStateException("Unexpected value: " + item.status);
        }


        // The project total is set after the switch because its text is the same for all statuses;
        // only its colour differs by branch.
        tvProjectMoney.setText(ShareUtil.setChangeNum(item.projectMoney, "#ffffff", 10, 16));
        //进度条
        seekBar.setEnabled(false);
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        int width = ScreenDimenUtil.getInstance(mContext).getScreenWidth();
        // div100 is the pixel width of one percent: screen width minus a 40dp margin, divided by
        // 100 with integer division. For example, a 1080px screen where 40dp is 120px gives 960 /
        // 100 = 9, so 50% places the label at x = 450.
        int div100 = (width - DpUtil.dp2px(mContext, 40)) / 100;
        // A recycled row may still be running the animator from its previous item. Cancelling it
        // first keeps two animators from driving the same bar and label.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ValueAnimator) {
            ((ValueAnimator) oldAnim).cancel();
        }
        // Runs from 0 to bfb over 1000 ms, speeding up towards the end because of the
        // AccelerateInterpolator.
        ValueAnimator animator = ObjectAnimator.ofFloat(seekBar, "progress", 0, (float) bfb);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame truncates the float to an int, so a final value of 37.8 ends as
                // progress 37 and the label reads 37%.
                int p = (int) (float) animation.getAnimatedValue();
                seekBar.setProgress(p);
                tvBfb.setText(String.valueOf(p) + "%");


            }
        });
        // Replaced on every bind, so the listener uses this bind's div100. It puts tvBfb's left
        // edge at progress * div100 pixels.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                tvBfb.setX(progress * div100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Stored before start so the next bind of this holder finds it under the same tag key and
        // can cancel it.
        seekBar.setTag(R.id.seekBar, animator);
        animator.start();

    }
}
