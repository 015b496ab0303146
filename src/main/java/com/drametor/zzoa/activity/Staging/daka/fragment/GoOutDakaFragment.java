/*
 * Runs the "go out" photo check-in screen inside DaKaActivity. On start it asks the presenter for
 * today's plan and starts a ticking clock label. The user must first pick a place on the map
 * screen, which fills mModel and the coordinates. Tapping check-in then asks for camera
 * permission, takes one photo, compresses it with Luban and uploads it. The upload callback
 * submits the photo URL with the coordinates, address and remark, and the submit callback reloads
 * the plan so the attempt counter advances.
 */
package com.drametor.zzoa.activity.Staging.daka.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.DaKaActivity;
import com.drametor.zzoa.activity.Staging.daka.map.AddressMapActivity;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.model.MapAddressModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.GoOutDaKaPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.GoOutDaKaView;
import com.drametor.zzoa.activity.Staging.dialog.RemarkDialog;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.utils.LoginUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GoOutDakaFragment extends BaseFragment<GoOutDaKaPresenter> implements GoOutDaKaView {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.tv_dakaStatus)
    TextView tv_dakaStatus;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Copied from the picked address in onActivityResult and sent with the check-in; they stay 0.0
     * until a place is chosen.
     */
    public double mLatitude;
    public double mLongitude;

    private Calendar calendar;
    private Handler handler;
    private Runnable runnable;
    /**
     * Latest plan from getDataSuccess, replaced on every reload.
     */
    private DaKaPlanModel mPlanList;
    /**
     * Null until the map screen returns a place; the check-in click and editAvatarSuccess both
     * depend on it being set.
     */
    private MapAddressModel mModel;
    private String imgPhoto;
    private DaKaActivity daKaActivity;

    @Override
    protected GoOutDaKaPresenter createPresenter() {
        return new GoOutDaKaPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_go_out_daka;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);
        // The cast requires this fragment to be hosted by DaKaActivity, whose mDialogView the
        // permission callbacks show and hide.
        daKaActivity = (DaKaActivity) mContext;
        loadData();

        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Builds HH:mm:ss with getZero padding, so 9:05:03 becomes "09:05:03" rather than "9:5:3".
        String time = getZero(String.valueOf(hour)) + ":" + getZero(String.valueOf(minute)) + ":" + getZero(String.valueOf(second));
        tv_time.setText(time);

        getTime();
    }

    public void loadData() {
        mPresenter.getPlan();
    }

    @Override
    public void getDataSuccess(DaKaPlanModel model) {
        mPlanList = model;
        // Shows the number of the next attempt: goOutCount 2 gives "第3次拍照打卡".
        tv_dakaStatus.setText("第" + (model.goOutCount + 1) + "次拍照打卡");
    }

    @Override
    public void getSuccess(DaKaClockModel model) {
        showToast("打卡成功");
        // Reloading the plan makes getDataSuccess refresh the counter label after each successful
        // check-in.
        loadData();
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        imgPhoto = model.fileUrl;
        // The remark placeholder text is sent as an empty string, and the full address is the
        // district string followed by the place name. mModel is non-null here because the photo
        // flow can only start after the address guard in OnClick.
        mPresenter.getgoOut(mLongitude, mLatitude, LoginUtils.getCompanyId(), imgPhoto,
                mModel.getName(), mModel.getSsq_address().concat(mModel.getName()), tv_remark.getText().toString().equals("添加备注...") ? "" : tv_remark.getText().toString());
    }

    private void getTime() {
        // The runnable reposts itself every 1000 ms, so the clock keeps running until
        // onDestroyView removes it.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                String time = getZero(String.valueOf(hour)) + ":" + getZero(String.valueOf(minute)) + ":" + getZero(String.valueOf(second));
                tv_time.setText(time);
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 0);//立即执行，之后每隔1s执行
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Without this the self-posting loop would keep running and writing to tv_time after
            // the view is gone.
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    //获取两位数时间
    private String getZero(String str) {
        // Only single-digit values are padded: "7" becomes "07", while "12" is returned unchanged.
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str;
    }

    @OnClick({R.id.rl_address, R.id.rl_daka, R.id.tv_remark})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                // Request code 1002 is matched in onActivityResult to read the chosen address.
                startActivityForResult(AddressMapActivity.class, null, 1002);
                break;
            case R.id.rl_daka:
                // editAvatarSuccess reads mModel, so the photo path cannot start without an address.
                if (mModel == null) {
                    showToast("请选择打卡地点");
                    return;
                }
                Storage_permissions();
                break;
            case R.id.tv_remark:
                RemarkDialog remarkDialog = new RemarkDialog(mContext);
                remarkDialog.setOnclickItemListener(new RemarkDialog.OnclickItemListener() {
                    @Override
                    public void onItemClick(String str) {
                        // A blank remark shows a toast and leaves the dialog open; only non-empty
                        // text is written and closes it.
                        if (StringUtil.ifNull(str)) {
                            showToast("请输入备注");
                        } else {
                            tv_remark.setText(str);
                            remarkDialog.dismiss();
                        }
                    }
                });
                remarkDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address branch needs RESULT_OK and data, while the photo branch (1025) only checks
        // that data is present.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            mModel = data.getParcelableExtra("AddressModel");
            tv_address.setText(mModel.getSsq_address());
            // The detail line reads as the detailed address followed by the place name in
            // parentheses.
            tv_address_detail.setText(mModel.getSsq_address_detail().concat("(").concat(mModel.getName()).concat(")"));
            mLatitude = mModel.getLat();
            mLongitude = mModel.getLng();

        } else if (requestCode == 1025 && data != null) {
            ArrayList<String> selectPic = data.getStringArrayListExtra("select_result");
            if (selectPic != null) {
                // Luban compresses each selected path and leaves images under 300 KB as they are,
                // calling onSuccess once per resulting file. With a maximum of one selection, this
                // gives one upload per check-in.
                Luban.with(mContext)
                        .load(selectPic)
                        .ignoreBy(300)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                // Wraps the single compressed file as a multipart part named
                                // "file"; the server's reply arrives in editAvatarSuccess, which
                                // continues the check-in.
                                mPresenter.uploadAvatar("appImg/android/gooutdaka", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure ends the flow with a toast, and nothing is
                                // uploaded or submitted.
                                showToast("图片错误");
                            }
                        }).launch();
            }

        }
    }

    /**************************************** 获取相机权限 *******************************************************/

    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(permissions())
                .request(new OnPermissionCallback()
                {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The camera opens only when every requested permission was granted; a
                        // partial grant does nothing here.
                        if (all) {
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .onlyTakePhoto(true)
                                    .setSingle(false)  //设置是否单选
                                    .canPreview(false) //是否可以预览图片
                                    .setMaxSelectCount(1) // 图片的最大选择数量
                                    .start(GoOutDakaFragment.this, 1025); // 打开拍照   requestCode
                            // Hides the activity's shared dialog, for example a permission prompt
                            // left open from an earlier denial.
                            daKaActivity.mDialogView.hide();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both denial cases, permanent or not, show the same explanation dialog.
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }

                    }

                });

    }

    private void DialogView() {
        daKaActivity.mDialogView.modeTouchHide(false);
        // The left button just closes the prompt, while the right one opens the system permission
        // page for the same permission list. It does not hide the dialog.
        daKaActivity.mDialogView.showText("重要提示", "智造OA需要您的照相机授权，来开启打卡服务。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                daKaActivity.mDialogView.hide();
            }

            @Override
            public void onRightClick() {
                XXPermissions.startPermissionActivity(mContext, permissions());
            }
        });
    }

    public String[] permissions() {
        // Only the camera permission is requested, and the same array is used for both the request
        // and the settings page.
        return new String[]{Permission.CAMERA};
    }

}
