/*
 * Shows MapAddressModel entries as item_mao_address rows with a name and an address. Depending on
 * the type given at construction, each row also gets a selection marker.
 */
package com.drametor.zzoa.activity.Staging.daka.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.MapAddressModel;

public class MapAddressAdapter extends ListBaseAdapter<MapAddressModel> {
    private Context mContext;
    /**
     * A type of 0 hides the selection image on every row, and any other value shows it.
     */
    private int type;

    public MapAddressAdapter(Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mao_address;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MapAddressModel map = mDataList.get(position);

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_address = holder.getView(R.id.tv_address);
        ImageView img_select = holder.getView(R.id.img);
        tv_name.setText(map.getName());
        tv_address.setText(map.getAddress());
        if (type == 0) {
            img_select.setVisibility(View.GONE);
        }else{
            img_select.setVisibility(View.VISIBLE);
            // An is_select of 1 marks the image selected and colours the name with color_main. Any
            // other value deselects the image and uses color_33, so a recycled row always has both
            // its image state and its text colour reset.
            img_select.setSelected(map.getIs_select() == 1);
            if (map.getIs_select() == 1) {
                tv_name.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
            }else{
                tv_name.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            }
        }

    }

}
