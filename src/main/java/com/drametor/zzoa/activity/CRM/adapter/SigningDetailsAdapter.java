/*
 * Binds each signed-contract record to one row of the list, in a fixed layout. Each row shows the
 * dates, contract fields and amount, with the label part of most lines greyed. Tapping the view
 * link opens a file-list dialog for that contract. A file picked there is passed to the listener
 * from setOnClickItemListener, so that listener must be set before any row is tapped. Every row
 * except the last also resizes its connector line once its content has been laid out.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.SigningDetailsModel;
import com.drametor.zzoa.activity.Index.dialog.FileListDialog;
import com.drametor.zzoa.utils.ShareUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 签单详情
 */
public class SigningDetailsAdapter extends ListBaseAdapter<SigningDetailsModel.CustomerContractList> {

    //点击事件
    private OnClickItemListener onClickItemListener;


    public SigningDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_signing_details;
    }


    /**
     * Runs for every visible row and again whenever a recycled holder is reused, so each view gets
     * a value or a listener on every bind.
     */
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_line = holder.getView(R.id.tv_line);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_look = holder.getView(R.id.tv_look);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_CodeNum = holder.getView(R.id.tv_CodeNum);
        TextView tv_person = holder.getView(R.id.tv_person);
        TextView tv_commission = holder.getView(R.id.tv_commission);
        TextView tv_deviceTitle = holder.getView(R.id.tv_deviceTitle);
        TextView tv_number = holder.getView(R.id.tv_number);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_remark = holder.getView(R.id.tv_remark);
        TextView tv_money = holder.getView(R.id.tv_money);
        LinearLayout ll_layout = holder.getView(R.id.ll_layout);

        // Rows read straight from the base class's mDataList by index, so the position must be
        // inside that list.
        final SigningDetailsModel.CustomerContractList model = mDataList.get(position);

        // Times arrive in the full date-time pattern and are shown as date only: parse with sdf,
        // then reformat with df, which drops the time part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates share one try. If either fails to parse, both views are cleared.
        try {
            tv_time.setText(setTextviewColor("交接时间："+df.format(sdf.parse(model.deliverTime)), 5));
            tv_date.setText("成交时间：".concat(df.format(sdf.parse(model.signTime))));
        } catch (ParseException e) {
            e.printStackTrace();
            tv_time.setText("");
            tv_date.setText("");
        }
        tv_name.setText("《".concat(model.title).concat("》"));
        // Only type 1 shows the sales-contract label; every other value shows the lease label.
        tv_type.setText(setTextviewColor("合同类型："+(model.type == 1 ? "销售合同" : "租赁合同"), 5));
        // The second argument to setTextviewColor is the label's length including the full-width
        // colon, so only the label turns grey: the contract-number label is 5 characters.
        tv_CodeNum.setText(setTextviewColor("合同编号：".concat(model.contractCode), 5));
        tv_person.setText(setTextviewColor("业务员：".concat(model.salesmanName), 4));
        // The commission is formatted by ShareUtil.setChangeNum like the money below, with white
        // instead of orange; the three-character label is greyed.
        tv_commission.setText(setTextviewColor("提成："+(ShareUtil.setChangeNum(model.commission, "#ffffff", 10, 12)), 3));
        tv_deviceTitle.setText(setTextviewColor("设备名称：".concat(model.deviceTitle), 5));
        // The value is built as specs, a semicolon, then the count followed by the unit character,
        // all after a 5-character greyed label.
        tv_number.setText(setTextviewColor("规格数量：".concat(model.specsTitle).concat(";").concat(String.valueOf(model.number).concat("台")), 5));
        // Falls back to a placeholder word when StringUtil.ifNull reports the note as empty, so
        // the row never shows a bare label.
        tv_remark.setText(setTextviewColor("备注："+(StringUtil.ifNull(model.content) ? "无" : model.content), 3));
        tv_money.setText(ShareUtil.setChangeNum(model.money, "#FF4701", 10, 12));
        // A new dialog is built on every tap from this row's file list, so it always reflects the
        // model bound at that moment.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final FileListDialog fileDialog = new FileListDialog(mContext, model.fle);
                fileDialog.setOnclickItemListener(new FileListDialog.OnclickItemListener() {
                    @Override
                    public void onItemClick(View view, String id, int position, String title) {
                        // Forwards the picked file's id, index and title unchanged, then closes
                        // the dialog.
                        onClickItemListener.onItemClick(view, id, position, title);
                        fileDialog.dismiss();
                    }
                });
                fileDialog.show();
            }
        });

        // OR-ing keeps the existing paint flags, and a repeated bind on the same view leaves the
        // flags unchanged.
        tv_look.setPaintFlags(tv_look.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The last row hides its connector with INVISIBLE rather than GONE, so the line keeps its
        // space and the layout stays the same.
        if (mDataList.size() - 1 == position) {
            tv_line.setVisibility(View.INVISIBLE);
        } else {
            tv_line.setVisibility(View.VISIBLE);

            // The height is read after a 100 ms delay because ll_layout has not been measured
            // during binding. The line is set to the content height plus 30dp. The cast assumes
            // tv_line's parent is a RelativeLayout.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    int ll_layout_height = ll_layout.getHeight() + DpUtil.dp2px(mContext, 30);
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                    rl.height = ll_layout_height;
                    tv_line.setLayoutParams(rl);
                }
            }, 100);

        }


    }


    /**
     * Greys the characters from 0 up to s and leaves the rest in the default colour. s must not
     * exceed txt's length, or setSpan throws.
     */
    private SpannableString setTextviewColor(String txt, int s) {
        SpannableString span = new SpannableString(txt);
        span.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66)),
                0, s, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Receives the file the user picked in a contract's file dialog.
     */
    public interface OnClickItemListener {
        void onItemClick(View view, String id, int position, String title);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

}
