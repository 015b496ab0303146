/*
 * Runs the attendance clock screen: it gets location permission and a one-time privacy consent,
 * shows the live time and weekday, and loads the day's plan. Each location fix picks the nearest
 * clock site in the plan and checks the radius, then setLayout and initType set the check-in and
 * check-out buttons from today's records. Those buttons send a clock call (type 1 or 2), with a
 * confirmation when late or early, and a success reloads the plan. A separate photo path geocodes
 * the current fix, takes one camera photo, compresses and uploads it, and then sends the go-out
 * record with address and remark. The plan, the nearest-site index and id, the fix and the
 * calendar are shared fields, so onClick and initType depend on getData and a plan having arrived
 * first.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.RetrofitUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.model.MapAddressModel;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.DaKaPresenter;
import com.drametor.zzoa.activity.Staging.daka.untils.LocationUtils;
import com.drametor.zzoa.activity.Staging.daka.view.DaKaView;
import com.drametor.zzoa.activity.Staging.dialog.RemarkDialog;
import com.drametor.zzoa.activity.Staging.dialog.YinSiDialog;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.LoginUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The three DaKaView callbacks further down drive the screen: getDataSuccess takes a plan,
 * getSuccess follows a successful clock and editAvatarSuccess takes the uploaded photo's URL.
 */
