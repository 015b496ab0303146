/*
 * Drives the attendance screens end to end under Robolectric: each test pins the device clock with
 * DeviceClock.at, signs in, opens a screen, feeds GPS fixes and taps views. It then reads the
 * screen's labels, dialogs and toasts, or the records the backend kept in its clocks, goOuts and
 * matters stores. clockInScreen starts from the home tab and keeps the screen's controller in
 * clockIn. fix pushes a location and idles the main looper so the screen reacts before the next
 * assertion. awaitRecord polls a store until the n-th record exists. setUp grants fine location
 * and registers one geocoder address; tearDown puts back the clock and default locale that tests
 * change.
 */
package com.drametor.zzoa.activity.Staging.daka;

import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametor.common.utils.KVUtils;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.DeviceClock;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.DeviceGeocoder;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * From the app's start: clocking in and out at the headquarters site (22.721, 114.246,
 * 09:00-18:00, 500 m), a go-out photo clock-in, the statistics and one day's records, and a missed-clock
 * correction; plus the checks and branches these screens make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class AttendanceTest extends BackendTest {
    /**
     * Account every test signs in with; the correction test expects userId 2 on the matter this
     * sign-in submits, and clockedEarlier seeds clocks with the same userId.
     */
    private static final String PHONE = "13800000002";
    /**
     * Fix inside the site, about 0.0001° (roughly 11 m) from the geocoder address built in setUp,
     * so range checks pass and the geocoder can resolve it.
     */
    private static final double LAT = 22.7212, LNG = 114.2461;

    /**
     * Default locale as found in setUp, put back in tearDown because the rest-day test switches it
     * to Locale.CHINA.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // Granted up front so screens skip the location prompts; the permission test denies it
        // again itself before starting its screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The one address the geocoder knows. The go-out tests expect admin area, locality,
        // sub-locality and feature name joined in that order as the full address, and the feature
        // name alone as the location.
        Address hq = new Address(Locale.CHINA);
        hq.setAdminArea("广东省");
        hq.setLocality("深圳市");
        hq.setSubLocality("龙岗区");
        hq.setFeatureName("卓智大厦");
        hq.setLatitude(22.7211);
        hq.setLongitude(114.2462);
        DeviceGeocoder.add(hq);
    }

    @After
    public void tearDown() {
        // Tests pin the day and time with DeviceClock.at, so it is released here or the next test
        // would start at the pinned moment.
        DeviceClock.restore();
        Locale.setDefault(locale);
    }

    /** The clock-in screen's controller, once clockInScreen() started it. */
    private ActivityController<DaKaActivity1> clockIn;

    /** From the home tab's 打卡 entry to the clock-in screen, waiting for the day's plan. */
    private DaKaActivity1 clockInScreen() {
        // Signs in through the home screen and taps its clock-in entry, so callers of this helper
        // need no separate TestBackend.signIn.
        MainActivity main = AppStart.home(stub, PHONE);
        AppStart.tap(main.findViewById(R.id.img_daka));
        // Kept in the field so a test can drive the screen's lifecycle later; the camera test
        // destroys the screen through it.
        clockIn = Screens.nextController(DaKaActivity1.class);
        DaKaActivity1 screen = clockIn.get();
        // Either text appears only once the day's plan has loaded: a working day shows the go-out
        // counter, a rest day its rest message.
        TestBackend.await("plan", () -> text(screen, R.id.tv_dakaStatus).endsWith("次拍照打卡")
                || text(screen, R.id.tv_morning_content).startsWith("今天休息日"));
        return screen;
    }

    /** The next screen the app started for a result, of this type. */
    private static Intent startedForResult(Activity a, String action, Class<?> type) {
        // Drains the queue of for-result starts, consuming and dropping each intent that doesn't
        // match, so a later call can't see it again. A non-null action matches by action;
        // otherwise the component's class name must equal type's.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; )
            if (action != null ? action.equals(i.intent.getAction())
                    : i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(type.getName())) return i.intent;
        // Reached when the queue runs empty without a match.
        throw new AssertionError("not started: " + (action != null ? action : type.getSimpleName()));
    }

    /** The device reports a fix from its GPS. */
    private static void fix(double lat, double lng) {
        // Stamped with the current time so the fix carries a time. Idling the main looper
        // afterwards runs the delivered update on the screen's listeners before the caller
        // asserts.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The prompt of the screen's DialogView: its message, or null when hidden. */
    private static String prompt(Activity a) {
        View content = a.findViewById(R.id.tv_base_dialog_content);
        // isShown is false when the view or any ancestor isn't visible, so a dismissed dialog
        // whose view is still in the layout reads as null.
        return content == null || !content.isShown() ? null : ((TextView) content).getText().toString();
    }

    private JSONArray store(String name) {
        return stub.state().list(name);
    }

    /** Waits for a new record in a store of the stand-in. */
    private JSONObject awaitRecord(String name, int count) {
        // Waits until the store holds at least count records and returns the count-th, 1-based:
        // the 2nd clock is read at index 1. Extra records don't fail the wait.
        TestBackend.await(name + " #" + count, () -> store(name).size() >= count);
        return store(name).getJSONObject(count - 1);
    }

    private static String today() {
        // yyyy-MM-dd, the form clockedEarlier writes into createTime and the records and
        // correction screens show as the date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** On time in the morning, on time in the evening; both halves then show as done. */
    @Test
    public void clockInAndOutOnTime() {
        // 08:40 is before the 09:00 start, so the morning tap sends at once with status 1 (on
        // time). Type 1 is the morning half and clockSetId 1 the site's set.
        DeviceClock.at(Calendar.WEDNESDAY, 8, 40);
        DaKaActivity1 screen = clockInScreen();
        fix(LAT, LNG);
        assertEquals("您已在打卡范围内", text(screen, R.id.tv_morning_content));
        // The morning half shows the set's start time.
        assertEquals("09:00", text(screen, R.id.tv_morning_time));

        Screens.click(screen.findViewById(R.id.img_morning));
        JSONObject in = awaitRecord("clocks", 1);
        assertEquals(1, in.getIntValue("type"));
        assertEquals(1, in.getIntValue("status"));
        assertEquals(1, in.getIntValue("clockSetId"));
        TestBackend.await("toast", () -> "打卡成功".equals(Screens.toast()));

        // 18:10 is after the 18:00 end, so the evening clock is also status 1. The clock moves
        // before the pause and the fresh fix, so the evening tap is judged at the new time.
        DeviceClock.at(Calendar.WEDNESDAY, 18, 10);
        Screens.pass(1000);
        fix(LAT, LNG);
        Screens.click(screen.findViewById(R.id.img_afternoon));
        JSONObject out = awaitRecord("clocks", 2);
        assertEquals(2, out.getIntValue("type"));
        assertEquals(1, out.getIntValue("status"));
        // A fix is fed on every poll so the reloaded screen has a location to judge both halves by
        // again.
        TestBackend.await("plan reload", () -> {
            fix(LAT, LNG);
            return text(screen, R.id.tv_afternoon_content).equals("已完成打卡");
        });
        assertEquals("已完成打卡", text(screen, R.id.tv_morning_content));
        // With both halves done the morning button is disabled and no prompt is left open.
        assertFalse(screen.findViewById(R.id.img_morning).isEnabled());
        assertNull(prompt(screen));
    }

    /** Late and early clocks ask first: cancelling sends nothing, confirming keeps the clock judged late / early. */
    @Test
    public void lateAndEarlyClocksAskForConfirmation() {
        // 10:30 is past the 09:00 start, so the morning tap asks before sending anything.
        DeviceClock.at(Calendar.WEDNESDAY, 10, 30);
        DaKaActivity1 screen = clockInScreen();
        fix(LAT, LNG);

        Screens.click(screen.findViewById(R.id.img_morning));
        assertEquals("您已迟到，是否继续打卡？", prompt(screen));
        // The left button cancels the dialog.
        Screens.click(screen.findViewById(R.id.tv_base_dialog_left));
        assertNull(prompt(screen));
        // The pause before the check gives any clock that went out anyway time to reach the store.
        Screens.pass(1000);
        assertTrue(store("clocks").isEmpty());

        Screens.click(screen.findViewById(R.id.img_morning));
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
        // Confirmed, the morning clock is kept with status 2 (late).
        assertEquals(2, awaitRecord("clocks", 1).getIntValue("status"));
        TestBackend.await("late mark", () -> {
            fix(LAT, LNG);
            // The prefix 10:3 leaves the exact minute open, anywhere from 10:30 to 10:39.
            return text(screen, R.id.tv_morning_content).startsWith("迟到打卡 10:3");
        });

        Screens.pass(1000);
        // Still around 10:30, well before the 18:00 end, so the evening tap asks about leaving
        // early; confirming stores status 3.
        Screens.click(screen.findViewById(R.id.img_afternoon));
        assertEquals("您早退了，是否继续打卡？", prompt(screen));
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
        assertEquals(3, awaitRecord("clocks", 2).getIntValue("status"));
        TestBackend.await("early mark", () -> {
            fix(LAT, LNG);
            return text(screen, R.id.tv_afternoon_content).startsWith("早退打卡 10:3");
        });
    }

    /** A check-in in the start minute already asks as a late one; a check-out in the end minute clocks at once. */
    @Test
    public void clocksInTheStartAndEndMinute() {
        // Exactly 09:00: the start minute itself already counts as late, so the morning tap
        // prompts.
        DeviceClock.at(Calendar.WEDNESDAY, 9, 0);
        DaKaActivity1 screen = clockInScreen();
        fix(LAT, LNG);
        Screens.click(screen.findViewById(R.id.img_morning));
        assertEquals("您已迟到，是否继续打卡？", prompt(screen));
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
        assertEquals(1, awaitRecord("clocks", 1).getIntValue("type"));
        TestBackend.await("toast", () -> "打卡成功".equals(Screens.toast()));

        // Exactly 18:00: the end minute isn't early, so the evening clock is sent without a
        // prompt.
        DeviceClock.at(Calendar.WEDNESDAY, 18, 0);
        Screens.pass(1000);
        fix(LAT, LNG);
        Screens.click(screen.findViewById(R.id.img_afternoon));
        assertNull(prompt(screen));
        assertEquals(2, awaitRecord("clocks", 2).getIntValue("type"));
    }

    /** No clocking is offered on Sundays (on a Chinese-language device too) or away from every site. */
    @Test
    public void restDayAndOutOfRangeOfferNoClocking() {
        // The rest day has to be found under a Chinese default locale as well; tearDown restores
        // the previous locale.
        Locale.setDefault(Locale.CHINA);
        DeviceClock.at(Calendar.SUNDAY, 10, 0);
        DaKaActivity1 sunday = clockInScreen();
        assertEquals("今天休息日,请好好休息", text(sunday, R.id.tv_morning_content));
        assertEquals(View.GONE, sunday.findViewById(R.id.img_morning).getVisibility());
        assertEquals(View.GONE, sunday.findViewById(R.id.img_afternoon).getVisibility());
        // A rest day registers no location listener at all.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        Screens.click(sunday.findViewById(R.id.img_back));
        assertTrue(sunday.isFinishing());

        DeviceClock.at(Calendar.MONDAY, 10, 0);
        // Built directly rather than through the home tab; the sign-in made by clockInScreen is
        // still in place.
        DaKaActivity1 monday = Robolectric.buildActivity(DaKaActivity1.class).setup().get();
        TestBackend.await("plan", () -> text(monday, R.id.tv_dakaStatus).endsWith("次拍照打卡"));
        // About 0.08° north (roughly 8.8 km) and 0.05° east of the site, far beyond its 500 m
        // radius, so both halves stay disabled.
        fix(22.80, 114.30);
        assertEquals("您不在打卡范围内", text(monday, R.id.tv_morning_content));
        assertFalse(monday.findViewById(R.id.img_morning).isEnabled());
        assertFalse(monday.findViewById(R.id.img_afternoon).isEnabled());
    }

    /** Without location permission, consent or location service the screen asks in turn and loads the plan at the end. */
    @Test
    public void locationPermissionConsentAndServiceAreAskedFor() {
        DeviceClock.at(Calendar.WEDNESDAY, 10, 0);
        // Denied before the screen starts, so it opens with the first prompt. signIn stands in for
        // the home path this test skips.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestBackend.signIn(stub, PHONE);
        DaKaActivity1 declined = Robolectric.buildActivity(DaKaActivity1.class).setup().get();
        assertEquals("智造OA需要您的位置权限，来开启打卡功能。", prompt(declined));
        // The left button declines and closes the screen.
        Screens.click(declined.findViewById(R.id.tv_base_dialog_left));
        assertTrue(declined.isFinishing());

        // A second instance: its right button asks the system for the permission.
        DaKaActivity1 screen = Robolectric.buildActivity(DaKaActivity1.class).setup().get();
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // -1 is PERMISSION_DENIED, so the screen falls back to a prompt that leads to the app's
        // settings page.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("智造OA需要您的位置授权，来开启打卡功能。", prompt(screen));
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
        Intent settings = startedForResult(screen, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, null);

        // While the user is in settings: the permission is granted, both providers are off and the
        // consent flag YSXY is cleared. The return then meets each later check in order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        KVUtils.get().putBoolean("YSXY", false);
        // CANCELED is what backing out of settings returns; the screen checks again on return
        // anyway and now shows the consent dialog.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        Screens.click(consent.findViewById(R.id.tv_btn_right));
        // Confirming consent stores the flag as true.
        assertTrue(KVUtils.get().getBoolean("YSXY"));

        // With both providers off, the location-service prompt follows the consent.
        TestBackend.await("location service prompt", () -> prompt(screen) != null);
        assertEquals("智造OA需要您手机的定位服务来获取位置信息，是否前往开启？", prompt(screen));
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
        Intent source = startedForResult(screen, Settings.ACTION_LOCATION_SOURCE_SETTINGS, null);
        // GPS is switched on before returning. The plan then loads, and the fix puts the screen in
        // range and enables the morning button.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(screen).receiveResult(source, Activity.RESULT_CANCELED, null);
        fix(LAT, LNG);
        assertEquals("您已在打卡范围内", text(screen, R.id.tv_morning_content));
        assertTrue(screen.findViewById(R.id.img_morning).isEnabled());
    }

    /** A camera photo as the picker hands it back: a JPEG file in the app's cache. */
    private static String photo() throws IOException {
        // A fixed name in the cache directory, overwritten on each call. The content is a blank
        // 64×48 bitmap compressed to JPEG at quality 90.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_goout.jpg");
        try (FileOutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f.getPath();
    }

    /** The camera, storage and all-files access granted. */
    private static void grantCameraAndFiles() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // All-files access is an app op set for the app's uid and package, not a runtime
        // permission, so it is granted through AppOpsManager.
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, RuntimeEnvironment.getApplication().getApplicationInfo().uid,
                        RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The address from the device's geocoder, a remark and a camera photo make a go-out clock-in. */
    @Test
    public void goOutPhotoClockInWithAddressAndRemark() throws IOException {
        // 14:00, after the morning start; the go-out counter starts at its first clock.
        DeviceClock.at(Calendar.WEDNESDAY, 14, 0);
        grantCameraAndFiles();
        DaKaActivity1 screen = clockInScreen();
        assertEquals("第1次拍照打卡", text(screen, R.id.tv_dakaStatus));
        fix(LAT, LNG);

        // Tapping the address row geocodes the current fix; the joined address appears once the
        // lookup ends. The geocoder records whether it was asked on the main thread.
        AppStart.tap(screen.findViewById(R.id.rl_address));
        TestBackend.await("address", () -> text(screen, R.id.tv_address).equals("广东省深圳市龙岗区卓智大厦"));
        assertFalse(DeviceGeocoder.askedOnMainThread());
        AppStart.tap(screen.findViewById(R.id.tv_remark));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.ed_content)).setText("拜访客户");
        // The right button saves the remark onto the screen's label.
        Screens.click(remark.findViewById(R.id.tv_btn_right));
        assertEquals("拜访客户", text(screen, R.id.tv_remark));

        AppStart.tap(screen.findViewById(R.id.img_go_daka));
        // The photo comes from the image selector started for result; the path list under
        // select_result is what it hands back.
        Intent camera = startedForResult(screen, null, com.donkingliang.imageselector.ImageSelectorActivity.class);
        ArrayList<String> shot = new ArrayList<>();
        shot.add(photo());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", shot));

        JSONObject out = awaitRecord("goOuts", 1);
        assertEquals("广东省深圳市龙岗区卓智大厦", out.getString("address"));
        assertEquals("卓智大厦", out.getString("location"));
        assertEquals("拜访客户", out.getString("remark"));
        assertEquals(LAT, out.getDoubleValue("latitude"), 1e-9);
        // The uploaded photo is stored as a URL under the backend's go-out image folder.
        assertTrue(out.getString("photo").startsWith(stub.url() + "files/appImg/android/gooutdaka/"));
        // A successful go-out clock advances the counter and resets the remark to its placeholder.
        TestBackend.await("next go-out", () -> text(screen, R.id.tv_dakaStatus).equals("第2次拍照打卡"));
        assertEquals("添加备注...", text(screen, R.id.tv_remark));
    }

    /** A go-out clock-in needs an address first (none without a fix the geocoder knows), and a remark may not be empty. */
    @Test
    public void goOutNeedsAnAddressAndARemark() {
        DeviceClock.at(Calendar.WEDNESDAY, 14, 0);
        DaKaActivity1 screen = clockInScreen();
        // The far fix gives the geocoder nothing to resolve, so the address label stays empty.
        fix(22.80, 114.30);
        AppStart.tap(screen.findViewById(R.id.rl_address));
        assertEquals("", text(screen, R.id.tv_address));
        AppStart.tap(screen.findViewById(R.id.img_go_daka));
        // Without an address the go-out tap only shows a toast and starts no screen.
        assertEquals("请选择打卡地点", Screens.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppStart.tap(screen.findViewById(R.id.tv_remark));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.ed_content)).setText("");
        Screens.click(remark.findViewById(R.id.tv_btn_right));
        assertEquals("请输入备注", Screens.toast());
        assertTrue(remark.isShowing());
        assertEquals("添加备注...", text(screen, R.id.tv_remark));
    }

    /** Backing out of the camera loads the day again; the screen's clock still stops when the screen closes. */
    @Test
    public void clockStopsWithTheScreenAfterTheCameraIsLeft() {
        DeviceClock.at(Calendar.WEDNESDAY, 14, 0);
        grantCameraAndFiles();
        DaKaActivity1 screen = clockInScreen();
        fix(LAT, LNG);
        AppStart.tap(screen.findViewById(R.id.rl_address));
        TestBackend.await("address", () -> !text(screen, R.id.tv_address).isEmpty());
        AppStart.tap(screen.findViewById(R.id.img_go_daka));
        Intent camera = startedForResult(screen, null, com.donkingliang.imageselector.ImageSelectorActivity.class);
        // Backing out of the camera returns CANCELED, after which the screen loads the day again.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The screen is closed through the controller kept by clockInScreen.
        clockIn.pause().stop().destroy();
        TextView clock = screen.findViewById(R.id.tv_time);
        // The label is cleared after destroy. If the screen's time ticker were still running, the
        // 3 s pause would write a time into it again.
        clock.setText("");
        Screens.pass(3000);
        assertEquals("", clock.getText().toString());
    }

    /** A clock of today as the stand-in keeps it (made earlier at hh:mm). */
    private void clockedEarlier(int type, String hm, int status) {
        // userId 2, clockSetId 1 and the company and department ids match what the screens send
        // for the signed-in user, so the seeded clock counts as theirs. With hm 09:20, createTime
        // becomes today's date plus 09:20:00.
        JSONObject r = new JSONObject();
        r.put("userId", 2);
        r.put("type", type);
        r.put("clockSetId", 1);
        r.put("companyId", 1);
        r.put("departmentId", 12);
        r.put("latitude", LAT);
        r.put("longitude", LNG);
        r.put("createTime", today() + " " + hm + ":00");
        r.put("status", status);
        stub.state().add("clocks", r);
    }

    /** From the clock-in screen to today's statistics; the morning half opens the day's records. */
    private DakaDetailActivity todaysRecords(DaKaActivity1 screen) {
        // Opens the statistics from the clock-in screen's statistics entry.
        Screens.click(screen.findViewById(R.id.ll_tongji));
        DakaTongJiActivity stats = Screens.next(DakaTongJiActivity.class);
        TestBackend.await("statistics", () -> text(stats, R.id.tv_company).equals("打卡公司:卓智科技有限公司"));
        // The hard-coded 09:20 and unclocked evening mean callers must seed a 09:20 morning clock
        // and no evening one first.
        assertEquals("定位上班打卡(09:20)", text(stats, R.id.tv_mTime));
        assertEquals("未打卡", text(stats, R.id.tv_aTime));
        Screens.click(stats.findViewById(R.id.rl_m));
        DakaDetailActivity detail = Screens.next(DakaDetailActivity.class);
        // The records screen's tv_department label shows today's date once its records have
        // loaded.
        TestBackend.await("records", () -> text(detail, R.id.tv_department).equals(today()));
        return detail;
    }

    /** A late morning and a missing evening show in the statistics and in the day's records. */
    @Test
    public void statisticsAndOneDaysRecords() {
        // 19:00 is past the 18:00 end, so the missing evening reads as absence, while the seeded
        // status 2 reads as late.
        DeviceClock.at(Calendar.WEDNESDAY, 19, 0);
        clockedEarlier(1, "09:20", 2);
        DakaDetailActivity detail = todaysRecords(clockInScreen());
        assertEquals("卓智科技有限公司", text(detail, R.id.tv_address));
        assertEquals("09:20", text(detail, R.id.tv_comeworktime));
        assertEquals("(迟到)", text(detail, R.id.tv_comeworkstatus));
        assertEquals("无记录", text(detail, R.id.tv_goworktime));
        assertEquals("(缺勤)", text(detail, R.id.tv_goworkstatus));
    }

    /** A normal day shows its work hours from the clock times, and its normal morning opens no records. */
    @Test
    public void normalMorningOpensNoRecords() {
        DeviceClock.at(Calendar.WEDNESDAY, 19, 0);
        clockedEarlier(1, "08:50", 1);
        // From 08:50 to 18:10 is 9 h 20 min, the work hours the statistics report.
        clockedEarlier(2, "18:10", 1);
        DaKaActivity1 screen = clockInScreen();
        Screens.click(screen.findViewById(R.id.ll_tongji));
        DakaTongJiActivity stats = Screens.next(DakaTongJiActivity.class);
        TestBackend.await("statistics", () -> text(stats, R.id.tv_mTime).equals("定位上班打卡(08:50)"));
        assertEquals("上下班打卡(工时9小时20分钟)", text(stats, R.id.tv_timeNum));
        // On a day with normal clocks, tapping rl_a starts no screen.
        Screens.click(stats.findViewById(R.id.rl_a));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The time picker's wheels: today, hour:minute, then its confirm button. */
    private static void pickTime(int hour, int minute) {
        // The dialog's first content child holds a header row at index 0, whose third child is the
        // confirm button, and the wheel row at index 1. The wheels are day, hour and minute, and
        // day index 0 is today.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(0);
        ((NumberPicker) wheels.getChildAt(1)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(2)).setValue(minute);
        Screens.click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /** From the day's records, 补卡 applies for a correction of the missed clock; it becomes a type 19 matter. */
    @Test
    public void applyForMissedClockCorrection() {
        DeviceClock.at(Calendar.WEDNESDAY, 19, 0);
        clockedEarlier(1, "09:20", 2);
        DakaDetailActivity detail = todaysRecords(clockInScreen());
        // rl_buka opens the correction form with its own title.
        AppStart.tap(detail.findViewById(R.id.rl_buka));
        DakaApplyForActivity form = Screens.next(DakaApplyForActivity.class);
        assertEquals("补卡申请", text(form, R.id.tv_title));

        AppStart.tap(form.findViewById(R.id.rl_DateTime));
        // Picking 18:05 fills the label with today's date plus 18:05:00, the same string later
        // sent as params.time.
        pickTime(18, 5);
        assertEquals(today() + " 18:05:00", text(form, R.id.tv_department));
        type(form, R.id.ed_content, "外出办事忘记打卡");
        type(form, R.id.ed_subject_matter, "下班补卡");
        // Submit waits until both the approver and the copy lists are bound to adapters.
        TestBackend.await("approvers and cc", () -> ((RecyclerView) form.findViewById(R.id.recycler_spr)).getAdapter() != null
                && ((RecyclerView) form.findViewById(R.id.recycler_csr)).getAdapter() != null);
        AppStart.tap(form.findViewById(R.id.tv_submit));

        JSONObject matter = awaitRecord("matters", 1);
        // The correction is stored as a matter of type 19 with status 1; the form's fields go
        // under params as time, reason and remark.
        assertEquals(19, matter.getIntValue("type"));
        assertEquals(2, matter.getIntValue("userId"));
        assertEquals(1, matter.getIntValue("status"));
        JSONObject params = matter.getJSONObject("params");
        assertEquals(today() + " 18:05:00", params.getString("time"));
        assertEquals("外出办事忘记打卡", params.getString("reason"));
        assertEquals("下班补卡", params.getString("remark"));
        // After submission the bottom layout appears and the reason field is locked.
        TestBackend.await("submitted", () -> form.findViewById(R.id.ll_bottom_layout).getVisibility() == View.VISIBLE);
        assertFalse(form.findViewById(R.id.ed_content).isEnabled());
    }

    /** The correction form names the first missing field: time, reason, then remark. */
    @Test
    public void correctionFormNamesTheMissingField() {
        DeviceClock.at(Calendar.WEDNESDAY, 19, 0);
        TestBackend.signIn(stub, PHONE);
        // Built directly with roleId 1, skipping the records screen.
        DakaApplyForActivity form = Robolectric.buildActivity(DakaApplyForActivity.class,
                new Intent().putExtra("roleId", 1)).setup().get();
        // Each submit names only the first missing field, in the order time, reason, remark.
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择补卡时间", Screens.toast());
        AppStart.tap(form.findViewById(R.id.rl_DateTime));
        pickTime(9, 0);
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写补卡原因", Screens.toast());
        type(form, R.id.ed_content, "忘记打卡");
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写补卡事由", Screens.toast());
        // The pause before the check gives any matter that went out anyway time to reach the
        // store.
        Screens.pass(1000);
        assertTrue(store("matters").isEmpty());
    }

    /** Recreated (a rotation), the older screen's statistics page shows the day again, for the role it was given. */
    @Test
    public void olderScreenStatisticsSurviveARecreate() {
        DeviceClock.at(Calendar.WEDNESDAY, 8, 40);
        TestBackend.signIn(stub, PHONE);
        // A true consent flag keeps the consent dialog from showing.
        KVUtils.get().putBoolean("YSXY", true);
        grantCameraAndFiles();
        // The host gets roleId 2, which the statistics page must still hold after the recreate.
        ActivityController<DaKaActivity> host = Robolectric.buildActivity(DaKaActivity.class, new Intent().putExtra("roleId", 2)).setup();
        com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment shown = fragment(host.get().getSupportFragmentManager(),
                com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment.class);
        TestBackend.await("statistics", () -> text(shown, R.id.tv_company).equals("打卡公司:卓智科技有限公司"));

        // recreate builds a new activity from saved state; the statistics fragment found
        // afterwards is the restored one.
        host.recreate();
        com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment stats = fragment(host.get().getSupportFragmentManager(),
                com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment.class);
        TestBackend.await("statistics", () -> text(stats, R.id.tv_company).equals("打卡公司:卓智科技有限公司"));
        // roleId is read by reflection, since the test asserts the restored fragment's own value.
        assertEquals(2, AppStart.field(stats, "roleId"));
        Screens.click(host.get().findViewById(R.id.ll_daka_tongji));
        // Clicking the statistics tab sets the host's title.
        assertEquals("统计", text(host.get(), R.id.tv_title));
    }

    private static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // Returns the first fragment of that type in the manager's list, or fails naming the type.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(androidx.fragment.app.Fragment f, int id) {
        // requireView throws when the fragment has no view yet.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    private static View withText(View v, String text) {
        // Depth-first search that returns the first match. contentEquals compares against any
        // CharSequence, spanned text included; null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The older 考勤打卡 screen, when Android starts it: clock in on its first page, the statistics page, and a go-out photo clock-in at an address from the map picker, once its permission is granted, whose city comes from the city list. */
    @Test
    public void olderClockInScreenWorksWhenStarted() throws IOException {
        DeviceClock.at(Calendar.WEDNESDAY, 8, 40);
        TestBackend.signIn(stub, PHONE);
        KVUtils.get().putBoolean("YSXY", true);
        // The last known location is set before the screen starts, so its first lookup finds a
        // position at the site.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        grantCameraAndFiles();
        DaKaActivity host = Robolectric.buildActivity(DaKaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        com.drametor.zzoa.activity.Staging.daka.fragment.DakaFragment pages =
                fragment(host.getSupportFragmentManager(), com.drametor.zzoa.activity.Staging.daka.fragment.DakaFragment.class);
        com.drametor.zzoa.activity.Staging.daka.fragment.UpDownDakaFragment upDown = fragment(pages.getChildFragmentManager(),
                com.drametor.zzoa.activity.Staging.daka.fragment.UpDownDakaFragment.class);
        // A registered location listener is taken as the sign that the plan has arrived.
        TestBackend.await("plan", () -> !shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        fix(LAT, LNG);
        // At 08:40 and in range the up-down page offers the morning clock; the tap stores status 1
        // and the label moves on to the evening clock.
        assertEquals("您已在打卡范围内", text(upDown, R.id.tv_title));
        assertEquals("上班打卡", text(upDown, R.id.tv_dakaStatus));
        Screens.click(upDown.requireView().findViewById(R.id.rl_daka));
        assertEquals(1, awaitRecord("clocks", 1).getIntValue("status"));
        TestBackend.await("next clock", () -> {
            fix(LAT, LNG);
            return text(upDown, R.id.tv_dakaStatus).equals("下班打卡");
        });

        Screens.click(host.findViewById(R.id.ll_daka_tongji));
        com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment stats = fragment(host.getSupportFragmentManager(),
                com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment.class);
        TestBackend.await("statistics", () -> text(stats, R.id.tv_company).equals("打卡公司:卓智科技有限公司"));
        assertEquals("统计", text(host, R.id.tv_title));

        Screens.click(host.findViewById(R.id.ll_daka));
        com.drametor.zzoa.activity.Staging.daka.fragment.GoOutDakaFragment goOut = fragment(pages.getChildFragmentManager(),
                com.drametor.zzoa.activity.Staging.daka.fragment.GoOutDakaFragment.class);
        Screens.click(goOut.requireView().findViewById(R.id.rl_address));
        // The address row starts the map picker for result.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(com.drametor.zzoa.activity.Staging.daka.map.AddressMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Camera is denied so the map's locate button has to ask; the result 0 is
        // PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        com.drametor.zzoa.activity.Staging.daka.map.AddressMapActivity map =
                Robolectric.buildActivity(com.drametor.zzoa.activity.Staging.daka.map.AddressMapActivity.class, pick.intent).setup().get();
        AppStart.tap(map.findViewById(R.id.img_location));
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(map.findViewById(R.id.tv_city));
        com.drametor.zzoa.activity.Staging.daka.map.CityLocationActivity cities = Screens.next(
                com.drametor.zzoa.activity.Staging.daka.map.CityLocationActivity.class);
        // The hot-city list is searched by label text; picking a city closes the list and sets the
        // map's city label.
        AppStart.tap(withText(cities.findViewById(R.id.nll_hot_city), "郑州"));
        assertTrue(cities.isFinishing());
        assertEquals("郑州", text(map, R.id.tv_city));
        assertFalse(DeviceGeocoder.askedOnMainThread());
        RecyclerView places = map.findViewById(R.id.recyclerView);
        TestBackend.await("places nearby", () -> {
            // Measured and laid out by hand at 320×470 on each poll so the RecyclerView creates
            // holders for its rows. Without a layout pass findViewHolderForAdapterPosition returns
            // null.
            places.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            places.layout(0, 0, 320, 470);
            return places.findViewHolderForAdapterPosition(0) != null;
        });
        AppStart.tap(places.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(map.isFinishing());
        // The map screen was built on its own, so its result is handed back to the host by hand.
        shadowOf(host).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The regex keeps the text inside the last parentheses: A(B) gives B.
        assertEquals("卓智大厦", text(goOut, R.id.tv_address_detail).replaceAll(".*\\((.*)\\)", "$1"));
        // A tolerance of 0.01°, roughly 1.1 km, allows the picked place to lie off the exact fix.
        assertEquals(LAT, goOut.mLatitude, 0.01);

        Screens.click(goOut.requireView().findViewById(R.id.rl_daka));
        Intent camera = startedForResult(host, null, com.donkingliang.imageselector.ImageSelectorActivity.class);
        ArrayList<String> shot = new ArrayList<>();
        shot.add(photo());
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", shot));
        JSONObject out = awaitRecord("goOuts", 1);
        assertEquals("卓智大厦", out.getString("location"));
        assertEquals("广东省深圳市龙岗区卓智大厦", out.getString("address"));
        // The stored latitude is exactly the one the go-out page holds after the map pick.
        assertEquals(goOut.mLatitude, out.getDoubleValue("latitude"), 1e-9);
    }
}
