/*
 * Binds revenue contract rows: title in book-title marks, customer, contract kind, contract code,
 * amount, amount due, and a remark with a grey label. Type 3 contracts hide the device and
 * delivery rows and use the labelled row for the signing date. Other types show device, spec and
 * quantity, both dates, and the salesperson with commission. Tapping the view area opens a
 * FileListDialog over the contract files. State 1 files open in an image previewer; other files go
 * through FileDownLoadManager.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.dialog.FileListDialog;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.my.RevenueDetailsActivity;
import com.drametor.zzoa.activity.my.model.RevenueDetailsModel;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RevenueDetailsAdapter extends ListBaseAdapter<RevenueDetailsModel.DataList> {

    private DownloadManager downloadManager;
    private long downloadId;
    private BroadcastReceiver onComplete;
    /**
     * Assigned on every bind by casting mContext. The preview is launched from it, so the
     * adapter's context must be a RevenueDetailsActivity or binding throws ClassCastException.
     */
    private RevenueDetailsActivity revenueDetailsActivity;

    public RevenueDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TextView tvPersonName = (TextView) holder.getView(R.id.tv_personName);
        final TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        final TextView tvContractNum = (TextView) holder.getView(R.id.tv_contractNum);
        final TextView tvPerson = (TextView) holder.getView(R.id.tv_person);
        final TextView tvEquipmentName = (TextView) holder.getView(R.id.tv_equipmentName);
        final TextView tvGgNum = (TextView) holder.getView(R.id.tv_ggNum);
        final TextView tvEndTime = (TextView) holder.getView(R.id.tv_endTime);
        final TextView tvStartTime = (TextView) holder.getView(R.id.tv_startTime);
        final TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        final TextView tvNeedPayMoney = (TextView) holder.getView(R.id.tv_needPayMoney);
        final TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);

        final RelativeLayout rlLook = (RelativeLayout) holder.getView(R.id.rl_look);
        final LinearLayout llThree = (LinearLayout) holder.getView(R.id.ll_3);
        final LinearLayout llFour = (LinearLayout) holder.getView(R.id.ll_4);
        final TextView tvLabel = (TextView) holder.getView(R.id.tv_3);

        final RevenueDetailsModel.DataList model = mDataList.get(position);

        //数据绑定
        if (model.type != 3) {
            // Any type except 3 shows the two extra rows and uses the labelled row for salesperson
            // and commission.
            llThree.setVisibility(View.VISIBLE);
            llFour.setVisibility(View.VISIBLE);
            tvEquipmentName.setText(model.deviceTitle);
            // Builds "spec;count台". For example, spec "A" with number 2 gives "A;2台".
            tvGgNum.setText(model.specsTitle.concat(";").concat(String.valueOf(model.number)).concat("台"));
            tvEndTime.setText(getDataTime(model.deliverTime));
            tvStartTime.setText(getDataTime(model.signTime));
            tvLabel.setText("业务员及提成：");
            // commission is a string parsed as a double, so a non-numeric value throws
            // NumberFormatException. TextUtils.concat keeps the styling spans of the formatted
            // commission.
            tvPerson.setText(TextUtils.concat(model.salesmanTitle, ";", ShareUtil.setChangeNum(Double.parseDouble(model.commission),"#333333",10,12)));

        }else{
            llThree.setVisibility(View.GONE);
            llFour.setVisibility(View.GONE);
            tvLabel.setText("成交时间：");
            tvPerson.setText(getDataTime(model.signTime));
        }
        tvTitle.setText("《".concat(model.title).concat("》"));
        tvPersonName.setText(model.customerTitle);

        // Type 1 is a sales contract, 2 is a lease, and any other value is labelled as other.
        tvStatus.setText(model.type == 1 ? "销售合同" : (model.type == 2 ? "租赁合同" : "其他合同"));
        tvContractNum.setText(model.contractCode);
        tvMoney.setText(ShareUtil.setChangeNum(model.money,"#FF4701",12,18));
        tvNeedPayMoney.setText(ShareUtil.setChangeNum(model.needPayMoney,"#FF4701",12,18));
        //添加备注字体颜色
        SpannableString string = new SpannableString("备注：".concat(StringUtil.ifNull(model.content) ? "无" : model.content));
        // The span covers characters 0 to 3, exactly the "备注：" prefix, so only the label is grey.
        // An empty or null remark shows "无".
        string.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext,R.color.color_99)),0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRemark.setText(string);
        revenueDetailsActivity = (RevenueDetailsActivity)mContext;
        // The listener is rebuilt on each bind and captures this row's model, so a recycled view
        // opens the right files.
        rlLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileListDialog file_dialog = new FileListDialog(mContext, model.contractFile);
                file_dialog.setOnclickItemListener(new FileListDialog.OnclickItemListener() {
                    @Override
                    public void onItemClick(View view, String url, int state, String MimeType) {
                        file_dialog.dismiss();
                        // State 1 is shown as a single-item preview starting at index 0, using the
                        // tapped dialog item as the view.
                        if (state == 1) {
                            List<String> filePath = new ArrayList<>();
                            filePath.add(url);
                            startPreview(view,0,filePath);
                        } else {
                            // A file already downloaded is passed to getDown; otherwise
                            // setDownloadManager starts a download. Both calls take the MIME type
                            // reported by the dialog.
                            if (FileDownLoadManager.isDocumentDownloaded(mContext , url))
                                FileDownLoadManager.getDown(MimeType,mContext);
                            else
                                FileDownLoadManager.setDownloadManager(mContext,MimeType,url);

                        }
                    }
                });
                file_dialog.show();
            }
        });
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and keeps only the "yyyy-MM-dd" part. Text that does not match
     * returns null, which leaves the TextView empty.
     */
    public String getDataTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.format(sdf.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Every preview entry gets the same on-screen rectangle of the tapped view. position selects
     * which entry the previewer opens on.
     */
    private void startPreview(View view, int position, List<String> lists) {
        List<ImageViewInfoModel> mImageUrlList = new ArrayList<>();
        Rect bounds = new Rect();

        view.getGlobalVisibleRect(bounds);
        for (String string : lists) {
            ImageViewInfoModel imageViewInfoModel = new ImageViewInfoModel();
            imageViewInfoModel.setUrl(string);
            imageViewInfoModel.setBounds(bounds);
            mImageUrlList.add(imageViewInfoModel);
        }
        // Uses the activity captured in onBindItemHolder. A click can only happen after a bind, so
        // the field is set by then.
        GPreviewBuilder.from(revenueDetailsActivity)
                .setData(mImageUrlList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_revenue_details;
    }
}
