/*
 * Renders contracted-customer rows in one of two layouts, chosen by the mode passed to setType,
 * and reports taps to a listener as a (type, position) pair. Modes 2 and 4 use the compact layout,
 * and mode 4 adds an update-info button and a signing block. Every other mode uses the full
 * layout, which has a payment progress ring, the signed, paid and outstanding amounts, and a
 * submit button. Mode 3 also shows a re-sign button, and mode 1 hides the amount block. The layout
 * and the bind branches both read mType, so setType must be called before rows are created and
 * bound.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.ContractedCustomerActivity;
import com.drametor.zzoa.activity.CRM.model.ContractedCustomerModel;
import com.drametor.zzoa.activity.CRM.untils.CircleProgress;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.piechart.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class ContractedCustomerAdapter extends ListBaseAdapter<ContractedCustomerModel.DataList> {

    /**
     * Assigned from mContext on every bind. startPreview uses it as its host, so it stays null
     * until at least one row has been bound.
     */
    private ContractedCustomerActivity contractedCustomerActivity;

    //点击事件
    private OnClickItemListener onClickItemListener;

    /**
     * Stays 0 unless setType is called. A value of 0 takes the full layout with the amount block
     * shown, as does any value other than 1 to 4.
     */
    private int mType;

    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }

    public ContractedCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Modes 2 and 4 get item_contracted_customer1. All other modes, including the default 0,
        // get item_contracted_customer.
        return mType == 2 || mType == 4 ? R.layout.item_contracted_customer1 : R.layout.item_contracted_customer;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvAddress = holder.getView(R.id.tv_address);
        TextView tvSalesman = holder.getView(R.id.tv_salesman);
        TextView tvPerson = holder.getView(R.id.tv_person);
        TextView tvCustomerType = holder.getView(R.id.tv_customer_type);
        View viewLine = holder.getView(R.id.view_1);
        ContractedCustomerModel.DataList model = mDataList.get(position);
        // The cast throws ClassCastException if the adapter was built with any context other than
        // ContractedCustomerActivity.
        contractedCustomerActivity = (ContractedCustomerActivity) mContext;
        // Only the else branch looks up the ring and amount views, so modes 2 and 4 never touch
        // them.
        if (mType == 2 || mType == 4) {
            if (mType == 4) {
                TextView tvUpdateInfo = holder.getView(R.id.tv_update_info);
                View viewQy = holder.getView(R.id.view_qy);
                RelativeLayout rlQy = holder.getView(R.id.rl_qy);
                viewQy.setVisibility(View.VISIBLE);
                rlQy.setVisibility(View.VISIBLE);
                tvUpdateInfo.setVisibility(View.VISIBLE);
                tvUpdateInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click type 3 means the update-info button was tapped.
                        onClickItemListener.onItemClick(3, position);
                    }
                });

                rlQy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click type 4 means the signing block was tapped.
                        onClickItemListener.onItemClick(4, position);
                    }
                });
            }

        } else {
            RelativeLayout rlB = holder.getView(R.id.rl_b);
            TextView tvAgainMoney = holder.getView(R.id.tv_again_money);
            TextView tvSubmit = holder.getView(R.id.tv_submit);
            TextView tvSigningMoney = holder.getView(R.id.tv_signiing_money);
            TextView tvPaymentMoney = holder.getView(R.id.tv_payment_money);
            CircleProgress circleProgress = holder.getView(R.id.circle_progress);
            TextView tvAgainQy = holder.getView(R.id.tv_again_qy);

            // The ring shows paid over signed as a percentage, from MathHelper.div with 2 as its
            // last argument, scaled by 100. For example, if div returns 0.25 for 50 paid of 200
            // signed, the ring is set to 25.
            circleProgress.setValue(MathHelper.getInstance().div(model.payMoney, model.signMoney, 2) * 100);
            tvAgainMoney.setText(ShareUtil.setChangeNum(model.neePayMoney, "#0263D4", 12, 15));
            tvSigningMoney.setText(ShareUtil.setChangeNum(model.signMoney, "#0263D4", 12, 15));
            tvPaymentMoney.setText(ShareUtil.setChangeNum(model.payMoney, "#0263D4", 12, 15));

            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Click type 1 means the submit button was tapped; it is wired in every
                    // full-layout mode.
                    onClickItemListener.onItemClick(1, position);
                }
            });
            // The button is hidden first on each bind, so only mode 3 turns it back on.
            tvAgainQy.setVisibility(View.GONE);
            if (mType == 1) {
                rlB.setVisibility(View.GONE);
            } else {
                if (mType==3){
                    tvAgainQy.setVisibility(View.VISIBLE);
                    tvAgainQy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Click type 2 means the re-sign button was tapped; it is only wired
                            // in mode 3.
                            onClickItemListener.onItemClick(2,position);
                        }
                    });
                }
                rlB.setVisibility(View.VISIBLE);
            }
        }


        tvName.setText(model.name);
        tvAddress.setText(model.address);
        // A count of 4 equals the length of the "业务员：" prefix, so only the label gets the span and
        // the name keeps the default style. concat throws NullPointerException if salesmanName is
        // null, and the same holds for contacts and category below.
        tvSalesman.setText(setTextviewColor("业务员：".concat(model.salesmanName), 4));
        tvPerson.setText(setTextviewColor("联系人：".concat(model.contacts), 4));
        // "客户分类：" is five characters long, which is why the count here is 5.
        tvCustomerType.setText(setTextviewColor("客户分类：".concat(model.category), 5));

        // The divider is hidden only when showSureMoneyStatus is 1 and shown for every other
        // value.
        if (model.showSureMoneyStatus == 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Gives characters 0 to count-1 the color_66 span. count must be at most the message length.
     */
    private SpannableString setTextviewColor(String message, int count) {

        SpannableString spannableString = new SpannableString(message);

        ForegroundColorSpan red = new ForegroundColorSpan(ViewUtil.getColor(mContext,R.color.color_66));

        spannableString.setSpan(red, 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    //查看放大图片
    private void startPreview(View view, int position, List<String> avatarList) {
        // Builds one preview entry per URL, all sharing the on-screen bounds of the tapped view.
        // It then opens GPreviewBuilder on contractedCustomerActivity at index position, with a
        // numeric indicator and single-fling and drag enabled.
        List<ImageViewInfoModel> imageViewInfoModels = new ArrayList<>();
        Rect globalVisibleRect = new Rect();
        view.getGlobalVisibleRect(globalVisibleRect);
        for (String avatar : avatarList) {
            ImageViewInfoModel model = new ImageViewInfoModel();
            model.setUrl(avatar);
            model.setBounds(globalVisibleRect);
            imageViewInfoModels.add(model);
        }
        GPreviewBuilder.from(contractedCustomerActivity)
                .setData(imageViewInfoModels)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Call this before the list is populated, because getLayoutId and onBindItemHolder both branch
     * on this value.
     */
    public void setType(int mType) {
        this.mType = mType;
    }
}
