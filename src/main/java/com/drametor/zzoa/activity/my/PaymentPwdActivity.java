/*
 * Screen for changing either the login password or the payment password, chosen by the "type"
 * intent extra, with SMS code verification. initMain sets the title and pre-fills name and phone
 * from the stored user. Tapping send-code validates the phone and asks the presenter for a code;
 * its success callback records the time and starts a 60-second countdown on the button. Confirm
 * checks phone, code, password length and the matching confirmation before passing the fields to
 * the presenter, whose success callback shows a dialog that closes the screen. The static request
 * time is shared by every instance and cleared in onDestroy.
 */
package com.drametor.zzoa.activity.my;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.TimerTask;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.PaymentPwdView;
import com.drametor.zzoa.activity.presenter.PaymentPwdPresenter;
import com.drametor.zzoa.utils.LoginUtils;

public class PaymentPwdActivity extends BaseActivity<PaymentPwdPresenter> implements PaymentPwdView, View.OnClickListener {

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;

    @BindView(R.id.tv_sendCode)
    TextView tv_sendCode;

    @BindView(R.id.eye_one)
    ImageView eye_one;

    @BindView(R.id.eye_two)
    ImageView eye_two;

    @BindView(R.id.tv_1)
    TextView tv_1;

    @BindView(R.id.et_username)
    EditText et_username;
    /**
     * Visibility flag for et_pwd: 0 hidden as a password, 1 shown as plain text; each eye_one
     * click flips it.
     */
    private int state = 0;
    /**
     * The same flag for et_confirm_pwd, flipped by eye_two.
     */
    private int state1 = 0;
    /**
     * 1 means the login password; any other value, including the default 0 when the extra is
     * absent, is handled as the payment password.
     */
    private int mType;


    private String mPhone;

    /**
     * Static, so the time of the last successful code request outlives this instance; 0 means no
     * request, and then every 60-second check treats the wait as long over.
     */
    private static long mGetVerifyCodeTime;

    /**
     * Countdown driving tv_sendCode's label, kept so startTime can tell whether one is already
     * running.
     */
    TimerTask mTimerTask;

    @Override
    protected PaymentPwdPresenter createPresenter() {
        return new PaymentPwdPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        //获取状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_top.setLayoutParams(layoutParams);

        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            tv_1.setText("修改登录密码");
        } else {
            tv_1.setText("修改支付密码");
        }
        // Name and phone come from the same user record; if none is stored, both fields start
        // empty.
        if (LoginUtils.getUserInfo() != null) {
            et_username.setText(LoginUtils.getUserInfo().name);
            et_phone.setText(LoginUtils.getUserInfo().phone);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_pwd;
    }

    @Override
    public void getCodeSuccess() {
        // The time is recorded on success rather than on the tap, so a failed request does not
        // start the 60-second lock.
        mGetVerifyCodeTime = System.currentTimeMillis();
        startTime();
        tv_sendCode.setTextColor(ViewUtil.getColor(mContext, R.color.color_hint));
    }

