/*
 * Shows a full-screen WebView titled and pointed by the launching intent's extras. The title-bar
 * back button and the system back both go through onBackPressed, so page history is used up before
 * the screen closes.
 */
package com.drametor.zzoa.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * In-app browser: shows the "URL" extra under the "Title" extra (privacy policy, Ctrip booking).
 * Back steps back through the pages it opened, then closes.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: BaseActivity.onDestroy skips detachView when this is null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("Title"));
        // JavaScript and DOM storage are switched on for the pages shown here.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, tapped links load inside this view and join its history
        // instead of opening another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("URL"));
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each press steps back one page, and only on the first page does the default back close
        // the screen.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
