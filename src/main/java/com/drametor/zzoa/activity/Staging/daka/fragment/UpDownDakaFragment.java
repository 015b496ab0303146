/*
 * Shows a live clock and lets the user record a start or end-of-work clock once a GPS fix places
 * them inside the radius of the nearest configured clock point. On view creation it requests the
 * plan through the presenter; getDataSuccess stores it, shows a rest state on Sundays and
 * otherwise starts GPS updates, whose listener picks the nearest point and then sets the button
 * state and label through setLayout and initType. A click compares the current hour and minute
 * with the chosen point's start and end times, asks for confirmation when late or early, and sends
 * the clock through the presenter. getSuccess then reloads the plan, so the whole cycle repeats.
 * The one-second ticker, the location listener and the click handler share calendar, DaKaIndex,
 * clockSetId and the coordinates.
 */
package com.drametor.zzoa.activity.Staging.daka.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.DaKaActivity;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaClockModel;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaPlanModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.UPDownDaKaPresenter;
import com.drametor.zzoa.activity.Staging.daka.untils.LocationUtils;
import com.drametor.zzoa.activity.Staging.daka.view.UpDownDaKaView;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.utils.LoginUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view half of UPDownDaKaPresenter: the presenter built in createPresenter calls back
 * getDataSuccess with the plan and getSuccess after a clock is recorded.
 */
public class UpDownDakaFragment extends BaseFragment<UPDownDaKaPresenter> implements UpDownDaKaView{

    /**
     * Host activity, cast from mContext in initView, so the host must be a DaKaActivity or the
     * cast throws; it supplies the loading indicator, the shared confirmation dialog and the
     * location service.
     */
    private DaKaActivity daKaActivity;

    /**
     * Replaced every second by the ticker in getTime; OnClick reads its hour and minute and
     * getDataSuccess its date, so both see the time of the last tick rather than the moment of the
     * call.
     */
    private Calendar calendar;
    /**
     * Kept so onDestroyView can remove the pending tick; otherwise the runnable would keep
     * re-posting itself after the view is gone.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Kept together with locationListener so an earlier listener can be removed before a new one
     * is registered, and both can be released in onDestroyView.
     */
    private LocationManager locationManager;

    private LocationListener locationListener;

    // 当前定位经纬度
    public double mLatitude;
    public double mLongitude;

    /**
     * Latest plan from getPlan: clockInfo holds the clock points with coordinates, radius and
     * start and end times, and dataInfo holds the clocks already recorded today. It is null until
     * the first getDataSuccess.
     */
    private DaKaPlanModel mPlanList;


    /**
     * Id of the nearest clock point, sent with every clock request; it stays 0 until a GPS fix
     * arrives while at least one point exists.
     */
    private int clockSetId = 0;

    @Override
    protected UPDownDaKaPresenter createPresenter() {
        return new UPDownDaKaPresenter(this);
    }

