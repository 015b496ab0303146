/*
 * Shows an upgrade prompt with the version name, release notes, a progress bar and a main button,
 * and reports button taps to the registered OnBtnClick. Callers build it through newInstance,
 * which stores version, content and type as arguments that onActivityCreated reads back into the
 * views. The caller drives mState through setState (0 not started, 1 downloading, 2 downloaded),
 * which changes the hint text. With type 2 the hint also works as a "later" button, but only while
 * the state is 0. setText, setProgress and showOrHideProgress do nothing until the views have been
 * found.
 */
package com.drametor.zzoa.activity.start;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drametor.common.base.OnClickListener;
import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.zzoa.R;

public class AppUpgradeDialog extends AbsDialogFragment {
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_btn;
    private AppCompatSeekBar seekBar;
    private TextView tv_hint;
    /**
     * A value of 2 makes the hint line a clickable "later" choice; any other value leaves it as
     * plain instructions.
     */
    private int mType = 1;
    private int mState = 0;//0 新安装，1 下载中， 2 下载完成

    /**
     * The click handlers call this directly, so setOnBtnClick must run before the dialog can be
     * tapped.
     */
    private OnBtnClick mBtnClick;

    public static AppUpgradeDialog newInstance(final String version, final String content, final int type) {
        final Bundle bundle = new Bundle();
        bundle.putString("version", version);
        bundle.putString("content", content);
        bundle.putInt("type", type);
        final AppUpgradeDialog dialog = new AppUpgradeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_upgrade;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(final Window window) {
        window.setWindowAnimations(R.style.centerAnim);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_btn = (TextView) findViewById(R.id.tv_btn);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        seekBar = (AppCompatSeekBar) findViewById(R.id.seekBar);
        seekBar.setProgress(0);
        mType = getArguments().getInt("type");

        // The version is appended after the "v", so a version of 2.1.0 is shown as 发现新版本 v2.1.0.
        tv_name.setText("发现新版本 v".concat(getArguments().getString("version")));
        tv_content.setText(getArguments().getString("content"));

        tv_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v, long time) {
                // The main button always reports false, whatever the state, so the listener must
                // read getState to decide whether to start the download or install.
                mBtnClick.onBtnBClick(false);
            }
        });

        if (mType == 2) {
            tv_hint.setText("稍后再说");
            tv_hint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v, long time) {
                    // Taps are ignored once a download has started or finished, so the user cannot
                    // dismiss the dialog partway through.
                    if (mState == 0) {
                        mBtnClick.onBtnBClick(true);
                        dismiss();
                    }
                }
            });
        } else {
            tv_hint.setText("点击上方按钮下载新版本");
        }
    }

    //设置底部按钮
    public void setOnBtnClick(final OnBtnClick listener) {
        this.mBtnClick = listener;
    }

    public void setText(String msg) {
        if (tv_btn != null)
            tv_btn.setText(msg);
    }

    public void setProgress(final int progress) {
        if (seekBar != null) {
            // Passing true animates the bar to the new value instead of jumping to it.
            seekBar.setProgress(progress, true);
        }
    }

    public int getState() {
        return mState;
    }

    public void setState(final int state) {
        mState = state;
        // Only states 1 and 2 change the hint; setting 0 keeps whatever text is shown now.
        if (state == 1) {
            tv_hint.setText("新版本下载中，请稍候");
        } else if (state == 2) {
            tv_hint.setText("新版本完成，点击上方按钮安装");
        }
    }

    public void showOrHideProgress(final boolean show) {
        if (seekBar != null) {
            if (show)
                seekBar.setVisibility(View.VISIBLE);
            else
                seekBar.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnBtnClick {
        /**
         * @param clickType 点击类型 false:立即安装 true:稍后再说
         */
        void onBtnBClick(final boolean clickType);
    }
}
