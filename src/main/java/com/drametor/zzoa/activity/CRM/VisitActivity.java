/*
 * Records a customer visit: one photo, today's date and a written description, submitted for the
 * visit id passed in the intent. Tapping the image asks for storage and camera permission, then
 * opens a camera-only picker under request code 1025. The returned photo is compressed with Luban
 * and uploaded through the presenter. editAvatarSuccess stores the returned URL in img_Str and
 * shows the image. Submit needs both that URL and non-blank text before calling setVisit. On
 * success, getSuccess returns RESULT_OK and closes the screen.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.utils.DateFormatUtils;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.presenter.VIsitPresenter;
import com.drametor.zzoa.activity.CRM.view.VisitView;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VisitActivity extends BaseActivity<VIsitPresenter> implements VisitView {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_visit)
    RoundedImageView img_visit;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.tv_2)
    TextView tv_2;
    private int mId;
    /**
     * URL of the uploaded photo; it stays empty until an upload succeeds, and submit refuses to
     * proceed while it is empty.
     */
    private String img_Str = "";
    /**
     * Self-reference used inside the anonymous dialog callbacks to reach mDialogView.
     */
    private VisitActivity visitActivity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit;
    }

    @Override
    protected VIsitPresenter createPresenter() {
        return new VIsitPresenter(this);
    }

    @Override
    protected void initMain() {
        visitActivity = this;
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        // Visit target id from the caller; it is 0 when the extra is absent.
        mId = getIntent().getIntExtra("id",0);
        tv_title.setText("客户拜访");
        tv_time.setText(DateFormatUtils.getDateToString(System.currentTimeMillis(),"yyyy-MM-dd"));

        //说明文字后加红色*
        SpannableString spannableString = new SpannableString("拜访说明*");
        // The span runs from index 4 to 5, which covers only the fifth character, the asterisk, of
        // the five-character label, and colours it with color_ec.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ec)),4,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_2.setText(spannableString);
    }

    @OnClick({R.id.img_back,R.id.img_visit,R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_visit:
                PhotoGraph_permissions();
                break;
            case R.id.tv_submit:
                // The photo is checked before the text, so a screen with neither reports the
                // missing photo first.
                if(StringUtil.ifNull(img_Str)){
                    showToast("请拍照打卡");
                }else{
                    if(StringUtil.ifNull(content.getText().toString())){
                        showToast("请填写说明");
                    }else{
                        // The presenter takes an array of image URLs; this screen always sends
                        // exactly one.
                        String[] imgStr={img_Str};
                        mPresenter.setVisit(mId,content.getText().toString(),imgStr);
                    }
                }
                break;
        }
    }
    private void PhotoGraph_permissions() {
        XXPermissions.with(this)
                .permission(permissions(1))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker opens only when every requested permission was granted; a
                        // partial grant does nothing.
                        if (all) {
                            ImageSelector.builder()
                                    .useCamera(true)
                                    .onlyTakePhoto(true)
                                    .setSingle(false)
                                    .canPreview(false)
                                    .setMaxSelectCount(1)
                                    .start(VisitActivity.this,1025);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both branches show the same dialog, whether or not the denial is
                        // permanent.
                        if (never) {
                            DialogView(1);
                        } else {
                            DialogView(1);
                        }
                    }
                });
    }

    private void DialogView(int permissionType) {
        if (permissionType == 1){
            visitActivity.mDialogView.modeTouchHide(false);
            // Tapping outside is disabled, so the user must pick one of the two buttons; the right
            // button opens the system settings page for the same permissions that were requested.
            visitActivity.mDialogView.showText("重要提示", "智造OA需要您的照相机授权，请前往开启。", "取消", "去开启", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    visitActivity.mDialogView.hide();
                }
                @Override
                public void onRightClick() {
                    visitActivity.mDialogView.hide();
                    //跳转到授权页面
                    XXPermissions.startPermissionActivity(mContext, permissions(permissionType));

                }
            });
        }
    }

    /**
     * Type 1 asks for storage and camera; any other value asks for fine location. This screen only
     * ever passes 1.
     */
    public String[] permissions(int permissionType){
        if(permissionType == 1){

            return new String[]{Permission.MANAGE_EXTERNAL_STORAGE,Permission.CAMERA};
        }else {
            return new String[]{Permission.ACCESS_FINE_LOCATION};
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or with no data, are ignored.
        if (requestCode == 1025 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (images == null) {
                return;
            }
            // ignoreBy(300) makes Luban pass files under 300 KB through without compressing them;
            // onSuccess runs per file, and the picker allows one photo, so one upload is made.
            Luban.with(mContext)
                    .load(images)
                    .ignoreBy(300)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File compressFile) {
                            List<File> files = new ArrayList<>();
                            files.add(compressFile);
                            // Uploads the single compressed file as a multipart part named "file"
                            // under the given storage path.
                            mPresenter.uploadAvatar("appImg/android/visitingImg", RetrofitUtil.filesToMultipartBodyParts(files,"file"));
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("图片错误");
                        }
                    }).launch();
        }
    }
    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        // The preview and img_Str both come from the server's URL, so submit only becomes possible
        // after the upload has succeeded.
        ImgLoader.displayError(model.fileUrl,img_visit);
        img_Str = model.fileUrl;

    }

    /**
     * Called by the presenter after setVisit succeeds.
     */
    @Override
    public void getSuccess() {
        showToast("提交成功");
        // The result intent carries no extras; callers only get the result code.
        Intent i = new Intent();
        // RESULT_OK tells the caller the visit was saved.
        setResult(RESULT_OK,i);
        finish();
    }
}
