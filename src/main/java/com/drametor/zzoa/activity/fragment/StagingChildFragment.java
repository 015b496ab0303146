/*
 * Shows a fixed list of role entries, handed in through the arguments, as a four-column grid; it
 * loads no data and has no presenter. initView reads the list and the role id back from the
 * arguments, binds the views and fills the grid. If the list is empty, the grid is hidden and a
 * placeholder image is shown. Tapping an entry passes its label and type, with the role id, to
 * IntentUntils.setIntent.
 */
package com.drametor.zzoa.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.adapter.StagingChildAdapter;
import com.drametor.zzoa.activity.Staging.model.StagingModel;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.io.Serializable;
import java.util.List;

public class StagingChildFragment extends BaseFragment {
    @BindView(R.id.empty_commonly_img)
    RoundedImageView empty_commonly_img;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;

    private StagingChildAdapter indexCommonlyAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private int roleId;
    private List<StagingModel.RoleList.Content> mDataList;

    public StagingChildFragment() {
    }

    /**
     * Stores the list and role id in the arguments so they survive when the system recreates the
     * fragment; the list's runtime class must implement Serializable, or the cast below throws
     * ClassCastException.
     */
    public StagingChildFragment(List<StagingModel.RoleList.Content> mDataList, int roleId) {
        this.mDataList = mDataList;
        this.roleId = roleId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (Serializable) mDataList);
        bundle.putInt("roleId", roleId);
        setArguments(bundle);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this fragment makes no requests.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staging_child;
    }

    @Override
    protected void initView() {
        // Unchecked cast of the stored list; requireArguments throws if the fragment was built
        // with the no-argument constructor.
        mDataList = (List<StagingModel.RoleList.Content>) requireArguments().getSerializable("dataList");
        roleId = requireArguments().getInt("roleId");
        ButterKnife.bind(this, view);
        initRv();
    }

    private void initRv() {
        indexCommonlyAdapter = new StagingChildAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(indexCommonlyAdapter);
        // Hides the wrapper's bottom footer, since this grid never loads more pages.
        recyclerView.setShowButtomView(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(luRecyclerViewAdapter);
        // Stops the grid from taking part in nested scrolling, so it does not scroll on its own
        // inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the inner adapter's list, which is the same list passed to
                // setDataList below.
                StagingModel.RoleList.Content bean = indexCommonlyAdapter.getDataList().get(position);
                IntentUntils.setIntent(mContext, bean.label, roleId, 0, bean.type, 0);
            }
        });
        // A null list would throw here; only the list-taking constructor guarantees a value.
        if (mDataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            empty_commonly_img.setVisibility(View.GONE);
            indexCommonlyAdapter.setDataList(mDataList);
            // Clears the wrapper's loading flag before notifying, so it does not stay in a loading
            // state.
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            empty_commonly_img.setVisibility(View.VISIBLE);
        }
    }
}
