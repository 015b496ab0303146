/*
 * Real-name verification screen: on start it asks the presenter for the user's stored real-name
 * info, and getDataSuccess then either locks the form as already verified or makes it editable.
 * Confirm requires a non-empty name and ID number before submitting them through the presenter.
 * getSuccess shows a dialog whose close button ends the screen.
 */
package com.drametor.zzoa.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.model.RealNameModel;
import com.drametor.zzoa.activity.my.presenter.RealNamePresenter;
import com.drametor.zzoa.activity.my.view.RealNameView;

public class RealNameActivity extends BaseActivity<RealNamePresenter> implements RealNameView {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_sfz)
    EditText et_sfz;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.white, true);
        ButterKnife.bind(this);
        tv_title.setText("实名认证");
        // The form's final state is set only when this request returns through getDataSuccess;
        // until then the fields and button keep their layout state.
        mPresenter.getUserRealNameInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @OnClick({R.id.tv_confirm, R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Only emptiness is checked, name first, so with both fields empty only the name
                // toast appears.
                if (StringUtil.ifNull(et_name.getText().toString())) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (StringUtil.ifNull(et_sfz.getText().toString())) {
                    showToast("请输入身份证号");
                    return;
                }
                mPresenter.realNameCertified(et_name.getText().toString(), et_sfz.getText().toString());
                break;
        }
    }

    @Override
    public void getSuccess() {
        // Touch-to-hide is off, so the dialog stays until its close button, which also finishes
        // the activity.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("", "提交成功,请等待审核", null, "关闭", new DialogView.OnDialogClickListener() {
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
    public void getDataSuccess(RealNameModel mRealNameModel) {
        // A non-empty actual name counts as already verified: the stored ID and name are shown,
        // the fields stop taking focus and the button is disabled, so it cannot submit again.
        if (!StringUtil.ifNull(mRealNameModel.realNameInfo.actualName)) {
            tv_confirm.setBackgroundResource(R.drawable.bg_radius_90_6798);
            tv_confirm.setText("已认证");
            tv_confirm.setEnabled(false);
            et_sfz.setFocusable(false);
            et_name.setFocusable(false);
            et_sfz.setText(mRealNameModel.realNameInfo.idCard);
            et_name.setText(mRealNameModel.realNameInfo.actualName);
        }else {
            // Focus and the submit button are restored explicitly, so the form is editable even if
            // an earlier response had locked it.
            et_sfz.setFocusable(true);
            et_name.setFocusable(true);
            tv_confirm.setBackgroundResource(R.drawable.bg_radius_90_main);
            tv_confirm.setText("提交认证");
            tv_confirm.setEnabled(true);
        }
    }
}
