/*
 * Search screen for the address book that tints the status bar with the main colour and binds its
 * views. Its only handled click is the back text, which finishes the screen with RESULT_OK and an
 * "id" extra of 0 for the calling screen.
 */
package com.drametor.zzoa.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * 类描述：SearchAddressBookActivity 搜索通讯录
 */
public class SearchAddressBookActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address_book;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back: {
                // The result is reported as OK, not cancelled, so a caller reading
                // onActivityResult receives id 0 rather than a cancelled result.
                setResult(Activity.RESULT_OK,new Intent().putExtra("id",0));
                finish();
                break;
            }

        }
    }
}
