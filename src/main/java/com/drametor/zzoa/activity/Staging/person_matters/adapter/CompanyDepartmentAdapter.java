/*
 * Binds a list of department entries to rows of item_company_department, showing each title, a
 * divider under every row but the last and an arrow only when the entry has children. A tap
 * anywhere on the row's rl_1 area reports the row position and a type code to one listener, which
 * decides whether to select the entry or open its children.
 */
package com.drametor.zzoa.activity.Staging.person_matters.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.person_matters.model.DepartmentListModel;

public class CompanyDepartmentAdapter extends ListBaseAdapter<DepartmentListModel.DepartmentList> {


    /**
     * Must be set before any row is tapped, since the row click calls it without a null check.
     */
    private OnClickItemListener onClickItemListener;

    public CompanyDepartmentAdapter(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_company_department;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        View viewLayout = holder.getView(R.id.view_layout);
        final ImageView imgRight = holder.getView(R.id.img_right);
        final TextView tvName = holder.getView(R.id.tv_name);
        RelativeLayout rl1 = holder.getView(R.id.rl_1);
        // mDataList comes from the base adapter; position indexes it directly.
        final DepartmentListModel.DepartmentList model = mDataList.get(position);
        tvName.setText(model.title);
        // The last row hides its divider, so a list of three rows shows dividers under rows 0 and
        // 1 only.
        if (position==mDataList.size()-1){
            viewLayout.setVisibility(View.GONE);
        }else {
            viewLayout.setVisibility(View.VISIBLE);
        }
        // The arrow shows only when child is non-null and non-empty; a null list and an empty list
        // are treated alike.
        if (model.child!=null){
            if (model.child.size()>0){
               imgRight.setVisibility(View.VISIBLE);
            }else {
                imgRight.setVisibility(View.GONE);
            }
        }else {
            imgRight.setVisibility(View.GONE);
        }



        // The type reported follows model.type: 1 yields 1, and any other value, such as 0 or 3,
        // yields 2.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 /*  1是选中，2是进入子级*/
                onClickItemListener.onItemClick(position,model.type!=1?2:1);
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

     public  interface  OnClickItemListener{
        void onItemClick(int position,int type);
     }

}
