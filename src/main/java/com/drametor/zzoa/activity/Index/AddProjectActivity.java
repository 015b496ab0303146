/*
 * Shows the add-project layout under a main-colour status bar, and its only wired behaviour is the
 * back image, which closes the activity.
 */
package com.drametor.zzoa.activity.Index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;

public class AddProjectActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied, so code in this screen must not rely on one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_project;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(AddProjectActivity.this, R.color.color_main, false);
        // Binding runs AddProjectActivity_ViewBinding, which attaches OnClick to the back image.
        ButterKnife.bind(this);
    }


    @OnClick({ R.id.img_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
