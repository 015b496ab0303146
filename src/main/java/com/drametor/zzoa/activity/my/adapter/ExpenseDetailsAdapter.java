/*
 * Binds expense rows: avatar, name, amount with a leading minus, a label chosen from the numeric
 * type code, time and remark. The avatar is loaded through ImgLoader when a URL is present.
 * Otherwise any Picasso request still attached to the recycled view is cancelled and a default
 * image is set, so a late load cannot replace it. Every text view is written on each bind, so
 * recycled rows carry nothing over from a previous item.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.model.ExpenseDetailsModel;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.img.RoundedImageView;
import com.squareup.picasso.Picasso;

public class ExpenseDetailsAdapter extends ListBaseAdapter<ExpenseDetailsModel.DataList> {

    private OnItemClickListener onItemClickListener;

    public ExpenseDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expense_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RoundedImageView img_avatar  = (RoundedImageView) holder.getView(R.id.img_avatar);
        TextView tv_name  = (TextView) holder.getView(R.id.tv_name);
        TextView tv_money  = (TextView) holder.getView(R.id.tv_money);
        TextView tv_type  = (TextView) holder.getView(R.id.tv_type);
        TextView tv_time  = (TextView) holder.getView(R.id.tv_time);
        TextView tv_content  = (TextView) holder.getView(R.id.tv_content);
        ExpenseDetailsModel.DataList itemModel = mDataList.get(position);
        // No URL: cancel a load still pending for this recycled view and show the default avatar.
        if (!StringUtil.ifNull(itemModel.personAvatar)) ImgLoader.displayError(itemModel.personAvatar,img_avatar);
        else {
            Picasso.get().cancelRequest(img_avatar);
            img_avatar.setImageResource(R.mipmap.ic_default);
        }
        tv_name.setText(itemModel.personName);
        // Text is "-" followed by String.valueOf of ShareUtil.setChangeNum's result, built from
        // the amount, a color string and two sizes.
        tv_money.setText("-".concat(String.valueOf(ShareUtil.setChangeNum(itemModel.money,"#FF4701",14,18))));
        // Text color is reset on every bind from the color_f4 resource.
        tv_money.setTextColor(mContext.getResources().getColor(R.color.color_f4));
        // Only these five codes have labels. Any other code clears the text of tv_type.
        switch (itemModel.type){
            // For example, type 25 shows 合同付款 and type 9 shows 报销.
            case 25:
                tv_type.setText("合同付款");
                break;
            case 11:
                tv_type.setText("对公付款");
                break;
            case 28:
                tv_type.setText("借支申请");
                break;
            case 9:
                tv_type.setText("报销");
                break;
            case 26:
                tv_type.setText("零星报销");
                break;
            default:
                tv_type.setText("");
                break;
        }
        // createTime and remark are shown exactly as received, with no parsing.
        tv_time.setText(itemModel.createTime);
        tv_content.setText(itemModel.remark);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives an adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
