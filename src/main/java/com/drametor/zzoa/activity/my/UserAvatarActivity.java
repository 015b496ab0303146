/*
 * Shows an avatar full screen in a zoomable PhotoView. A top-right menu offers three choices:
 * change the avatar, save it to the phone, or cancel. A new image is picked and cropped with
 * ImageSelector, compressed by Luban into Constants.UPLOAD_IMG_DIR, and uploaded through the
 * presenter. On upload success, editAvatarSuccess posts an UpdateAvatarEvent. It then either hands
 * the url back to the caller (type 1) or asks the presenter to update the user info, which ends in
 * getSuccess. Camera and storage permission are requested as the screen opens, and the upload
 * directory is created in initMain and deleted in onDestroy.
 */
package com.drametor.zzoa.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.drametor.common.Constants;
import com.drametor.common.base.OnClickListener;
import com.drametor.common.base.file.FileUtil;
import com.drametor.common.utils.BitmapUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.adapter.UpdateAvatarEvent;
import com.drametor.zzoa.activity.my.presenter.UserAvatarPresenter;
import com.drametor.zzoa.activity.my.view.UserAvatarView;
import com.drametor.zzoa.glide.ImgLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用户头像
 */
public class UserAvatarActivity extends BaseActivity<UserAvatarPresenter> implements UserAvatarView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img)
    PhotoView img;

    /**
     * The URL passed in under "Avatar". It is shown on open, downloaded by "save to phone", and
     * shown again when an upload fails.
     */
    private String mAvatar;

    /**
     * Read from the "type" extra, defaulting to 0. Only 1 makes editAvatarSuccess return the url
     * to the caller instead of calling updateUserInfo.
     */
    private int mType;

    /**
     * 弹窗选项
     */
    private String[] contents = {
            "更换头像",
            "保存到手机",
            "取消",
    };

    /**
     * Entry i handles menu item contents[i], so both arrays must keep the same length and order.
     */
    private OnClickListener[] arrayOnClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_avatar;
    }

    @Override
    protected UserAvatarPresenter createPresenter() {
        return new UserAvatarPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this,false);
        ButterKnife.bind(this);

        // 初始化文件夹
        FileUtil.mkdirs(Constants.UPLOAD_IMG_DIR);

        // This 45 dp size is used both for the extra title-bar height and for the square menu
        // button.
        int px = DpUtil.dp2px(this,45);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rlTitle.getLayoutParams();
        // The status bar is translucent, so the title bar grows by the status bar height. For
        // example, a 72 px status bar plus 135 px gives a 207 px bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext) + px;
        rlTitle.setLayoutParams(layoutParams);

        mAvatar = getIntent().getStringExtra("Avatar");
        mType = getIntent().getIntExtra("type", 0);

        imgBack.setColorFilter(ViewUtil.getColor(this, R.color.color_dd));
        tvTitle.setTextColor(ViewUtil.getColor(this,R.color.color_dd));

        tvTitle.setText("头像");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.mipmap.ic_more_dian);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)tvRight.getLayoutParams();
        layoutParams2.width = px;
        layoutParams2.height = px;
        tvRight.setLayoutParams(layoutParams2);

        // A null or empty avatar URL shows the built-in default image.
        if (StringUtil.ifNull(mAvatar))
            img.setImageResource(R.mipmap.ic_default);
        else
            ImgLoader.displayError(mAvatar,img);


        arrayOnClickListener = new OnClickListener[contents.length];
        arrayOnClickListener[0] = new OnClickListener() {
            @Override
            public void onClick(View view, long nowTime) {
                // Allows one picture from the gallery or camera, cropped. The result comes back in
                // onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(true)  //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setCrop(true)  // 是否裁剪
                        .start(UserAvatarActivity.this, REQUEST_CODE); // 打开相册
                mDialogView.hide();
            }
        };
        arrayOnClickListener[1] = new OnClickListener() {
            @Override
            public void onClick(View view, long nowTime) {
                // Saves the remote avatar URL, not a newly picked local file.
                returnBitMap(mAvatar);
            }
        };
        arrayOnClickListener[2] = new OnClickListener() {
            @Override
            public void onClick(View view, long nowTime) {
                mDialogView.hide();
            }
        };

        // If any permission is refused, a dialog offers to finish the screen or open the settings
        // page. Returning from settings is handled in onActivityResult.
        XXPermissions.with(this)
                .permission(myPermissions())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            mDialogView.modeTouchHide(false);
                            mDialogView.showText("权限提示",
                                    "智造OA需要您手机的读写和拍照权限",
                                    "取消",
                                    "去开启", new DialogView.OnDialogClickListener() {
                                        @Override
                                        public void onLeftClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onRightClick() {
                                            XXPermissions.startPermissionActivity(mContext, permissions());
                                        }
                                    });
                        }else {
                            allPermissions = true;
                        }
                    }
                });

        // This reads the flag set in the grant callback. After a return from settings,
        // onActivityResult also preloads.
        if (allPermissions)
            ImageSelector.preload(this);

    }


    /**
     * The download runs on its own thread because Android forbids network access on the main
     * thread. A malformed URL ends the thread quietly. Read or save errors are only printed, and
     * nothing is reported to the user.
     */
    public void returnBitMap(final String getUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(getUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    BitmapUtil.savePhoto(mContext,bitmap);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void editAvatarSuccess(String imgUrl) {
        //发布修改是否成功的消息直接使用EventBus就可以了
        EventBus.getDefault().post(new UpdateAvatarEvent(imgUrl));

        if (mType == 1){
            Intent intent = new Intent();
            intent.putExtra("url",imgUrl);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            // This is the standalone path: the profile is updated here, and getSuccess then closes
            // the screen.
            mPresenter.updateUserInfo(imgUrl);
        }

    }

    @Override
    public void getSuccess() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String msg) {
        // The compressed local file is shown before the upload starts, so a failed upload puts the
        // previous avatar back.
        super.showError(msg);
        ToastUtils.show(msg);

        if (StringUtil.ifNull(mAvatar))
            img.setImageResource(R.mipmap.ic_default);
        else
            ImgLoader.displayError(mAvatar,img);
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Back also returns RESULT_OK, but with no url, so a type 1 caller keeps its old
                // avatar.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
            case R.id.tv_right:
                mDialogView.showMenu(contents, arrayOnClickListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page with every permission granted closes the permission
        // dialog if it is still up.
        if (requestCode == XXPermissions.REQUEST_CODE && XXPermissions.isGranted(mContext, permissions())){
            if (mDialogView != null && mDialogView.ifShow())
                mDialogView.hide();
            ImageSelector.preload(this);
        } else if (requestCode == REQUEST_CODE && data != null) {
            //图片选择结果回调
            List<String> select = data.getStringArrayListExtra(com.donkingliang.imageselector.utils.ImageSelector.SELECT_RESULT);

            // One random name serves every compressed file. Selection is single, so only one file
            // is written.
            String imgName = StringUtil.getRandomName().concat(".jpg");

            // 调用封装好的压缩图片方法
            Luban.with(mContext)
                    .load(select)
                    .ignoreBy(300)
                    .setTargetDir(Constants.UPLOAD_IMG_DIR)
                    .setRenameListener(filePath -> imgName)
                    .setCompressListener(new OnCompressListener() {
                        // ignoreBy(300) makes Luban leave files under 300 KB uncompressed.
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The upload sends the file under the form field "file" with the
                            // "appImg/android/headImg" path. The loading dialog stays up until the
                            // presenter reports success or error.
                            ImgLoader.displayError(file, img);
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            mPresenter.uploadAvatar("appImg/android/headImg",
                                    RetrofitUtil.filesToMultipartBodyParts(files, "file"));
                            showLoadingDialog("头像上传中");
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        }
    }


    /**
     * Request code for the image selector's result.
     */
    private static final int REQUEST_CODE = 54321;


    /**
     * Removes the compressed files waiting for upload, including any left by a failed upload.
     */
    @Override
    protected void onDestroy() {
        // 清空压缩后待上传的图片
        FileUtil.delete(Constants.UPLOAD_IMG_DIR);
        super.onDestroy();
    }

    /**
     * Becomes true only when the grant callback reports that all permissions are granted.
     */
    private boolean allPermissions = false;

    /**
     * The same camera and storage pair that permissions() checks on return from the settings page.
     */
    private String[] myPermissions(){
        return new String[]{Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA};
    }

}
