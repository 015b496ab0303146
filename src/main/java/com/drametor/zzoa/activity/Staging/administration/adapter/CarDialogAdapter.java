/*
 * Shows a list of cars in a dialog row layout. Each row shows the car number, and its status
 * label, colors and background depend on the car's status code.
 */
package com.drametor.zzoa.activity.Staging.administration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.administration.model.UseCarModel;

/**
 * Items are UseCarModel.CarList entries taken from the base adapter's list by row position.
 */
public class CarDialogAdapter extends ListBaseAdapter<UseCarModel.CarList> {

  public CarDialogAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_car_dialog;
  }

  @Override
  public void onBindItemHolder(SuperViewHolder holder, final int position) {
    View view_layout = holder.getView(R.id.view_layout);
    TextView tv_status = holder.getView(R.id.tv_status);
    TextView tv_name = holder.getView(R.id.tv_name);
    UseCarModel.CarList carList = mDataList.get(position);
    // Status 1 gives the idle label with the main color and a dark name. Status 2 gives the in-use
    // label with the other accent and a grey name. Any other code leaves the label, colors and
    // background as they already were on the row.
    switch (carList.status) {
      case 1:
        tv_status.setText("空闲中");
        tv_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
        view_layout.setBackgroundResource(R.drawable.bg_radius_90_main);
        tv_name.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));

        break;
      case 2:
        tv_status.setText("使用中");
        tv_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_ec));
        view_layout.setBackgroundResource(R.drawable.bg_radius_90_ec);
        tv_name.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
        break;
      default:
        break;
    }
    // The number is set for every status, including codes the switch does not match.
    tv_name.setText(carList.number);
  }

}
