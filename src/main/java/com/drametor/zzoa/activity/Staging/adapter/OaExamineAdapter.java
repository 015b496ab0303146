/*
 * Shows one block per role group: its title above a nested four-column grid of the group's
 * entries, drawn by StagingChildAdapter inside a LuRecyclerViewAdapter. Tapping a grid entry calls
 * setIntent on the hosting OAExamineActivity. It passes the entry's label and type along with the
 * id of the group being bound.
 */
package com.drametor.zzoa.activity.Staging.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.list.ListBaseAdapter;
import com.drametor.common.base.list.SuperViewHolder;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.OAExamineActivity;
import com.drametor.zzoa.activity.Staging.model.StagingModel;

public class OaExamineAdapter extends ListBaseAdapter<StagingModel.RoleList> {

    private OnItemClickListener onItemClickListener;
    public OAExamineActivity oaExamineActivity;

    public OaExamineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_oa_examine;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The cast throws ClassCastException unless the context is an OAExamineActivity.
        oaExamineActivity = (OAExamineActivity) mContext;

        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        LuRecyclerView luRecyclerView = (LuRecyclerView) holder.getView(R.id.recyclerView);
        final StagingModel.RoleList model = mDataList.get(position);
        tvTitle.setText(model.title);
        // A new child adapter and wrapper are built on every bind, so each group's grid holds only
        // that group's content.
        final StagingChildAdapter stagingChildAdapter = new StagingChildAdapter(mContext);
        LuRecyclerViewAdapter adapter = new LuRecyclerViewAdapter(stagingChildAdapter);
        adapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StagingModel.RoleList.Content model1 = stagingChildAdapter.getDataList().get(position);
                // model here is the outer final group, so the id always belongs to the block this
                // grid sits in.
                oaExamineActivity.setIntent(model1.label, model.id, model1.type);
            }
        });
        luRecyclerView.setShowButtomView(false);
        // Four columns per row: a group with 6 entries lays out as a row of 4 followed by a row of
        // 2.
        luRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));//添加一个布局管理
        luRecyclerView.setAdapter(adapter);
        // Keeps the inner grid from scrolling apart from the outer list.
        luRecyclerView.setNestedScrollingEnabled(false);
        luRecyclerView.setHasFixedSize(true);
        // Data is set after the adapter is attached, then notifyDataSetChanged() redraws the grid.
        stagingChildAdapter.setDataList(model.content);
        adapter.setLoad(false);
        adapter.notifyDataSetChanged();

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
