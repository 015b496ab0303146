/*
 * Runs the launch screen: it fades in the logo, makes sure the privacy agreement has been
 * accepted, asks the presenter for the server's Android version info, and then opens the main or
 * login screen or offers an upgrade. Control moves through callbacks in order. The animation's end
 * shows the privacy dialog, acceptance schedules the version request, getDataSuccess compares
 * version codes, and the upgrade dialog drives the download, permission requests and installation.
 * showUpgrade and download read the fields that getDataSuccess fills in, so they rely on a version
 * response having arrived first.
 */
package com.drametor.zzoa.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.base.BaseContent;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.file.FileUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.VersionUtils;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.untils.ClearSharedPreferences;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.model.VersionModel;
import com.drametor.zzoa.activity.presenter.VersionPresenter;
import com.drametor.zzoa.activity.start.AppUpgradeDialog;
import com.drametor.zzoa.activity.start.PrivacyAgreementDialog;
import com.drametor.zzoa.activity.viewlayer.VersionView;
import com.drametor.zzoa.utils.ConfigUtils;
import com.drametor.zzoa.utils.LoginUtils;

import java.io.File;
import java.util.List;

public class StartActivity extends BaseActivity<VersionPresenter> implements VersionView {
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this);
        // Binding fills img_logo, so it has to happen before animLogo starts the animation on that
        // view.
        ButterKnife.bind(this);
        ClearSharedPreferences.clearSharedPreferences(mContext);
        animLogo();
    }

    private boolean isUpdate = false;//是否升级


    private void animLogo() {
        // Fades the logo from fully transparent to opaque over 800 ms. setFillAfter keeps it
        // opaque after the animation ends instead of letting it snap back.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                img_logo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The rest of the launch flow starts from here once the fade finishes.
                initYSDialog();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        img_logo.startAnimation(animation);
    }

    /**
     * 跳转到主页面
     */
    private void startMain() {
        // Whether or not the "JSON" extra is present, it is forwarded as is. The target is
        // MainActivity when LoginUtils.isLogin() is true and LoginActivity otherwise. finish()
        // removes the launch screen so that Back does not return to it.
        String json = getIntent().getStringExtra("JSON");
        if (StringUtil.ifNull(json)) {
            if (LoginUtils.isLogin()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("JSON", json);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("JSON", json);
                startActivity(intent);
                finish();
            }
        } else {
            if (LoginUtils.isLogin()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("JSON", json);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("JSON", json);
                startActivity(intent);
                finish();
            }
        }


    }


    /**
     * Records the check type and asks the presenter for version info. getDataSuccess, a
     * VersionView callback, is where the version data is read.
     */
    public void getAppVersionInfo(int type) {
        mCheckVersionType = type;
        mPresenter.getVersion();

    }

    private void initYSDialog() {
        // The "YSXY" flag is set to true only when the user accepts the agreement, so the dialog
        // keeps appearing on each launch until then.
        boolean isAgreePrivacy = KVUtils.get().getBoolean("YSXY");

        // Both paths wait 1000 ms through a Handler created on the UI thread before calling
        // getAppVersionInfo, so the request runs on that thread.
        if (!isAgreePrivacy) {
            PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog();
            // Accepting stores the flag and continues the flow. Declining closes the launch screen
            // with finish().
            privacyAgreementDialog.setOnBtnClick(isAgree -> {
                if (isAgree) {
                    KVUtils.get().putBoolean("YSXY", true);
                    //暂停一部分时间再去请求后台
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAppVersionInfo(0);
                        }
                    }, 1000);
                } else {
                    finish();
                }
            });
            // mContext must be a FragmentActivity for this cast to succeed, because the dialog is
            // shown through its support fragment manager.
            privacyAgreementDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "PrivacyAgreementDialog");
        } else {
            //暂停一部分时间再去请求后台
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAppVersionInfo(0);
                }
            }, 1000);
        }
    }

    @Override
    public void getDataSuccess(BaseModel baseModel) {
        // Round-tripping baseModel.getData() through Gson converts whatever object it holds into a
        // VersionModel, matching by field names.
        Gson gson = new Gson();
        String json = gson.toJson(baseModel.getData());
        VersionModel versionModel = gson.fromJson(json, VersionModel.class);
        /**安卓版本*/
        android_edtion = versionModel.content.androidVersion;
        /**
         * 安卓下载地址*/
        download_address = versionModel.content.androidUpdateUrl;
        /**
         * 安卓版本描述*/
        update_info = versionModel.content.androidUpdateContent;
        /**
         * 安卓版本号*/
        update_time = versionModel.content.androidUpdateTime;
        /**
         * 升级类型*/
        type = versionModel.content.androidUpdateType;
        /**
         * 版本判断*/
        if (Integer.parseInt(update_time) > ConfigUtils.getAppVersionCode(mContext)) {
            // Reached when update_time, parsed as a version code, is above the installed one. For
            // example, "105" against an installed 104 opens the upgrade dialog, while "104" goes
            // on to startMain. A value that is not a decimal integer makes parseInt throw
            // NumberFormatException.
            showUpgrade();
        } else {
            startMain();
        }
    }


    private void Storage_permissions() {
        // Asks for MANAGE_EXTERNAL_STORAGE. Once every requested permission is granted, a dialog
        // explains that installing needs another permission. Its right button opens the system
        // page for REQUEST_INSTALL_PACKAGES, and its left button reopens the upgrade dialog.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            //去安装未知应用权限 REQUEST_INSTALL_PACKAGES
                            mDialogView.modeTouchHide(false);
                            mDialogView.showText("重要提示", "智造OA有新的版本！需要您授权安装更新。", "取消", "去开启", new DialogView.OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {
                                    mDialogView.hide();
                                    showUpgrade();
                                }

                                @Override
                                public void onRightClick() {
                                    XXPermissions.startPermissionActivity(StartActivity.this.mContext, Permission.REQUEST_INSTALL_PACKAGES);
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        // A one-off denial and a permanent one both lead to the same storage
                        // explanation dialog.
                        if (never) {
                            DialogView();
                        } else {
                            // 拒绝权限，弹出提示
                            DialogView();
                        }
                    }
                });
    }

    /**
     * The left button hides the dialog and reopens the upgrade dialog. The right button opens the
     * system settings page for storage access, whose return onActivityResult checks against
     * XXPermissions.REQUEST_CODE.
     */
    private void DialogView() {
        //去存储权限 MANAGE_EXTERNAL_STORAGE
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "智造OA需要您的存储授权，来提供更好的服务。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
                showUpgrade();
            }

            @Override
            public void onRightClick() {
                XXPermissions.startPermissionActivity(mContext, Permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * 安卓版本
     */
    private String android_edtion;

    /**
     * 安卓下载地址*/
    private String download_address;
    /**
     * 安卓版本描述*/
    private String update_info;
    /**
     * 安卓版本号*/
    public String update_time;
    /**
     * 升级类型*/
    private int type;


    /**
     * Builds a new dialog on each call from the version fields. isStart true continues to
     * startMain. False means the user chose the update, which first needs install permission.
     */
    public void showUpgrade() {
        mUpgradeDialog = AppUpgradeDialog.newInstance(android_edtion, update_info, type);
        mUpgradeDialog.setOnBtnClick(new AppUpgradeDialog.OnBtnClick() {
            @Override
            public void onBtnBClick(boolean isStart) {
                if (isStart) {
                    startMain();
                } else {
                    // Without install permission, the upgrade dialog is dismissed and the storage
                    // permission path starts. showUpgrade later builds a fresh dialog.
                    if (!XXPermissions.isGranted(mContext, Permission.REQUEST_INSTALL_PACKAGES)) {
                        mUpgradeDialog.dismiss();
                        Storage_permissions();
                    } else {
                        // States 0 and 3 start or retry the download and move to state 1. State 2
                        // installs the file at mInsertPath. A tap in state 1, while downloading,
                        // matches no case and does nothing.
                        int sate = mUpgradeDialog.getState();
                        switch (sate) {
                            case 0://开始下载
                            case 3://下载失败
                                mUpgradeDialog.showOrHideProgress(true);
                                mUpgradeDialog.setState(1);
                                mUpgradeDialog.setText("更新中，请稍后");
                                downApkFile();
                                break;
                            case 2://安装
                                VersionUtils.installApp(mContext, mInsertPath);
                                break;
                        }

                    }
                }
            }
        });
        mUpgradeDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "AppUpgradeDialog");
    }

    /**
     * Path of the downloaded APK. onFileSuccess sets it, and both install calls read it.
     */
    private String mInsertPath;
    private AppUpgradeDialog mUpgradeDialog;
    private int mCheckVersionType = 0;


    @Override
    public void onFileSuccess(File file) {
        // The dialog is updated only while it exists and reports isMenuVisible. Moving to state 2
        // makes the next button tap install from the saved path.
        if (mUpgradeDialog != null && mUpgradeDialog.isMenuVisible()) {
            mUpgradeDialog.setProgress(100);
            mUpgradeDialog.setState(2);
            mUpgradeDialog.setText("安装新版本");
            mInsertPath = file.getPath();
            mUpgradeDialog.showOrHideProgress(false);
        }

    }

    @Override
    public void onFileError(int code, String error) {
        // A failed download sets state 3, so the next tap restarts the download through the 0/3
        // case.
        mUpgradeDialog.setState(3);
        mUpgradeDialog.showOrHideProgress(false);
        mUpgradeDialog.setProgress(0);
        mUpgradeDialog.setText("重新下载");

    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        if (mUpgradeDialog != null && mUpgradeDialog.isMenuVisible()) {
            // A progress of 100 is skipped here, because onFileSuccess fills the bar together with
            // the switch to the install state.
            if (progress >= 100) {
                return;
            }
            mUpgradeDialog.setProgress(progress);
        }
    }

    private void downApkFile() {
        // isUpdate tells onActivityResult that a download has begun, so a returning install grant
        // leads to installation instead of only hiding dialogs.
        isUpdate = true;
        download();
    }

    private void download() {
        // Creates the target directory first, then asks the presenter to save the file at
        // download_address there as "bdd.apk". The onProgress, onFileSuccess and onFileError
        // overrides update the dialog.
        FileUtil.mkdirs(BaseContent.baseFileName);
        String url = download_address;
        mPresenter.downFile(url, BaseContent.baseFileName, "bdd.apk");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from XXPermissions settings pages are handled. After a download has begun,
        // an install grant dismisses the dialog and installs. Otherwise a grant of permissions()
        // hides the explanation dialog. Separately, a storage grant hides any explanation dialog
        // and reopens the upgrade dialog.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (isUpdate) {
                if (XXPermissions.isGranted(this, Permission.REQUEST_INSTALL_PACKAGES)) {
                    mUpgradeDialog.dismiss();
                    //如果是更新
                    VersionUtils.installApp(mContext, mInsertPath);
                }
            } else {
                if (XXPermissions.isGranted(this, permissions())) {
                    if (mDialogView != null && mDialogView.ifShow()) {
                        mDialogView.hide();
                    }
                }
            }
            if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
                if (mDialogView != null && mDialogView.ifShow()) {
                    mDialogView.hide();
                }
                showUpgrade();
            }
        }

    }

}