    @BindView(R.id.rl_daka)
    RelativeLayout rl_daka;

    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.img_company)
    ImageView img_company;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_dakaStatus)
    TextView tv_dakaStatus;


    @Override
    protected void initView() {
        // Binding must come before any bound field is touched, including tv_time just below.
        ButterKnife.bind(this, view);

        daKaActivity = (DaKaActivity) mContext;

        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Fills the label at once as hh:mm:ss, padded by getZero, e.g. 9, 5 and 7 give 09:05:07,
        // before the ticker's first run.
        tv_time.setText(getZero(String.valueOf(hour)).concat(":").concat(getZero(String.valueOf(minute)).concat(":").concat(getZero(String.valueOf(second)))));

        loadData();
        tv_company.setText(LoginUtils.getCompanyTitle());

        getTime();
    }

    /**
     * The indicator shown here is hidden only by getDataSuccess on a Sunday or by a GPS fix in the
     * location listener.
     */
    private void loadData() {
        //加载动画
        daKaActivity.showLoading();
        mPresenter.getPlan();
    }

    float distance = 0;
    /**
     * Index into mPlanList.clockInfo of the nearest point, used by OnClick to read start and end
     * times.
     */
    int DaKaIndex = 0;

    @OnClick({R.id.rl_daka})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.rl_daka:
                // Despite its name, hour holds the epoch milliseconds of the current hour and
                // minute parsed by parseTime, so it compares directly with timeStart and timeEnd.
                // The minute is not zero-padded, e.g. 9:5, which the HH:mm pattern still reads as
                // 09:05.
                long hour = parseTime(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
                // Reads the point chosen by the last GPS fix; clockInfo must be non-empty here,
                // and the listener only reaches initType(2), the sole case that enables the
                // button, inside its non-empty branch.
                long timeStart = parseTime(mPlanList.clockInfo.get(DaKaIndex).startTime);
                long timeEnd = parseTime(mPlanList.clockInfo.get(DaKaIndex).endTime);

                // setLayout is re-run at click time from the recorded clocks: 1 is a start clock,
                // 2 an end clock, and 3 means both are done, which falls to the default branch and
                // sends nothing.
                int type = setLayout();
                switch (type) {
                    case 1:

                        // Only a click before the minute of timeStart is on time; from that minute on
                        // it is late (as the backend judges it), so the user confirms first.
                        if (hour < timeStart) {
                            //打卡
                            mPresenter.getClock(type, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());

                        } else {
                            //弹框上班
                            daKaActivity.mDialogView.showText("您已迟到，是否继续打卡？", "取消", "确认", new DialogView.OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {
                                    daKaActivity.mDialogView.hide();
                                }

                                // The request is sent only from the confirm button; cancel just
                                // hides the dialog.
                                @Override
                                public void onRightClick() {
                                    daKaActivity.mDialogView.hide();
                                    mPresenter.getClock(type, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                                }
                            });
                        }
                        break;
                    case 2:
                        // A click in the exact minute of timeEnd counts as a normal end clock.
                        if (hour < timeEnd) {
                            //弹框下班
                            daKaActivity.mDialogView.showText("您早退了，是否继续打卡？", "取消", "确认", new DialogView.OnDialogClickListener() {
                                @Override
                                public void onLeftClick() {
                                    daKaActivity.mDialogView.hide();
                                }

                                @Override
                                public void onRightClick() {
                                    daKaActivity.mDialogView.hide();
                                    mPresenter.getClock(type, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                                }
                            });

                        } else if (hour >= timeEnd) {
                            //正常下班
                            mPresenter.getClock(type, mLatitude, mLongitude, clockSetId, LoginUtils.getCompanyId());
                        }
                        break;

                    default://不应该执行的
                        break;
                }
                break;
            default:
                break;
        }


    }

    /**
     * Returns true only when dateStr parses as yyyy-MM-dd and falls on a Sunday. The day name is
     * formatted in English, so the comparison does not depend on the device language. A parse
     * failure is printed and yields false, so the day is treated as a workday.
     */
    private boolean setBooleanZhouRi(String dateStr) {
        String weekStr = "";
        boolean weekBl = false;
        try {
            // The caller passes month and day without padding; SimpleDateFormat still reads them
            // because the dashes separate the numeric fields.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

            Date date = sdf.parse(dateStr);

            SimpleDateFormat format=new SimpleDateFormat("EEEE", Locale.ENGLISH);
            weekStr = format.format(date);

            //判断是否为周日
            if (weekStr. equalsIgnoreCase("Sunday")){
                weekBl = true;
            } else {
                weekBl = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return weekBl;
    }
    /**
     * 获取实时时间
     */
    private void getTime() {
        // The runnable is posted with no delay and each run re-posts itself 1000 ms later, so the
        // label and the shared calendar update about once a second until onDestroyView removes it.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Replacing calendar here is what keeps OnClick and getDataSuccess current, since
                // neither fetches the time itself.
                calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                tv_time.setText(getZero(String.valueOf(hour)).concat(":").concat(getZero(String.valueOf(minute)).concat(":").concat(getZero(String.valueOf(second)))));
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 0);
    }

    private String getZero(String string) {
        // Left-pads a single character with one zero, e.g. 7 becomes 07; longer strings and the
        // empty string come back unchanged.
        if (string.length() == 1) {
            string = "0".concat(string);
        }
        return string;
    }



    /**
     * 根据已有打卡记录判断打卡类型
     */

    private int setLayout() {
        // Scans the recorded clocks for types 1 and 2. Returns 1 when nothing is recorded or type
        // 1 is missing, 2 when only type 1 is present, and 3 when both are. For example, [] gives
        // 1, [1] gives 2, [2] gives 1 and [2, 1] gives 3; other type values are ignored.
        List<DaKaPlanModel.DataInfo> dataList = mPlanList.dataInfo;

        boolean typeOne = false;
        boolean typeTwo = false;

        if (dataList.size() > 0){
            for (int i = 0; i < dataList.size(); i++) {
                DaKaPlanModel.DataInfo dataInfo = dataList.get(i);
                if (dataInfo.type == 1){
                    typeOne = true;
                }else if (dataInfo.type == 2){
                    typeTwo = true;
                }
            }
        }else {
            //直接去打卡
            return 1;
        }

        if (!typeOne || !typeTwo){
            if (typeOne){
                //下班打卡
                return 2;
            }else {
                //上班打卡
                return 1;
            }
        }else {
            //都有上班下班
            return 3;
        }
    }


    @Override
    public void getDataSuccess(DaKaPlanModel bean) {

        // Stored first because the location listener, setLayout and OnClick all read mPlanList.
        mPlanList = bean;

        //获取当前日期是否是周日
        boolean dateBl = setBooleanZhouRi(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)+ "-" + calendar.get(Calendar.DAY_OF_MONTH));

        // Calendar months are 0-based, hence the +1 above. On a Sunday the rest state is shown and
        // no GPS updates are requested, so the disabled button from initType(4) stays as it is.
        if (dateBl){
            initType(4);
            //加载动画
            daKaActivity.hideLoading();
            return;
        }

        getLoaction();
    }

    @Override
    public void getSuccess(DaKaClockModel bean) {
        showToast("打卡成功");
        // Reloading refreshes dataInfo and, through getDataSuccess, restarts location updates, so
        // the button moves on from start to end or to the finished state.
        daKaActivity.showLoading();
        mPresenter.getPlan();
    }

    /**
     * Result of the last range check, written and read only inside the location listener.
     */
    private boolean withinMeters = false;

    private void getLoaction() {
        // 获取位置管理服务
        locationManager = (LocationManager) daKaActivity.getSystemService(Context.LOCATION_SERVICE);
        // Removing the earlier listener keeps repeated plan reloads from stacking GPS listeners.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }

        // 定义一个监听器
        locationListener = new LocationListener() {
            // 当接收到定位信息后自动调回该方法
            public void onLocationChanged(Location location) {
                mLatitude = location.getLatitude();    //获取纬度信息
                mLongitude = location.getLongitude();    //获取经度信息

                Location locationNow=new Location("now");
                //当前定位信息
                locationNow.setLatitude(mLatitude);    //经纬度
                locationNow.setLongitude(mLongitude);

                // Runs on every fix; the first fix is what ends the loading started in loadData.
                daKaActivity.hideLoading();
                rl_layout.setVisibility(View.VISIBLE);

                // distance and DaKaIndex are fields read later by OnClick; distance is reset on
                // each fix. distance == 0 marks "nothing chosen yet".
                // The nearest point's index and id are the ones kept.
                distance = 0;
                // Without clock points the user is treated as out of range, and initType(1) leaves
                // the button disabled.
                if (mPlanList.clockInfo.size() > 0) {
                    for (int i = 0; i < mPlanList.clockInfo.size(); i++) {
                        DaKaPlanModel.ClockInfo clockInfo = mPlanList.clockInfo.get(i);
                        float distanceNow = LocationUtils.calculateDistance(mLatitude, mLongitude, clockInfo.latitude, clockInfo.longitude);

                        if (distance == 0) {
                            distance = distanceNow;
                            DaKaIndex = i;
                            clockSetId = clockInfo.id;
                        } else {
                            if (distanceNow < distance) {
                                distance = distanceNow;
                                DaKaIndex = i;
                                clockSetId = clockInfo.id;
                            }
                        }
                    }

                    // locationGo carries only the nearest point's coordinates, for the range check
                    // below against that point's own distance field, so each point can have its
                    // own radius.
                    Location locationGo = new Location("go");
                    locationGo.setLatitude(mPlanList.clockInfo.get(DaKaIndex).latitude);    //经纬度
                    locationGo.setLongitude(mPlanList.clockInfo.get(DaKaIndex).longitude);

                    //判断距离是否在打卡范围内
                    withinMeters = LocationUtils.isWithinMeters(locationNow, locationGo, mPlanList.clockInfo.get(DaKaIndex).distance);
                    if (withinMeters) {
                        //根据传递过来的班次显示打卡样式
                        //判断班次有没有上班 下班   二者都有/都没有  一个
                        int isType = setLayout();
                        // A fully clocked day takes precedence over the in-range state, so
                        // initType(2) is reached only while a start or end clock is still due.
                        if (isType == 3){
                            //已打完卡
                            initType(3);
                            return;
                        }
                        //打卡
                        initType(2);
                    } else {
                        //不在打卡范围内
                        initType(1);
                    }

                } else {
                    //不在打卡范围内
                    initType(1);
                }
            }


            // 定位状态改变时回调方法
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            // 当该定位程序可用时回调方法
            public void onProviderEnabled(String provider) {
            }

            // 当该定位程序不可用时回调方法
            public void onProviderDisabled(String provider) {
            }
        };


        // 获取定位管理器的GPS定位功能【第一个参数表示定位方式，第二个参数表示定位时间间隔(毫秒)
        //第三个参数表示移动间隔，也就是移动间隔不超过多少时获取一次定位 第四个参数为定位监听器】
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, locationListener);
    }


    /**
     * Parses HH:mm onto the 1970 base date in the default time zone and returns its epoch
     * milliseconds, so only hour and minute decide the order, e.g. 08:30 is less than 09:00. A
     * string that fails to parse is printed and gives 0.
     */
    private long parseTime(String time) {
        //比较时间大小
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        long nowTime = 0;
        try {
            Date date = df.parse(time);
            nowTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }


    // type  1：不在打卡范围内不可打卡     2 ：班次内  打卡可使用

    private void initType(int type) {
        // Case 3 marks the day as finished and case 4 as a rest day; both hide the time and
        // disable the button, and only case 2 enables it.
        switch (type) {
            case 1:
                tv_title.setText("不在打卡范围内");
                tv_time.setVisibility(View.VISIBLE);
                rl_daka.setBackgroundResource(R.drawable.bg_radius_90_66);
                tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.color_f4));
                tv_company.setTextColor(ViewUtil.getColor(mContext,R.color.color_f4));
                img_company.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.color_f4)));
                rl_daka.setEnabled(false);
                tv_dakaStatus.setText("上班打卡");
                tv_dakaStatus.setTextColor(ViewUtil.getColor(mContext,R.color.white));
                break;
            case 2:
                tv_title.setText("您已在打卡范围内");
                tv_time.setVisibility(View.VISIBLE);
                rl_daka.setBackgroundResource(R.drawable.bg_radius_90_main);
                tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                tv_company.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                img_company.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.color_33)));
                rl_daka.setEnabled(true);
                //判断班次有没有上班 下班   二者都有  一个
                int lay = setLayout();
                if (lay == 1){
                    tv_dakaStatus.setText("上班打卡");
                }else if (lay == 2){
                    tv_dakaStatus.setText("下班打卡");
                }
                tv_dakaStatus.setTextColor(ViewUtil.getColor(mContext,R.color.white));
                break;
            case 3:
                tv_title.setText("您已在打卡范围内");
                tv_time.setVisibility(View.GONE);
                rl_daka.setBackgroundResource(R.drawable.bg_radius_6_white);
                rl_daka.setEnabled(false);
                tv_dakaStatus.setText("今天已完成打卡,请好好休息");
                tv_dakaStatus.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                break;
            case 4:
                tv_title.setText("您已在打卡范围内");
                tv_time.setVisibility(View.GONE);
                rl_daka.setBackgroundResource(R.drawable.bg_radius_6_white);
                rl_daka.setEnabled(false);
                tv_dakaStatus.setText("今天休息日,请好好休息");
                tv_dakaStatus.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Stops the ticker and GPS updates with the view, since both write to bound views and
        // would otherwise keep running.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_up_down_daka;
    }


}