    @Override
    public void getCodeError(int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void updatePwdSuccess() {
        // With touch-to-hide off and back ignored while the dialog shows, the close button is the
        // only way out, and it also finishes the activity.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("提示", "修改成功！", null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onRightClick() {
                mDialogView.hide();
                finish();
            }

            @Override
            public void onLeftClick() {
            }
        });
    }

    @Override
    public void updatePwdError(int errorCode, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a dialog from mDialogView is showing.
        if (mDialogView != null && mDialogView.ifShow()) {
            return;
        }
        super.onBackPressed();
    }

    private void startTime() {
        // Avoids a second countdown when one is still running, and avoids starting one once 60
        // seconds have already passed.
        if (mTimerTask != null && !mTimerTask.ifDone()) {
            //倒计时中
            return;
        }
        if ((System.currentTimeMillis() - mGetVerifyCodeTime) >= 60 * 1000) {
            return;
        }
        (mTimerTask = TimerTask.create().setOnTime(obj -> {
            long tmpTime = System.currentTimeMillis();
            if (tmpTime-mGetVerifyCodeTime >= 60 *1000) {
                mTimerTask.stop();
                tv_sendCode.setText("获取验证码");
                tv_sendCode.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            } else {
                tv_sendCode.setText((60 - (tmpTime - mGetVerifyCodeTime) / 1000) + "秒后可重发");
            }
        })).start(100, -1);
    }

    @OnClick({R.id.tv_confirm, R.id.img_back, R.id.tv_sendCode, R.id.eye_one, R.id.eye_two})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eye_one:
                if (state == 0) {//通过标志来判断张开和闭合
                    // Changing the input type resets the cursor, which is why the selection is
                    // moved back to the end afterwards.
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    eye_one.setImageResource(R.mipmap.eye_s);
                    et_pwd.setSelection(et_pwd.getText().length());//将光标定位在末尾
                    state = 1;
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eye_one.setImageResource(R.mipmap.eye_n);
                    et_pwd.setSelection(et_pwd.getText().length());//将光标定位在末尾
                    state = 0;
                }
                break;
            case R.id.eye_two:
                if (state1 == 0) {//通过标志来判断张开和闭合
                    et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    eye_two.setImageResource(R.mipmap.eye_s);
                    et_confirm_pwd.setSelection(et_confirm_pwd.getText().length());//将光标定位在末尾
                    state1 = 1;
                } else {
                    et_confirm_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eye_two.setImageResource(R.mipmap.eye_n);
                    et_confirm_pwd.setSelection(et_confirm_pwd.getText().length());
                    state1 = 0;
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The checks run in order and stop at the first failure with a toast; phone and
                // code only have minimum lengths (11 and 6), so longer input passes here.
                if (StringUtil.ifNull(et_phone.getText().toString())) {
                    showLongToast("请输入用户名！");
                    return;
                }
                if (et_phone.getText().toString().length() < 11) {
                    showLongToast("请输入正确的手机号！");
                    return;
                }
                if (et_code.getText().toString().length() < 6) {
                    showLongToast("请输入正确的验证码！");
                    return;
                }
                // Login passwords need at least 6 characters, payment passwords exactly 6, so
                // "12345" always fails and "1234567" fails only for the payment type.
                if (mType==1){
                    if (et_pwd.getText().toString().length() < 6) {
                        showLongToast("请输入最少6位密码！");
                        return;
                    }
                }else {
                    if (et_pwd.getText().toString().length() < 6||et_pwd.getText().toString().length() > 6) {
                        showLongToast("请输入6位密码！");
                        return;
                    }
                }

                // The confirmation must match the password exactly, including case and spaces.
                if (!et_confirm_pwd.getText().toString().equals(et_pwd.getText().toString())) {
                    showLongToast("密码不一致，请重新输入！");
                    return;
                }
                mPhone = et_phone.getText().toString();
                // Type 1 is passed to the presenter as 0 and any other type as 1, together with
                // the code, both password fields, the phone and the name.
                if (mType == 1) {
                    mPresenter.updatePayPwd(0, et_code.getText().toString(), et_pwd.getText().toString(), et_confirm_pwd.getText().toString(), mPhone,et_username.getText().toString());
                } else {
                    mPresenter.updatePayPwd(1, et_code.getText().toString(), et_pwd.getText().toString(), et_confirm_pwd.getText().toString(), mPhone,et_username.getText().toString());

                }

                break;
            case R.id.tv_sendCode:
                if (et_phone.getText().toString().length() < 11) {
                    showLongToast("请输入正确的手机号！");
                    return;
                }
                // Refuses a new request until more than 60 seconds after the last successful one;
                // 30 s after it, the wait toast appears.
                if ((System.currentTimeMillis() - mGetVerifyCodeTime) <= 60 * 1000) {
                    showToast("短时间内不可重复发送，请稍后再试！");
                    return;
                }
                mPhone = et_phone.getText().toString();
                // getCode receives 0 for type 1 and 2 for any other type.
                if (mType == 1) {
                    mPresenter.getCode(mPhone, 0);
                } else {
                    mPresenter.getCode(mPhone, 2);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Reset so the next instance of this screen can request a code at once instead of
        // inheriting the lock.
        mGetVerifyCodeTime = 0;
        super.onDestroy();
    }
}
