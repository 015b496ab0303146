/*
 * Shows the signed-in user's profile page. After the view is bound, the presenter fetches user
 * info, and getSuccess fills in the avatar, name, position and department line and signature, and
 * toggles the money-related sections. Clicks on the listed ids go to OnClick, which opens other
 * screens, logs out, or starts an avatar change through a camera and storage permission flow.
 * userModel stays null until getSuccess runs, so clicks that need it do nothing before then. Any
 * screen that returns RESULT_OK under request 1003 causes the user info to load again.
 */
package com.drametor.zzoa.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.base.BaseModel;
import com.drametor.common.event.LoginOutEvent;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.LoginActivity;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.untils.ClearSharedPreferences;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.my.AboutUsActivity;
import com.drametor.zzoa.activity.my.EngineeringZCActivity;
import com.drametor.zzoa.activity.my.ExpenseOverviewActivity;
import com.drametor.zzoa.activity.my.RealNameActivity;
import com.drametor.zzoa.activity.my.RevenueOverviewActivity;
import com.drametor.zzoa.activity.my.UpdateInfoActivity;
import com.drametor.zzoa.activity.my.UserAvatarActivity;
import com.drametor.zzoa.activity.my.bank_card.BankCardActivity;
import com.drametor.zzoa.activity.my.model.UserModel;
import com.drametor.zzoa.activity.my.presenter.UserInfoPresenter;
import com.drametor.zzoa.activity.my.view.UserView;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment<UserInfoPresenter> implements UserView {

    /**
     * Filled by ButterKnife.bind in initView and null before it.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.img_avatar)
    RoundedImageView img_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_worker)
    TextView tv_worker;
    @BindView(R.id.tv_workSign)
    TextView tv_workSign;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.ll_customer_glxt)
    LinearLayout ll_customer_glxt;
    @BindView(R.id.ll_customer_gl)
    LinearLayout ll_customer_gl;
    @BindView(R.id.ll_engineering)
    LinearLayout ll_engineering;
    @BindView(R.id.ll_overview)
    LinearLayout ll_overview;
    @BindView(R.id.tv_my)
    TextView tv_my;
    /**
     * Assigned only in getSuccess.
     */
    private UserModel userModel;
    /**
     * Cast from mContext in initView, so the host must be a MainActivity, or a ClassCastException
     * is thrown.
     */
    private MainActivity mainActivity;
    /**
     * Starts at 1 and is only ever changed to 2, in onDenied; nothing resets it.
     */
    private int mType = 1;// 2: permission permanently denied, open the settings page instead

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void initData() {
        // Loading is skipped when no presenter was created.
        if (mPresenter != null) {
            loadData();
        }
    }


    @Override
    protected void initView() {
        // Binding must run first because rl_top is read on the next lines. The top margin is
        // status bar height plus 12dp. Example: a 48px status bar at density 2 gives 48 + 24 =
        // 72px. The cast requires rl_top's parent to be a LinearLayout.
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) mContext;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DpUtil.dp2px(mContext, 12), 0, 0);
        rl_top.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    private void loadData() {
        mPresenter.getUserInfo();
    }

    @OnClick({R.id.img_system, R.id.ll_detail, R.id.ll_shiming, R.id.ll_overview_sr, R.id.ll_overview_zc, R.id.ll_card, R.id.ll_engineering, R.id.img_avatar, R.id.tv_out_login, R.id.ll_userinfo})
    public void OnClick(View view) {
        // A fresh Bundle is made on every click, and only some branches fill it;
        // ClickUtil.canClick gates each branch against repeated taps.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_system:
                if (ClickUtil.canClick() && userModel != null) {
                    bundle.putString("phone", userModel.phone);
                    startActivity(AboutUsActivity.class, bundle);
                }
                break;
            case R.id.ll_userinfo:
            // Both ids open the same editor with the whole userModel, which putSerializable
            // requires to be Serializable; request code 1003 triggers a reload on success.
            case R.id.ll_detail:
                if (ClickUtil.canClick() && userModel != null) {
                    bundle.putSerializable("list", userModel);
                    startActivityForResult(UpdateInfoActivity.class, bundle, 1003);
                }
                break;
            case R.id.ll_shiming:
                if (ClickUtil.canClick()) {
                    startActivity(RealNameActivity.class, null);
                }
                break;
            case R.id.ll_card:
                if (ClickUtil.canClick()) {
                    startActivity(BankCardActivity.class, null);
                }
                break;
            case R.id.ll_overview_sr:
                if (ClickUtil.canClick()) {
                    startActivity(RevenueOverviewActivity.class, null);
                }
                break;
            case R.id.ll_overview_zc:
                if (ClickUtil.canClick()) {
                    startActivity(ExpenseOverviewActivity.class, null);
                }
                break;

            case R.id.ll_engineering:
                if (ClickUtil.canClick()) {
                    // type 1 marks this as the engineering entry; the avatar screen is started
                    // with type 2 instead.
                    bundle.putInt("type", 1);
                    startActivity(EngineeringZCActivity.class, bundle);
                }
                break;
            case R.id.img_avatar:
                if (ClickUtil.canClick() && userModel != null) {
                    checkPermissionAndCamera();
                }
                break;
            case R.id.tv_out_login:
                if (ClickUtil.canClick()) {
                    //退出登录
                    ShareUtil.login_out();
                    EventBus.getDefault().post(new LoginOutEvent(0));
                    mainActivity.CloseActivity();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ClearSharedPreferences.clearSharedPreferences(mContext);
                }
                break;
        }
    }

    private void checkPermissionAndCamera() {
        // The dialog is skipped only when both camera and all-files storage access are already
        // granted; otherwise the explanation is shown first.
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            Storage_permissions();
        } else {
            //动态权限
            mainActivity.mDialogView.showText("重要提示", "智造OA需要您的照相机与存储权限，来开启修改头像功能。"
                    , "取消", "确认", new DialogView.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            mainActivity.mDialogView.hide();
                        }

                        @Override
                        public void onRightClick() {
                            mainActivity.mDialogView.hide();
                            // After a permanent denial, a new request would show no system prompt,
                            // so the settings page opens instead; its result returns under
                            // XXPermissions.REQUEST_CODE.
                            if (mType == 2) {
                                XXPermissions.startPermissionActivity(MyFragment.this, permissions());
                            } else {
                                Storage_permissions();
                            }
                        }
                    });
        }
    }

    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The avatar screen opens only when every requested permission is granted;
                        // a partial grant does nothing.
                        if (all) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Avatar", userModel.avatar);
                            bundle.putInt("type", 2);
                            MyFragment.this.startActivityForResult(UserAvatarActivity.class, bundle, 1003);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means a permanent refusal, which switches the dialog's confirm
                        // button to the settings page from then on.
                        if (never) {
                            mType = 2;
                        }
                    }
                });
    }


    private void DialogView() {
        // Outside touches do not dismiss this dialog; the right button opens settings without
        // hiding it, and onActivityResult hides it later.
        mainActivity.mDialogView.modeTouchHide(false);
        mainActivity.mDialogView.showText("重要提示", "智造OA需要您的照相机授权，来开启拍照服务。"
                , "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mainActivity.mDialogView.hide();
            }

            @Override
            public void onRightClick() {
                XXPermissions.startPermissionActivity(MyFragment.this, permissions());
            }
        });
    }

    /**
     * Used both to request and to check the permissions, so the two steps always cover the same
     * pair.
     */
    public String[] permissions() {
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA};

    }

    @Override
    public void getSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        // Whatever getData returns is written to JSON and parsed back as UserModel.
        userModel = gson.fromJson(gson.toJson(baseModel.getData()), UserModel.class);

        KVUtils.get().putInt("tag", userModel.tag);
        tv_company.setText(LoginUtils.getCompanyTitle());
        if (StringUtil.ifNull(userModel.avatar)) {
            img_avatar.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(userModel.avatar, img_avatar);
        }
        // showMoney 2 shows both sections. Otherwise, only power 1 hides them: engineering stays
        // in the layout as INVISIBLE, while overview is removed as GONE. Other values keep the
        // layout's defaults.
        if (userModel.showMoney == 2) {
            ll_engineering.setVisibility(View.VISIBLE);
            ll_overview.setVisibility(View.VISIBLE);
        } else {
            if (userModel.power == 1) {
                ll_engineering.setVisibility(View.INVISIBLE);
                ll_overview.setVisibility(View.GONE);
            }
        }
        tv_name.setText(userModel.name);

        // This builds "position-dept-...-" and then drops the last dash. Example: position
        // "Engineer" with departments A and B gives "Engineer-A-B"; an empty department list gives
        // "Engineer".
        String a = userModel.position + "-";

        for (int i = 0; i < userModel.departmentList.size(); i++) {
            a += userModel.departmentList.get(i).title + "-";
        }
        String b = a.substring(0, a.length() - 1);
        tv_worker.setText(b);


        // An empty signature shows a prompt to fill one in instead.
        if (StringUtil.ifNull(userModel.workSign)) {
            tv_workSign.setText("填写工作签名");
        } else {
            tv_workSign.setText(userModel.workSign);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the permission settings page, the grant is checked again; granted opens
        // the avatar screen, and either way the dialog is hidden.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(mContext, permissions())) {
                if (mainActivity.mDialogView != null) {
                    mainActivity.mDialogView.hide();
                }
                Bundle bundle = new Bundle();
                bundle.putString("Avatar", userModel.avatar);
                bundle.putInt("type", 2);
                startActivityForResult(UserAvatarActivity.class, bundle, 1003);
            } else {
                if (mainActivity.mDialogView != null) {
                    mainActivity.mDialogView.hide();
                }
            }
        }
        // This check is separate from the one above, so a successful profile edit or avatar change
        // from request 1003 reloads the user info.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }
}
