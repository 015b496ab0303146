/*
 * Runs sign-up: the confirm button validates the form fields in order and asks RegisterPresenter
 * to register; on success the same phone and password are used to log in, the session is stored
 * and MainActivity is opened. The presenter answers through the RegisterView callbacks, each error
 * callback just toasting its message. Code requests are limited to one per 60 seconds using the
 * static mGetVerifyCodeTime, and a TimerTask rewrites the send button with the remaining seconds.
 * The eye icon toggles the password between masked and shown.
 */
package com.drametor.zzoa.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.TimerTask;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.activity.presenter.RegisterPresenter;
import com.drametor.zzoa.activity.viewlayer.RegisterView;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, RegisterView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.et_referrer)
    EditText et_referrer;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_gologin)
    TextView tv_gologin;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_sendCode)
    TextView tv_sendCode;
    @BindView(R.id.eye_two)
    ImageView eye_two;

    /**
     * 0 means the password is masked, 1 that it is shown as plain text.
     */
    private int state = 0;
    /**
     * Static, so the send time outlives this activity and the cooldown still applies if the screen
     * is reopened in the same process; it starts at 0, which lets the first send through.
     */
    private static long mGetVerifyCodeTime;
    TimerTask mTimerTask;
    /**
     * Created with new in initMain and used only for CloseActivity after a successful login.
     */
    private LoginActivity loginCodeActivity;
    private String mPhone;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initMain() {
        //修改为全透明
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        // The status bar is made fully translucent, so the back button is pushed down by the
        // status-bar height; the cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_back.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        img_back.setLayoutParams(layoutParams);
        loginCodeActivity = new LoginActivity();
        tv_gologin.setText("已有账号直接登录");
        // Returning "" discards the whole inserted chunk when any character is neither a letter,
        // digit nor whitespace; returning null accepts it unchanged. Example: pasting "ab_c"
        // inserts nothing because of the underscore, while "ab c" goes in.
        // Character.isLetterOrDigit also accepts non-Latin letters.
        InputFilter filter = new InputFilter() {
            //只允许输入字母、数字和空白字符
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isLetterOrDigit(src.charAt(i)) || Character.isWhitespace(src.charAt(i))) {
                        continue;//允许录入
                    }
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's existing filter array with this single filter.
        et_userName.setFilters(new InputFilter[]{filter});

    }

    @Override
    public void getCodeSuccess() {
        // The send time is stored before startTime, which returns early once 60 s have passed
        // since mGetVerifyCodeTime; the hint color marks the button as waiting.
        mGetVerifyCodeTime = System.currentTimeMillis();
        startTime();
        tv_sendCode.setTextColor(ViewUtil.getColor(mContext, R.color.color_hint));
    }

    @Override
    public void getCodeError(int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void userRegisterSuccess() {
        // Logs in with the phone and password fields as they read now, not as they were when
        // register was sent.
        mPresenter.login(et_phone.getText().toString(), et_pwd.getText().toString());
    }

    @Override
    public void userRegisterError(int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void userLoginSuccess(LoginBean bean) {
        // Writes the keys that MainActivity's logout handler later removes, and the first company and department as login does.
        KVUtils.get().putString("userInfo", new Gson().toJson(bean));
        KVUtils.get().putString("token", bean.getToken());
        KVUtils.get().putString("userId", bean.getId());
        KVUtils.get().putString("mobile", et_phone.getText().toString());
        // Only the company list size is checked, so the department list must be non-empty whenever
        // the company list is; both store element 0.
        if (bean.getCompanyList().size() > 0) {
            KVUtils.get().putString("companyifo", new Gson().toJson(bean.getCompanyList().get(0)));
            KVUtils.get().putString("departmentInfo", new Gson().toJson(bean.getDepartmentList().get(0)));
        }
        // LoginSuccessEvent is posted before MainActivity starts, and this screen finishes last.
        EventBus.getDefault().post(new LoginSuccessEvent());
        startActivity(new Intent(mContext, MainActivity.class));
        loginCodeActivity.CloseActivity();
        finish();
    }

    @Override
    public void userLoginError(int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Does nothing while a countdown is still running or once 60 s have passed since the last code
     * was sent. Example: 15.9 s after sending, 15900 / 1000 is 15 by integer division, so the
     * button reads 60 - 15 = 45. When a tick sees 60 s passed, it stops the task and restores the
     * send text and color_33.
     */
    private void startTime() {
        //检测是否正在计时
        if (mTimerTask != null && !mTimerTask.ifDone()) {
            return;
        }
        //检测是否超过60s
        if (System.currentTimeMillis() - mGetVerifyCodeTime >= 60 * 1000) {
            return;
        }
        mTimerTask = TimerTask.create().setOnTime((times) -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - mGetVerifyCodeTime >= 60 * 1000) {
                mTimerTask.stop();
                tv_sendCode.setText("获取验证码");
                tv_sendCode.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            } else {
                tv_sendCode.setText((60 - (currentTimeMillis - mGetVerifyCodeTime) / 1000) + "秒后可重发");
            }
        });
        mTimerTask.start(100, -1);
    }

    @OnClick({R.id.tv_sendCode, R.id.tv_confirm, R.id.tv_gologin, R.id.img_back, R.id.eye_two})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eye_two:
                // Masked mode needs TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD;
                // plain TYPE_CLASS_TEXT shows the characters.
                if (state == 0) {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    eye_two.setImageResource(R.mipmap.ic_pwd_eye_s);
                    state = 1;
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eye_two.setImageResource(R.mipmap.ic_pwd_eye_n);
                    state = 0;
                }

                break;
            case R.id.img_back:
                // Returns RESULT_OK with an empty intent to whatever started this screen for a
                // result.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.tv_confirm:
                // Checks run in this order and only the first failure is shown. Example: a
                // 5-character code reports the code message even if the password is also short;
                // code and password each need at least 6 characters, the other fields only need to
                // pass StringUtil.ifNull.
                if (StringUtil.ifNull(et_userName.getText().toString())) {
                    showLongToast("请输入昵称！");
                } else if (StringUtil.ifNull(et_phone.getText().toString())) {
                    showLongToast("请输入手机号！");
                } else if (et_code.getText().toString().length() < 6) {
                    showLongToast("请输入正确的验证码！");
                } else if (et_pwd.getText().toString().length() < 6) {
                    showLongToast("请输入至少6位密码！");
                } else if (StringUtil.ifNull(et_referrer.getText().toString())) {
                    showLongToast("请输入邀请码！");
                } else {
                    mPhone = et_phone.getText().toString();
                    mPresenter.register(et_userName.getText().toString(), et_phone.getText().toString(), et_code.getText().toString(), et_referrer.getText().toString(), et_pwd.getText().toString());
                }
                break;
            case R.id.tv_gologin:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.tv_sendCode:
                if (StringUtil.ifNull(et_phone.getText().toString())) {
                    showLongToast("请输入手机号！");
                    return;
                }
                // Exactly 60,000 ms since the last send is still blocked; from 60,001 ms a new
                // code may be requested. Example: 30,000 ms gives the wait toast.
                long mistiming = System.currentTimeMillis() - mGetVerifyCodeTime;
                if (mistiming <= 60 * 1000) {
                    showToast("短时间内不可重复发送，请稍后再试！");
                    return;
                }
                mPhone = et_phone.getText().toString();
                mPresenter.getCode(mPhone, 1);
                break;
        }
    }
}
