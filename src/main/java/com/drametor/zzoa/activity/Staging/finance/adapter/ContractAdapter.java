/*
 * Renders contract rows for ContractActivity, with mType choosing the payment section: 1 hides it,
 * 2 shows an animated progress bar with paid and remaining amounts, and 3 shows the usePayMoney
 * amount. Rows with files open a FileListDialog, which sends images to a full-screen preview and
 * other files to FileDownLoadManager, either to open them or to download them. Rows linked to
 * projects show the first project's title and report taps to the listener set by
 * setOnItemCLickListener. onBindItemHolder reads mType on every bind.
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
import com.drametor.common.utils.ClickUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.dialog.FileListDialog;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.finance.ContractActivity;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.piechart.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class ContractAdapter extends ListBaseAdapter<ContarctListModel.DataList> {
    /**
     * Defaults to 1, which hides both the progress bar and the payment block. Values outside 1 to
     * 3 leave both sections as the recycled view had them.
     */
    private int mType=1;
       private ContractActivity contractActivity;

    public ContractAdapter(Context context) {
        super(context);

    }
    @Override
    public int getLayoutId() {
        return R.layout.item_contract1;
    }
    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The context passed to the constructor must be a ContractActivity, or this cast throws
        // ClassCastException on the first bind. The reference is used to launch the image preview.
        contractActivity = (ContractActivity) mContext;
        TextView tv_ContractNum = holder.getView(R.id.tv_ContractNum);
        TextView tv_ContractTime = holder.getView(R.id.tv_ContractTime);
        TextView tv_ContractName = holder.getView(R.id.tv_ContractName);
        TextView tv_conpany = holder.getView(R.id.tv_conpany);
        TextView tv_yiMoney = holder.getView(R.id.tv_yiMoney);
        TextView tv_weiMoney = holder.getView(R.id.tv_weiMoney);
        TextView tv_allMoney = holder.getView(R.id.tv_allMoney);
        TextView tv_file = holder.getView(R.id.tv_file);
        LinearLayout ll_seekbar = holder.getView(R.id.ll_seekbar);
        AppCompatSeekBar seekBar = holder.getView(R.id.seekBar);
        RelativeLayout rl_fu = holder.getView(R.id.rl_fu);
        TextView tv_ydkMoney = holder.getView(R.id.tv_ydkMoney);
        RelativeLayout rl_gc = holder.getView(R.id.rl_gc);
        TextView tv_gcName = holder.getView(R.id.tv_gcName);
        RelativeLayout rl_look = holder.getView(R.id.rl_look);

        final ContarctListModel.DataList Model = mDataList.get(position);

        tv_ContractNum.setText("#".concat(Model.code));
        tv_ContractTime.setText(Model.signDate);
        tv_ContractName.setText(Model.title);
        tv_conpany.setText(Model.supplierTitle);
        tv_allMoney.setText(ShareUtil.setChangeNum(Model.payMoney,"#333333",10,12));
        // fileList and projectList must be non-null, since size() is called on each.
        if (Model.fileList.size()>0){
            tv_file.setVisibility(View.VISIBLE);
        }else {
            tv_file.setVisibility(View.GONE);
        }
        switch (mType){
            case 1 :
                ll_seekbar.setVisibility(View.GONE);
                rl_fu.setVisibility(View.GONE);
                break;
            case 2 :
                ll_seekbar.setVisibility(View.VISIBLE);
                rl_fu.setVisibility(View.GONE);
                //计算比例
              double percent = MathHelper.getInstance().div(Model.payMoney, Model.usePayMoney) * 100;

                seekBar.setEnabled(false);//不可拖动
                seekBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Values strictly between 0 and 1, such as 0.4, are raised to 1 so a small nonzero
                // amount still shows a visible sliver; 0 stays 0.
                if (percent > 0 && percent < 1){
                    percent = 1;
                }
                // Animates from 0 to percent over 1000 ms on an accelerating curve, so the bar
                // starts slowly and speeds up. It restarts from 0 every time the row is bound.
                ObjectAnimator animator = ObjectAnimator.ofFloat(seekBar, "progress", 0, (float) percent);
                animator.setDuration(1000);
                animator.setInterpolator(new AccelerateInterpolator());
                //属性动画监听
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        //更新进度
                        int pro = (int) (float) animation.getAnimatedValue();
                        seekBar.setProgress(pro);
                    }
                });
                //开始动画
                animator.start();
                tv_yiMoney.setText(ShareUtil.setChangeNum(Model.payMoney,"#333333",10,12));
                tv_weiMoney.setText(ShareUtil.setChangeNum(Model.remainMoney,"#333333",10,12));
                break;
            case 3 :
                ll_seekbar.setVisibility(View.GONE);
               rl_fu.setVisibility(View.VISIBLE);
                tv_ydkMoney.setText(ShareUtil.setChangeNum(Model.usePayMoney,"#333333",10,12));
                break;
        }
        // Only the first project's title is shown, even when several projects are linked.
        if (Model.projectList.size()>0){
            rl_gc.setVisibility(View.VISIBLE);
            tv_gcName.setText(Model.projectList.get(0).title);
            rl_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setOnItemCLickListener must
                    // be called before a project row can be tapped.
                    if (ClickUtil.canClick()){
                        onItemCLickListener.onItemClick(position);
                    }
                }
            });
        }else {
            rl_gc.setVisibility(View.GONE);
        }
        tv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap from the row's current file list.
                FileListDialog dig = new FileListDialog(mContext, Model.fileList);
                dig.setOnclickItemListener(new FileListDialog.OnclickItemListener() {
                    @Override
                    public void onItemClick(View view, String path, int type, String name) {
                        dig.dismiss();
                        if (type == 1){//图片直接预览
                            List<String> list = new ArrayList<>();
                            list.add(path);
                            // The single image is wrapped in a one-item list and opened at index
                            // 0, with the tapped dialog item as the preview origin.
                            startPreview(view, 0, list);
                        } else {
                            //文档已存在本地时直接打开
                            if (FileDownLoadManager.isDocumentDownloaded(mContext, path)){
                                FileDownLoadManager.getDown(name,mContext);
                            }else {
                                //不存在时下载
                                FileDownLoadManager.setDownloadManager(mContext, name, path);
                            }
                        }
                    }
                });
                dig.show();

            }
        });
    }
    /**
     * Every entry gets the same bounds, the on-screen rectangle of v, so the preview animates from
     * and back to that view whichever image is current.
     */
    private void startPreview(View v, int index, List<String> bigImageUrl) {
        List<ImageViewInfoModel> imageInfo = new ArrayList<>();
        Rect bounds = new Rect();
        v.getGlobalVisibleRect(bounds);
        for (String str : bigImageUrl) {
            ImageViewInfoModel info = new ImageViewInfoModel();
            info.setUrl(str);
            info.setBounds(bounds);
            imageInfo.add(info);
        }
        GPreviewBuilder.from(contractActivity)
                .setData(imageInfo)
                .setCurrentIndex(index)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)//数字格式指示器
                .start();//启动
    }
    /**
     * Affects only rows bound after the call; rows already on screen keep their layout until they
     * are rebound, for example by notifyDataSetChanged.
     */
    public void setType(int type){
        this.mType = type;
    }
    private OnItemClickListener onItemCLickListener;

    //创建要点击的接口
    public interface OnItemClickListener {
        //点击
        void onItemClick(int position);
    }

    //给外部搞一个方法，使其能够调用这个接口
    public void setOnItemCLickListener(OnItemClickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }
}
