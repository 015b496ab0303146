/*
 * Shows the signed-in user's profile and lets them edit the name and work signature, change the
 * avatar, and submit the result. The profile arrives as a serializable UserModel extra. The avatar
 * is changed in UserAvatarActivity, which opens only once camera and storage permission are
 * granted and sends back the new URL under request code 1003. imgUrl holds the avatar URL that
 * submit sends. The presenter reports success through getSuccess, which returns RESULT_OK to the
 * caller. mType decides whether the permission dialog asks for permission again or opens the
 * system settings page.
 */
package com.drametor.zzoa.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.model.UserModel;
import com.drametor.zzoa.activity.my.presenter.UpdateInfoPresenter;
import com.drametor.zzoa.activity.my.view.UpdateInfoView;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.List;

/**
* 功能：修改个人信息
**/
public class UpdateInfoActivity extends BaseActivity<UpdateInfoPresenter> implements UpdateInfoView {

    /**
     * These fields are bound by ButterKnife.bind in initMain and stay null before that call.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_avatar)
    RoundedImageView img_avatar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_worksign)
    EditText et_worksign;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_position)
    TextView tv_position;

    /**
     * Submit refuses to send while this is empty. It starts as the model's avatar and is replaced
     * only by a non-empty url returned from the avatar screen.
     */
    private String imgUrl = "";

    private UserModel userModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this,true);
        ButterKnife.bind(this);

        // The status bar is translucent, so the title bar gets a top margin equal to the status
        // bar height to sit below it. The cast requires rl_title's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext),0,0);
        rl_title.setLayoutParams(layoutParams);
        tv_title.setText("个人信息");

        // The caller must put a UserModel under the key "list". Without it userModel is null and
        // the next line throws.
        userModel = (UserModel)getIntent().getSerializableExtra("list");

        // Seeding imgUrl from the model lets the user submit without picking a new avatar.
        imgUrl = userModel.avatar;

        if (!StringUtil.ifNull(userModel.avatar)){
            ImgLoader.displayError(userModel.avatar,img_avatar);
        }

        if (!StringUtil.ifNull(userModel.name))
            et_name.setText(userModel.name);
        if (!StringUtil.ifNull(userModel.workSign))
            et_worksign.setText(userModel.workSign);
        if (!StringUtil.ifNull(userModel.phone))
            tv_phone.setText(userModel.phone);
        // The company name comes from LoginUtils rather than from the model, and is set even when
        // it is empty.
        tv_company.setText(LoginUtils.getCompanyTitle());
        if (!StringUtil.ifNull(userModel.position))
            tv_position.setText(userModel.position);
        
    }


    @OnClick({R.id.img_back, R.id.tv_submit, R.id.img_avatar})
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.img_avatar:
                checkPermissionAndCamera();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in order: avatar, then name, then signature. The first empty
                // value shows a toast and stops the submit, so at most one message appears.
                if (StringUtil.ifNull(imgUrl)){
                    showToast("请选择头像");
                    return;
                }
                if (StringUtil.ifNull(et_name.getText().toString())){
                    showToast("请填写昵称");
                    return;
                }
                if (StringUtil.ifNull(et_worksign.getText().toString())){
                    showToast("请填写工作签名");
                    return;
                }
                // Only the avatar, name and signature are sent; phone, company and position are
                // display-only.
                mPresenter.updateUserInfo(imgUrl,et_name.getText().toString(),et_worksign.getText().toString());
                break;
        }
    }


    @Override
    public void getSuccess() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("",
                "修改成功",
                null,
                "关闭", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        // The result carries no extras, so RESULT_OK alone tells the caller that
                        // the profile changed.
                        mDialogView.hide();
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
    }

    /**
     * 1 means the dialog's confirm button asks for permission in-app. 2 is set after a permanent
     * denial, and the confirm button then opens the system permission settings instead.
     */
    private int mType = 1;

    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        // The XXPermissions result is mapped to PackageManager constants so both checks compare
        // against PERMISSION_GRANTED.
        int hasExternalStoragePermission = XXPermissions.isGranted(mContext,
                Permission.MANAGE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED &&
                hasExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {

            // When both permissions are already granted, the request in Storage_permissions
            // reports them as granted at once and opens the avatar screen.
            Storage_permissions();

        } else {
            mDialogView.showText("重要提示",
                    "智造OA需要您的照相机与存储权限，来开启修改头像功能。",
                    "取消",
                    "确认", new DialogView.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            mDialogView.hide();
                        }

                        @Override
                        public void onRightClick() {
                            mDialogView.hide();
                            if (mType==2)
                                XXPermissions.startPermissionActivity(mContext, permissions());
                            else
                                Storage_permissions();
                        }
                    });
        }
    }

    private void Storage_permissions(){
        // The avatar screen opens only when every requested permission is granted. Type 1 makes it
        // return the uploaded url instead of updating the profile itself.
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Avatar",imgUrl);
                            bundle.putInt("type",1);
                            startActivityForResult(UserAvatarActivity.class,bundle,1003);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // 永久拒绝后，下次改为跳转系统权限设置页
                            mType=2;
                        }
                    }
                });
    }

    private void DialogView(){
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示",
                "智造OA需要您的照相机授权，来开启拍照服务。",
                "取消",
                "去开启", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        XXPermissions.startPermissionActivity(mContext, permissions());
                    }
                });
    }

    @Override
    public String[] permissions(){
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == XXPermissions.REQUEST_CODE && // 通过返回码判断是否是跳转权限设置页返回
                XXPermissions.isGranted(mContext, permissions())) { // 注意这里需要传入当前应用需要的权限，因为有些权限在旧版安卓版本上本身就没有授予
            // After returning from the settings page with both permissions granted, the avatar
            // screen opens directly, without another dialog.
            Bundle bundle = new Bundle();
            bundle.putString("Avatar",imgUrl);
            bundle.putInt("type",1);
            startActivityForResult(UserAvatarActivity.class,bundle,1003);
        }

        /**
         * 头像
         */
        if (requestCode == 1003 && resultCode == RESULT_OK){
            // The avatar screen puts the url extra only on its type 1 path. A null or empty url
            // leaves the previous avatar and imgUrl in place.
            String url = data.getStringExtra("url");
            if (!StringUtil.ifNull(url)) {
                imgUrl = url;
                ImgLoader.displayError(imgUrl,img_avatar);
            }
        }
    }

}
