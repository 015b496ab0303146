/*
 * Settings screen that shows the app version and opens the privacy policy in WebActivity. It
 * offers account cancellation only when the intent's "phone" extra matches one fixed value.
 * Confirming the cancellation clears the stored login through ShareUtil and posts a LoginOutEvent
 * on the default EventBus. It then calls CloseActivity on the held MainActivity instance, opens
 * LoginActivity and finishes itself.
 */
package com.drametor.zzoa.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.event.LoginOutEvent;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.LoginActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.WebActivity;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.ConfigUtils;
import com.drametor.zzoa.utils.ShareUtil;

import org.greenrobot.eventbus.EventBus;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;

    private MainActivity mainActivity;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(AboutUsActivity.this, R.color.color_bg, true);
        // Binding must run before any bound view is touched; until then tvTitle, tvVersion and
        // tv_login_out are unset fields.
        ButterKnife.bind(this);
        tvTitle.setText("设置");
        // Prefixes the version name with "v", so a version name of 1.2.0 is shown as v1.2.0.
        tvVersion.setText("v"+ ConfigUtils.getAppVersionName(mContext));
        mainActivity = new MainActivity();
        // The cancellation row is shown only on an exact string match of the "phone" extra; every
        // other number leaves it GONE.
        if (getIntent().getStringExtra("phone").equals("10000000000")){
            tv_login_out.setVisibility(View.VISIBLE);
        } else {
            tv_login_out.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @OnClick({R.id.img_back, R.id.rl_privacy,   R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_privacy:
                Intent i1 = new Intent(mContext, WebActivity.class);
                i1.putExtra("URL", "https://app.example/agreement");
                i1.putExtra("Title", "隐私政策");
                startActivity(i1);
                break;
            case R.id.tv_login_out:
                // The left button only dismisses the dialog; the right button runs the
                // cancellation sequence.
                showDialogText("是否注销账号！", "取消", "确定", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        // The dialog is hidden first, then the saved login state is cleared.
                        // EventBus subscribers get a LoginOutEvent built from 0 before the login
                        // screen starts and this one finishes.
                        mDialogView.hide();
                        ShareUtil.login_out();
                        EventBus.getDefault().post(new LoginOutEvent(0));

                        mainActivity.CloseActivity();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }
}
