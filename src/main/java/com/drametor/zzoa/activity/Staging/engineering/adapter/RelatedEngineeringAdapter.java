/*
 * Binds project rows into the item_all_engineer layout with one fixed style, whatever the
 * project's payStatus. The seek bar percentage comes from remainMoney against projectMoney. The
 * text fields show the remaining amount, the used amount (projectMoney minus remainMoney) and the
 * total. The seek bar, the percent label and the animator tag behave as in MyEngineerAdapter: the
 * previous animator is cancelled, a one-second fill runs from 0, and the label follows the
 * progress.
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

public class RelatedEngineeringAdapter extends ListBaseAdapter<AllengineerModel.ProjectList> {
    public RelatedEngineeringAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_engineer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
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

        // position must be within mDataList's range, and a null personnelName makes the concat on
        // the next lines throw NullPointerException.
        AllengineerModel.ProjectList projectList = mDataList.get(position);
        tvprojectName.setText(projectList.title);
        tvCompanyName.setText(projectList.superiorTitle);
        tvPeople.setText("申请人：".concat(projectList.personnelName));
        tvDate.setText(projectList.createTime);

        double value = 0;
        // With remainMoney 400 and projectMoney 1000 this is div(400, 1000) * 100 = 40. There is
        // no minimum of 1 here, so a value such as 0.5 is truncated and shown as "0%".
        value = MathHelper.getInstance().div(projectList.remainMoney,projectList.projectMoney) * 100;
        // The label, icon, backgrounds and colours are fixed here and never read payStatus.
        tvStatus.setText("未申请");
        tv2.setText("剩余");
        tv1.setText("已用");
        tvMoney2.setText(ShareUtil.setChangeNum(projectList.remainMoney, "#ffffff", 10, 12));
        // The used amount is derived rather than stored: 1000 - 400 = 600 in the example above.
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
        // Unlike in MyEngineerAdapter, the total amount's text colour is also set here, to white.
        tvAllMoney.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.bg_seekbar_engineer_1));

        // Touch is disabled, so the bar moves only through the animator.
        seekBar.setEnabled(false);
        seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        int dimen = DpUtil.dp2px(mContext, 40);
        // The label shifts by (screen width - 40 dp) / 100 px per percent, using integer division.
        int screenWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() - dimen;
        int step = screenWidth / 100;
        // Cancels the animator left on this view by an earlier bind, so two animations never write
        // to the same bar.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ValueAnimator) {
            ((ValueAnimator) oldAnim).cancel();
        }
        final ObjectAnimator animator = ObjectAnimator.ofFloat(seekBar, "progress", new float[]{0, (float) value});
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Truncating the animated float keeps the progress and the label whole numbers:
                // 39.9 becomes "39%".
                int value = (int) ((float) animation.getAnimatedValue());
                seekBar.setProgress(value);
                tvBfb.setText(String.valueOf(value).concat("%"));
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Places the label at progress * step px, so for example 40 * 9 = 360.
                tvBfb.setX((float) (progress * step));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The tag is stored before start so the next bind of this view can cancel the animator.
        seekBar.setTag(R.id.seekBar, animator);
        animator.start();
    }
}
