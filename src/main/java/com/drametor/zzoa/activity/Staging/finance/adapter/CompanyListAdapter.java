/*
 * Shows one line per CompangListModel with the company and department joined by a hyphen, and
 * reports a tap on a row to the single registered listener with that row's position.
 */
package com.drametor.zzoa.activity.Staging.finance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.finance.model.CompangListModel;

public class CompanyListAdapter extends ListBaseAdapter<CompangListModel> {
    public OnItemClickListener onItemClickListener;

    public CompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_company_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RelativeLayout rl_5 = holder.getView(R.id.rl_5);
        TextView tv_company = holder.getView(R.id.tv_company);

        final CompangListModel Model = mDataList.get(position);
        // When StringUtil.ifNull flags the company name, the text is set to an empty string so a
        // recycled row does not keep another row's text. Otherwise company A with department B
        // displays as A-B.
        if (StringUtil.ifNull(Model.companyName)){
            tv_company.setText("");
        }else {
            tv_company.setText(Model.companyName+"-".concat(Model.departmentName));
        }

        rl_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before any row can be tapped.
                onItemClickListener.OnItemClick(position);
            }
        });
    }
    //点击条目
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
