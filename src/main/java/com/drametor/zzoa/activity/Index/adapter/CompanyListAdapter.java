/*
 * Lists companies by title in the item_index_company row and marks selected ones with a check
 * image. The check comes only from each item's select flag as read at bind time, so a row must be
 * rebound to show a change of that flag.
 */
package com.drametor.zzoa.activity.Index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.model.LoginBean;

public class CompanyListAdapter extends ListBaseAdapter<LoginBean.CompanyList> {

    public CompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_company;
    }

    @Override public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);
        ImageView img_gou=holder.getView(R.id.img_gou);
        LoginBean.CompanyList item=mDataList.get(position);
        tv_name.setText(item.title);
        // The check is hidden with GONE rather than left alone, so a reused row never keeps a mark
        // from an earlier company.
        if (item.select){
            img_gou.setVisibility(View.VISIBLE);
        }else {
            img_gou.setVisibility(View.GONE);
        }
    }
}
