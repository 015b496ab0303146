/*
 * Binds a list of department entries to rows of item_department, showing each title, a divider
 * under every row but the last and an arrow when the entry has children. Each row has two click
 * targets: the img_select icon marks itself selected and reports type 1, while the name reports
 * type 2. The name is enabled only when the entry has children, so an entry without children can
 * be selected but not opened. One listener, set through setOnClickItemListener, receives both
 * kinds of tap.
 */
package com.drametor.zzoa.activity.Staging.person_matters.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;

public class DepartmentAdapter extends ListBaseAdapter<DepartmentListModel.DepartmentList> {


    /**
     * Must be set before any tap on the icon or the name, since both clicks call it without a null
     * check.
     */
    private OnClickItemListener onClickItemListener;

    public DepartmentAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_department;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        View viewLayout = holder.getView(R.id.view_layout);
        final ImageView imgRight = holder.getView(R.id.img_right);
        final TextView tvName = holder.getView(R.id.tv_name);
        final ImageView img_select = holder.getView(R.id.img_select);
        final DepartmentListModel.DepartmentList model = mDataList.get(position);
        tvName.setText(model.title);
        // Only the final row drops its divider; all other rows show it.
        if (position==mDataList.size()-1){
            viewLayout.setVisibility(View.GONE);
        }else {
            viewLayout.setVisibility(View.VISIBLE);
        }
        // An entry with a non-empty child list gets the arrow and an enabled name; a null or empty
        // list hides the arrow and disables the name.
        if (model.child!=null){
            if (model.child.size()>0){
               imgRight.setVisibility(View.VISIBLE);
                tvName.setEnabled(true);
            }else {
                imgRight.setVisibility(View.GONE);
                // A disabled view does not perform clicks from touch, so the name listener below
                // fires only for entries that have children.
                tvName.setEnabled(false);
            }
        }else {
            imgRight.setVisibility(View.GONE);
            tvName.setEnabled(false);
        }



        // Marks the icon selected before reporting, so the row shows the selection even if the
        // listener does nothing.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*  1是选中，2是进入子级*/
                img_select.setSelected(true);
                onClickItemListener.onItemClick(position,1);
            }
        });
         // Always reports type 2 regardless of model.type; for example an entry with two children
         // reports (position, 2), while an entry with none sends nothing because the name is
         // disabled.
         tvName.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onClickItemListener.onItemClick(position,2);
             }
         });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

     /**
      * type is 1 for a tap on the select icon and 2 for a tap on an enabled name.
      */
     public  interface  OnClickItemListener{
        void onItemClick(int position,int type);
     }

}
