package com.drametor.zzoa.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drametor.common.base.BaseView;
import com.drametor.common.base.api.base.BasePresenter;

/**
 * Base of every page fragment. onCreateView inflates getLayoutId() into view and sets mContext
 * (the host activity) and mPresenter; initView() then runs from onViewCreated and binds
 * ButterKnife itself. Hosts call initData() when the page is selected.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected View view;
    protected Context mContext;
    protected P mPresenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Called by the host each time the page is shown; pages that reload override it.
     */
    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        mPresenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(BaseActivity.intent(mContext, cls, bundle));
    }

    /**
     * Starts cls the same way as startActivity(Class, Bundle).
     */
    public void startActivity2(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(BaseActivity.intent(mContext, cls, bundle), requestCode);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The host screen shows it (a toast) and closes its loading dialog.
     */
    @Override
    public void showError(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showError(msg);
        } else if (mContext != null && msg != null && msg.length() > 0) {
            showToast(msg);
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