public class DaKaActivity1 extends BaseActivity<DaKaPresenter> implements DaKaView{
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_dakaStatus)
    TextView tv_dakaStatus;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ymd)
    TextView tv_ymd;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_morning)
    ImageView img_morning;
    @BindView(R.id.img_afternoon)
    ImageView img_afternoon;
    @BindView(R.id.tv_morning_time)
    TextView tv_morning_time;
    @BindView(R.id.tv_afternoon_time)
    TextView tv_afternoon_time;
    @BindView(R.id.tv_morning_content)
    TextView tv_morning_content;
    @BindView(R.id.tv_afternoon_content)
    TextView tv_afternoon_content;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    private LocationManager locationManager;
    /**
     * The listener registered by the last getLoaction; it is removed before a new one is
     * registered and in onDestroy.
     */
    private LocationListener locationListener;
    /**
     * Coordinates of the latest location fix. They are 0 until the first fix arrives. They are
     * sent with every clock and go-out call and are the input for geocoding.
     */
    public double mLatitude;
    public double mLongitude;
    /**
     * Taken from the address model returned under request code 1002. They are reset to 0 each time
     * a plan arrives on a working day.
     */
    public double Go_mLatitude;
    public double Go_mLongitude;
    /**
     * The handler and runnable make up the one-second clock. getTime and onDestroy remove the
     * runnable so that only one loop ever runs.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Set in getData and replaced at each timer tick. onClick and getDataSuccess read it, so they
     * rely on getData having run.
     */
    private Calendar calendar;
    private String[] weeklist = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * First geocoder result for the current fix. The photo button refuses to proceed while this is
     * null. getSuccess clears it, so each photo clock needs a fresh lookup.
     */
    private Address address;
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * Request code for the system location-source settings screen. The return under this code
     * reruns getLoaction.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 2;
    private MapAddressModel mModel;
    /**
     * Id of the nearest clock site, sent with every check-in and check-out. It stays 0 until a fix
     * has matched a site.
     */
    private int clockSetId = 0;
    /**
     * Distance 0 means no nearest site has been chosen yet. It is reset at each fix, so every
     * fix picks the nearest site afresh.
     */
    float distance = 0;
    /**
     * Index into mPlanList.clockInfo of the nearest site. onClick and setStatus use it to read
     * that site's start and end times.
     */
    int DaKaIndex = 0;
    /**
     * The latest plan. Each getDataSuccess replaces it, and setLayout and setStatus read its clock
     * records.
     */
    private DaKaPlanModel mPlanList;
    /**
     * Role id from the launching intent, defaulting to 0. It is only passed on to the statistics
     * screen.
     */
    private int roleId;
    private String imgPhoto;
    @Override
    protected void initMain() {

        // Views are bound and the location manager is fetched before the permission chain starts,
        // because the chain can go straight on to getData and later getLoaction, and both touch
        // these.
        StatusBarUtil.setStatusColor(DaKaActivity1.this,R.color.color_bg,true);
        ButterKnife.bind(this);
        tv_title.setText("上下班打卡");
        roleId = getIntent().getIntExtra("roleId",0);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        checkPermissionAndCamera1();
    }
    /**
     * When location is not yet granted, a dialog explains the need first. Cancel closes the screen
     * and confirm goes on to the actual request.
     */
    private void checkPermissionAndCamera1() {
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            Storage_permissions();
        } else {
            mDialogView.modeTouchHide(false);
            mDialogView.showText("重要提示", "智造OA需要您的位置权限，来开启打卡功能。", "取消", "确认", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    mDialogView.hide();
                    finish();
                }

                @Override
                public void onRightClick() {
                    mDialogView.hide();
                    Storage_permissions();
                }
            });
        }
    }
    /**
     * The consent flag is stored under "YSXY". Once it is true, the dialog is skipped for good.
     * Type 1 from the dialog closes the screen. Any other type stores the flag and continues to
     * getData.
     */
    private void initDialog(){
        if(!KVUtils.get().getBoolean("YSXY")){
            YinSiDialog yinSiDialog = new YinSiDialog(mContext);
            yinSiDialog.setOnclickItemListener(new YinSiDialog.OnclickItemListener() {
                @Override
                public void onItemClick(int type) {
                    if(type==1){
                        yinSiDialog.dismiss();
                        finish();
                    } else {
                        yinSiDialog.dismiss();
                        KVUtils.get().putBoolean("YSXY",true);
                        getData();
                    }
                }
            });
            yinSiDialog.show();
        } else {
            getData();
        }

    }
    private void getData(){
        // 获取当前时间
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  // 获取24小时制的小时数
        int minute = calendar.get(Calendar.MINUTE);     // 获取分钟数
        int second = calendar.get(Calendar.SECOND);     // 获取秒数

        // Each part is zero-padded by getZero, so 9 h 5 min 3 s shows as "09:05:03".
        String currentTime = getZero(String.valueOf(hour))
                .concat(":")
                .concat(getZero(String.valueOf(minute)).concat(":").concat(getZero(String.valueOf(second))));
        tv_time.setText(currentTime);

        tv_ymd.setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        // The date is rebuilt as "yyyy-MM-dd", parsed back, and DAY_OF_WEEK is read from a second
        // calendar set to it, which gives 1 for Sunday through 7 for Saturday.
        Date date = parseDate(calendar.get(Calendar.YEAR) + "-" + getZero(String.valueOf((calendar.get(Calendar.MONTH) + 1))) + "-" + getZero(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        int dayOfWeek = calendar2.get(Calendar.DAY_OF_WEEK);
        String dayOfWeekString = getDayOfWeekString(dayOfWeek);
        tv_week.setText(dayOfWeekString);
        // The plan request and the one-second timer start together. The timer keeps refreshing
        // calendar, which onClick reads later.
        loadData();
        getTime();
    }
    private static Date parseDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the empty slot 0 lines the
     * indexes up. For example, 2 returns "星期一".
     */
    private static String getDayOfWeekString(int dayOfWeek) {
        String[] daysOfWeek = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return daysOfWeek[dayOfWeek];
    }
    private void loadData(){
        showLoadingDialog();
        mPresenter.getPlan();
    }
    /**
     * Hour and minute are read from the timer's calendar, so they lag real time by at most about
     * one tick.
     */
    @OnClick({R.id.img_back,R.id.img_go_daka,R.id.img_morning,R.id.img_afternoon,R.id.ll_tongji,R.id.rl_address,R.id.tv_remark})
    public void onClick(View view) {
        // 当前时分（calendar 由计时器每秒刷新）
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  // 获取24小时制的小时数
        int minute = calendar.get(Calendar.MINUTE);     // 获取分钟数
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_remark:
                if(ClickUtil.canClick()){
                    RemarkDialog remarkDialog = new RemarkDialog(mContext);
                    remarkDialog.setOnclickItemListener(new RemarkDialog.OnclickItemListener() {
                        @Override
                        public void onItemClick(String content) {
                            // Empty input keeps the dialog open with a toast. Any other text
                            // replaces the placeholder "添加备注...", which editAvatarSuccess sends as
                            // an empty remark when it is left unchanged.
                            if(StringUtil.ifNull(content)){
                                showToast("请输入备注");
                                return;
                            }
                            tv_remark.setText(content);
                            remarkDialog.dismiss();
                        }
                    });
                    remarkDialog.show();
                }

                break;
            case R.id.rl_address:
                if (ClickUtil.canClick()) {
                    // Geocoding runs only while no address is held. Once one is set, further taps
                    // do nothing until getSuccess clears it.
                    if (address == null) {
                        getAddressInfo(mLatitude, mLongitude);
                    }
                }
                break;
            case R.id.img_go_daka:
                if (ClickUtil.canClick()) {
                    if (address == null) {
                        showToast("请选择打卡地点");
                        return;
                    }
                    checkPermissionAndCamera();
                }
                break;
            case R.id.img_morning:
                // "9:5" parses the same as "09:05". Both sides go through parseTime, so they
                // compare as times of day on one base day.
                long getClickTime = parseTime(hour + ":" + minute);
                long getPuchTime = parseTime(mPlanList.clockInfo.get(DaKaIndex).startTime);
                long getOffTime = parseTime(mPlanList.clockInfo.get(DaKaIndex).endTime);
                // Check-in is accepted only in state 1 (only a check-out exists) or 5 (no
                // records). In states 0, 2 and 3 the tap does nothing. Example: with startTime
                // "09:00", a tap at 8:59 clocks in at once, and a tap at 9:00 asks for
                // confirmation.
                int index = setLayout();
                if (index == 1 || index == 5) {
                    if (getClickTime < getPuchTime) {
                        // Before the start minute the check-in is sent directly; from it on, the
                        // user must confirm being late. Type 1 matches the record type that
                        // setLayout counts as a check-in.
                        mPresenter.getClock(1, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                    } else {
                        mDialogView.showText("您已迟到，是否继续打卡？", "取消", "确认", new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }

                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                mPresenter.getClock(1, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                            }
                        });
                    }
                }
                break;
            case R.id.img_afternoon:
                long getClickTime1 = parseTime(hour + ":" + minute);
                long getPuchTime1 = parseTime(mPlanList.clockInfo.get(DaKaIndex).startTime);
                long getOffTime1 = parseTime(mPlanList.clockInfo.get(DaKaIndex).endTime);
                // Check-out is accepted only in state 2 (only a check-in exists) or 5. Example:
                // with endTime "18:00", a tap at 17:59 asks the user to confirm leaving early, and
                // a tap at 18:00 sends type 2 at once.
                int index1 = setLayout();
                if (index1 == 2 || index1 == 5) {
                    // Before the end minute the user must confirm leaving early; from it on, the
                    // check-out is sent directly.
                    if (getClickTime1 < getOffTime1) {
                        mDialogView.showText("您早退了，是否继续打卡？", "取消", "确认", new DialogView.OnDialogClickListener() {
                            @Override
                            public void onLeftClick() {
                                mDialogView.hide();
                            }

                            @Override
                            public void onRightClick() {
                                mDialogView.hide();
                                mPresenter.getClock(2, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                            }
                        });
                    } else {
                        mPresenter.getClock(2, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                    }
                }
                break;
            case R.id.ll_tongji:
                Bundle bundle = new Bundle();
                bundle.putInt("roleId", roleId);
                startActivity(DakaTongJiActivity.class, bundle);
                break;
        }

    }

    /**
     * Requests fine location. Full grant moves on to the consent gate. Any denial, whether or not
     * it is permanent, shows the same dialog offering the app's permission settings.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }

    /**
     * Cancel closes the screen. "去开启" opens the permission settings, and the dialog is left
     * showing, so onBackPressed keeps swallowing back until it is hidden.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "智造OA需要您的位置授权，来开启打卡功能。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
                finish();
            }

            @Override
            public void onRightClick() {
                XXPermissions.startPermissionActivity(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }

    /**
     * Shows an explanation first only when CAMERA or the storage access CAMERApermissions() asks
     * for is missing. The request itself always uses CAMERApermissions().
     */
    private void checkPermissionAndCamera() {
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED
                && XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            CAMERA_permissions();
        } else {
            mDialogView.showText("重要提示", "智造OA需要您的照相机和文件管理权限，来开启拍照打卡功能。", "取消", "确认", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    mDialogView.hide();
                }

                @Override
                public void onRightClick() {
                    mDialogView.hide();
                    CAMERA_permissions();
                }
            });
        }
    }

    /**
     * Only a full grant opens the camera-only selector for a single photo under request code 1025.
     * Its result comes back through onActivityResult. A denial leaves the user on the screen with
     * a dialog pointing to the settings.
     */
    private void CAMERA_permissions() {

        XXPermissions.with(this).permission(CAMERApermissions()).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ImageSelector.builder()
                                    .useCamera(true) // 设置是否使用拍照
                                    .onlyTakePhoto(true)
                                    .setSingle(false)
                                    .canPreview(false) //是否可以预览图片
                                    .setMaxSelectCount(1) // 图片的最大选择数量
                                    .start(DaKaActivity1.this, 1025); // 打开拍照
                            mDialogView.hide();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            mDialogView.modeTouchHide(false);
                            mDialogView.showText("重要提示", "智造OA需要您的照相机和文件管理权限，来开启拍照打卡功能。", "取消", "去开启", new DialogView.OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {
                                    mDialogView.hide();
                                }

                                @Override
                                public void onRightClick() {
                                    XXPermissions.startPermissionActivity(mContext, permissions());
                                }
                            });
                        } else {
                            mDialogView.modeTouchHide(false);
                            mDialogView.showText("重要提示", "智造OA需要您的照相机和文件管理权限，来开启拍照打卡功能。", "取消", "去开启", new DialogView.OnDialogClickListener() {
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
                    }
                });
    }

    /**
     * The same set is requested here and checked again in onActivityResult before a returned photo
     * is used.
     */
    public String[] CAMERApermissions() {
        return new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_da_ka_1;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the permission settings (no data; a photo return carries data) reruns
        // initDialog while location is granted, which reloads the plan.
        if (requestCode == 1025 && data == null) {
            if (XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                mDialogView.hide();
                initDialog();
            }

        }
        // 1002 is the address picker's return. A cancelled pick or missing data leaves the
        // previous model and coordinates in place.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 获取选中的地址信息
                mModel = data.getParcelableExtra("AddressModel");
                tv_address.setText(mModel.getSsq_address());
                Go_mLatitude = mModel.getLat();
                Go_mLongitude = mModel.getLng();
            }
        } else if (requestCode == 1025) {
            // The photo is used only if both permissions are still granted and the selector
            // returned its "select_result" list. A null list ends handling there.
            if (XXPermissions.isGranted(mContext, CAMERApermissions())) {
                if (data != null) {
                    List<String> photoList = data.getStringArrayListExtra("select_result"); // 图片地址集合
                    if (photoList == null) {
                        return;
                    }
                    // Luban calls onSuccess once per compressed file. Each file is wrapped as a
                    // single "file" multipart part and uploaded on its own, and with a one-photo
                    // limit that is one upload.
                    Luban.with(mContext).load(photoList).ignoreBy(300).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            List<File> fileList = new ArrayList<>();
                            fileList.add(file);
                            mPresenter.uploadAvatar("appImg/android/gooutdaka", RetrofitUtil.filesToMultipartBodyParts(fileList, "file"));
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("图片错误");
                        }
                    }).launch();
                }
            }
        }
        // A return from the location-source settings reruns getLoaction. If both providers are
        // still off, that shows the same prompt again.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // 用户从设置页面返回后，检查位置服务是否已开启
            showLoading();
            getLoaction();
        }
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Back is ignored while the shared dialog is visible, so the permission and service prompts
     * can only be left through their buttons.
     */
    @Override
    public void onBackPressed() {
        if (mDialogView.ifShow()) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * SimpleDateFormat parses leniently here, so the unpadded "yyyy-M-d" string from
     * getDataSuccess still reads correctly. The weekday is formatted in English so that the
     * comparison does not depend on the device locale. A parse failure returns false, which treats
     * the day as a working day.
     */
    private boolean setBooleanZhouRi(String dateString) {
        boolean isSunday = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateString);
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            String dayOfWeek = dayFormat.format(date);
            if (dayOfWeek.equalsIgnoreCase("Sunday")) {
                isSunday = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSunday;
    }

    @Override
    public void getDataSuccess(DaKaPlanModel bean) {
        mPlanList = bean;
        // On Sunday the rest state is shown and no location updates are started, so neither clock
        // button can be used that day.
        if(setBooleanZhouRi(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DAY_OF_MONTH))){
            initType(4);
            hideLoading();
            return;
        }
        getLoaction();
        // The label counts the next photo clock: goOutCount 2 gives "第3次拍照打卡". Remark, address
        // text and picked coordinates are reset for that new round.
        tv_dakaStatus.setText("第".concat(String.valueOf(mPlanList.goOutCount + 1)).concat("次拍照打卡"));
        tv_remark.setText("添加备注...");
        tv_address.setText("");
        Go_mLongitude = 0;
        Go_mLatitude = 0;
    }

    @Override
    public void getSuccess(DaKaClockModel bean) {
        showToast("打卡成功");
        // Clearing address forces a new geocode before the next photo clock. Reloading the plan
        // brings in the new record, and getDataSuccess then restarts location and recomputes the
        // button states.
        showLoading();
        address = null;
        mPresenter.getPlan();
    }

    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        imgPhoto = model.fileUrl;
        // The full address is the admin area, locality, sub-locality and feature name concatenated
        // without separators, matching the text getAddressInfo shows, while the feature name alone
        // goes in as the place name.
        mPresenter.getgoOut(mLongitude, mLatitude, LoginUtils.getCompanyId(), imgPhoto, address.getFeatureName(),
                address.getAdminArea() + address.getLocality() + address.getSubLocality() + address.getFeatureName(),
                tv_remark.getText().toString().equals("添加备注...")?"":tv_remark.getText().toString());
    }

    /**
     * If both providers are off, the user is asked to enable location, and cancelling closes the
     * screen. Otherwise the previous listener is dropped and a fresh one is registered.
     */
    private void getLoaction() {
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            hideLoading();
            mDialogView.showText("提示", "智造OA需要您手机的定位服务来获取位置信息，是否前往开启？", "取消", "去开启", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    mDialogView.hide();
                    finish();
                }

                @Override
                public void onRightClick() {
                    mDialogView.hide();
                    // 用户未启用位置服务，跳转到设置页面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
                }
            });
        } else {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                    hideLoading();
                    Location location1 = new Location("now");
                    location1.setLatitude(mLatitude);
                    location1.setLongitude(mLongitude);
                    scrollView.setVisibility(View.VISIBLE);
                    // Resetting to 0 makes the first site's distance the starting minimum.
                    // Example: sites at 120, 80 and 300 m leave DaKaIndex 1 and that site's id.
                    distance = 0;
                    if (mPlanList.clockInfo.size() > 0) {
                        for (int i = 0; i < mPlanList.clockInfo.size(); i++) {
                            DaKaPlanModel.ClockInfo clockInfo = mPlanList.clockInfo.get(i);
                            // 计算距离
                            float calculateDistance = LocationUtils.calculateDistance(mLatitude, mLongitude,
                                    clockInfo.latitude, clockInfo.longitude);
                            if (distance == 0) {
                                distance = calculateDistance;
                                DaKaIndex = i;
                                clockSetId = clockInfo.id;
                            } else {
                                if (calculateDistance < distance) {
                                    distance = calculateDistance;
                                    DaKaIndex = i;
                                    clockSetId = clockInfo.id;
                                }
                            }
                        }
                        Location location2 = new Location("go");
                        location2.setLatitude(mPlanList.clockInfo.get(DaKaIndex).latitude);
                        location2.setLongitude(mPlanList.clockInfo.get(DaKaIndex).longitude);
                        tv_morning_time.setText(mPlanList.clockInfo.get(DaKaIndex).startTime);
                        tv_afternoon_time.setText(mPlanList.clockInfo.get(DaKaIndex).endTime);
                        // The radius is the chosen site's own distance field. Inside it the record
                        // state from setLayout picks the buttons, and outside it state 0 disables
                        // both.
                        withinMeters = LocationUtils.isWithinMeters(location1, location2, mPlanList.clockInfo.get(DaKaIndex).distance);
                        if (withinMeters) {
                            int daKaType = setLayout();
                            initType(daKaType);
                        } else {
                            initType(0);
                        }

                    } else {
                        initType(0);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };

            // requestLocationUpdates throws SecurityException without the fine-location grant,
            // hence the check. Both providers use 0 ms and 0 m, so every fix from either one runs
            // the listener above.
            if (ContextCompat.checkSelfPermission(DaKaActivity1.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }
    }

    /**
     * The first run is posted with no delay, and each run posts itself again 1000 ms later.
     */
    private void getTime() {
        // getData runs again after a return without data from the camera or the settings, so the
        // previous timer is stopped before a new one starts.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // 获取当前时间
                calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);  // 获取24小时制的小时数
                int minute = calendar.get(Calendar.MINUTE);     // 获取分钟数
                int second = calendar.get(Calendar.SECOND);     // 获取秒数

                String currentTime = getZero(String.valueOf(hour))
                        .concat(":")
                        .concat(getZero(String.valueOf(minute)).concat(":").concat(getZero(String.valueOf(second))));
                tv_time.setText(currentTime);
                handler.postDelayed(this, 1000); // 每秒钟更新一次时间
            }
        };
        handler.postDelayed(runnable, 0);
    }

    /**
     * Stopping the timer and the location updates keeps the timer and the listener from touching
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Looks the place up off the main thread, as the geocoder goes over the network, and shows it
     * on the main thread. Only the first geocoder result is used. An IOException or an empty result
     * leaves address null, so the photo button keeps showing "请选择打卡地点".
     */
    private void getAddressInfo(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                address = addresses.get(0);
                                tv_address.setText(address.getAdminArea() + address.getLocality() + address.getSubLocality() + address.getFeatureName());
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Pads a single digit with a leading zero: "7" gives "07", and "12" is returned unchanged.
     */
    private String getZero(String str) {
        return str.length() == 1 ? "0".concat(str) : str;
    }

    //按今日打卡记录判断状态：5->尚无记录 2->仅有上班记录 1->仅有下班记录 3->上下班均有记录 0->其他
    private int setLayout() {
        List<DaKaPlanModel.DataInfo> dataInfo = mPlanList.dataInfo;
        if (dataInfo.size() > 0) {
            //已有上班打卡记录
            boolean getQiandao = false;
            //已有下班打卡记录
            boolean getQiantui = false;
            for (int i = 0; i < dataInfo.size(); i++) {
                DaKaPlanModel.DataInfo info = dataInfo.get(i);
                if (info.type == 1) {
                    getQiandao = true;
                } else if (info.type == 2) {
                    getQiantui = true;
                }
            }
            if (getQiandao && getQiantui) {
                return 3;
            } else if (getQiandao && !getQiantui) {
                return 2;
            } else if (getQiantui && !getQiandao) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 5;
        }
    }

    /**
     * Returns {status, createTime} for the first record of the asked type (1 for check-in,
     * anything else for check-out), compared at minute precision with the nearest site's times.
     * Check-in: "3" if strictly before startTime, otherwise "1". Check-out: "2" if strictly before
     * endTime, otherwise "3". With start "09:00", a record at 08:59:30 gives "3" and one at
     * 09:00:10 gives "1". With no record of that type, both slots stay null.
     */
    private String[] setStatus(int flag) {
        String[] value = new String[2];
        long getPuchTime = parseTime(mPlanList.clockInfo.get(DaKaIndex).startTime);
        long getOffTime = parseTime(mPlanList.clockInfo.get(DaKaIndex).endTime);
        List<DaKaPlanModel.DataInfo> dataInfo = mPlanList.dataInfo;
        if (flag == 1) {
            for (int p = 0; p < dataInfo.size(); p++) {
                DaKaPlanModel.DataInfo daKaModel = dataInfo.get(p);
                if (daKaModel.type == 1) {
                    long time = parseClockTime(daKaModel.createTime);
                    if (time < getPuchTime) {
                        value[0] = "3";
                        value[1] = daKaModel.createTime;
                    } else {
                        value[0] = "1";
                        value[1] = daKaModel.createTime;
                    }
                    break;
                }
            }
        } else {

            for (int p = 0; p < dataInfo.size(); p++) {
                DaKaPlanModel.DataInfo daKaModel = dataInfo.get(p);
                if (daKaModel.type == 2) {
                    long time = parseClockTime(daKaModel.createTime);
                    if (time < getOffTime) {
                        value[0] = "2";
                        value[1] = daKaModel.createTime;
                    } else {
                        value[0] = "3";
                        value[1] = daKaModel.createTime;
                    }
                    break;
                }
            }
        }
        return value;
    }

    /**
     * The "HH:mm" string parses onto the epoch base day in the default time zone, so only values
     * parsed this way or by parseClockTime compare correctly. A parse failure yields 0, which
     * sorts before any real time.
     */
    private long parseTime(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        long timestamp1 = 0; // 毫秒
        try {
            Date time1 = dateFormat.parse(time);
            timestamp1 = time1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp1;
    }

    //获取打卡时间的时分（毫秒）
    private long parseClockTime(String time) {
        long beforeTime = 0;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = inputFormat.parse(time);
            String afterTime = outputFormat.format(date1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date time1 = dateFormat.parse(afterTime);
            beforeTime = time1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beforeTime;
    }

    private void initType(int type) {
        //type == 0 不在打卡范围内
        //type == 1 上班打卡
        //type == 2 下班打卡
        //type == 3 上下班均已打卡
        //type == 4 休息日
        //type == 5 尚未打卡，上下班均可打卡
        switch (type) {
            case 0:
                img_afternoon.setVisibility(View.VISIBLE);
                img_morning.setVisibility(View.VISIBLE);
                tv_morning_content.setText("您不在打卡范围内");
                tv_afternoon_content.setText("您不在打卡范围内");
                img_afternoon.setImageResource(R.mipmap.ic_daka_error);
                img_morning.setImageResource(R.mipmap.ic_daka_error);
                img_afternoon.setEnabled(false);
                img_morning.setEnabled(false);
                break;
            case 1:
                tv_morning_content.setText("您已在打卡范围内");
                tv_morning_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                img_afternoon.setVisibility(View.VISIBLE);
                img_morning.setVisibility(View.VISIBLE);
                img_morning.setImageResource(R.mipmap.ic_daka_normal);
                img_afternoon.setEnabled(true);
                img_morning.setEnabled(true);
                // State 1 means only a check-out exists, so the afternoon side shows whether it
                // was on time ("3") or early ("2"). An early one appends the record's HH:mm:ss
                // after the label.
                if (setStatus(2)[0].equals("3")) {
                    img_afternoon.setImageResource(R.mipmap.ic_daka_success);
                    tv_afternoon_content.setText("已完成打卡");
                    tv_afternoon_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                } else if (setStatus(2)[0].equals("2")) {
                    img_afternoon.setImageResource(R.mipmap.ic_daka_error);
                    tv_afternoon_content.setText(setTextviewColor("早退打卡".concat(" " + getHMS(setStatus(2)[1]))));
                }
                break;
            case 2:
                tv_afternoon_content.setText("您已在打卡范围内");
                img_afternoon.setEnabled(true);
                img_morning.setEnabled(true);
                tv_afternoon_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                img_afternoon.setVisibility(View.VISIBLE);
                img_morning.setVisibility(View.VISIBLE);
                // State 2 means only a check-in exists. Status "3" (before startTime) marks it
                // done, and "1" shows a late label with its time. The afternoon button returns to
                // normal so a check-out can be made.
                if (setStatus(1)[0].equals("3")) {
                    img_morning.setImageResource(R.mipmap.ic_daka_success);
                    tv_morning_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                } else if (setStatus(1)[0].equals("1")) {
                    img_morning.setImageResource(R.mipmap.ic_daka_error);
                    tv_morning_content.setText(setTextviewColor("迟到打卡".concat(" " + getHMS(setStatus(1)[1]))));
                }
                img_afternoon.setImageResource(R.mipmap.ic_daka_normal);
                break;
            case 3:
                img_afternoon.setVisibility(View.VISIBLE);
                img_morning.setVisibility(View.VISIBLE);
                img_afternoon.setEnabled(false);
                img_morning.setEnabled(false);
                if (setStatus(1)[0].equals("3")) {
                    img_morning.setImageResource(R.mipmap.ic_daka_success);
                    tv_morning_content.setText("已完成打卡");
                    tv_morning_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                } else if (setStatus(1)[0].equals("1")) {
                    img_morning.setImageResource(R.mipmap.ic_daka_error);
                    tv_morning_content.setText(setTextviewColor("迟到打卡".concat(" " + getHMS(setStatus(1)[1]))));
                }
                if (setStatus(2)[0].equals("3")) {
                    img_afternoon.setImageResource(R.mipmap.ic_daka_success);
                    tv_afternoon_content.setText("已完成打卡");
                    tv_afternoon_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                } else if (setStatus(2)[0].equals("2")) {
                    img_afternoon.setImageResource(R.mipmap.ic_daka_error);
                    tv_afternoon_content.setText(setTextviewColor("早退打卡".concat(" " + getHMS(setStatus(2)[1]))));
                }
                break;
            case 4:
                img_afternoon.setVisibility(View.GONE);
                img_morning.setVisibility(View.GONE);
                tv_morning_content.setText("今天休息日,请好好休息");
                tv_afternoon_content.setText("今天休息日,请好好休息");
                tv_morning_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                tv_afternoon_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                break;
            case 5:
                tv_morning_content.setText("您已在打卡范围内");
                tv_afternoon_content.setText("您已在打卡范围内");
                img_afternoon.setEnabled(true);
                img_morning.setEnabled(true);
                img_afternoon.setVisibility(View.VISIBLE);
                img_morning.setVisibility(View.VISIBLE);
                img_morning.setImageResource(R.mipmap.ic_daka_normal);
                img_afternoon.setImageResource(R.mipmap.ic_daka_normal);
                tv_morning_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                tv_afternoon_content.setTextColor(ViewUtil.getColor(mContext, R.color.color_99));
                break;
        }
    }

    /**
     * Colors characters 0 to 4, which cover the four-character labels "迟到打卡" and "早退打卡" that
     * initType passes. The time after the space keeps the view's own color. A string shorter than
     * four characters cannot take this span.
     */
    private SpannableString setTextviewColor(String str) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_99));
        spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps only the clock part of a "yyyy-MM-dd HH:mm:ss" record time, for example a record
     * ending 08:59:30 gives "08:59:30". A parse failure gives an empty string.
     */
    private String getHMS(String timeString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date = inputFormat.parse(timeString);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Radius result of the latest fix. It decides whether the record state from setLayout or state
     * 0 is shown.
     */
    private boolean withinMeters = false;
    @Override
    protected DaKaPresenter createPresenter() {
        return new DaKaPresenter(this);
    }
}
