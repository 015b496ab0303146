/*
 * Binds legend rows for a breakdown by type. Rows whose id is non-zero show a color swatch picked
 * by position from ColorUtils.getColorList(), the amount formatted by ShareUtil.setChangeNum, and
 * the title. Rows with id 0 hide rl_top.
 */
package com.drametor.zzoa.activity.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.my.model.ExpenseOverviewModel;
import com.drametor.zzoa.utils.ColorUtils;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ExpenseOverviewGSAdapter extends ListBaseAdapter<ExpenseOverviewModel.TypeDataList> {

    private OnItemClickListener onItemClickListener;
    private double allmoney = 0.00;

    public ExpenseOverviewGSAdapter(Context context,double money) {
        super(context);
        allmoney = money;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expense_overview_gs;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        RoundedImageView img_1  = (RoundedImageView) holder.getView(R.id.img_1);
        TextView tv_2  = (TextView) holder.getView(R.id.tv_2);
        TextView tv_3  = (TextView) holder.getView(R.id.tv_3);
        RelativeLayout rl_top  = (RelativeLayout) holder.getView(R.id.rl_top);
        ExpenseOverviewModel.TypeDataList itemModel = mDataList.get(position);
        // INVISIBLE rather than GONE keeps the row's space, so a hidden row still occupies its
        // slot. Its old texts stay on the view but are not shown.
        if (itemModel.id != 0){
            rl_top.setVisibility(View.VISIBLE);
            // Swatch color depends on the row's position, not the item, so the color list needs an
            // entry for every position that is bound.
            img_1.setBackgroundColor(ColorUtils.getColorList()[position]);
            // Amount text built from the money, a white color string and sizes 10 and 12.
            tv_2.setText(ShareUtil.setChangeNum(itemModel.money,"#ffffff",10,12));
            tv_3.setText(itemModel.title);
        }else{
            rl_top.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Rounds to two decimals with half-even rounding, Locale.US keeping a dot for
     * Float.parseFloat; 0.125 becomes 0.12 and negatives become 0.
     */
    private float DecimaiFormat(double s){
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float a = Float.parseFloat(df.format(s));
        if (a < 0){
            a = 0.00f;
        }
        return a;
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
