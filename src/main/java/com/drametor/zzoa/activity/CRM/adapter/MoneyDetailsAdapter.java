/*
 * Binds deal records to item_money_details rows showing the amount, customer, device info, signing
 * time, and the salesman's avatar and name. Label prefixes get the color_66 span from
 * setTextviewColor, and each span length equals its label length. Every bind casts the context to
 * MoneyDetailsActivity and keeps it for startPreview, which opens a full-screen preview of a URL
 * list. The type value and click listener are supplied by callers through setType and
 * setOnClickItemListener.
 */
package com.drametor.zzoa.activity.CRM.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.MoneyDetailsActivity;
import com.drametor.zzoa.activity.CRM.model.MoneyDetailsModel;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailsAdapter extends ListBaseAdapter<MoneyDetailsModel.DataList> {

    /**
     * Null until the first bind. startPreview uses it as the preview host.
     */
    private MoneyDetailsActivity moneyDetailsActivity;
    //点击事件
    private OnClickItemListener onClickItemListener;
    /**
     * Starts at 1 and changes only through setType.
     */
    private int type = 1;

    public interface OnClickItemListener {
        void onItemClick(int type, int position);
    }

    public MoneyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_money_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Throws ClassCastException if the adapter was created with a context that is not a
        // MoneyDetailsActivity.
        moneyDetailsActivity = (MoneyDetailsActivity) mContext;

        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvCustomerName = holder.getView(R.id.tv_customerName);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvShebei = holder.getView(R.id.tv_shebei);
        RoundedImageView imgAvatar = holder.getView(R.id.img_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvStatus = holder.getView(R.id.tv_status);

        MoneyDetailsModel.DataList model = mDataList.get(position);
        // The text is the five-character "成交金额：" label, then "¥", then the amount from
        // setChangeNum turned into text by String.valueOf. A count of 5 colors only the label, so
        // the currency sign and the amount keep the default style.
        tvMoney.setText(setTextviewColor("成交金额：".concat("¥")
                .concat(String.valueOf(ShareUtil.setChangeNum(model.money, "#ffffff", 10, 12))), 5));
        // 3 is the length of "客户：". concat throws NullPointerException if customerInfo is null,
        // and the same holds for signTime below.
        tvCustomerName.setText(setTextviewColor("客户：".concat(model.customerInfo), 3));
        tvShebei.setText(model.deviceInfo);
        tvTime.setText(setTextviewColor("成交时间：".concat(model.signTime), 5));
        // When StringUtil.ifNull returns true for the avatar URL, ic_default is shown; otherwise
        // ImgLoader.displayError loads it.
        if (StringUtil.ifNull(model.salesmanAvatar)) {
            imgAvatar.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(model.salesmanAvatar, imgAvatar);
        }
        tvName.setText(model.salesmanName);

    }

    /**
     * Gives characters 0 to count-1 the color_66 span. count must be at most the message length.
     */
    private SpannableString setTextviewColor(String message, int count) {

        SpannableString spannableString = new SpannableString(message);

        ForegroundColorSpan red = new ForegroundColorSpan(ViewUtil.getColor(mContext,
                R.color.color_66));

        spannableString.setSpan(red, 0, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    //查看放大图片
    private void startPreview(View view, int position, List<String> avatarList) {
        // Makes one preview entry per URL, all with the tapped view's on-screen bounds. It then
        // opens GPreviewBuilder on moneyDetailsActivity at index position with a numeric
        // indicator.
        List<ImageViewInfoModel> imageViewInfoModels = new ArrayList<>();
        Rect globalVisibleRect = new Rect();
        view.getGlobalVisibleRect(globalVisibleRect);
        for (String avatar : avatarList) {
            ImageViewInfoModel model = new ImageViewInfoModel();
            model.setUrl(avatar);
            model.setBounds(globalVisibleRect);
            imageViewInfoModels.add(model);
        }
        GPreviewBuilder.from(moneyDetailsActivity)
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

    public void setType(int type) {
        this.type = type;
    }
}
