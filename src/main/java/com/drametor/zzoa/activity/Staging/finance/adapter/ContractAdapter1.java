/*
 * Binds each contract row into the item_contract layout, showing its code, sign time, title,
 * paying company and three formatted amounts. mType decides which block a row shows: either a
 * disabled seek bar animated to paid over total as a percentage, or a block showing the paid
 * amount. The file link opens FileListDialog on the row's contract files. Picking an image there
 * starts a full-screen preview, and any other file goes to FileDownLoadManager. The adapter's
 * context must be a ContractActivity, because binding casts it, and setType must run before rows
 * are bound because mType is only read while binding.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.dialog.FileListDialog;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Staging.finance.ContractActivity;
import com.drametor.zzoa.activity.Staging.finance.model.CollectionListModel;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.piechart.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class ContractAdapter1 extends ListBaseAdapter<CollectionListModel.DataList> {

    /**
     * Reassigned from mContext on every bind and used by startPreview to launch the preview, so it
     * is null until at least one row has been bound.
     */
    private ContractActivity contractActivity;
    /**
     * 1 shows the progress bar and hides the paid-amount block; any other value does the reverse.
     */
    private int mType=1;


    public ContractAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Throws ClassCastException if the adapter was built with a context that is not a
        // ContractActivity.
        contractActivity = (ContractActivity) mContext;
        final TextView contractNum = holder.getView(R.id.tv_ContractNum);
        final TextView ContractTime = holder.getView(R.id.tv_ContractTime);
        final TextView ContractName = holder.getView(R.id.tv_ContractName);
        final TextView conpany = holder.getView(R.id.tv_conpany);
        final TextView yiMoney = holder.getView(R.id.tv_yiMoney);
        final TextView weiMoney = holder.getView(R.id.tv_weiMoney);
        final TextView allMoney = holder.getView(R.id.tv_allMoney);
        final TextView tvFile = holder.getView(R.id.tv_file);
        final LinearLayout llSeekbar = holder.getView(R.id.ll_seekbar);
        final AppCompatSeekBar seekBar = holder.getView(R.id.seekBar);
        final RelativeLayout rlFu = holder.getView(R.id.rl_fu);
        final TextView tvYdkMoney = holder.getView(R.id.tv_ydkMoney);




        final CollectionListModel.DataList model = mDataList.get(position);
        llSeekbar.setVisibility(View.VISIBLE);
        contractNum.setText("#".concat(model.contractCode));
        ContractTime.setText(model.signTime);
        ContractName.setText(model.title);
        conpany.setText(model.payCompany);
        // Both branches set both views, so a recycled row never keeps the visibility left over
        // from an earlier bind.
        if (mType==1){
            llSeekbar.setVisibility(View.VISIBLE);
            rlFu.setVisibility(View.GONE);
        }else {
            llSeekbar.setVisibility(View.GONE);
            rlFu.setVisibility(View.VISIBLE);
            tvYdkMoney.setText(ShareUtil.setChangeNum(model.payMoney,"#333333",10,12));

        }
        // The ratio from MathHelper.div is scaled to a percentage; a ratio of 0.25 gives 25.
        double progress = MathHelper.getInstance().div(model.payMoney, model.money) * 100;

        final double finalProgress = progress;
        // Disabled so the bar is display only and cannot be dragged.
        seekBar.setEnabled(false);
        seekBar.setLayerType(
                View.LAYER_TYPE_HARDWARE,
                null);

        // Rows are recycled, so the animator stored on this seek bar by an earlier bind is
        // cancelled first; otherwise two animators would keep writing progress to the same bar.
        Object oldAnim = seekBar.getTag(R.id.seekBar);
        if (oldAnim instanceof ValueAnimator) {
            ((ValueAnimator) oldAnim).cancel();
        }
        // any progress below 1% is still shown as 1%
        ObjectAnimator animator = ObjectAnimator.ofFloat(seekBar, "progress", 0, (float) ((finalProgress > 0 && finalProgress < 1) ? 1 : finalProgress));

        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        // Each frame is cut to a whole number before setProgress, so a target of 37.6 ends at 37.
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (float) animation.getAnimatedValue();
                        int value =(int)animatedValue;
                        seekBar.setProgress(value);
                    }
                });
        // Kept as a tag under the key R.id.seekBar so that the next bind of this view can find and
        // cancel it.
        seekBar.setTag(R.id.seekBar, animator);
        animator.start();

        allMoney.setText(ShareUtil.setChangeNum(model.money,"#333333",10,12));
        yiMoney.setText(ShareUtil.setChangeNum(model.payMoney,"#333333",10,12));
        weiMoney.setText(ShareUtil.setChangeNum(model.needPayMoney,"#333333",10,12));


        // The link appears only when the row has at least one contract file; contractFile must not
        // be null.
        if (model.contractFile.size() > 0) {
            tvFile.setVisibility(View.VISIBLE);
        } else {
            tvFile.setVisibility(View.GONE);
        }


        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FileListDialog fileDialog = new FileListDialog(mContext, model.contractFile);
                fileDialog.setOnclickItemListener(new FileListDialog.OnclickItemListener() {
                    @Override
                    public void onItemClick(View view, String imgLt, int type,String fileName) {
                        fileDialog.dismiss();
                        // Type 1 is handled as an image and wrapped in a one-element list shown at
                        // index 0; every other type is handled as a document.
                        if (type == 1) {
                            List<String> imgList = new ArrayList<>();
                            imgList.add(imgLt);
                            startPreview(view, 0, imgList);
                        } else {
                            // If the URL is already downloaded, getDown is called with the file
                            // name; otherwise a download is started for that name and URL.
                            if (FileDownLoadManager.isDocumentDownloaded(mContext, imgLt)) {
                                FileDownLoadManager.getDown(fileName,mContext);
                            } else {
                                FileDownLoadManager.setDownloadManager(mContext, fileName, imgLt);
                            }

                        }
                    }
                });
                fileDialog.show();
            }
        });

    }

    /**
     * Every URL gets the same start bounds, which are the clicked view's visible rectangle on
     * screen, and position selects the first image shown. The preview uses a number indicator,
     * single-fling navigation and drag.
     */
    private void startPreview(View view, int position, List<String> imgList) {
        List<ImageViewInfoModel> imgModels = new ArrayList<>();
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        for (String imgUrl : imgList) {
            ImageViewInfoModel model = new ImageViewInfoModel();
            model.setUrl(imgUrl);
            model.setBounds(bounds);
            imgModels.add(model);
        }
        GPreviewBuilder.from(contractActivity)
                .setData(imgModels)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Affects only rows bound after the call, so the list must be refreshed for rows already on
     * screen to change.
     */
    public void setType(int type){
        mType=type;
    }

}
