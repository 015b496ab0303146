/*
 * Binds approver or copy-recipient rows with a name, an optional remark and an avatar. When mType
 * is 1, each row also shows the person's approval status and time and adjusts its height.
 * Otherwise the status, the check mark and the extra height are hidden. Rows bound before setType
 * is called use the default mode 0.
 */
package com.drametor.zzoa.activity.Staging.engineering.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

public class ExamineCopyAdapter extends ListBaseAdapter<EngineerDetailModel.InfoItem.ProjectExamineList> {


    public ExamineCopyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_examine_copy;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvType = holder.getView(R.id.tv_type);
        RoundedImageView imgPic = holder.getView(R.id.img_pic);
        ImageView imgDui = holder.getView(R.id.img_dui);
        RelativeLayout rl1 = holder.getView(R.id.rl_1);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        EngineerDetailModel.InfoItem.ProjectExamineList item = mDataList.get(position);
        tvName.setText(item.name);
        RelativeLayout.LayoutParams lp;
        // A remark is shown, prefixed with a colon, only when StringUtil.ifNull reports it
        // present. Otherwise the view is hidden so a recycled row does not keep an old remark.
        if (!StringUtil.ifNull(item.examineContent)) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(":" + item.examineContent);

        } else {
            tvRemark.setVisibility(View.GONE);
        }
        // Empty avatars get the bundled default image instead of a load attempt.
        if (StringUtil.ifNull(item.avatar)) {
            imgPic.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(item.avatar, imgPic);
        }

        if (mType == 1) {
            tvType.setVisibility(View.VISIBLE);
            // Height is reset to 28dp first, so a row reused from an agreed entry, which was
            // raised to 34dp, shrinks back.
            lp = (RelativeLayout.LayoutParams) rl1.getLayoutParams();
            lp.height = DpUtil.dp2px(mContext, 28);
            rl1.setLayoutParams(lp);
            // Only status 2 shows the check mark and the taller 34dp row. An unknown status keeps
            // the previous text and check-mark visibility.
            switch (item.examineStatus) {
                default:
                    break;
                case 1:
                    tvType.setText("待审核" + "·" + "----");
                    imgDui.setVisibility(View.GONE);
                    break;
                case 2:
                    tvType.setText("已同意" + "·" + item.examineTime);
                    imgDui.setVisibility(View.VISIBLE);
                    lp = (RelativeLayout.LayoutParams) rl1.getLayoutParams();
                    lp.height = DpUtil.dp2px(mContext, 34);
                    rl1.setLayoutParams(lp);
                    break;
                case 3:
                    tvType.setText("已拒绝" + "·" + item.examineTime);
                    imgDui.setVisibility(View.GONE);
                    break;
            }
        } else {
            lp = (RelativeLayout.LayoutParams) rl1.getLayoutParams();
            lp.height = DpUtil.dp2px(mContext, 28);
            rl1.setLayoutParams(lp);
            tvType.setVisibility(View.GONE);
            imgDui.setVisibility(View.GONE);
        }

    }

    // 为 1 时显示审批状态
    public int mType;

    /**
     * Sets the mode read by onBindItemHolder. Rows already bound keep their current look until
     * they are bound again.
     */
    public void setType(int type) {
        mType = type;
    }
}
