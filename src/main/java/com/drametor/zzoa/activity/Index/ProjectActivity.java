/*
 * Shows the project layout under a white status bar, and supplies no presenter, click handlers or
 * data loading of its own.
 */
package com.drametor.zzoa.activity.Index;

import butterknife.ButterKnife;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * 项目页面.
 */
public class ProjectActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because this screen makes no requests.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(ProjectActivity.this, R.color.white, true);
        ButterKnife.bind(this);

    }
}
