/*
 * Drives UseCarActivity, which serves car use, item requisition and seal use depending on the menu
 * entry, under Robolectric against the stub backend. Each test walks the validation toasts in
 * order, submits, and inspects the message the stub recorded. Approval of a car use is simulated
 * by editing the recorded message through approve. After that, the car dialog refuses the car
 * until both return photos are uploaded from the detail screen. Drafts left with back survive
 * other submissions, and a withdrawn seal use is reopened through FormSteps and sent again.
 */
package com.drametor.zzoa.activity.Staging.administration;

import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.UseCarDetailActivity;
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.activity.examine_approve.fragment.MySubmitFragment;
import com.drametor.zzoa.activity.fragment.IndexFragment;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Car use (CarViewDialog) and returning the car with photos, item requisition and seal use (UseCarActivity). */
@RunWith(RobolectricTestRunner.class)
public class UseCarJobsTest extends BackendTest {
    /**
     * Every test in this class signs in with this number.
     */
    private static final String STAFF = "13800000006";   // 孙浩

    /**
     * All three request kinds here load exactly two default approvers; the null check avoids
     * throwing before the adapter is set.
     */
    private static void awaitApprovers(UseCarActivity form) {
        RecyclerView spr = form.findViewById(R.id.recycler_spr);
        TestBackend.await("the default approvers", () -> spr.getAdapter() != null && spr.getAdapter().getItemCount() == 2);
    }

    /** Opens the car dialog and taps the car with this plate; the dialog stays open on a car in use. */
    private static void tapCar(UseCarActivity form, String plate) {
        // The car list must be loaded before the dialog opens, or it has no rows to tap.
        FormSteps.awaitLists(form, "carList");
        AppStart.tap(form.findViewById(R.id.ll_select_car));
        // The dialog is found by its fragment tag, and its rows live in the dialog's own window,
        // which is why the lookup goes through getDialog().
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("CarViewDialog");
        RecyclerView cars = dialog.getDialog().findViewById(R.id.recyclerView);
        // The outcome depends on the car's state, so callers check the toast or the selected plate
        // afterwards.
        Screens.click(AppStart.rowWithText(cars, plate));
    }

    /**
     * Marks every examineList entry with examineStatus 2 and sets the request status to 3. The
     * later steps expect the car to be in use after this, and they read m again for the uploaded
     * photos, so they treat m as the stub's live record.
     */
    private static void approve(JSONObject m) {
        for (Object s : m.getJSONArray("examineList")) ((JSONObject) s).put("examineStatus", 2);
        m.put("status", 3);
    }

    /** A car use with its checks; once approved the car is in use until it comes back with both photos. */
    @Test
    public void useACarAndReturnIt() throws Exception {
        MainActivity main = AppStart.main(stub, STAFF);
        EngineeringSteps.openMenu(main, "用车");
        UseCarActivity form = Screens.next(UseCarActivity.class);
        assertEquals("用车", text(form, R.id.tv_title));
        awaitApprovers(form);
        // Each pass taps submit, asserts the next toast and fills only that field. The fourth
        // toast, the car check, is left after the loop, and the car is then picked through the
        // dialog.
        String[] checks = {"请输入用车事由", "请选择开始时间", "请输入用车目的地", "请选择车辆"};
        for (int i = 0; i < checks.length; i++) {
            AppStart.tap(form.findViewById(R.id.tv_submit));
            assertEquals(checks[i], Screens.toast());
            if (i == 0) type(form, R.id.edit_content, "送样品");
            if (i == 1) {
                FormSteps.pick(form.findViewById(R.id.ll_dateTime), 1);
            }
            if (i == 2) type(form, R.id.edit_address, "东莞松山湖");
        }
        // A car already in use gives a toast, leaves the selection empty and keeps the dialog
        // open, so the next row is clicked in the same dialog.
        tapCar(form, "粤B88888");
        assertEquals("该车辆正在使用中", Screens.toast());
        assertEquals("", text(form, R.id.tv_dselect_car));
        AppStart.rowWithText(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("CarViewDialog")).getDialog()
                .findViewById(R.id.recyclerView), "粤B12345").performClick();
        // Lets pending UI work run before the selected plate is read.
        Screens.pass(100);
        assertEquals("粤B12345", text(form, R.id.tv_dselect_car));
        JSONObject m = FormSteps.submit(stub, form);
        assertEquals(6, m.getIntValue("type"));
        assertEquals(1, m.getJSONObject("params").getIntValue("carType"));
        assertEquals("东莞松山湖", m.getJSONObject("params").getString("location"));
        approve(m);
        // Finishing the form makes the next menu tap start a new one.
        form.finish();

