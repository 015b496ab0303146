/*
 * Login screen that switches between password login and SMS verification-code login, checks input
 * locally, and hands requests to LoginPresenter, which reports back through the LoginView
 * callbacks. Code requests are throttled by a static timestamp that is set only when a code is
 * sent successfully, and startTime drives the 60-second countdown on the send button. A successful
 * login saves the user data and token in KVUtils, posts LoginSuccessEvent, opens MainActivity with
 * the launch JSON this screen received, and finishes.
 */
package com.drametor.zzoa.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.drametor.common.event.LoginSuccessEvent;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.TimerTask;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.activity.presenter.LoginPresenter;
import com.drametor.zzoa.activity.viewlayer.LoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter>
        implements LoginView {
  @BindView(R.id.et_username)
  EditText et_username;
  @BindView(R.id.et_pwd)
  EditText et_pwd;
  @BindView(R.id.img_back)
  ImageView img_bck;
  @BindView(R.id.Relativelayout)
  RelativeLayout rl_user;
  @BindView(R.id.eye)
  ImageView eye;
  @BindView(R.id.tv_goregister)
  TextView tv_goregister;
  @BindView(R.id.tv_1)
  TextView tv_1;
  @BindView(R.id.tv_login)
  TextView tv_login;
  @BindView(R.id.rl_code)
  RelativeLayout rl_code;
  @BindView(R.id.et_code)
  EditText et_code;
  @BindView(R.id.tv_sendCode)
  TextView tv_sendCode;
  @BindView(R.id.tv_codelogin)
  TextView tv_codelogin;
  /**
   * 0 while the password is masked, 1 while it is shown in plain text.
   */
  private int state = 0;
  /**
   * Static so the cooldown outlives a single instance; 0 means no code has been sent, which always
   * passes the 60-second check.
   */
  private static long mGetVerifyCodeTime;
  TimerTask mTimerTask;
  /**
   * 1 means password mode and 2 means code mode; initType sets it to the mode it has just
   * displayed.
   */
  private int mType = 1;
  private String mLaunchJson;
  /**
   * Points at the most recently created instance; onDestroy clears it only if it still points at
   * the instance being destroyed.
   */
  public static LoginActivity instance;
  private String mPhone;

  @Override
  protected LoginPresenter createPresenter() {
    return new LoginPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initMain() {
    StatusBarUtil.setTranslucentStatus(this, true);
    LoginActivity.instance = this;
    ButterKnife.bind(this);

    RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) img_bck.getLayoutParams();
    layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
    img_bck.setLayoutParams(layoutParams);

    RelativeLayout.LayoutParams lp =
            (RelativeLayout.LayoutParams) tv_goregister.getLayoutParams();
    lp.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext)
            + DpUtil.dp2px(mContext, 12), 0, 0);
    tv_goregister.setLayoutParams(lp);

    // initType(1) shows code login and sets mType to 2, so the screen opens in code mode.
    initType(1);
    tv_codelogin.setVisibility(View.GONE);
    mLaunchJson = getIntent().getStringExtra("JSON");
  }

  @OnClick({R.id.tv_codelogin, R.id.img_back, R.id.tv_login, R.id.tv_sendCode
          , R.id.tv_goregister, R.id.eye})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_goregister://点击注册
        startActivity(new Intent(mContext, RegisterActivity.class));
        break;
      case R.id.tv_login://点击登录
        if (StringUtil.ifNull(et_username.getText().toString())) {
          showLongToast("请输入用户名");
          return;
        }
        // Both modes make the same presenter call with username, password and code, leaving the
        // unused credential empty.
        if (mType == 1) {
          if (et_pwd.getText().toString().length() < 6) {
            showLongToast("请输入至少6位密码");
            return;
          }
          mPresenter.login(et_username.getText().toString(),
                  et_pwd.getText().toString(),"");
        } else {
          if (et_code.getText().toString().length() < 6) {
            showLongToast("请输入正确的验证码");
            return;
          }
          mPresenter.login(et_username.getText().toString(),
                  "", et_code.getText().toString());
        }
        break;
      case R.id.tv_sendCode:
        if (StringUtil.ifNull(et_username.getText().toString())) {
          showLongToast("请输入手机号！");
          return;
        }

        long currentTimeMillis = System.currentTimeMillis();

        // Example: a code sent 45,000 ms ago is still within the 60,000 ms window, so the request
        // is refused.
        if (currentTimeMillis - mGetVerifyCodeTime <= 1000 * 60) {
          showToast("短时间内不可重复发送，请稍后再试！");

          return;
        }
        mPhone = et_username.getText().toString();
        mPresenter.getCode(mPhone);
        break;
      case R.id.eye://切换密码明文/密文显示
        if (state == 0) {
          et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
          eye.setImageResource(R.mipmap.ic_pwd_eye_s);
          et_pwd.setSelection(et_pwd.getText().length());
          state = 1;
        } else {
          // 129 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, which restores the masked
          // input; the selection call puts the cursor back at the end after the type change.
          et_pwd.setInputType(129);
          et_pwd.setSelection(et_pwd.getText().length());
          eye.setImageResource(R.mipmap.ic_pwd_eye_n);
          state = 0;
        }
        break;
      case R.id.tv_codelogin:
        // Passing the current mode flips it: with mType 2, the else branch in initType shows
        // password login and sets mType to 1.
        initType(mType);
        break;
    }
  }

  /**
   * Finishes the static instance, if one is still alive, with RESULT_OK; it may be a different
   * object than this.
   */
  public void CloseActivity() {
    setResult(RESULT_OK, new Intent());
    if (instance != null) {
      instance.finish();
    }
    //退出当前activity
  }

  private void initType(int type) {
    if (type == 1) {
      //验证码登录
      img_bck.setVisibility(View.INVISIBLE);
      tv_1.setText("验证码登录");
      rl_user.setVisibility(View.GONE);
      rl_code.setVisibility(View.VISIBLE);
      tv_codelogin.setText("账号密码登录");
      if (et_username.getText().length() > 0) {
        et_pwd.clearFocus();
        et_code.requestFocus();
      } else {
        et_username.requestFocus();
      }
      mType = 2;
    } else {
      img_bck.setVisibility(View.INVISIBLE);
      tv_1.setText("用户登录");
      rl_user.setVisibility(View.VISIBLE);
      rl_code.setVisibility(View.GONE);
      tv_codelogin.setText("验证码登录");
      if (et_username.getText().length() > 0) {
        et_code.clearFocus();
        et_pwd.requestFocus();
      } else {
        et_username.requestFocus();
      }
      mType = 1;
    }

  }

  @Override
  public void userLoginSuccess(LoginBean info) {
    KVUtils.get().putString("userInfo", new Gson().toJson(info));
    KVUtils.get().putString("token", info.getToken());
    KVUtils.get().putString("mobile", et_username.getText().toString());
    // Only the first company and the first department are stored, and only when the company list
    // is not empty.
    if (info.getCompanyList().size() > 0) {
      KVUtils.get().putString("companyifo", new Gson().toJson(info.getCompanyList().get(0)));
      KVUtils.get().putString("departmentInfo", new Gson().toJson(info.getDepartmentList().get(0)));
    }
    EventBus.getDefault().post(new LoginSuccessEvent());
    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
    intent.putExtra("JSON", mLaunchJson);
    startActivity(intent);
    this.finish();
  }

  @Override
  public void userLoginError(int code, String msg) {
    ToastUtils.show(msg);
  }

  @Override
  public void getCodeSuccess() {
    // The cooldown starts here rather than at the click, so a failed request can be retried at
    // once.
    mGetVerifyCodeTime = System.currentTimeMillis();
    startTime();
    tv_sendCode.setTextColor(ViewUtil.getColor(mContext, R.color.color_hint));

  }

  private void startTime() {
    // Returns if a countdown is still running, so repeated successes don't start a second timer,
    // or if the cooldown is already over.
    if (mTimerTask != null && !mTimerTask.ifDone()) return;
    if (System.currentTimeMillis() - mGetVerifyCodeTime >= 1000 * 60) return;
    mTimerTask = TimerTask.create()
            .setOnTime(o -> {
              long currentTimeMillis = System.currentTimeMillis();
              if ((currentTimeMillis - mGetVerifyCodeTime) >= 1000 * 60) {
                // Stopping inside the tick ends the countdown once 60 seconds have passed and
                // restores the normal label and color.
                mTimerTask.stop();
                tv_sendCode.setText("获取验证码");
                tv_sendCode.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
              } else {
                // Whole seconds left, rounded down by integer division: 12,345 ms elapsed gives
                // 12, so the button shows 48.
                long surplusSecond = 60 - (currentTimeMillis - mGetVerifyCodeTime) / 1000;
                tv_sendCode.setText(String.valueOf(surplusSecond) + "秒后可重发");
              }
            })
            .start(100, -1);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Resetting the static timestamp lets a new login screen send a code immediately.
    mGetVerifyCodeTime = 0;
    if (instance == this) {
      instance = null;
    }
  }
}
