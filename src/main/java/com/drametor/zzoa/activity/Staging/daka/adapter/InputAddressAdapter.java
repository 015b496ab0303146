/*
 * Shows search-result MapAddressModel entries as item_input_address rows with a name, an address
 * and a formatted distance.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.MapAddressModel;

import java.text.DecimalFormat;

/**
 * 智能搜索地址
 */
public class InputAddressAdapter extends ListBaseAdapter<MapAddressModel> {
    public InputAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_input_address;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MapAddressModel map = mDataList.get(position);

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_distance = holder.getView(R.id.tv_distance);
        tv_name.setText(map.getName());
        tv_address.setText(map.getAddress());
        // Distance is always printed with two decimals. Values of 1000 and above are divided by
        // 1000 and given a km suffix, exactly 0 shows 距离未知, and anything else stays in metres, so
        // 850 prints as 850.00m.
        DecimalFormat df = new DecimalFormat("0.00");

        if (map.getDistance() >= 1000) {
            float distance = map.getDistance() / 1000;
            tv_distance.setText(df.format(distance).concat("km"));
        } else
            if(map.getDistance() == 0){
                tv_distance.setText("距离未知");
            }else{
                tv_distance.setText(df.format(map.getDistance()).concat("m"));
        }

    }

}