        EngineeringSteps.openMenu(main, "用车");
        UseCarActivity next = Screens.next(UseCarActivity.class);
        awaitApprovers(next);
        // After approve, the plate just submitted is reported as in use too.
        tapCar(next, "粤B12345");
        assertEquals("该车辆正在使用中", Screens.toast());
        next.finish();

        IndexFragment home = AppStart.fragment(main, IndexFragment.class);
        Screens.click(main.findViewById(R.id.ll_message));
        AppStart.tap(home.getView().findViewById(R.id.rl_needdealt));
        NeedDealtActivity records = Screens.next(NeedDealtActivity.class);
        AppStart.tap(records.findViewById(R.id.tv_myTijiao));
        MySubmitFragment mine = AppStart.fragment(records, MySubmitFragment.class);
        ViewPager tabs = mine.getView().findViewById(R.id.viewPager);
        // Page 1 of the my-submissions pager holds the approved list. Its fragment is fetched
        // through the adapter after switching without animation and letting the UI settle.
        tabs.setCurrentItem(1, false);
        Screens.pass(100);
        RecyclerView approved = ((com.drametor.zzoa.adapter.ViewPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        // The approved car use offers the 用车拍照 action row, which leads to its detail screen.
        TestBackend.await("my approved car use", () -> AppStart.rowWithText(approved, "用车拍照") != null);
        Screens.click(AppStart.rowWithText(approved, "用车拍照").findViewById(R.id.ll_useCar));
        UseCarDetailActivity detail = Screens.next(UseCarDetailActivity.class);
        TestBackend.await("the car use", () -> text(detail, R.id.tv_3).contains("丰田凯美瑞(粤B12345)"));
        assertEquals("目的地：东莞松山湖", text(detail, R.id.tv_4));
        // For each photo button, the test taps it, answers the picker with a photo, and waits
        // until the matching key in m holds a URL under the stub's files path: useBeforeImage for
        // the front button, useLaterImage for the other.
        for (int id : new int[]{R.id.img_front, R.id.img_after}) {
            AppStart.tap(detail.findViewById(id));
            FormSteps.answerPicker(detail, FormSteps.photo("IMG_car" + id + ".jpg"));
            String key = id == R.id.img_front ? "useBeforeImage" : "useLaterImage";
            TestBackend.await("the car photo", () -> m.getString(key) != null);
            assertTrue(m.getString(key).startsWith(stub.url() + "files/"));
        }
        // With both photos uploaded, the car is free again, and picking it fills the selection
        // directly.
        EngineeringSteps.openMenu(main, "用车");
        UseCarActivity free = Screens.next(UseCarActivity.class);
        awaitApprovers(free);
        tapCar(free, "粤B12345");
        assertEquals("粤B12345", text(free, R.id.tv_dselect_car));
    }

    /**
     * Item requisition (per-row name and quantity) and seal use, each with its checks; a car-use draft left
     * before stays after the requisition is sent, and the seal use, withdrawn and reopened, is sent again with its date.
     */
    @Test
    public void requisitionItemsAndUseASeal() {
        // This draft is left with back so the test can check that it outlasts the requisition sent
        // below.
        MainActivity main = AppStart.main(stub, STAFF);
        EngineeringSteps.openMenu(main, "用车");
        UseCarActivity draft = Screens.next(UseCarActivity.class);
        awaitApprovers(draft);
        type(draft, R.id.edit_content, "送样品");
        AppStart.tap(draft.findViewById(R.id.img_back));

        EngineeringSteps.openMenu(main, "物品领用");
        UseCarActivity items = Screens.next(UseCarActivity.class);
        awaitApprovers(items);
        AppStart.tap(items.findViewById(R.id.tv_submit));
        assertEquals("请输入用途", Screens.toast());
        type(items, R.id.edit_content, "新员工入职");
        AppStart.tap(items.findViewById(R.id.tv_submit));
        // Detail rows are checked in order, name before quantity, and the message counts from 1,
        // so row 0 is 明细1.
        assertEquals("请输入明细1的物品名称", Screens.toast());
        RecyclerView rows = items.findViewById(R.id.recycler_details);
        ((EditText) AppStart.row(rows, 0).findViewById(R.id.edit_name)).setText("笔记本电脑");
        AppStart.tap(items.findViewById(R.id.tv_submit));
        assertEquals("请输入明细1的物品数量", Screens.toast());
        ((EditText) AppStart.row(rows, 0).findViewById(R.id.edit_num)).setText("1");
        // Adds a second empty row, which makes the next check name 明细2.
        AppStart.tap(items.findViewById(R.id.ll_add));
        AppStart.tap(items.findViewById(R.id.tv_submit));
        assertEquals("请输入明细2的物品名称", Screens.toast());
        ((EditText) AppStart.row(rows, 1).findViewById(R.id.edit_name)).setText("显示器");
        ((EditText) AppStart.row(rows, 1).findViewById(R.id.edit_num)).setText("2");
        JSONObject m = FormSteps.submit(stub, items);
        assertEquals(7, m.getIntValue("type"));
        JSONObject second = m.getJSONObject("params").getJSONArray("detail").getJSONObject(1);
        assertEquals(2, m.getJSONObject("params").getJSONArray("detail").size());
        assertEquals("显示器", second.getString("name"));
        // The quantity is sent as the typed string, not as a number.
        assertEquals("2", second.getString("number"));
        items.finish();
        EngineeringSteps.openMenu(main, "用车");
        UseCarActivity car = Screens.next(UseCarActivity.class);
        // The car-use draft is still filled in after the requisition was sent.
        assertEquals("送样品", text(car, R.id.edit_content));
        car.finish();

        EngineeringSteps.openMenu(main, "用章");
        UseCarActivity seal = Screens.next(UseCarActivity.class);
        awaitApprovers(seal);
        // As in the car test, each pass expects one toast and fills only the field it names, with
        // the seal type and date picked by position.
        String[] checks = {"请填写用章事由", "请选择用章类型", "请填写文件名称", "请填写文件份数", "请选择用章日期"};
        for (int i = 0; i < checks.length; i++) {
            AppStart.tap(seal.findViewById(R.id.tv_submit));
            assertEquals(checks[i], Screens.toast());
            if (i == 0) type(seal, R.id.edit_content, "签订采购合同");
            if (i == 1) {
                FormSteps.pick(seal.findViewById(R.id.ll_use_seal), 1);
            }
            if (i == 2) type(seal, R.id.edit_file_name, "采购合同");
            if (i == 3) type(seal, R.id.edit_file_num, "3");
            if (i == 4) {
                FormSteps.pick(seal.findViewById(R.id.ll_dateTime), 2);
            }
        }
        JSONObject s = FormSteps.submit(stub, seal);
        JSONObject p = s.getJSONObject("params");
        assertEquals(8, s.getIntValue("type"));
        // This seal type comes from picking position 1 in the seal-type list.
        assertEquals("合同章", p.getString("sealType"));
        assertEquals("采购合同", p.getString("fileName"));
        assertEquals("3", p.getString("fileNumber"));
        assertTrue(p.getString("sealDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        assertEquals(View.VISIBLE, seal.findViewById(R.id.ll_bottom_layout).getVisibility());

        UseCarActivity again = FormSteps.withdrawAndReopen(seal, s, "签订采购合同", UseCarActivity.class);
        // The reopened form must show the exact sealDate string sent before, which proves the date
        // round-trips in the same format.
        TestBackend.await("the seal use filled in", () -> text(again, R.id.tv_dateTime).equals(p.getString("sealDate")));
        JSONObject resent = FormSteps.submit(stub, again);
        assertEquals(8, resent.getIntValue("type"));
        // The resent request carries the date unchanged.
        assertEquals(p.getString("sealDate"), resent.getJSONObject("params").getString("sealDate"));
    }
}
